/*
 * Shows a list of dispensing audit records in a RecyclerView, one card per record. submitList2
 * replaces the whole backing list and redraws every row, and onBindViewHolder hands the record at
 * that position to the holder. The holder's bind fills the header, the normal audit panel, the
 * preferential audit panel and a nested bet list. A radio group on each card switches which of the
 * three panels is visible. Status strings "Y" and "N" pick the passed and failed styles, and any
 * other value falls back to a neutral "no audit needed" style.
 */
package app.audit.dispensing

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemDispensingInfosBinding
import app.model.ResourceUtils
import bbin.mobile.data.api.deposit.AuditDepositResponse
import bbin.mobile.data.api.login.toDoubleOrZero
import bbin.mobile.extension.utils.FixedLinearLayoutManager
import com.game6.`in`.r1.R

internal class AuditInfoAdapter : RecyclerView.Adapter<AuditInfoAdapter.AuditInfoViewHolder>() {

    /**
     * Backing list owned by the adapter. Only submitList2 changes it, and RecyclerView positions
     * index it directly, so its size must match getItemCount at every bind.
     */
    private val items = mutableListOf<AuditDepositResponse.AuditData>()

    override fun onBindViewHolder(holder: AuditInfoViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AuditInfoViewHolder.FACTORY.create(parent)

    /**
     * Copies the given records into items instead of keeping the caller's list, so later changes
     * to that list do not reach the adapter until it is submitted again. With no diffing,
     * notifyDataSetChanged rebinds every visible row, and an empty list leaves zero rows.
     */
    fun submitList2(auditList: List<AuditDepositResponse.AuditData>) {
        items.apply {
            clear()
            addAll(auditList)
        }
        notifyDataSetChanged()
    }

    /**
     * Holds one card's binding. bind rewrites each field it sets on every call, so a recycled
     * holder keeps nothing from its previous record in those fields.
     */
    class AuditInfoViewHolder(val binding: ItemDispensingInfosBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Texts are built by joining a resource label with raw record values, which this lint
         * check would otherwise flag.
         */
        @SuppressLint("SetTextI18n")
        fun bind(auditData: AuditDepositResponse.AuditData) {
            binding.apply {

                // 標頭資料
                tvItemInfoOrder.text = "NO." + auditData.order
                // Each header line is a localized label followed directly by the record's value,
                // with no separator added, e.g. the start-time label then start_date.
                tvItemInfoStartTime.text =
                    ResourceUtils.getString(R.string.dispensing_start_time) + auditData.start_date
                tvItemInfoEndTime.text =
                    ResourceUtils.getString(R.string.dispensing_end_time) + auditData.end_date
                tvItemInfoDepositAmount.text =
                    ResourceUtils.getString(R.string.deposit_money) + auditData.deposit_amount
                tvItemInfoSpAmount.text =
                    ResourceUtils.getString(R.string.dispensing_bouns) + auditData.sp_amount

                // Setting the listener on every bind replaces the one left from the holder's
                // previous record. Each known button id shows exactly one of llNormal,
                // llPreferential and rvBet and hides the other two, and any other id changes
                // nothing. Visibility only changes when the checked button changes, not during
                // bind itself.
                rgType.setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.rbNormal -> {
                            llNormal.visibility = View.VISIBLE
                            llPreferential.visibility = View.GONE
                            rvBet.visibility = View.GONE
                        }
                        R.id.rbPreferential -> {
                            llNormal.visibility = View.GONE
                            llPreferential.visibility = View.VISIBLE
                            rvBet.visibility = View.GONE
                        }
                        R.id.rbBet -> {
                            llNormal.visibility = View.GONE
                            llPreferential.visibility = View.GONE
                            rvBet.visibility = View.VISIBLE
                        }
                    }
                }

                //----------------以下為 普通稽核詳情---------------------------------------------------

                // 稽核結果
                when (auditData.normal.pass) {
                    "Y" -> {
                        // Passed: the audit and tolerance values are shown as given, with the
                        // approved label in blue.
                        tvAudit.text = auditData.normal.audit
                        tvTolerance.text = auditData.normal.tolerance
                        tvNormalPass.text = ResourceUtils.getString(R.string.dispensing_approved)
                        tvNormalPass.setTextColor(ResourceUtils.getColor(R.color.blue))
                    }

                    "N" -> {
                        // Failed: the same values, with the disapproved label in red.
                        tvAudit.text = auditData.normal.audit
                        tvTolerance.text = auditData.normal.tolerance
                        tvNormalPass.text =
                            ResourceUtils.getString(R.string.dispensing_disapproved)
                        tvNormalPass.setTextColor(ResourceUtils.getColor(R.color.red_light))
                    }

                    else -> {
                        // Any pass value other than "Y" or "N", including an empty one, shows a
                        // dash in both value fields and a black no-audit-needed label.
                        tvAudit.text = "－"
                        tvTolerance.text = "－"
                        tvNormalPass.text =
                            ResourceUtils.getString(R.string.dispensing_audits_no_need)
                        tvNormalPass.setTextColor(ResourceUtils.getColor(R.color.black))
                    }
                }

                // 是否需要扣款
                if (auditData.normal.gov_money.toDoubleOrZero() > 0) {
                    tvNormalMoneyTitle.text =
                        ResourceUtils.getString(R.string.dispensing_total_need_to_deduct)
                    tvNormalMoney.text = auditData.normal.gov_money
                    tvNormalMoneyTitle.setTextColor(
                        ResourceUtils.getColor(R.color.red_light)
                    )
                    tvNormalMoney.setTextColor(ResourceUtils.getColor(R.color.red_light))
                } else {
                    // This branch resets the title, the amount and both colours.
                    tvNormalMoneyTitle.text =
                        ResourceUtils.getString(R.string.dispensing_not_require_deduct_the_amount)
                    tvNormalMoney.text = ""
                    tvNormalMoneyTitle.setTextColor(ResourceUtils.getColor(R.color.black))
                    tvNormalMoney.setTextColor(ResourceUtils.getColor(R.color.black))
                }


                // 扣行政費
                if (auditData.normal.gov_money.toDoubleOrZero() > 0) {
                    // Uses the same gov_money test as the block above, so the admin fee line and
                    // the deduction total always agree on whether money is taken.
                    val text =
                        ResourceUtils.getString(R.string.dispensing_require_deduct_admin_fee)
                    // The resource string is a format template whose placeholder is filled by
                    // charge_rate, so the template and charge_rate's type must match or
                    // String.format throws.
                    tvNormalGovmoney.text = String.format(text, auditData.charge_rate)
                    tvNormalGovmoney.setTextColor(
                        ResourceUtils.getColor(R.color.red_light)
                    )
                } else {
                    tvNormalGovmoney.text =
                        ResourceUtils.getString(R.string.dispensing_not_require_admin_fee)
                    tvNormalGovmoney.setTextColor(ResourceUtils.getColor(R.color.black))
                }


                //----------------以下為 優惠稽核詳情---------------------------------------------------

                //體育完成度%
                tvPreferentialSportAudit.text = auditData.preferential.sport_audit
                // The sport, live and complex rows share one mapping. "Y" gives the ok check icon,
                // "N" the no icon, and anything else the neutral icon, while the percentage text
                // is shown unchanged.
                when (auditData.preferential.sport_pass) {
                    "Y" -> {
                        ivSportPass.setImageResource(R.drawable.ic_com_check_ok)
                    }

                    "N" -> {
                        ivSportPass.setImageResource(R.drawable.ic_com_check_no)
                    }

                    else -> {
                        ivSportPass.setImageResource(R.drawable.ic_com_check_none)
                    }
                }

                //視訊完成度%
                tvPreferentialLiveAudit.text = auditData.preferential.live_audit
                when (auditData.preferential.live_pass) {
                    "Y" -> {
                        ivLivePass.setImageResource(R.drawable.ic_com_check_ok)
                    }

                    "N" -> {
                        ivLivePass.setImageResource(R.drawable.ic_com_check_no)
                    }

                    else -> {
                        ivLivePass.setImageResource(R.drawable.ic_com_check_none)
                    }
                }

                //綜合完成度%
                tvPreferentialComplexAudit.text = auditData.preferential.complex_audit
                when (auditData.preferential.complex_pass) {
                    "Y" -> {
                        ivComplexPass.setImageResource(R.drawable.ic_com_check_ok)
                    }

                    "N" -> {
                        ivComplexPass.setImageResource(R.drawable.ic_com_check_no)
                    }

                    else -> {
                        ivComplexPass.setImageResource(R.drawable.ic_com_check_none)
                    }
                }


                //--------------------下面msg------------------------------------

                when (auditData.preferential.pass) {
                    "Y" -> {
                        // The overall preferential result drives two messages. Only "N" says the
                        // bonus is deducted, in red. "Y" and any other value both say no bonus is
                        // deducted and differ only in the first line.
                        tvPreferentialPassA.text =
                            ResourceUtils.getString(R.string.dispensing_betting_amount_satisfied)
                        tvPreferentialPassA.setTextColor(ResourceUtils.getColor(R.color.blue))
                        tvPreferentialPassB.text =
                            ResourceUtils.getString(R.string.dispensing_not_require_to_deduct_bonus)
                        tvPreferentialPassB.setTextColor(ResourceUtils.getColor(R.color.black))
                    }

                    "N" -> {
                        tvPreferentialPassA.text =
                            ResourceUtils.getString(R.string.dispensing_betting_amount_unsatisfied)
                        tvPreferentialPassA.setTextColor(ResourceUtils.getColor(R.color.red_light))
                        tvPreferentialPassB.text =
                            ResourceUtils.getString(R.string.dispensing_deduct_bonus)
                        tvPreferentialPassB.setTextColor(
                            ResourceUtils.getColor(R.color.red_light)
                        )
                    }

                    else -> {
                        tvPreferentialPassA.text =
                            ResourceUtils.getString(R.string.dispensing_audits_no_need)
                        tvPreferentialPassA.setTextColor(ResourceUtils.getColor(R.color.black))
                        tvPreferentialPassB.text =
                            ResourceUtils.getString(R.string.dispensing_not_require_to_deduct_bonus)
                        tvPreferentialPassB.setTextColor(ResourceUtils.getColor(R.color.black))
                    }
                }

                //---------------以下 投注記錄------------------------------------------

                rvBet.layoutManager = FixedLinearLayoutManager(ResourceUtils.getContext())
                // Together with the layout manager set above, a fresh BetListAdapter is created on
                // every bind, so the nested list keeps no state from the holder's previous record.
                // The cast on the next line always succeeds because the adapter was just assigned.
                rvBet.adapter = BetListAdapter()
                (rvBet.adapter as BetListAdapter).submitList(auditData.bet)
            }
        }

        /**
         * Stateless factory shared through FACTORY. Inflating with attachToRoot false leaves
         * adding the row view to RecyclerView, which requires that.
         */
        class Factory {
            fun create(parent: ViewGroup): AuditInfoViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemDispensingInfosBinding.inflate(inflater, parent, false)
                return AuditInfoViewHolder(binding)
            }
        }

        companion object {
            val FACTORY = Factory()
        }
    }

}
