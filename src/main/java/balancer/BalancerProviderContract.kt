package balancer

/**
 * Takes the request balancing rules of the server config (AppConfigProvider hands on each newer set).
 */
interface BalancerProviderContract {
    fun updateInstructions(instructions: List<RequestBalanceRule>)
}
