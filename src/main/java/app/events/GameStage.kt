/*
 * Maps the stages of a game round to integer codes and turns codes back into stages.
 */
package app.events

enum class GameStage(val value: Int) {
    WaitForNewGame(0),
    NewGameBegin(1),
    Playing(2),
    Shuffling(4),
    OpenHeadCard(5),
    PlayerInsurance(6),
    BankerInsurance(7),
    GameOver(91),
    GameLogout(92), //X全部的路单都押完
    ;

    companion object {
        val allValues = GameStage.values()
        ///<summary>
        /// 将int值转换为对应的枚举值
        ///</summary>
        /// <param name="i"> 值</param>
        ///<returns> 转换为相应的枚举值</returns>
        fun fromValue(i: Int): GameStage? {
            // Returns the stage whose code matches, or null; for example, 3 has no stage.
            return allValues.find { it.value == i }
        }
    }
}
