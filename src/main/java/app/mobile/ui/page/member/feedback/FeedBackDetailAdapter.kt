/*
 * Copies the conversation into its own list and rebinds every row on each update. Each bind
 * rebuilds that message's picture views and link views. Picture paths are resolved against
 * AppConfig.baseUrl and loaded into fresh ImageViews with Glide, each sized dp_70 square. Each
 * link is a TextView that decides its route when tapped.
 */
package app.mobile.ui.page.member.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemFeedbackDetailBinding
import app.di.AppConfig
import bbin.mobile.data.api.feedback.MyFeedBackContentResponse
import bbin.mobile.viewmodel.activity.MainViewModel
import com.bumptech.glide.Glide
import com.game6.`in`.r1.R
import java.net.URI

/**
 * The messages of a feedback conversation (item_feedback_detail): speaker, text, time, the message's pictures (their
 * paths on the API host, or addresses) and its links;
 * a link marked to open outside goes to the device's browser, any other opens in the app's web page.
 */
class FeedBackDetailAdapter(
    private val activity: Activity,
    private val mainViewModel: MainViewModel
) : RecyclerView.Adapter<FeedBackDetailAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemFeedbackDetailBinding) : RecyclerView.ViewHolder(binding.root)

    private val conversation = ArrayList<MyFeedBackContentResponse.Conversation>()

    /**
     * Copies the elements, so later changes to the caller's list do not show until this method is
     * called again.
     */
    fun setConversation(list: List<MyFeedBackContentResponse.Conversation>) {
        conversation.clear()
        conversation.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_feedback_detail, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = conversation[position]
        val binding = holder.binding
        binding.tvFeedbackSpeaker.text = message.speaker
        binding.tvFeedbackContent.text = message.content
        binding.tvFeedbackTime.text = message.sendTime
        // Cleared on every bind because a recycled holder still holds the previous message's
        // thumbnails.
        binding.llFeedbackPics.removeAllViews()
        val size = activity.resources.getDimensionPixelSize(R.dimen.dp_70) // a thumbnail each
        // URI.resolve keeps an absolute address as it is. A relative path is resolved against the
        // base: with a base path ending in /api/, "img/a.png" lands under /api/, while
        // "/img/a.png" replaces the base's whole path. A null pic list shows no pictures.
        message.pic.orEmpty().forEach { pic ->
            binding.llFeedbackPics.addView(ImageView(activity).also { Glide.with(activity).load(URI(AppConfig.baseUrl).resolve(pic).toString()).into(it) },
                size, size)
        }
        // Links get the same reset, so rows never collect link views from earlier messages bound
        // to this holder.
        binding.llFeedbackLinks.removeAllViews()
        message.url.orEmpty().forEach { url ->
            binding.llFeedbackLinks.addView(TextView(activity).apply {
                text = url.name
                setOnClickListener {
                    // The choice is read from the link when it is tapped, not when the row is
                    // bound.
                    if (url.getOpenOutside()) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.link)))
                    else mainViewModel.openUrl(url.link, url.name)
                }
            })
        }
    }

    /**
     * Counts the copied list, which only setConversation changes.
     */
    override fun getItemCount(): Int = conversation.size
}
