/*
 * Orders items by createTime, newest first. Every item must be a UserNewsEntity, or the cast
 * throws.
 */
package bbin.mobile.viewmodel.member.news

import bbin.mobile.data.source.local.message.UserNewsEntity

class NewsHistoryComparator<T> : Comparator<T> {
    override fun compare(history1: T, history2: T): Int {
        return compareValues((history2 as UserNewsEntity).createTime, (history1 as UserNewsEntity).createTime)
    }
}
