/*
 * A node that is also an element and exposes a sequence of bound references.
 */
package schema

interface BoundedNode : Node, Element {
    val bounds: Sequence<Ref>
}
