package core.app.ui.fragment.member.base

/** The member's birthday on the personal page: set (with its text), not set, or being edited. */
sealed class BirthdayState {
    data class Set(val text: String) : BirthdayState()

    object Unset : BirthdayState()

    object Editing : BirthdayState()
}
