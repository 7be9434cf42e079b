/*
 * Outcomes and steps of a pattern-binding flow, including account selection.
 */
package app.model

enum class PatternBindState {
    NONE,
    SUCCESS,
    FAIL,
    BIND_PATTERN,
    BIND_WITH_EXIST_PATTERN,
    SELECT_ACCOUNT
}
