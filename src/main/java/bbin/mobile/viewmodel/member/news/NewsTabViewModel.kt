/*
 * Splits the user news stream into two lists, latest and history, each sorted newest first by
 * creation time. Each mapping calls getUserNews separately and writes the total, unfiltered size
 * into newsCount whenever it maps a list. The lambdas only run once a mapped LiveData is observed,
 * so reading newsCount there is fine even though it is declared later.
 */
package bbin.mobile.viewmodel.member.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.user.usecase.UserNewsLiveDataUseCase
import app.viewmodel.BaseViewModel
import bbin.mobile.data.source.local.message.UserNewsEntity

class NewsTabViewModel(getNewsByTypeUseCase: UserNewsLiveDataUseCase) : BaseViewModel() {

    @Suppress("UNCHECKED_CAST")
    private val latestNews: LiveData<List<UserNewsEntity>> =
        getNewsByTypeUseCase.getUserNews().map { news ->
            newsCount.value = news.size
            // The filter runs before the sort: for example, 5 items of which 2 are latest give
            // newsCount 5 and a two-item list.
            news.filter { it.isLatest }
                .sortedWith(NewsLatestComparator())
        }

    // Total number of news items, -1 until the first list arrives
    val newsCount = MutableLiveData<Int>(-1)

    val latestNewsView: LiveData<List<UserNewsEntity>>
        get() = latestNews

    private var historyNews =
        getNewsByTypeUseCase.getUserNews().map { news ->
            newsCount.value = news.size
            news.filter { it.isHistory }
                .sortedWith(NewsHistoryComparator())
        }

    val historyNewsView: LiveData<List<UserNewsEntity>>
        get() = historyNews

}
