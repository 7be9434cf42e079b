/*
 * Callback through which LobbyAdapter reports the category string of a tapped row.
 */
package app.casino.lobby

interface OnCategoryClickListener {
    fun onCategorySelected(
        category: String
    )
}
