package model

/** A sub tab (table group) of the bet selection bar. */
data class SubTabItem(
    val isNew: Boolean,
    val name: String,
    var isSelected: Boolean,
    val groupId: Int
)
