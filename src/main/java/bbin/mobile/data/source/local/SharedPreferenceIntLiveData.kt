/*
 * Supplies Int values to SharedPreferenceLiveData by reading the key with getInt, returning
 * defValue when the key is absent.
 */
package bbin.mobile.data.source.local

import android.content.SharedPreferences

class SharedPreferenceIntLiveData(sharedPrefs: SharedPreferences, key: String, defValue: Int) : SharedPreferenceLiveData<Int>(sharedPrefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: Int): Int {
        return sharedPrefs.getInt(key, defValue)
    }
}
