package app.message

import a0.b.Observable
import a0.b.ObservableSource
import a0.b.c0.Function
import bbin.mobile.data.source.local.message.UserNewsEntity

/**
 * Emits each old-news entity in list order. An empty list emits nothing.
 */
object OldNewsSingleMapper :
    Function<ArrayList<UserNewsEntity>, ObservableSource<UserNewsEntity>> {
    override fun apply(it: ArrayList<UserNewsEntity>): ObservableSource<UserNewsEntity> =
        Observable.fromIterable(it)
}
