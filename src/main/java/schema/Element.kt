package schema

/**
 * Any part of a schema document.
 */
interface Element
