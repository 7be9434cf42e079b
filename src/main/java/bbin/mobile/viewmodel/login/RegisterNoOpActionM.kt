/*
 * Rx completion action that does nothing when its stream completes.
 */
package bbin.mobile.viewmodel.login

import io.reactivex.functions.Action

object RegisterNoOpActionM : Action {
    override fun run() {  }
}
