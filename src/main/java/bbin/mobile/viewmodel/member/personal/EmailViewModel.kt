/*
 * Drives an email verification screen. On construction it seeds default resources and immediately
 * fetches the member's mail status. applyStatus then maps emailStatus 1, 2 or 3 onto many LiveData
 * flags the view binds to. For status 2, a countdown derived from the server's unfreeze and
 * current times keeps the send controls locked, writes the remaining time into sendButtonText
 * every second, and unlocks them through updateSendState when it ends. resendCode mails the
 * address last stored by setEmail or applyStatus, and onCleared cancels any running timer.
 */
package bbin.mobile.viewmodel.member.personal

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.core.domain.mail.GetMailInfoUseCase
import app.core.domain.mail.SendMailUseCase
import app.model.Resource
import app.navigation.promotion.AnalyticsTracker
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.member.user.MemberResponse
import com.game6.`in`.r1.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class EmailViewModel(
    val getMailInfoUseCase: GetMailInfoUseCase,
    val sendMailUseCase: SendMailUseCase
) : BaseViewModel() {

    /**
     * Stores the last fetched status. applyStatus reads emailStatus from here, so this must be set
     * before applyStatus runs.
     */
    private val mailStatus = MutableLiveData<MemberResponse.MailStatus>()
    val verified = MutableLiveData<Boolean>()
    val emailEditable = MutableLiveData<Boolean>()
    val resendEnabled = MutableLiveData<Boolean>()
    val sendButtonText = MutableLiveData<String>()
    val statusCode = MutableLiveData<Int>()
    val emailAddressText = MutableLiveData<String>()
    val emailInputVisible = MutableLiveData<Boolean>()
    val titleText = MutableLiveData<Int>()
    val tipVisible = MutableLiveData<Boolean>()
    val pillVisible = MutableLiveData<Int>()
    val errorVisible = MutableLiveData<Boolean>()
    val subtitleText = MutableLiveData<Int>()
    val actionVisible = MutableLiveData<Boolean>()
    val sentHint = MutableLiveData<Int>()
    val resendVisible = MutableLiveData<Boolean>()
    val activateLabel = MutableLiveData<Int>()
    val cancelEnabled = MutableLiveData<Boolean>()
    val modifyHint = MutableLiveData<Int>()
    val changeable = MutableLiveData<Boolean>()
    val hintColor = MutableLiveData<Int>()
    val notice0 = MutableLiveData<Int>()
    val inputEnabled = MutableLiveData<Boolean>()
    val notice1 = MutableLiveData<Int>()
    val sendEnabled = MutableLiveData<Boolean>()
    val notice2 = MutableLiveData<Int>()
    val timerRunning = MutableLiveData<Boolean>()
    val formLocked = MutableLiveData<Boolean>()
    val progressVisible = MutableLiveData<Boolean>()
    val dialogVisible = MutableLiveData<Boolean>()
    val errorColor = MutableLiveData<Int>()
    val pendingFlag = MutableLiveData<Boolean>()

    /**
     * Overwritten by applyStatus with the server's address on every status load, so a value from
     * setEmail made before that load is replaced. resendCode sends whatever is stored here.
     */
    private var email: String = ""

    /**
     * At most one timer is referenced at a time, because startCountdown cancels the previous one
     * before replacing it.
     */
    private var countDownTimer: SendCountdownTimer? = null

    private companion object {
        /**
         * Rethrows status-load errors after the doOnError step has already cleared loadingState.
         */
        private object MailStatusErrorHandler : Consumer<Throwable> { override fun accept(t: Throwable) { throw t } }
        /**
         * Success handler for sendMail. Its only effect is an analytics event, and the received
         * status is not published to any LiveData.
         */
        private object SendMailTrackingConsumer : Consumer<MemberResponse.MailStatus> {
            override fun accept(ignored: MemberResponse.MailStatus) {
                AnalyticsTracker.trackEvent("email", "send_email_confirmation")
            }
        }
        private object SendMailErrorHandler : Consumer<Throwable> { override fun accept(t: Throwable) { throw t } }
    }

    /**
     * Sets default resources first so bound views have values before the response arrives, then
     * starts the status request. Constructing this view model therefore always issues a request.
     */
    init {

        val mapData = MutableLiveData<Map<String, Any>>()
        titleText.value = R.string.Null
        modifyHint.value = R.string.NeedModified
        sentHint.value = R.string.HasSent
        activateLabel.value = R.string.Activate
        hintColor.value = R.color.gray_666
        notice0.value = R.string.Notice0
        notice1.value = R.string.Notice1
        notice2.value = R.string.Notice2
        sendButtonText.value = R.string.SendMail.toString()
        sendMailLoadingStart()

    }

    /**
     * Writes one flag into six LiveData together. applyStatus passes false for a verified address
     * and true for the input state, and updateSendState passes its lock state.
     */
    private fun setFormEnabled(enabled: Boolean) {
        inputEnabled.value = enabled
        sendEnabled.value = enabled
        timerRunning.value = enabled
        formLocked.value = enabled
        progressVisible.value = enabled
        dialogVisible.value = enabled
    }

    /**
     * Fetches the status off the main thread and, on success, stores it before calling
     * applyStatus, which depends on it. On error, doOnError hides loading first and
     * MailStatusErrorHandler then rethrows.
     */
    fun sendMailLoadingStart() {
        val disposable = getMailInfoUseCase.getMailInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { loadingState.value = Resource(false) }
            .subscribe(Consumer<MemberResponse.MailStatus> { next ->
                mailStatus.value = next
                applyStatus(
                    next.data.unfreezeTime,
                    next.timeNow,
                    next.data.emailAddress
                )
            }, MailStatusErrorHandler)
        addDisposable(disposable)
    }

    fun setEmail(value: String) { this.email = value }

    fun getEmail(): String = this.email

    /**
     * Reuses the stored email rather than taking an address, so it relies on setEmail or a prior
     * status load.
     */
    fun resendCode() {
        sendMail(email)
    }

    fun setPending(enabled: Boolean) { pendingFlag.value = enabled }

    /**
     * Declared inner so each tick can write the enclosing sendButtonText. It fires every 1000 ms
     * until durationMillis has elapsed.
     */
    inner class SendCountdownTimer(durationMillis: Long) :
        CountDownTimer(durationMillis, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Example: 3725000 ms gives 3725 s, so seconds 5, totalMinutes 62, minutes 2, hours 1,
            // formatted as 01:02:05.
            val totalSeconds = millisUntilFinished / 1000
            val seconds = (totalSeconds % 60).toInt()
            val totalMinutes = totalSeconds / 60
            val minutes = (totalMinutes % 60).toInt()
            // Hours are not wrapped, so a remaining time of 100 hours or more shows three hour
            // digits.
            val hours = (totalMinutes / 60).toInt()

            val formattedHours =
                if (hours < 10) "0$hours" else "$hours"
            val formattedMinutes =
                if (minutes < 10) "0$minutes" else "$minutes"
            val formattedSeconds =
                if (seconds < 10) "0$seconds" else "$seconds"
            val formattedTime = "$formattedHours:$formattedMinutes:$formattedSeconds"

            sendButtonText.value = formattedTime
        }

        /**
         * Reaching zero unlocks sending the same way startCountdown does when no freeze time is
         * given.
         */
        override fun onFinish() {
            updateSendState(true)
        }
    }

    /**
     * Stores the server's address into email before branching. An emailStatus other than 1, 2 or
     * 3, or an unset mailStatus, changes nothing else except turning loading off below.
     */
    private fun applyStatus(unfreezeTime: String, timeNow: String, emailAddress: String) {
        email = emailAddress
        mailStatus.value?.let { status ->
            when (status.data.emailStatus) {
                // Verified: shows the address read-only, allows changing it, hides resend and
                // cancel, and locks the whole form.
                1 -> {
                    // 已驗證
                    emailInputVisible.value = false
                    emailAddressText.value = emailAddress
                    verified.value = true
                    errorColor.value = R.string.Verified
                    changeable.value = true
                    modifyHint.value = R.string.NeedModified
                    errorVisible.value = false
                    emailEditable.value = false
                    resendVisible.value = false
                    cancelEnabled.value = false
                    setFormEnabled(false)
                }
                // Sent but not yet verified: shows the address read-only, and startCountdown
                // decides whether sending is still locked.
                2 -> {
                    // 未驗證
                    emailInputVisible.value = false
                    emailAddressText.value = emailAddress
                    verified.value = false
                    titleText.value = R.string.Null
                    subtitleText.value = R.string.Null
                    errorColor.value = R.string.NotVerified
                    errorVisible.value = false
                    changeable.value = false
                    statusCode.value = 10
                    startCountdown(unfreezeTime, timeNow)
                }
                // No address on record: shows an empty input, resets the send text and notices to
                // their defaults, and unlocks the form for entry.
                3 -> {
                    // 未驗證
                    emailInputVisible.value = true
                    emailAddressText.value = ""
                    verified.value = false
                    errorColor.value = R.string.NotVerified
                    titleText.value = R.string.Null
                    errorVisible.value = true
                    subtitleText.value = R.string.Null
                    resendEnabled.value = false
                    sendButtonText.value = R.string.SendMail.toString()
                    statusCode.value = 94
                    resendVisible.value = false
                    cancelEnabled.value = false
                    changeable.value = false
                    setFormEnabled(true)
                    hintColor.value = R.color.gray_666
                    notice0.value = R.string.Notice0
                    notice1.value = R.string.Notice1
                    notice2.value = R.string.Notice2
                }
            }
        }
        // Runs on every successful load, whichever branch was taken.
        loadingState.value = Resource(false)

    }

    /**
     * Turns loading on before the request. On error, doOnError turns it off again before
     * SendMailErrorHandler rethrows.
     */
    private fun sendMail(email: String) {
        loadingState.value = Resource(true)
        val disposable = sendMailUseCase.sendMail(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { loadingState.value = Resource(false) }
            .subscribe(SendMailTrackingConsumer, SendMailErrorHandler)

        addDisposable(disposable)
    }

    private fun startCountdown(unfreezeTime: String, timeNow: String) {

        // Cancels any earlier timer so two countdowns never write sendButtonText at once.
        countDownTimer?.cancel()
        // Both times arrive as seconds in strings and are scaled to milliseconds. A non-numeric
        // string becomes 0.
        val freezeMillis = unfreezeTime.toLongOrNull()?.times(1000) ?: 0L
        val nowMillis = timeNow.toLongOrNull()?.times(1000) ?: 0L

        // Only the unfreeze time is checked, so an unparseable or zero unfreeze time unlocks
        // sending immediately.
        if (freezeMillis > 0) {
            // 還在凍結，啟動倒數
            updateSendState(false)
            // Example: unfreezeTime "1000" and timeNow "1000" give 1000000 - (1000000 - 43200000)
            // = 43200000 ms of countdown.
            countDownTimer = SendCountdownTimer(freezeMillis - (nowMillis - 43200000))
            countDownTimer?.start()
        } else {
            // 已解凍，直接更新 UI
            updateSendState(true)
        }
    }

    /**
     * Always switches the hint to the error colour and the NeedModified notice, whether locking or
     * unlocking.
     */
    private fun updateSendState(isUnlocked: Boolean) {
        setFormEnabled(isUnlocked)
        hintColor.value = R.color.mail_text_error
        notice0.value = R.string.NeedModified
        // Resend and cancel are shown only while locked, whereas resendEnabled below is true only
        // when unlocked.
        resendVisible.value = !isUnlocked
        cancelEnabled.value = !isUnlocked
        if (isUnlocked) {
            sendButtonText.value = R.string.SendMail.toString()
        }
        if (!isUnlocked) {
            // 還在凍結中 → 顯示啟用提示
            activateLabel.value = R.string.Activate
        }
        resendEnabled.value = isUnlocked
    }

    /**
     * Stops the CountDownTimer, which would otherwise keep ticking into this view model's LiveData
     * after it is cleared.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

}
