/*
 * Supplies string-set values to SharedPreferenceLiveData through getStringSet; a missing key
 * yields defValue, and a null result becomes a new empty HashSet.
 */
package bbin.mobile.data.source.local

import android.content.SharedPreferences

class SharedPreferenceStringSetLiveData(sharedPrefs: SharedPreferences, key: String, defValue: Set<String>) :
        SharedPreferenceLiveData<Set<String>>(sharedPrefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: Set<String>): Set<String> {
        return sharedPrefs.getStringSet(key, defValue) ?: HashSet()
    }
}
