/*
 * Lists login records in a RecyclerView, one row per entry of loginLogList. For each bound row,
 * bindRecord builds a LoginRecordItem from the record. It parses the timestamp, shifts it back 12
 * hours and reformats it, and turns the numeric ingress code into a source label. When the device
 * brand or name is null, it substitutes a placeholder. The source caption gets a gesture note when
 * the record's isSlide flag is set.
 */
package mobile.client.app.member.vip.personal.loginlog

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import bbin.mobile.data.api.member.user.LoginLogResponse

import com.game6.`in`.r1.R

import java.util.ArrayList
import java.util.Date

import app.model.DateFormatUtil
import app.model.ResourceUtils

import app.databinding2.LayoutLoginRecordItemBinding

class LoginLogAdapter(private val loginLogList: ArrayList<LoginLogResponse.Ret>) :
    RecyclerView.Adapter<LoginLogAdapter.LoginLogViewHolder>() {
    override fun getItemCount(): Int {
        return loginLogList.size
    }

    override fun onBindViewHolder(holder: LoginLogViewHolder, position: Int) {
        holder.run {
            val record = loginLogList[position]
            bindRecord(record)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginLogViewHolder {
        return LoginLogViewHolder.createViewHolder(parent)
    }

    class LoginLogViewHolder(val binding: LayoutLoginRecordItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun createViewHolder(parent: ViewGroup): LoginLogViewHolder {
                LayoutLoginRecordItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).run {
                    return LoginLogViewHolder(this)
                }
            }
        }

        /**
         * Sets every row value and the caption on each call, so a recycled holder never keeps the
         * previous record's text.
         */
        fun bindRecord(ret: LoginLogResponse.Ret) {

            // Shifts the parsed time back by 12 hours and reformats it
            fun chgFormat(input: String): String {
                // The quoted T in the input pattern matches the literal separator, and the output
                // pattern puts a space in its place.
                val inputDateFormat = "yyyy-MM-dd'T'HH:mm:ss"
                val outDateFormat = "yyyy-MM-dd HH:mm:ss"
                val formatDate = DateFormatUtil.parse(input, inputDateFormat, "")
                // 12 * 60 * 60 * 1000 = 43,200,000 ms, computed as Int and subtracted from the
                // Long millis; for example 14:30:00 becomes 02:30:00 the same day, and 09:00:00
                // becomes 21:00:00 the day before.
                val date = formatDate.time - 12 * 60 * 60 * 1000
                return DateFormatUtil.format(Date(date), outDateFormat, "")
            }

            // Codes 4 and 11 to 16 share one label, as do 7 and 8. Code 10 gives fixed text, and
            // any other code gives an empty source.
            val source: String = when (ret.ingress) {
                1 -> ResourceUtils.getString(R.string.record_source_1)
                2 -> ResourceUtils.getString(R.string.record_source_2)
                3 -> ResourceUtils.getString(R.string.record_source_3)
                4, 11, 12, 13, 14, 15, 16 -> ResourceUtils.getString(R.string.record_source_4)
                5 -> ResourceUtils.getString(R.string.record_source_5)
                6 -> ResourceUtils.getString(R.string.record_source_6)
                7, 8 -> ResourceUtils.getString(R.string.record_source_7)
                9 -> ResourceUtils.getString(R.string.record_source_9)
                10 -> "SDK"
                else -> ""
            }

            val loginStrDate =
                chgFormat(input = ret.at)

            val loginSource = source
            // A null brand becomes the placeholder text, and a null name falls back to that
            // resolved brand, placeholder included.
            val loginBrand = ret.mobile.brand ?: ResourceUtils.getString(R.string.record_nothing)
            val loginName = ret.mobile.name ?: loginBrand

            binding.record = LoginRecordItem(
                loginStrDate = loginStrDate,
                loginSource = loginSource,
                loginBrand = loginBrand,
                loginName = loginName,
            )

            // The gesture label is appended to the source caption inside full-width parentheses.
            if (ret.isSlide) {
                binding.tvLoginSourceTxt.text = ResourceUtils.getString(R.string.login_source) +
                        "（" + ResourceUtils.getString(R.string.gesture) + "）"
            } else {
                binding.tvLoginSourceTxt.text = ResourceUtils.getString(R.string.login_source)
            }
        }
    }
}
