package decor

import com.zenberel.delivery.model.registration.form.structure.NoValidationBlock

/**
 * A paragraph of explanation text between the fields of a registration step, with an optional
 * icon in front of it (0 means none).
 */
class SimpleTextBlock(val text: Int, val icon: Int = 0) : NoValidationBlock()
