/*
 * Shows a list of notices as rows that display each notice's title. setNotices replaces the whole
 * backing list and redraws every row. Each bind writes the title, tags the row with its notice,
 * and forwards clicks on the llNotice area to itemClickListener. Rows are inflated through the
 * holder's shared factory.
 */
package app.ui.notice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemNoticeBinding2 as ItemNoticeBinding
import app.register.form.ItemClickListener
import bbin.mobile.data.api.home.NoticeResponse

class NoticeAdapter : RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder>() {

    /**
     * item event
     */
    var itemClickListener: ItemClickListener? = null

    /**
     * notices
     */
    private val notices: MutableList<NoticeResponse.NoticeContent> = mutableListOf()

    override fun getItemCount(): Int {
        return notices.size
    }

    override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
        holder.bind(notices[position])
        // The row root carries the bound notice as its tag, while the click passes only the
        // clicked view to the listener.
        holder.itemView.tag = notices[position]
        holder.binding.llNotice.setOnClickListener { v: View -> itemClickListener?.onItemClick(v) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {
        return NoticeViewHolder.factory.create(parent)
    }

    /**
     * Set notices
     */
    fun setNotices(list: List<NoticeResponse.NoticeContent>) {
        // Copies the given items into the adapter's own list, so later changes to the caller's
        // list are not shown until this is called again.
        notices.clear()
        notices.addAll(list)
        notifyDataSetChanged()
    }

    //**********************ViewHolder**********************
    class NoticeViewHolder(
        val binding: ItemNoticeBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        //获取某条数据并展示
        fun bind(entity: NoticeResponse.NoticeContent) {
            binding.tvTitle.text = entity.title
        }

        companion object {
            val factory = NoticeViewHolderFactory()
        }

        class NoticeViewHolderFactory {
            fun create(parent: ViewGroup): NoticeViewHolder {
                return NoticeViewHolder(
                    ItemNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }
    }
}
