package app.strings;

/**
 * Finds a configuration string by its key, or gives the default.
 */
interface StringLookup {
    String lookupString(String key, String defaultValue);
}
