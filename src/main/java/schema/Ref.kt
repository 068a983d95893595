/*
 * An element that refers to a node through the span it holds.
 */
package schema

interface Ref : Element {
    val span: Span
}
