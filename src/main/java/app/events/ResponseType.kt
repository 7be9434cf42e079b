package app.events

/**
 * Values are the ints pushed by the server. Numbers 21, 46, 53 and 56 have no entry, so fromValue
 * returns null for them.
 */
enum class ResponseType(val value: Int) {
    OnConnect(1), // connect success, socket on
    InitialTable(2), // get table info, response after enter game success
    EnterSeat(3),  // enter seat
    ReceivedBet(4), //V1_下注回馈, bet
    GameBegin(5), //V1_遣返
    PokerInfo(6),  //V1_牌局信息, open card
    RoundResult(7),  // 结算信息, return roundResultModel
    LeaveSeat(8), // leave seat
    OtherEnterSeat(9),  //V1_其他人下注
    OtherLeaveSeat(10), //V1_其他人离桌
    Payoff(11), //V1_回馈盈利, update Chips
    ChangeBoots(12), //更换鞋子
    ChangeDealer(13), //V1_庄家更换
    PoolInfo(14), //V1_PoolInfo用于牌匾
    ChangeVCCMarquee(15), // update VCC marquee
    AddTable(16), //V1_OptionAddTable
    UpdateVCCInfo(17), //V0_Response_Update_VCCInfo, VCC update table
    Shuffle(18), //V1_洗牌
    ChangeVideoStreaming(19), //V0_切换视讯流
    ChangeCdnLink(20), //V0_ Response_Change_CDNLink
    ChangeGameTime(22), // change game time, maybe changerate
    RoundCanceled(23), //V1_SetNoBet 回退本局
    ChangeTableActive(24), //V1_ChangeTableActive
    ChangeTableMaintain(25), //V1_CanBetCount
    ChangeTableName(26), //V0_ Response_Change_TableName
    ChangeTableMarquee(27), //V0_Response_Change_TableMarquee
    SetNickname(28), //V0_Client_N_U_W
    SetChips(29), //V1_SetChips
    SetGoodRoad(30),
    UpdateTableInfo(31), //V0_Response_Connector_TableInfo
    EnterSeatCount(32), //V0_OptionSeatCount
    VccDisConnect(33), //V0_VCCDisConnect 大厅推的
    UpdatePlayersCredit(34),
    HeadCard(35),
    GamePlayInfo(36),
    HistoryInfo(37),  //获取路单信息
    NotOpenSForTR(38),
    VCCTableMaintain(39),  // VCC 推送桌子进入维护中
    TableGroup(40),
    CCTableHistory(41),  //V1_ChangeTableHistory
    UpdatePlayerCredit(42),  //V0_Response_Update_PlayerCredit
    BlockChainShoe(43), //V0_Response_Bht_WordNums
    DiscardCardInfo(44), //V1_ReturnDiscardCard, 断线重连  贴味期间返回剩余的鞋牌
    LastRound(45), //取得上一局信息
    CurrentBCHash(47),  //V0_Client_N_Req_Zoo_Currentbc
    InsuranceBet(48), // 保险下注给
    UsualMarquee(49),
    ChangeSettlementTime(50), //V0_Response_Change_SettlementTime
    StartAutoBet(51), // 开始自动下注
    StopAutoBet(52),   // 结束自动下注
    ChangeDefaultBaccaratBigSmallDenyRound(54), //取得默认大小和局设
    AllowAutoBetGames(55),
    ChangeAllowAutoBetGames(57), //用戶自动下注
    ChangeCustomBaccaratBigSmallDenyRound(58), //custom 大小和设置
    CustomBaccaratBigSmallDenyRoundGroups(59), //custom 大小和厅别
    ChangeDefaultAutoBetAllowGames(60),    //custom 厅别设置
    ChangeCustomAutoBetAllowGames(61),     //custom 厅别开关
    CustomAutoBetAllowGamesGroups(62),     //custom 厅别内的开关
    UserGroupRuleSetting(63),              //custom 获取预设或者自定义的厅设置
    ChangePlayerUserGroups(64),            //custom 收到大厅的user换 Group 的 message，要先 leave 後 enter 这个 table。要等到LeaveSeat确定了再EnterSeat那个新group
    AddCurrency(65),
    ChangeCurrency(66),
    ExtraResponse(99),
    ;

    companion object {
        /**
         * Cached so repeated lookups do not copy the values() array each time.
         */
        val allValues = ResponseType.values()
        /**
         * Linear search by value, so each value must stay unique; returns null for any int not
         * listed, including 0 and negatives.
         */
        fun fromValue(i: Int): ResponseType? {
            return allValues.find { it.value == i }
        }
    }
}
