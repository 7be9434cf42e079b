/*
 * Drives a fast-deposit form. fetchPayFastDeposit loads the deposit configuration into
 * payFastResult, and the screen fills the public field and flag properties. getMissingPasses
 * reports the first unmet check, and submitPayFast sends the request. Results come back on the
 * main thread through LiveData: payFastState for a sent deposit, errorMessage as a key/text pair,
 * confirmRequired when a security code is still needed, and captchaImage for the verification
 * image. fetchVerifyCode stores a server value in bankBranch, which the deposit request carries,
 * and then loads the matching image. RxJava subscriptions are registered with addDisposable, and
 * the expiry timer runs in viewModelScope.
 */
package bbin.mobile.viewmodel.deposit

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.error.ErrorMapper
import app.core.domain.deposit.payfast.GetPayFastDepositUseCase
import app.core.domain.deposit.payfast.SendPayFastDepositUseCase
import app.core.domain.register.FetchVerifyCodeUseCase
import app.login.usecase.VerifyImageUseCase
import app.model.ChannelState
import app.model.CurrencyResources
import app.model.Resource
import app.model.ResourceUtils.getString
import app.navigation.promotion.AnalyticsTracker
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.deposit.DepositPayFastRequest
import bbin.mobile.data.api.deposit.DepositPayFastResponse
import bbin.mobile.data.api.deposit.PayFastDepositResponse
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.extension.exception.APIException
import bbin.mobile.extension.exception.DepositMaintainException
import com.game6.`in`.r1.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PayExtremelyFastViewModel(
  private val getPayFastDepositUseCase: GetPayFastDepositUseCase,
  private val sendPayFastDepositUseCase: SendPayFastDepositUseCase,
  private val createVerifyImageUseCase: VerifyImageUseCase,
  private val fetchVerifyCodeUseCase: FetchVerifyCodeUseCase,
  private val sharedData: SharedPreferenceDataSource,
  val currency: CurrencyResources
) : BaseViewModel() {

  /**
   * Stateless callbacks reused by the subscriptions below. The Actions do nothing on completion,
   * IgnoreErrorConsumer drops errors, and RethrowErrorConsumer throws the received error again
   * instead of handling it.
   */
  companion object {
    private object FetchCompleteAction : Action {
      override fun run() {
      }
    }

    private object VerifyImageCompleteAction : Action {
      override fun run() {
      }
    }

    private object IgnoreErrorConsumer : Consumer<Throwable> {
      override fun accept(throwable: Throwable) {
      }
    }

    private object RethrowErrorConsumer : Consumer<Throwable> {
      override fun accept(throwable: Throwable) {
        throw throwable
      }
    }

    private object PayFastCompleteAction : Action {
      override fun run() {

      }
    }
  }

  var payAccount: String? = null
  var province: String? = null
  var country: String? = null
  var location: String? = null
  var payerCard: String? = null
  private var timerJob: Job? = null
  var securityCode: String? = null
  var promoCode: String? = null

  /**
   * Validation flags are set from outside this class. getMissingPasses reads the money, username,
   * province, country, location and payerCard flags, and clearFields resets all of them to false.
   */
  var amountValid: Boolean = false
  var moneyPassed: Boolean = false
  var usernamePassed: Boolean = false
  var wayPassed: Boolean = false
  var provincePassed: Boolean = false
  var countryPassed: Boolean = false
  var locationPassed: Boolean = false
  var payerCardPassed: Boolean = false

  private val mutablePayFastResult = MutableLiveData<PayFastDepositResponse>()
  val payFastResult: LiveData<PayFastDepositResponse> = mutablePayFastResult

  private val mutablePayFastState = MutableLiveData<Resource<DepositPayFastResponse>>()
  val payFastState: LiveData<Resource<DepositPayFastResponse>> = mutablePayFastState

  private val mutableErrorMessage = MutableLiveData<Resource<Pair<String, String>>>()
  val errorMessage: MutableLiveData<Resource<Pair<String, String>>> = mutableErrorMessage

  val timerExpired = MutableLiveData<Boolean>()
  var regionSuffix: String = "縣"

  var bankBranch: String? = null
  var bankId: String? = null
  var money: String? = null
  var username: String? = null
  var way: String? = null

  /**
   * Read once from shared preferences when the view model is constructed, so later changes to the
   * stored account are not reflected here.
   */
  val account: String = sharedData.account

  private val mutableConfirmRequired = MutableLiveData<Resource<Boolean>>()

  // Returns the first failed check as a single-entry map, or ("", true) when every check passes.
  fun getMissingPasses(): Map<String, Boolean> {
    // Checks run in a fixed order and only the first failure is reported. For example, with bankId
    // set but money empty, the result is {MONEY=false} even if username is also empty. Because
    // every failing branch returns, the payerCard check below runs only after all earlier checks
    // pass.
    when {
      bankId.isNullOrEmpty() -> return mapOf(
        Pair(
          PayFastValidationError.BANKID.name,
          false
        )
      )
      money.isNullOrEmpty() -> return mapOf(
        Pair(
          PayFastValidationError.MONEY.name,
          false
        )
      )

      username.isNullOrEmpty() -> return mapOf(
        Pair(
          PayFastValidationError.USERNAME.name,
          false
        )
      )

      way.isNullOrEmpty() -> return mapOf(
        Pair(
          PayFastValidationError.WAY.name,
          false
        )
      )
      !moneyPassed -> return mapOf(
        Pair(
          PayFastValidationError.MONEYPASS.name,
          false
        )
      )
      !usernamePassed -> return mapOf(
        Pair(
          PayFastValidationError.USERNAMEPASS.name,
          false
        )
      )
      way == "2" || way == "3" || way == "4" -> {
        // Skipped for THB. A payFastResult that has not been fetched yet gives a null currency, so
        // these checks still apply. Each text field is checked only when it has been filled in.
        if (payFastResult.value?.currency != "THB") {
          if (!province.isNullOrEmpty() && !provincePassed) return mapOf(
            Pair(
              PayFastValidationError.PROYINCEPASS.name,
              false
            )
          )
          if (!country.isNullOrEmpty() && !countryPassed) return mapOf(
            Pair(
              PayFastValidationError.COUNTRYPASS.name,
              false
            )
          )
          if (!location.isNullOrEmpty() && !locationPassed) return mapOf(
            Pair(
              PayFastValidationError.LOCATIONPASS.name,
              false
            )
          )
          // Combined length limit across the three fields. For example, 25 + 20 + 16 = 61
          // characters fails, while a total of exactly 60 passes.
          if (province.orEmpty().length + country.orEmpty().length + location.orEmpty().length > 60) return mapOf(
            Pair(
              PayFastValidationError.TEXTCOUNTPASS.name,
              false
            )
          )
        }
      }
    }
    if (!payerCard.isNullOrEmpty() && !payerCardPassed) return mapOf(
      Pair(
        PayFastValidationError.PAYERCARDPASS.name,
        false
      )
    )
    return mapOf(Pair("", true))
  }

  val confirmRequired: LiveData<Resource<Boolean>> = mutableConfirmRequired

  var loading: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    private set

  private val mutableCaptchaImage = MutableLiveData<String>()
  val captchaImage: LiveData<String> = mutableCaptchaImage

  /**
   * Resets every input and flag, but leaves payFastResult, the timer and all LiveData values
   * untouched.
   */
  fun clearFields() {
    bankId = null
    money = null
    username = null
    way = null
    payAccount = null
    province = null
    country = null
    location = null
    payerCard = null
    bankBranch = null
    securityCode = null
    promoCode = null
    amountValid = false
    moneyPassed = false
    usernamePassed = false
    wayPassed = false
    provincePassed = false
    countryPassed = false
    locationPassed = false
    payerCardPassed = false
  }

  fun submitPayFast() {
    // Null fields are sent as empty strings. The fifth argument is always null, and bankBranch
    // carries the value stored by fetchVerifyCode.
    val params = DepositPayFastRequest(
      bankId.orEmpty(),
      way.orEmpty(),
      money.orEmpty(),
      payAccount.orEmpty(),
      null,
      payerCard.orEmpty(),
      username.orEmpty(),
      bankBranch.orEmpty(),
      securityCode.orEmpty(),
      promoCode.orEmpty()
    )

    // If any of these five fields is empty, the call does nothing and posts nothing.
    // getMissingPasses does not check payAccount.
    if (!bankId.isNullOrEmpty() && !money.isNullOrEmpty() && !username.isNullOrEmpty() && !way.isNullOrEmpty() && !payAccount.isNullOrEmpty()) {
      // When the fetched configuration asks for a code and none has been entered, confirmRequired
      // is posted and nothing is sent. The caller must set securityCode and call again.
      if (payFastResult.value?.check_rmcode == "Y" && securityCode.isNullOrEmpty()) {
        mutableConfirmRequired.value = Resource(true)
        return
      }

      addDisposable(
        sendPayFastDepositUseCase.execute(params)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            Consumer {
              // The code is cleared after each attempt, whether it succeeds or fails, so a later
              // submission needs a new code.
              securityCode = null
              mutablePayFastState.value = Resource(it)
            },
            Consumer {
              securityCode = null
              if (it is APIException) {
                val errorInfo = ErrorMapper.fromApiException(it)
                var errString = "${errorInfo.message}(${errorInfo.code})"
                // Maps the error to a UI key. A091005 and P20003 show the localized text with its
                // "(16100005)" suffix removed. 150300078 becomes "amountErr", and codes in the
                // ignored list are rethrown. All others show "message(code)" under "error".
                val errCode = when {
                  errorInfo.code == "A091005" || errorInfo.code == "P20003" -> {
                    errString =
                      getString(R.string.err5040216100005).replace("(16100005)", "")
                    "error"
                  }
                  errorInfo.code == "150300078" -> "amountErr"
                  ErrorMapper.getIgnoredErrorCodes().contains(errorInfo.aioErrorCode) -> throw it
                  else -> "error"
                }

                mutableErrorMessage.value =
                  Resource(Pair(errCode, errString))
              } else {
                throw it
              }
            },
            PayFastCompleteAction
          )
      )

      // Tracked as soon as the request is subscribed, before any result arrives, so failed
      // submissions are counted too.
      AnalyticsTracker.gameTracker.track(
        ChannelState.PayExtremelyFast.getChannelName(),
        money ?: ""
      )
    }
  }

  fun startTimer() {
    timerJob?.cancel()
    // Once the timer has expired it is not restarted, and any earlier job has already been
    // cancelled above. The job is tied to viewModelScope, so it stops when the view model is
    // cleared.
    if (timerExpired.value == true) return
    timerJob = viewModelScope.launch {
      // The form expires after five minutes.
      delay(300000)
      timerExpired.value = true
    }
  }

  /**
   * Stops the countdown without resetting timerExpired.
   */
  fun cancelTimer() {
    timerJob?.cancel()
  }

  fun fetchPayFastDeposit() {
    // loading is set back to false on both success and error.
    loading.value = Resource(true)
    addDisposable(
      getPayFastDepositUseCase.execute()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          Consumer {
            mutablePayFastResult.value = it
            loading.value = Resource(false)
          },
          Consumer {
            loading.value = Resource(false)
            // Maintenance errors are posted under the "state" key. Errors that are neither
            // maintenance nor API errors only clear loading and post nothing.
            when (it) {
              is DepositMaintainException -> {
                mutableErrorMessage.value =
                  Resource(
                    Pair(
                      "state",
                      getString(R.string.err5040216100005)
                    )
                  )
              }
              is APIException -> {
                val errorInfo = ErrorMapper.fromApiException(it)
                var errString = "${errorInfo.message}(${errorInfo.code})"
                val errCode = when {
                  errorInfo.code == "A091005" || errorInfo.code == "P20003" -> {
                    errString =
                      getString(R.string.err5040216100005).replace("(16100005)", "")
                    "error"
                  }
                  // Unlike submitPayFast, there is no "amountErr" case here.
                  ErrorMapper.getIgnoredErrorCodes().contains(errorInfo.aioErrorCode) -> throw it
                  else -> "error"
                }

                mutableErrorMessage.value = Resource(Pair(errCode, errString))
              }
            }
          },
          FetchCompleteAction
        )
    )
  }

  /**
   * Posts the image's base64 text to captchaImage. Failures are ignored, so the image stays
   * unchanged.
   */
  private fun loadVerifyImage(sT: String) {
    addDisposable(
      createVerifyImageUseCase.fetchVerifyImage(sT)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          Consumer {
            mutableCaptchaImage.value = it.base64
          },
          IgnoreErrorConsumer,
          VerifyImageCompleteAction
        )
    )
  }

  fun fetchVerifyCode() {
    addDisposable(
      fetchVerifyCodeUseCase.execute()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          Consumer {
            // The returned SR value is kept in bankBranch, which submitPayFast sends, and it is
            // also the argument used to fetch the image. A null value is passed as an empty
            // string.
            bankBranch = it.SR
            loadVerifyImage(bankBranch ?: "")
          },
          RethrowErrorConsumer
        )
    )
  }

  /**
   * The names of these values are the keys in the map returned by getMissingPasses.
   */
  enum class PayFastValidationError {
    BANKID,
    MONEY,
    USERNAME,
    WAY,
    MONEYPASS,
    USERNAMEPASS,
    PROYINCEPASS,
    COUNTRYPASS,
    LOCATIONPASS,
    PAYERCARDPASS,
    TEXTCOUNTPASS
  }
}
