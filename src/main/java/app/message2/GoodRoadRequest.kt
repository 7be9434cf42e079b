/*
 * Turns the checkbox state map into a road JSON object. Each entry's flag and text become one
 * value, and the nested object is then stored as a string.
 */
package app.message2

import android.annotation.SuppressLint
import org.json.JSONObject
import java.util.Locale

data class GoodRoadRequest(
    val c: Int,
    val checkBoxState: Map<String, Pair<Boolean, String>>
) {


    @SuppressLint("DefaultLocale")
    fun toJson(): JSONObject {
        val json = JSONObject()
        val roadJson = JSONObject()

        for (key in checkBoxState.keys) {

            // The flag becomes a prefix, so (true, "5") yields "1_5" and (false, "5") yields
            // "0_5".
            var value = encodeFlag(checkBoxState[key]!!.first) + checkBoxState[key]!!.second
            // The key is uppercased with the default locale, which means the output casing can
            // depend on the device's language.
            roadJson.put(key.uppercase(Locale.getDefault()), value)

        }
        json.put("c", c)
        // The road object is put in as its JSON text, so it appears as a quoted string and not as
        // a nested object.
        json.put("road",roadJson.toString())
        return json
    }

    fun encodeFlag(flag: Boolean): String {
            return if (flag) "1_" else "0_"
        }


}
