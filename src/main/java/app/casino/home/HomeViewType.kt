/*
 * Home row kinds; their ordinals double as RecyclerView view types.
 */
package app.casino.home

enum class HomeViewType {
    ACTIVITY,
    GAME
}
