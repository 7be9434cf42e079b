/*
 * Builds a user-level/VIP dialog from one inflated layout and configures it through chained calls.
 * Construction inflates the layout, looks up its views and runs configureDialog. Callers then
 * chain setCallbacks and bindVipData, which fill the level list and offer rows, and finally call
 * show. Every method works on the single dialogBuilder and dialogView created for each instance.
 */
package app.dialog2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dialog.CommonDialogFragment
import app.member.vip2.VipLevelAdapter
import app.model.NumberFormatter
import app.model.ResourceUtils
import bbin.mobile.data.api.member.user.MemberResponse
import bbin.mobile.extension.utils.FixedLinearLayoutManager
import com.game6.`in`.r1.R

abstract class BaseUserLevelDialog(
    val activity: Activity
) {
    /**
     * Open hook called from init. An override runs before any subclass property is initialized, so
     * it should rely only on fields declared in this class.
     */
    open fun configureDialog(activity: Activity) {
        dialogBuilder.apply {
            setCustomView(dialogView)
            setCancelable(true)
            setHeight(ResourceUtils.getDialogHeight(activity))
        }
    }

    /**
     * Hands the builder a UserLevelDialogButtons callback that wires the close button and the
     * get-offer row; returns this for chaining.
     */
    fun setCallbacks(
        goOffer: () -> Unit,
        closeUserLevelAlert: () -> Unit
    ): BaseUserLevelDialog {
        dialogBuilder.setViewCallback(
            UserLevelDialogButtons(
                closeCallback = closeUserLevelAlert,
                goOfferCallback = goOffer
            )
        )
        return this
    }

    fun bindVipData(
        vipData: MemberResponse.VipData,
        vipInfo: MemberResponse.VipInfo,
        offerSwitch: String,
        currency: String,
        setHintWithMemberLevelInfo: (TextView, MemberResponse.MemberLevelInfo?) -> Boolean,
        userLevelProgressPercentFunc: (MemberResponse.MemberLevelInfo) -> Int
    ): BaseUserLevelDialog {
        // A new layout manager and adapter are installed on every call, replacing any previous
        // ones.
        val layoutManager = FixedLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        levelList.setHasFixedSize(true)
        levelList.layoutManager = layoutManager
        setupAdapter(activity, vipInfo, currency, setHintWithMemberLevelInfo, userLevelProgressPercentFunc)

        // offerTotal is compared as a string, so only the exact text "0" hides the offer row.
        if (vipData.offerTotal == "0") {
            offerLayout.visibility = View.GONE
        } else {
            offerTotalText.text = NumberFormatter.format(vipData.offerTotal, "###,###,##0")
        }

        // The get-offer row shows only for a non-"0" total when offerSwitch is not "N". For
        // example, total "500" with switch "Y" shows it, while total "0" hides it whatever the
        // switch.
        getOfferLayout.visibility = if (vipData.offerTotal == "0" || offerSwitch == "N") View.GONE else View.VISIBLE

        return this
    }

    fun setupAdapter(
        activity: Activity,
        info: MemberResponse.VipInfo,
        currency: String,
        setHintWithMemberLevelInfo: (TextView, MemberResponse.MemberLevelInfo?) -> Boolean,
        userLevelProgressPercentFunc: (MemberResponse.MemberLevelInfo) -> Int
    ) {
        val adapter = VipLevelAdapter(
            activity,
            info,
            currency,
            setHintWithMemberLevelInfo,
            userLevelProgressPercentFunc
        )
        levelList.adapter = adapter
    }

    fun show() {
        dialogBuilder.show()
    }

    // MULTIPLE DIALOG CODE
    val dialogBuilder: CommonDialogFragment.DialogBuilder =
        CommonDialogFragment.DialogBuilder(activity)
    val dialogView =
        LayoutInflater.from(activity).inflate(R.layout.layout_multiple_userlevel_dialog, null)
    val levelList: RecyclerView = dialogView.findViewById(R.id.rvLevels)
    val offerLayout: ConstraintLayout = dialogView.findViewById(R.id.clOffer)
    val getOfferLayout: ConstraintLayout = dialogView.findViewById(R.id.clGetOffer)
    val offerTotalText: TextView = dialogView.findViewById(R.id.tvOfferTotal)

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block must stay
     * after the declarations above. If moved above them, configureDialog would see dialogBuilder
     * and dialogView still uninitialized.
     */
    init {
        configureDialog(activity)
    }
    // MULTIPLE DIALOG CODE
}
