/*
 * Supplies Long values to SharedPreferenceLiveData by reading the key with getLong, returning
 * defValue when the key is absent.
 */
package bbin.mobile.data.source.local

import android.content.SharedPreferences

class SharedPreferenceLongLiveData(sharedPrefs: SharedPreferences, key: String, defValue: Long) :
        SharedPreferenceLiveData<Long>(sharedPrefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: Long): Long {
        return sharedPrefs.getLong(key, defValue)
    }

}
