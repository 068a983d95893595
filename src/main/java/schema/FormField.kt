/*
 * A form field pairs a label name with a value that may be null.
 */
package schema

interface FormField : Element {
    val name: Label
    val value: Any?
}
