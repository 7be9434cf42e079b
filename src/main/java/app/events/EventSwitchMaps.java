/*
 * Builds four lookup tables that turn a constant of ConnectionError, LobbyEvent, GameEvent or
 * Environment into a small case number, so code can branch on the number found at that constant's
 * ordinal. All four are filled once, in the static block, when the class is first used. Each table
 * is sized from values().length, so every ordinal is a valid index. Any constant not listed keeps
 * Java's default 0, which no listed entry uses. Numbers start at 1 and follow the order of the
 * entries here, not necessarily the enums' ordinals.
 */
package app.events;

import service.api.client.base.app.net.Environment;

final public class EventSwitchMaps {
    /**
     * Created at its declaration; the block below gives 13 ConnectionError constants the numbers 1
     * to 13. For example, GateIsMaintain reads back 5 whatever its ordinal is.
     */
    public static final int[] $SwitchMap$app$events$ConnectionError = new int[ConnectionError.values().length];
    /**
     * Blank final, so it must be assigned exactly once, inside the static block, before any entry
     * is written.
     */
    public static final int[] $SwitchMap$app$events$LobbyEvent;
    /**
     * Blank final like the one above; it is assigned in the static block just before its 50
     * entries.
     */
    public static final int[] $SwitchMap$app$events$GameEvent;
    /**
     * Numbers Environment as DEV 1, QA 2, PROD 3. EnvironmentSwitchMap uses QA 1, PROD 2, DEV 3
     * instead, so a branch must read the table its case numbers were written for.
     */
    public static final int[] $SwitchMap$service$api$client$base$app$net$Environment;

