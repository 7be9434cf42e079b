/*
 * Lists payment-company accounts as rows showing bank name, payee, an optional message, an
 * optional QR code and a bank icon. Two lists feed it separately: setPayCompanies decides which
 * rows exist, and setBankList supplies the icon URLs that each row looks up by bank id. Either
 * setter may be called first, and each one triggers a rebind. Binding is done by the view holder,
 * which its factory builds from an inflated item binding.
 */
package app.deposit.bank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.DepositBankBinding as ItemPayCheckBinding
import bbin.mobile.data.api.deposit.BankListResponse
import bbin.mobile.data.api.deposit.PayCompanyGetAccountListResponse
import com.game6.`in`.r1.R

class PayCheckAdapter : RecyclerView.Adapter<PayCheckAdapter.PayCheckViewHolder>() {

    private var payCompanies: List<PayCompanyGetAccountListResponse.Data> = emptyList()
    private var bankList: ArrayList<BankListResponse.Data> = arrayListOf()

    override fun getItemCount() = payCompanies.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PayCheckViewHolder.factory.create(parent)

    override fun onBindViewHolder(holder: PayCheckViewHolder, position: Int) {
        val payCheck = payCompanies[position]
        holder.bindPayCheck(payCheck, bankList)
    }

    fun setPayCompanies(payCheckList: List<PayCompanyGetAccountListResponse.Data>) {
        this.payCompanies = payCheckList
        // Rebinds the rows, more or fewer than before, so they show the new companies.
        notifyDataSetChanged()
    }

    fun setBankList(payCheckImgList: ArrayList<BankListResponse.Data>) {
        this.bankList = payCheckImgList
        // The row count does not change here, so only the existing rows are rebound to pick up
        // their icons.
        notifyItemRangeChanged(0, itemCount)
    }


    class PayCheckViewHolder(
        private var binding: ItemPayCheckBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindPayCheck(
            payCheck: PayCompanyGetAccountListResponse.Data,
            payCheckImgList: ArrayList<BankListResponse.Data>
        ) {
            binding.tvBankName.text = payCheck.BankName
            binding.tvPayee.text = payCheck.Payee
            // Each branch sets the visibility, so a recycled row never keeps an earlier row's
            // message block visible.
            if (payCheck.message.isEmpty()) {
                binding.clPayMessage.visibility = View.GONE
            } else {
                binding.clPayMessage.visibility = View.VISIBLE
                binding.tvPayMessage.text = payCheck.message
            }
            // Only the exact value "Y" shows the QR block and loads its data. Any other value,
            // including lowercase, hides it.
            if (payCheck.qr_code == "Y") {
                binding.clQRCode.visibility = View.VISIBLE
                binding.loadQrCode(payCheck.qr_code_data)
            } else {
                binding.clQRCode.visibility = View.GONE
            }
            // Matches the bank list's string id against the company's BankId as text, so BankId 12
            // matches strId "12". No match, or a match with an empty URL, falls back to the
            // default bank icon.
            val payCheckUrl = payCheckImgList.firstOrNull{it.strId == payCheck.BankId.toString()}
            if (payCheckUrl != null){
                if (payCheckUrl.strImgUrl.isEmpty()){
                    binding.ivBankIcon.setImageResource(R.drawable.bank_default)
                }else{
                    binding.loadImage(payCheckUrl.strImgUrl)
                }
            }else{
                binding.ivBankIcon.setImageResource(R.drawable.bank_default)
            }
        }


        companion object {
            val factory = ViewHolderFactory()
        }

        class ViewHolderFactory {
            fun create(parent: ViewGroup): PayCheckViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemPayCheckBinding.inflate(inflater, parent, false)
                return PayCheckViewHolder(binding)
            }
        }
    }

}
