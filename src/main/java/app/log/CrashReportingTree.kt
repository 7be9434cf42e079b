package app.log

import t.f.c.k.c
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {

    /**
     * Forwards every message, whatever its priority or tag, plus any throwable, to c.a().
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        c.a().a(message)
        if (t != null) {
            c.a().a(t)
        }
    }
}
