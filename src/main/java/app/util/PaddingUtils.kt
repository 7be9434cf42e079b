package app.util

/**
 * Pads a Long value with leading zeros so its string length equals [length].
 * If the value is already equal to or exceeds the provided length, no padding is applied.
 *
 * @receiver The Long value to be padded.
 * @param length The desired total length of the string.
 * @return The zero-padded string representation of the number.
 */
fun Long.padLongWithZeros(length: Int) :String {
    // 42L with length 5 gives "00042". A length at or below the digit count returns the digits
    // unchanged.
    return this.toString().padStart(length, '0')
}
