/*
 * Expands a list of news entities into an Observable that emits each entity in list order, for the
 * latest-news fetch's flatMapObservable.
 */
package app.message

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import bbin.mobile.data.source.local.message.UserNewsEntity

object LatestNewsSingleMapper :
    Function<ArrayList<UserNewsEntity>, ObservableSource<UserNewsEntity>> {
    override fun apply(it: ArrayList<UserNewsEntity>): ObservableSource<UserNewsEntity> =
        Observable.fromIterable(it)
}
