/*
 * Lists the kinds of server error with their seven-digit string codes and finds the kind that
 * matches a received code.
 */
package app.events

// Contain all server error code

enum class ServerErrorCode(val code: String) {
    /**
     * Gate errors use codes 1689001 to 1689004.
     */
    GateIsMaintain("1689001"),
    GateTokenFail("1689002"),
    GateNoFindConnector("1689003"),
    GateCNTCPUOver("1689004"),
    /**
     * Connector errors use codes 1689100 to 1689131.
     */
    CNTsendLoginFail("1689100"),
    CNTAccountOrPassWordFail("1689101"),
    CNTsendEnterGameFail("1689102"),
    CNTgameOnRegisterFail("1689103"),
    CNTaioTokenError("1689104"),
    CNTNoSessionID("1689105"),
    CNTSessionIDError("1689106"),
    CNTalreadyLogin("1689107"),
    CNTKickByCheckSession("1689108"),
    CNTAGInfoError("1689109"),
    CNTServerIsMaintain("1689110"),
    CNTisInLogin("1689111"),
    CNTLobbyIsClose("1689112"),
    CNTGameIsNoBet("1689113"),
    CNTServerIsStop("1689114"),
    CNTHallIDIs5("1689115"),
    CNTAccountIsBankrupt("1689116"),
    CNTIsNotBBIN32("1689117"),
    CNTHallIsDisable("1689118"),
    CNTAddressFail("1689119"),
    CNTBindFail("1689120"),
    CNTDBServerIDFAIL("1689121"),
    CNTisLogin("1689122"),
    CNTUserActiveIsFalse("1689123"),
    CNTPushSessionError("1689124"),
    CNTSessionBindError("1689125"),
    CNTGameRpcFail("1689126"),
    CNTChatRpcFail("1689127"),
    CNTLobbyRpcFail("1689128"),
    CNTRegisterLobbyFAIL("1689129"),
    CNTLocationFAIL("1689130"),
    CNTIsIpReject("1689131"),
    /**
     * Lobby errors use codes 1689201 to 1689210.
     */
    LobbyAllIsMaintain("1689201"),
    LobbyCompanyIsMaintain("1689202"),
    LobbyGameIsMaintain("1689203"),
    LobbyDuplicateConnected("1689204"),
    LobbyAlreadyEnterGameError("1689205"),
    LobbyLoadBalanceError("1689206"),
    LobbyBindGSIDError("1689207"),
    LobbyRegisterGSError("1689208"),
    LobbyUserIsNotActive("1689209"),
    LobbyUserIsKick("1689210"),
    /**
     * Game errors use the 16893xx range, and GameCurrencyInactive at the end belongs to it too.
     */
    GameLongPeriodNoBet("1689301"),
    GameVCCDisconnect("1689302"),
    DBRequestCheckNoBet("1689401"),
    GameCurrencyInactive("1689303");


    companion object {
        /**
         * Built once, so lookups do not create a new values array on each call.
         */
        val allCodes = values()
        /**
         * Compares the whole string against every entry, so an unmatched code, such as the
         * eight-digit 16890001, returns null.
         */
        fun fromCode(value: String): ServerErrorCode? {
            return allCodes.find { it.code == value }
        }
    }
}
