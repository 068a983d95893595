package balancer

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import kotlin.random.Random

/**
 * Applies the server config's request balancing rules: a request whose path matches a rule's path mask goes, with
 * the rule's probability, to the rule's base URL instead of its own host. Until the config brings rules, every
 * request keeps its URL.
 */
class RequestBalancer(private val random: Random = Random.Default) : BalancerProviderContract, Interceptor {

    @Volatile
    private var rules: List<RequestBalanceRule> = emptyList()

    override fun updateInstructions(instructions: List<RequestBalanceRule>) {
        rules = instructions
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = request.url.encodedPath
        val rule = rules.firstOrNull { Regex(it.pathMask).containsMatchIn(path) }
        val target = rule?.takeIf { random.nextDouble() < it.probability }?.baseUrl?.toHttpUrlOrNull()
            ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
