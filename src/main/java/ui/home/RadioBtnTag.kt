/*
 * Pairs a mutable index with a category; equality compares both fields.
 */
package ui.home

data class RadioBtnTag(
    var index: Int,
    var category: String,
)
