/*
 * Orders items by descending createTime, like NewsHistoryComparator: times 9 and 5 sort 9 first.
 */
package bbin.mobile.viewmodel.member.news

import bbin.mobile.data.source.local.message.UserNewsEntity

class NewsLatestComparator<T> : Comparator<T> {
    override fun compare(news1: T, news2: T): Int {
        return compareValues((news2 as UserNewsEntity).createTime, (news1 as UserNewsEntity).createTime)
    }
}
