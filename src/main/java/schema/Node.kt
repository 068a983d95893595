/*
 * An element marked by a start label and an end label.
 */
package schema

interface Node : Element {
    val start: Label
    val end: Label
}
