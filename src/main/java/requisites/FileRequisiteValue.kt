/*
 * Pairs a rejected file requisite with the file the courier chose.
 */
package requisites

import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import java.io.File

class FileRequisiteValue(
    override val requisite: FileRequisite,
    override val value: File?,
) : RejectedRequisite<File>()
