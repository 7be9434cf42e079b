package util

/**
 * A label of the table views in the app's language. The labels come from the app's string resources, which
 * Android has already resolved for the device's language, so the text is shown as it is.
 */
fun String.localize(): String = this
