/*
 * A span exposes one node, which a Ref reaches through it.
 */
package schema

interface Span {
    val node: Node
}
