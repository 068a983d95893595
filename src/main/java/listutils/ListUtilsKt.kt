package listutils

import java.util.Collections

/** A copy of this list that cannot be changed (its mutators throw). */
fun <T> List<T>.toImmutableList(): List<T> = Collections.unmodifiableList(ArrayList(this))
