/*
 * Supplies String values to SharedPreferenceLiveData through getString; a missing key yields
 * defValue, while a null result becomes "" rather than defValue.
 */
package bbin.mobile.data.source.local

import android.content.SharedPreferences

class SharedPreferenceStringLiveData(sharedPrefs: SharedPreferences, key: String, defValue: String) :
        SharedPreferenceLiveData<String>(sharedPrefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: String): String {
        return sharedPrefs.getString(key, defValue) ?: ""
    }

}
