package app.events

/**
 * Entries carry no explicit value, so name and ordinal are their only identity, and reordering
 * them changes each ordinal.
 */
enum class GameTag {
	//热门游戏
	Hot,
	//最新上架游戏
	New,
	//该游戏不是新的游戏，而且玩家此前也没有玩过
	Non,
}
