package app.home

import a0.b.u_2
import app.repository.home.HomeRepository
import bbin.mobile.data.api.home.NoticeResponse

class NoticeFetcher(val repo: HomeRepository) {

    /**
     * Hands back the repository's notice result unchanged; nothing is added here.
     */
    fun loadNotice(): u_2<NoticeResponse> {
        return repo.getNotice()
    }
}
