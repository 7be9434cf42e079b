/*
 * Supplies a fixed bet-amount response and drives navigation for its screen. navigate wraps a
 * destination id and optional Bundle in a NaviAction inside a Resource and sets it on navigation
 * for an observer to act on. openBetAmount uses it to move to the amount screen. betAmount is
 * built once, at construction, holding twenty entries.
 */
package app.mivira

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.NaviAction
import app.model.Resource
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.member.record.BetAmountResponse
import bbin.mobile.data.api.member.record.BetAmountResponse.amountData
import bbin.mobile.data.model.VaildBetItem
import com.game6.`in`.r1.R

class MiviRaViewModel : BaseViewModel() {

    /**
     * As LiveData, this keeps the last action, and a newly attached observer receives that action
     * again.
     */
    private val mutableNavigation = MutableLiveData<Resource<NaviAction>>()
    val navigation = mutableNavigation

    val betAmount = createBetAmount()

    fun openBetAmount(item: VaildBetItem) {
        navigate(R.id.action_miviRaFragment_to_miviRaAmountFragment)
    }

    fun createBetAmount(): LiveData<BetAmountResponse> {
        // Each entry is built from "0", a number and a display label. List order follows the order
        // of the add calls.
        val amountArrayList = java.util.ArrayList<amountData>()
        var amount = amountData("0",3,"BB视讯")
        amountArrayList.add(amount)
        amount = amountData("0",35,"赌神厅")
        amountArrayList.add(amount)
        amount = amountData("0",19,"AG视讯")
        amountArrayList.add(amount)
        amount = amountData("0",22,"欧博视讯")
        amountArrayList.add(amount)
        amount = amountData("0",24,"OG视讯")
        amountArrayList.add(amount)
        amount = amountData("0",5,"BB电子")
        amountArrayList.add(amount)
        amount = amountData("0",23,"MG电子")
        amountArrayList.add(amount)
        amount = amountData("0",28,"GNS电子")
        amountArrayList.add(amount)
        amount = amountData("0",29,"ISB电子")
        amountArrayList.add(amount)
        amount = amountData("0",20,"PT电子")
        amountArrayList.add(amount)
        amount = amountData("0",1,"BB体育")
        amountArrayList.add(amount)
        amount = amountData("0",4,"体育投注")
        amountArrayList.add(amount)
        amount = amountData("0",12,"彩票类")
        amountArrayList.add(amount)
        amount = amountData("0",30,"BB捕鱼达人")
        amountArrayList.add(amount)
        amount = amountData("0",38,"BB捕鱼大师")
        amountArrayList.add(amount)
        amount = amountData("0",27,"GD视讯")
        amountArrayList.add(amount)
        amount = amountData("0",31,"New BB体育")
        amountArrayList.add(amount)
        amount = amountData("0",32,"HB电子")
        amountArrayList.add(amount)
        amount = amountData("0",36,"BG视讯")
        amountArrayList.add(amount)
        amount = amountData("0",37,"PP电子")
        amountArrayList.add(amount)
        val responsedata = MutableLiveData<BetAmountResponse>()
        // The same list object fills all three list positions, so a change made through one is
        // seen through the others.
        responsedata.value = (BetAmountResponse("","","0.00","10/30~11/01","0.00","10/02~11/01",amountArrayList,amountArrayList,amountArrayList,"有效投注额","N","","Y"))
        return  responsedata
    }

    /**
     * args defaults to null, so a destination without arguments posts a NaviAction with no Bundle;
     * this must run on the main thread.
     */
    fun navigate(resId: Int, args: Bundle? = null) {
        mutableNavigation.value = Resource(NaviAction(resId, args))
    }

}
