package ru.mibetec.base.model.database

/**
 * The courier database (CourierDatabase) as the model layer sees it: its DAOs and transactions.
 * An interface, not an alias of [DaoProvider], so that Java and the DI graph can tell it from the
 * data database ([DatabaseProvider]).
 */
interface Database : DaoProvider

/** The data database (DDatabase) as the model layer sees it. */
interface DatabaseProvider : DaoProvider
