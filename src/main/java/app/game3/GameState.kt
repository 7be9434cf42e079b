package app.game3

/**
 * Codes run 0, 1, 2, 4 with no 3, so never assume consecutive codes.
 */
enum class GameState(var code: Int) {
    Waiting(0), // 等待
    Betting(1), // 下注中
    Dealing(2), // 發牌中/翻牌中
    Shuffling(4), // 洗牌中
}
