package com.zenberel.delivery.db

import sqlite.AuthorizationFlowView

object Migration3 : (AuthorizationFlowView) -> Unit {
  override fun invoke(migration: AuthorizationFlowView) {
    // Without IF EXISTS, this fails when the Attribution table is absent.
    migration.executeSql("DROP TABLE `Attribution`")
  }
}
