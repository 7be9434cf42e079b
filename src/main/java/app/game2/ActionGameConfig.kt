/*
 * Holds the settings for launching one action game session as a value object whose equality, hash
 * and string form all cover the same eight constructor properties, including the private
 * split-screen count.
 */
package app.game2

class ActionGameConfig(
    val gameType: String,
    val domain: String,
    val lang: String,
    val sessionId: String,
    val utype: String,
    val tag: String,
    val hallId: String,
    private val splitScreenNumber: Int,
) {
    /**
     * Two configs are equal only when every property matches, so a new property must be added here
     * and in hashCode together to keep equal objects hashing alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionGameConfig) return false

        if (gameType != other.gameType) return false
        if (domain != other.domain) return false
        if (lang != other.lang) return false
        if (sessionId != other.sessionId) return false
        if (utype != other.utype) return false
        if (tag != other.tag) return false
        if (hallId != other.hallId) return false
        if (splitScreenNumber != other.splitScreenNumber) return false

        return true
    }

    /**
     * Folds each property in with the multiplier 31; two configs that differ only by one in
     * splitScreenNumber get hashes exactly one apart.
     */
    override fun hashCode(): Int {
        var result = gameType.hashCode()
        result = 31 * result + domain.hashCode()
        result = 31 * result + lang.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + utype.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + hallId.hashCode()
        result = 31 * result + splitScreenNumber
        return result
    }

    override fun toString(): String {
        return "ActionGameConfig(gameType=$gameType, domain=$domain, lang=$lang, sessionId=$sessionId, utype=$utype, tag=$tag, hallId=$hallId, splitScreenNumber=$splitScreenNumber)"
    }

}
