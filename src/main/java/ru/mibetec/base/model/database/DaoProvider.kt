/*
 * Declares a DAO lookup by class and a way to run a block in a transaction.
 */
package ru.mibetec.base.model.database

interface DaoProvider {
    fun <T> getDao(daoClass: Class<T>): T
    fun runInTransaction(block: () -> Unit)
}
