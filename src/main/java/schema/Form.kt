/*
 * An element made of an optional header label and a list of fields.
 */
package schema

interface Form : Element {
    val header: Label?
    val fields: List<FormField>
}
