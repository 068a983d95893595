package schema

/**
 * A named position in a schema document that nodes start and end at.
 */
interface Label : Element