    static {
        // Entries are indexed by ordinal() rather than fixed positions, so each number lands on
        // the slot of that constant in the enum as it is loaded.
        $SwitchMap$app$events$ConnectionError[ConnectionError.LobbyUserIsKick.ordinal()] = 1;
        $SwitchMap$app$events$ConnectionError[ConnectionError.GameVCCDisconnect.ordinal()] = 2;
        $SwitchMap$app$events$ConnectionError[ConnectionError.GameLongPeriodNoBet.ordinal()] = 3;
        $SwitchMap$app$events$ConnectionError[ConnectionError.LobbyUserIsNotActive.ordinal()] = 4;
        $SwitchMap$app$events$ConnectionError[ConnectionError.GateIsMaintain.ordinal()] = 5;
        $SwitchMap$app$events$ConnectionError[ConnectionError.LobbyAllIsMaintain.ordinal()] = 6;
        $SwitchMap$app$events$ConnectionError[ConnectionError.LobbyCompanyIsMaintain.ordinal()] = 7;
        $SwitchMap$app$events$ConnectionError[ConnectionError.LobbyGameIsMaintain.ordinal()] = 8;
        $SwitchMap$app$events$ConnectionError[ConnectionError.LobbyDuplicateConnected.ordinal()] = 9;
        $SwitchMap$app$events$ConnectionError[ConnectionError.CNTNoSessionID.ordinal()] = 10;
        $SwitchMap$app$events$ConnectionError[ConnectionError.CNTLocationFAIL.ordinal()] = 11;
        $SwitchMap$app$events$ConnectionError[ConnectionError.CNTIsIpReject.ordinal()] = 12;
        $SwitchMap$app$events$ConnectionError[ConnectionError.GameCurrencyInactive.ordinal()] = 13;
        // Assigned here, ahead of its five entries, because a blank final cannot be read or
        // indexed before it is assigned.
        $SwitchMap$app$events$LobbyEvent = new int[LobbyEvent.values().length];
        // The three maintenance events come first as 1 to 3; OnlineUser is 4 and GameList is 5.
        $SwitchMap$app$events$LobbyEvent[LobbyEvent.MaintainAll.ordinal()] = 1;
        $SwitchMap$app$events$LobbyEvent[LobbyEvent.MaintainCompany.ordinal()] = 2;
        $SwitchMap$app$events$LobbyEvent[LobbyEvent.MaintainGame.ordinal()] = 3;
        $SwitchMap$app$events$LobbyEvent[LobbyEvent.OnlineUser.ordinal()] = 4;
        $SwitchMap$app$events$LobbyEvent[LobbyEvent.GameList.ordinal()] = 5;
        // GameEvent gets 50 numbered entries, 1 through 50. A constant added to GameEvent but not
        // listed here reads 0.
        $SwitchMap$app$events$GameEvent = new int[GameEvent.values().length];
        $SwitchMap$app$events$GameEvent[GameEvent.OnConnect.ordinal()] = 1;
        $SwitchMap$app$events$GameEvent[GameEvent.GamePlayInfo.ordinal()] = 2;
        $SwitchMap$app$events$GameEvent[GameEvent.HistoryInfo.ordinal()] = 3;
        $SwitchMap$app$events$GameEvent[GameEvent.InitialTable.ordinal()] = 4;
        $SwitchMap$app$events$GameEvent[GameEvent.EnterSeat.ordinal()] = 5;
        $SwitchMap$app$events$GameEvent[GameEvent.LeaveSeat.ordinal()] = 6;
        $SwitchMap$app$events$GameEvent[GameEvent.ReceivedBet.ordinal()] = 7;
        $SwitchMap$app$events$GameEvent[GameEvent.NotOpenSForTR.ordinal()] = 8;
        $SwitchMap$app$events$GameEvent[GameEvent.GameBegin.ordinal()] = 9;
        $SwitchMap$app$events$GameEvent[GameEvent.PokerInfo.ordinal()] = 10;
        $SwitchMap$app$events$GameEvent[GameEvent.RoundResult.ordinal()] = 11;
        $SwitchMap$app$events$GameEvent[GameEvent.Payoff.ordinal()] = 12;
        $SwitchMap$app$events$GameEvent[GameEvent.ChangeBoots.ordinal()] = 13;
        $SwitchMap$app$events$GameEvent[GameEvent.ChangeDealer.ordinal()] = 14;
        $SwitchMap$app$events$GameEvent[GameEvent.PoolInfo.ordinal()] = 15;
        $SwitchMap$app$events$GameEvent[GameEvent.Shuffle.ordinal()] = 16;
        $SwitchMap$app$events$GameEvent[GameEvent.SetChips.ordinal()] = 17;
        $SwitchMap$app$events$GameEvent[GameEvent.SetGoodRoad.ordinal()] = 18;
        $SwitchMap$app$events$GameEvent[GameEvent.HeadCard.ordinal()] = 19;
        $SwitchMap$app$events$GameEvent[GameEvent.LastRound.ordinal()] = 20;
        $SwitchMap$app$events$GameEvent[GameEvent.DiscardCardInfo.ordinal()] = 21;
        $SwitchMap$app$events$GameEvent[GameEvent.BlockChainShoe.ordinal()] = 22;
        $SwitchMap$app$events$GameEvent[GameEvent.CCTableHistory.ordinal()] = 23;
        $SwitchMap$app$events$GameEvent[GameEvent.RoundCanceled.ordinal()] = 24;
        $SwitchMap$app$events$GameEvent[GameEvent.ChangeTableActive.ordinal()] = 25;
        $SwitchMap$app$events$GameEvent[GameEvent.ChangeTableMaintain.ordinal()] = 26;
        $SwitchMap$app$events$GameEvent[GameEvent.VCCTableMaintain.ordinal()] = 27;
        $SwitchMap$app$events$GameEvent[GameEvent.TableGroup.ordinal()] = 28;
        $SwitchMap$app$events$GameEvent[GameEvent.UpdatePlayerCredit.ordinal()] = 29;
        $SwitchMap$app$events$GameEvent[GameEvent.ChangeCdnLink.ordinal()] = 30;
        $SwitchMap$app$events$GameEvent[GameEvent.CurrentBCHash.ordinal()] = 31;
        $SwitchMap$app$events$GameEvent[GameEvent.InsuranceBet.ordinal()] = 32;
        $SwitchMap$app$events$GameEvent[GameEvent.ChangeGameTime.ordinal()] = 33;
        $SwitchMap$app$events$GameEvent[GameEvent.ChangeTableMarquee.ordinal()] = 34;
        $SwitchMap$app$events$GameEvent[GameEvent.UsualMarquee.ordinal()] = 35;
        $SwitchMap$app$events$GameEvent[GameEvent.ChangeSettlementTime.ordinal()] = 36;
        $SwitchMap$app$events$GameEvent[GameEvent.ChangeDefaultBaccaratBigSmallDenyRound.ordinal()] = 37;
        $SwitchMap$app$events$GameEvent[GameEvent.StartAutoBet.ordinal()] = 38;
        $SwitchMap$app$events$GameEvent[GameEvent.AddCurrency.ordinal()] = 39;
        $SwitchMap$app$events$GameEvent[GameEvent.ChangeCurrency.ordinal()] = 40;
        $SwitchMap$app$events$GameEvent[GameEvent.StopAutoBet.ordinal()] = 41;
        $SwitchMap$app$events$GameEvent[GameEvent.AllowAutoBetGames.ordinal()] = 42;
        $SwitchMap$app$events$GameEvent[GameEvent.ChangeAllowAutoBetGames.ordinal()] = 43;
        $SwitchMap$app$events$GameEvent[GameEvent.ChangeCustomBaccaratBigSmallDenyRound.ordinal()] = 44;
        $SwitchMap$app$events$GameEvent[GameEvent.CustomBaccaratBigSmallDenyRoundGroups.ordinal()] = 45;
        $SwitchMap$app$events$GameEvent[GameEvent.ChangeDefaultAutoBetAllowGames.ordinal()] = 46;
        $SwitchMap$app$events$GameEvent[GameEvent.ChangeCustomAutoBetAllowGames.ordinal()] = 47;
        $SwitchMap$app$events$GameEvent[GameEvent.CustomAutoBetAllowGamesGroups.ordinal()] = 48;
        $SwitchMap$app$events$GameEvent[GameEvent.UserGroupRuleSetting.ordinal()] = 49;
        $SwitchMap$app$events$GameEvent[GameEvent.ChangePlayerUserGroups.ordinal()] = 50;
        // Sized from Environment.values(), so the array length tracks the enum even though only
        // DEV, QA and PROD are numbered.
        $SwitchMap$service$api$client$base$app$net$Environment = new int[Environment.values().length];
        $SwitchMap$service$api$client$base$app$net$Environment[Environment.DEV.ordinal()] = 1;
        $SwitchMap$service$api$client$base$app$net$Environment[Environment.QA.ordinal()] = 2;
        $SwitchMap$service$api$client$base$app$net$Environment[Environment.PROD.ordinal()] = 3;
    }
}
