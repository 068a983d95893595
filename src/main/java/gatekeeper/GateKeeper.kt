/*
 * Pairs a gatekeeper name with its boolean value; the repository keys entries by name.
 */
package gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean,
)
