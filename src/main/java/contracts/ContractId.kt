package contracts

/**
 * Id of a contract (a route of several orders). A data class rather than a value class because Java
 * code (TransactionsViewState) passes it to Kotlin interfaces.
 */
data class ContractId(val value: Long) : java.io.Serializable
