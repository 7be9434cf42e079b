/*
 * Supplies one shared observer of nullable Abandon values whose onChanged ignores every update.
 */
package app.deposit.bank

import androidx.lifecycle.Observer
import bbin.mobile.data.api.deposit.Abandon

class AbandonObserver<T> : Observer<Abandon?> {

    companion object {
        val instance = AbandonObserver<Abandon>()
    }

    override fun onChanged(value: Abandon?) {
    }
}
