/*
 * Screen orientations, in plain and V4 variants, listed by SupportedOrientations annotations.
 */
package app.annotation

enum class Orientation {
    PORTRAIT,
    LANDSCAPE,
    V4_PORTRAIT,
    V4_LANDSCAPE
}
