/*
 * Maps kinds of game message to integer codes and back.
 */
package app.events

enum class GameMessageType(val value: Int) {
    GameList(1),
    EnterGame(2),
    CompanyAD(11),
    OnlineUser(12),
    MaintainAll(91),
    MaintainCompany(92),
    MaintainGame(93),
    ;

    companion object {
        val allValues = GameMessageType.values()
        /**
         * Searches every entry in turn, so an unknown code such as 5 gives null.
         */
        fun fromValue(i: Int): GameMessageType? {
            return allValues.find { it.value == i }
        }
    }
}
