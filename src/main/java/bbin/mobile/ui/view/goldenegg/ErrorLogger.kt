/*
 * Stateless RxJava error consumer that records every throwable it receives as a non-fatal
 * Crashlytics exception.
 */
package bbin.mobile.ui.view.goldenegg

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}
