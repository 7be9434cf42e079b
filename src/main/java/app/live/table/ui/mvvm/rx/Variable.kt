package app.live.table.ui.mvvm.rx

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * A value that can be watched: the latest value is replayed to each new watcher of asObservable(),
 * which can't push values itself.
 */
class Variable<T : Any>(initial: T? = null) {
    private val subject: BehaviorSubject<T> =
        if (initial == null) BehaviorSubject.create() else BehaviorSubject.createDefault(initial)

    val value: T? get() = subject.value

    fun onNext(value: T) = subject.onNext(value)

    fun asObservable(): Observable<T> = subject.hide()
}
