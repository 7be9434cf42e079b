package bbin.mobile.ui.fragment.member.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import app.model.StorageKey
import bbin.mobile.data.source.local.message.UserNewsEntity
import bbin.mobile.viewmodel.member.news.NewsTabViewModel
import bbin.mobile.viewmodel.member.news.NewsViewModel
import com.game6.`in`.r1.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The news page (member centre "news", home news button, tab News): the site's latest news or its history,
 * newest first, fetched from the server into the local table when the page opens.
 */
@AndroidEntryPoint
class NewsFragment : Hilt_NewsFragment() {

    private val viewModel: NewsViewModel by viewModels()
    private val tabViewModel: NewsTabViewModel by viewModels()

    companion object {
        /** The tab's route is kept under the MainTabKey name, as the other tab pages keep it. */
        fun newInstance(route: String) = NewsFragment().apply {
            arguments = bundleOf(StorageKey.MainTabKey.name to route)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_news, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(R.id.llNewsList)
        val empty = view.findViewById<TextView>(R.id.tvNewsEmpty)
        var shown: LiveData<List<UserNewsEntity>> = tabViewModel.latestNewsView

        fun render() {
            val news = shown.value.orEmpty()
            list.removeAllViews()
            news.forEach { item ->
                list.addView(TextView(requireContext()).apply { text = item.createTime + "\n" + item.contents })
            }
            empty.visibility = if (news.isEmpty() && tabViewModel.newsCount.value != -1) View.VISIBLE else View.GONE
        }
        tabViewModel.latestNewsView.observe(viewLifecycleOwner) { render() }
        tabViewModel.historyNewsView.observe(viewLifecycleOwner) { render() }
        view.findViewById<View>(R.id.btnNewsLatest).setOnClickListener { shown = tabViewModel.latestNewsView; render() }
        view.findViewById<View>(R.id.btnNewsHistory).setOnClickListener { shown = tabViewModel.historyNewsView; render() }

        viewModel.loadNews()
    }
}
