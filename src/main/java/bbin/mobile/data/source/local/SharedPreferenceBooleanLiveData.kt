/*
 * Supplies a boolean version of SharedPreferenceLiveData that reads its value with
 * SharedPreferences.getBoolean.
 */
package bbin.mobile.data.source.local

import android.content.SharedPreferences

class SharedPreferenceBooleanLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defValue: Boolean
) :
    SharedPreferenceLiveData<Boolean>(sharedPrefs, key, defValue) {
    /**
     * getBoolean throws ClassCastException if the key holds a non-boolean value.
     */
    override fun getValueFromPreferences(key: String, defValue: Boolean): Boolean {
        return sharedPrefs.getBoolean(key, defValue)
    }
}
