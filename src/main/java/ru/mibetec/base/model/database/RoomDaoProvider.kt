package ru.mibetec.base.model.database

import androidx.room.RoomDatabase

/**
 * Default implementation of the [DaoProvider] iterating over all [RoomDatabase] methods and finding
 * the one whose return type is the given class or a subclass of it.
 *
 * !!! DOES NOT WRAP CALLS TO [getDao] IN TRANSACTION [runInTransaction].
 */

open class RoomDaoProvider(private val roomDatabase: RoomDatabase) : DaoProvider {
    /**
     * Holds the first matching DAO per requested class, so the reflective scan runs once per
     * class.
     */
    private val daoCache = HashMap<Class<*>, Any>()

    override fun <T> getDao(daoClass: Class<T>): T {
        // Non-local return: on a cache hit, getDao returns here.
        return daoCache[daoClass]?.let {
            @Suppress("UNCHECKED_CAST")
            return it as T
        } ?: run {
            try {
                // The order of declaredMethods is unspecified. If several methods return an
                // assignable type, which one is used is not defined.
                roomDatabase.javaClass.declaredMethods.forEach { method ->
                    if (daoClass.isAssignableFrom(method.returnType)) {
                        // Invoked without arguments. A method that takes parameters, or that
                        // returns null, throws and is wrapped below.
                        val dao = method.invoke(roomDatabase) as Any
                        daoCache[daoClass] = dao
                        @Suppress("UNCHECKED_CAST")
                        return dao as T
                    }
                }

                @Suppress("ThrowsCount")
                throw Exception("No method with assignable return type")
            } catch (e: Throwable) {
                // Wraps both the not-found case and any reflection failure.
                throw RuntimeException("Cannot find dao ${daoClass.simpleName} in database ${roomDatabase.javaClass.simpleName}", e)
            }
        }
    }

    override fun runInTransaction(block: () -> Unit) {
        roomDatabase.runInTransaction(block)
    }

}
