package model.option

/** The three custom slots (chips or road patterns) a player can set. */
enum class CustomOption {
    Custom1,
    Custom2,
    Custom3
}
