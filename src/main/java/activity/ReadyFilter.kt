/*
 * Passes a pair only when its boolean is true; the float is not checked.
 */
package activity

import io.reactivex.functions.Predicate

internal object ReadyFilter : Predicate<Pair<Float, Boolean>> {
    override fun test(it: Pair<Float, Boolean>): Boolean {
        return it.second
    }
}
