/*
 * Passes the repository's news LiveData straight to callers, who observe the news entity list.
 */
package app.home

import androidx.lifecycle.LiveData
import app.repository.home.HomeRepository
import bbin.mobile.data.source.local.news.NewsEntity

class NewsFetcher(val homeInteractor: HomeRepository) {

    fun loadNews(): LiveData<List<NewsEntity>> {
        return homeInteractor.getNewsList()
    }
}
