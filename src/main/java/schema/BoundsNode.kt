/*
 * A node that exposes a sequence of references named bounds.
 */
package schema

interface BoundsNode : Node {
    val bounds: Sequence<Ref>
}
