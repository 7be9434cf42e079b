/*
 * Describes one game entry and its local data state, with equality, hashing and a string form
 * built from all five properties.
 */
package app.game2

class GameConfig2(
    private val gameType: String,
    val gameName: String,
    private val phpPth: String,
    val dataDomain: String,
    var gameDataStatus: GameDataStatus?
) {
    /**
     * gameDataStatus is mutable yet part of equality and hashing, so changing it while the object
     * sits in a hash-based set or map key makes it unfindable there.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameConfig2) return false

        if (gameType != other.gameType) return false
        if (gameName != other.gameName) return false
        if (phpPth != other.phpPth) return false
        if (dataDomain != other.dataDomain) return false
        if (gameDataStatus != other.gameDataStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = gameType.hashCode()
        result = 31 * result + gameName.hashCode()
        result = 31 * result + phpPth.hashCode()
        result = 31 * result + dataDomain.hashCode()
        // A null status adds 0, so an unset status never throws here.
        result = 31 * result + (gameDataStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GameCfg(gameType=$gameType, gameName=$gameName, phpPth=$phpPth, dataDomain=$dataDomain, gameDataStatus=$gameDataStatus)"
    }


}
