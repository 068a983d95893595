/*
 * Single-method copy contract; as a fun interface, a lambda can implement it.
 */
package clipboard

fun interface TextCopier {
    fun copy(text: String)
}
