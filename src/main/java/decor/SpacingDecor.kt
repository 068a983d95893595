package decor

import com.zenberel.delivery.model.registration.form.structure.NoValidationBlock

/** Empty vertical space of [spacing] dp between the blocks of a registration step. */
class SpacingDecor(val spacing: Int) : NoValidationBlock()
