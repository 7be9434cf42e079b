package app.model

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData

/**
 * Distinct [MutableLiveData] allowing only distinct new values posted to it based on [List]'s [List.hashCode].
 */
class DistinctLiveData<T> : MutableLiveData<List<T>>() {

    private var latestValue: List<T> = emptyList()
    private var lastDispatched: List<T> = emptyList()

    /**
     * Checks if [newValue] has changed from the last dispatched value
     */
    private fun hasChanged(newValue: List<T>): Boolean {
        // lastDispatched未初始化
        if (lastDispatched.isEmpty()) return true
        // 空值只有在上一次收到的值也為空時才視為變化
        if (newValue.isEmpty()) return latestValue.isEmpty()
        // Lists with equal hashCode count as unchanged, e.g. posting [1, 2] again right after [1,
        // 2] is dropped.
        return lastDispatched.hashCode() != newValue.hashCode()
    }

    /**
     * 設置新值
     */
    override fun postValue(newValue: List<T>) {
        val hasChanged = hasChanged(newValue)
        // Recorded even when not dispatched, so the empty-list rule sees the most recent input.
        latestValue = newValue
        if (hasChanged) {
            lastDispatched = newValue
            super.postValue(newValue)
        }
    }

    /**
     * 設置新值
     */
    public override fun setValue(newValue: List<T>) {
        val hasChanged = hasChanged(newValue)
        latestValue = newValue
        if (hasChanged) {
            lastDispatched = newValue
            super.setValue(newValue)
        }
    }

    /**
     * 發送一個帶有值的消息，而不檢查是否存在差異。
     */
    @MainThread
    fun forceSetValue(newValue: List<T>) {
        latestValue = newValue
        // Both records follow the forced value, so later distinct checks compare against it.
        lastDispatched = newValue
        super.setValue(newValue)
    }

    /**
     * Resets [DistinctLiveData] to initial state, next time new value is emitted it will be always treated as new
     */
    fun clear() {
        latestValue = emptyList()
        lastDispatched = emptyList()
        // 直接使用空集合通知監聽器
        setValue(emptyList())
    }
}
