package ru.mibetec.base.model.database

/**
 * The app database as the model layer sees it: its DAOs and transactions. Other names of [DaoProvider].
 */
typealias Database = DaoProvider

typealias DatabaseProvider = DaoProvider
