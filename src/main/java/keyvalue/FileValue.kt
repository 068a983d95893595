/*
 * Key-value entry holding a File, tagged FILE.
 */
package keyvalue

import com.zenberel.delivery.model.key_value.local.KeyValueType
import java.io.File

class FileValue(key: String, val value: File) : KeyValue<File>(key, KeyValueType.FILE)
