package bbin.mobile.viewmodel.member.personal

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.member.user.GetMemberInfoUseCase
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.member.user.MemberResponse

/** The bank-list page: the bank accounts the member has set (the stored member data's usual banks). */
class BankListViewModel(getMemberInfoUseCase: GetMemberInfoUseCase) : BaseViewModel() {

    val banks: LiveData<List<MemberResponse.BankData>> =
        getMemberInfoUseCase.getMemberEntity().map { it?.basicData?.usual.orEmpty() }
}
