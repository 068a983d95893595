package com.zenberel.delivery.ui.authorization.fake_esia.viewmodel

/**
 * What the fake ESIA screen shows.
 */
data class FakeEsiaState(
    val title: String
)
