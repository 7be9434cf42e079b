/*
 * Holds quick-pay screen state. loginState is taken from the observer once at construction, and
 * emitSuccess posts a Unit Resource to quickPayResult.
 */
package bbin.mobile.viewmodel.deposit

import androidx.lifecycle.MutableLiveData
import app.login.usecase.LoginStateObserver
import app.model.Resource
import app.viewmodel.BaseViewModel

class PayQuickMainViewModel(getLoginResultUseCase: LoginStateObserver) : BaseViewModel() {
  val quickPayResult = MutableLiveData<Resource<Unit>>()
  val loginState: MutableLiveData<Boolean> = getLoginResultUseCase.getLoginState()

  fun emitSuccess() {
    quickPayResult.value = Resource(Unit)
  }
}
