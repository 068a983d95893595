package fields

/** A profile field named by the key the server knows it under. */
data class ProfileFieldKey(val key: String)
