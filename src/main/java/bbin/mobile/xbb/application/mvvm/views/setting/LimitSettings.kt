package bbin.mobile.xbb.application.mvvm.views.setting

import app.bet.table.BetPresenter
import app.bet.table.BetResult
import app.table.TableInfo2
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** The limits of the table's bet areas, as the limit settings list them. */
val BetPresenter.limitInfo: Observable<Array<BetResult>> get() = tablesSubject

/** The table the limits are of, null before bind(). */
fun BetPresenter.getGame(): TableInfo2? = game

fun BetPresenter.getSelectedIndex(): Int = selectedIndex

/** The table is open (the server's "a"). */
fun TableInfo2.isAvailable(): Boolean = available().value == true

/** The subject's latest value. */
fun <T> BehaviorSubject<T>.value(): T? = value
