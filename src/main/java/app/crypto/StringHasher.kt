package app.crypto

/** The check code's string hash (Java String hash). */
object StringHasher {
    fun hash(text: String): Int = text.hashCode()
}
