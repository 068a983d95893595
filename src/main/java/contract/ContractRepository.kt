package contract

/**
 * A long-lived model object that holds subscriptions or registrations. The application keeps all
 * of them in one set and calls release() on each when it disposes its subscriptions.
 */
interface ContractRepository {

    fun release()
}
