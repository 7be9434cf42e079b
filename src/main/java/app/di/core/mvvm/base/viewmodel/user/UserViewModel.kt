/*
 * Exposes the player's credit from AppSettings as money text, mapping each emitted credit value
 * through MoneyFormatter.format for views that subscribe.
 */
package app.di.core.mvvm.base.viewmodel.user

import io.reactivex.disposables.CompositeDisposable
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.ui.mvvm.common.BaseViewModel
import app.table.AppSettings
import io.reactivex.Observable
import util.MoneyFormatter

/**
 * The player's credit for the menu header, formatted as money.
 */
class UserViewModel : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()
    val userCredit: Observable<String> = AppSettings.instance.credit().map { MoneyFormatter.format(it) }
}
