package brinevo.mvvm.game.bet_sedie

import app.game3.BetClassBaccarat
import app.game3.Currency
import app.game3.PoolInfo

/*
 * The getter and setter calls the table views make on the bet area and pool data classes (BetView writes them
 * as Java bean calls).
 */

fun BetClassBaccarat.getName(): String = name
fun BetClassBaccarat.getTmpMoney(): Long = tmpMoney
fun BetClassBaccarat.setTmpMoney(value: Long) {
    tmpMoney = value
}
fun BetClassBaccarat.getBetMoney(): Long = betMoney
fun BetClassBaccarat.setBetMoney(value: Long) {
    betMoney = value
}

fun PoolInfo.getAmount(): Double? = amount
fun PoolInfo.getPlayerCount(): Int = playerCount

fun Currency.getExchange(): Float = exchange
