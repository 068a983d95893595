/*
 * A node that carries a reference to its type.
 */
package schema

interface TypedNode : Node {
    val type: Ref
}
