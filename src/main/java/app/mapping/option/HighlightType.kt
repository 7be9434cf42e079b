package app.mapping.option

/** Which side's bet area is highlighted. */
enum class HighlightType {
    PlayerHighlight,
    BankerHighlight
}
