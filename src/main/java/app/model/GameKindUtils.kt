package app.model

/**
 * Game kinds that open in another maker's SDK rather than in the tenant's own game pages: "76", the XBB casino
 * SDK (XBBCasinoGameManager, started by BaseMainActivity.forwardCasinoRequest), and "66", the chess SDK
 * (chessSDKGameFragment). Such a game needs the member logged in, and its screen draws its own bar.
 */
object GameKindUtils {

    private val sdkKinds = setOf("66", "76")

    fun isThirdPartyGame(gameKind: String?): Boolean = gameKind in sdkKinds

    fun isHiddenToolBarKind(gameKind: String?): Boolean = gameKind in sdkKinds
}
