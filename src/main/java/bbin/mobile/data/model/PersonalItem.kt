/*
 * Pairs a title with an integer id, both read-only.
 */
package bbin.mobile.data.model

data class PersonalItem(
    val title: String,
    val navDirectionId: Int
)
