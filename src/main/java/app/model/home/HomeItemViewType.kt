package app.model.home

/** Row layouts of the home activity panel; a row's viewType is the ordinal. */
enum class HomeItemViewType {
    TITLE, MIDDLE, SMALL_TWO
}
