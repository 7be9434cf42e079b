/*
 * Three activity categories as plain constants, with no data attached.
 */
package app.model

enum class ActivityType {
    Recommend,
    AllActivity,
    PreActivity
}
