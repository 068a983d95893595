package ru.mibetec.model.order

import ru.mibetec.model.order.local.Order

// Marks the address with the given id as finished
internal class SetAddressFinished(private val addressId: String) : (Order) -> Order {
  override fun invoke(it: Order): Order {
    // Mutates the given order in place; an unknown address id leaves it unchanged.
    it.getAddress(addressId)?.let { address ->
      address.isFinished = true
    }
    return it
  }
}
