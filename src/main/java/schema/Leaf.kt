/*
 * A marker for a node that is also an element, adding no members.
 */
package schema

interface Leaf : Node, Element
