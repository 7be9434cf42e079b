package app.model

/** Argument keys (used by name) of the pages that shortcuts open. */
enum class TableView {
    DepositTab, DispensingType, SelectedTab
}
