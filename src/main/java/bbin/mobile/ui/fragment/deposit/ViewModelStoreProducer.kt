package bbin.mobile.ui.fragment.deposit

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the owner returned by [ownerProducer].
 */
class ViewModelStoreProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStore>{
    /**
     * The owner is looked up again on each call and never cached, so each call returns the current
     * owner's store.
     */
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
