package bbin.mobile.viewmodel.member.personal

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.member.user.BankSetLoader
import app.member.user.BirthdaySetter
import app.member.user.FetchMemberInfoUseCase
import app.member.user.GetCommonInfoUseCase
import app.member.user.GetMemberInfoUseCase
import app.member.user.NicknameSetter
import app.model.FieldValidators
import app.model.Resource
import app.viewmodel.BaseViewModel
import bbin.mobile.data.model.PersonalItem
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.data.source.local.basic.CommonInfoEntity
import bbin.mobile.data.source.local.basic.MemberEntity
import com.game6.`in`.r1.R
import core.app.ui.fragment.member.base.BirthdayState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The personal page: the member's stored data and common info, nickname and birthday edits, and the entries
 * that lead to the sub-pages (the bank list first asks whether a bank account is set).
 */
class PersonalViewModel(
    getMemberInfoUseCase: GetMemberInfoUseCase,
    getCommonInfoUseCase: GetCommonInfoUseCase,
    private val fetchMemberInfoUseCase: FetchMemberInfoUseCase,
    private val nicknameSetter: NicknameSetter,
    private val birthdaySetter: BirthdaySetter,
    private val bankSetLoader: BankSetLoader,
    private val sharedSource: SharedPreferenceDataSource
) : BaseViewModel() {

    /** The nickname call's action: a first nickname, a change, or only a check of the name. */
    enum class ActionType(val value: String) {
        ADD("add"),
        EDIT("edit"),
        CHECK("check")
    }

    /** Where the page navigates to, with the arguments. */
    data class NavEvent(val resId: Int, val bundle: Bundle? = null)

    val memberData: LiveData<MemberEntity> = getMemberInfoUseCase.getMemberEntity()
    val commonInfo: LiveData<CommonInfoEntity> = getCommonInfoUseCase.getCommonInfo()

    /** The RalleTo authenticator switch of the site: off hides the RalleTo entry. */
    val domainSwitchStateLive: LiveData<Boolean> = MutableLiveData(sharedSource.ralleToSwitch)

    /** Whether the nickname is being edited. */
    val secondToggleLive = MutableLiveData<Boolean>()

    /** "ok" when the typed nickname may be sent, else why not. */
    val nicknameErrorLive = MutableLiveData<Resource<String>>()
    val confirmEventLive = MutableLiveData<Resource<Unit>>()
    val nicknameInputLive = MutableLiveData<Resource<String>>()
    val hasHistoryLive = MutableLiveData<Resource<Boolean>>()
    val navigationLive = MutableLiveData<Resource<NavEvent>>()
    val statusEventLive = MutableLiveData<Resource<Unit>>()

    /** Set (with its text) or not set, from the stored member data; Editing while the member picks one. */
    val birthdayStateLive = MediatorLiveData<Resource<BirthdayState>>().apply {
        addSource(memberData) { member ->
            val birthday = member?.basicData?.birthday
            value = Resource(if (birthday.isNullOrEmpty()) BirthdayState.Unset else BirthdayState.Set(birthday))
        }
    }

    init {
        refreshMemberInfo()
    }

    fun isApiHallGroup(): Boolean = sharedSource.isApiHallGroup

    /** A trial account has no user data of its own: no withdrawal password, no bank list. */
    fun hasUserData(): Boolean = !sharedSource.isTestAcc

    fun getCurrency(): String = sharedSource.currency

    fun refreshMemberInfo() {
        addDisposable(
            fetchMemberInfoUseCase.fetchMemberInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { showWarningEvent(it.message.orEmpty()) })
        )
    }

    fun editNickname() {
        secondToggleLive.value = true
    }

    fun cancelNickname() {
        secondToggleLive.value = false
    }

    fun confirmNickname() {
        confirmEventLive.value = Resource(Unit)
    }

    /** The typed text, checked here: "ok" or "format". */
    fun validateNickname(nickname: String) {
        nicknameErrorLive.value = Resource(if (FieldValidators.isValidNickname(nickname)) "ok" else "format")
    }

    /** Asks the server whether the nickname may be taken: "ok", or the server's message. */
    fun checkNickname(nickname: String) {
        addDisposable(
            nicknameSetter.setNickname2(ActionType.CHECK.value, nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ nicknameErrorLive.value = Resource("ok") }, { nicknameErrorLive.value = Resource(it.message.orEmpty()) })
        )
    }

    /** Sends the nickname; done, the editing ends (which reloads the member data). */
    fun updateNickname(action: String, nickname: String) {
        addDisposable(
            nicknameSetter.setNickname2(action, nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ secondToggleLive.value = false }, { nicknameErrorLive.value = Resource(it.message.orEmpty()) })
        )
    }

    fun setNicknameInput(input: String) {
        nicknameInputLive.value = Resource(input)
    }

    /** Starts picking a birthday: the editing state, then the picker. */
    fun editBirthday() {
        birthdayStateLive.value = Resource(BirthdayState.Editing)
        statusEventLive.value = Resource(Unit)
    }

    fun showBirthdayEmpty() {
        birthdayStateLive.value = Resource(BirthdayState.Unset)
    }

    /** Sends the birthday; done, it shows as set. */
    fun setBirthday(birthday: String) {
        addDisposable(
            birthdaySetter.setBirthday2(birthday)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ birthdayStateLive.value = Resource(BirthdayState.Set(birthday)) }, { showWarningEvent(it.message.orEmpty()) })
        )
    }

    /** An entry of the list: the bank list asks first whether a bank account is set; the others navigate. */
    fun onItemClick(item: PersonalItem) {
        if (item.navDirectionId != R.id.action_personalFragment_to_bankListFragment) {
            navigationLive.value = Resource(NavEvent(item.navDirectionId))
            return
        }
        setLoading(true)
        addDisposable(
            bankSetLoader.getMemberBankSet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setLoading(false)
                    // With a bank account set, the entry's action opens the bank list; else the page offers to set one.
                    if (it.checkBankData == "Y") navigationLive.value = Resource(NavEvent(item.navDirectionId))
                    else hasHistoryLive.value = Resource(false)
                }, {
                    setLoading(false)
                    showWarningEvent(it.message.orEmpty())
                })
        )
    }
}
