/*
 * Passes a pair only when its flag is true and its JSON object has at least one key.
 */
package activity

import io.reactivex.functions.Predicate
import org.json.JSONObject

internal object NonEmptyTableFilter : Predicate<Pair<Boolean, JSONObject>> {
    override fun test(it: Pair<Boolean, JSONObject>): Boolean {
        return it.second.length() > 0 && it.first
    }
}
