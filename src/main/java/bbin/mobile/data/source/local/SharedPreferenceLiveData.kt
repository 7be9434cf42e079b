package bbin.mobile.data.source.local

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * LiveData holding one SharedPreferences entry: it reads the entry when it becomes active and follows
 * every change of that key while it has active observers. Subclasses read the typed value.
 */
abstract class SharedPreferenceLiveData<T>(
    val sharedPrefs: SharedPreferences,
    private val key: String,
    private val defValue: T
) : LiveData<T>() {

    private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) {
                value = getValueFromPreferences(key, defValue)
            }
        }

    abstract fun getValueFromPreferences(key: String, defValue: T): T

    override fun onActive() {
        super.onActive()
        value = getValueFromPreferences(key, defValue)
        sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onInactive() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onInactive()
    }
}

fun stringLiveData(sharedPrefs: SharedPreferences, key: String, defValue: String): SharedPreferenceLiveData<String> =
    SharedPreferenceStringLiveData(sharedPrefs, key, defValue)
