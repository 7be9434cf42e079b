package app.model

/** Remit choice markers that stand beside real remit ids (which are not negative). */
enum class ChoiceState(val value: Int) {
    NotChosen(-1),
    InvalidChoice(-2)
}
