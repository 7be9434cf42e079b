/*
 * RxJava predicate that passes true values and drops false ones.
 */
package activity

import io.reactivex.functions.Predicate

internal object EnabledFilter : Predicate<Boolean> {
    override fun test(it: Boolean): Boolean {
        return it
    }
}
