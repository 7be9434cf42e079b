package app.di.core.mvvm.base.viewmodel.user

import app.table.AppSettings
import io.reactivex.Observable
import util.MoneyFormatter

/**
 * The player's credit for the menu header, formatted as money.
 */
class UserViewModel {
    val userCredit: Observable<String> = AppSettings.instance.credit().map { MoneyFormatter.format(it) }
}
