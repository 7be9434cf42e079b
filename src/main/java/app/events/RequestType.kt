package app.events

/**
 * Wire values for outgoing requests, numbered apart from ResponseType. EnterSeat shares 3 across
 * both enums, but LeaveSeat is 5 here and 8 there.
 */
enum class RequestType(val value: Int) {
    AllTables(2),  //取得桌间信息
    EnterSeat(3),  //进入桌子
    Bet(4),        //下注
    LeaveSeat(5),  //离开桌子
    SetNickname(6),  //设置昵称
    SetChips(7),     //设置筹码
    SetGoodRoad(8),  //设置路单
    GetHistory(9),   //获取路单信息
    GetShoe(10),		//获取鞋码
    GetLastRound(11),//取得上一局信息
    StartAutoBet(12), //开始自动下注
    StopAutoBet(13),   //结束自动下注
    Extra(99),
    ;
}
