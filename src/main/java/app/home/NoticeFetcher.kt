/*
 * Returns the repository's notice request as a Single, unchanged.
 */
package app.home

import io.reactivex.Single
import app.repository.home.HomeRepository
import bbin.mobile.data.api.home.NoticeResponse

class NoticeFetcher(val repo: HomeRepository) {

    fun loadNotice(): Single<NoticeResponse> {
        return repo.getNotice()
    }
}
