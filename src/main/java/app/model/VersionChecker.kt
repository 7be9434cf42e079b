/*
 * Reads the installed app's version name and compares dotted numeric version strings.
 */
package app.model

import android.content.Context

class VersionChecker constructor(private val context: Context) {

    /**
     * Looks up this package's own PackageInfo; a null versionName falls back to a fixed string.
     */
    fun getVersionName(): String {
        return this.context.packageManager.getPackageInfo(this.context.packageName, 0).versionName
                ?: "6.1.46"
    }

    /**
     *
     * version name must be x.x.x (比較app版本)
     *@return 1 and 0 and -1
     * */
    fun compareVersions(versionA: String, versionB: String): Int {
        // Compares segment by segment as integers, and the first difference decides: "1.10.0"
        // against "1.9.0" gives 1, since 10 > 9. Differing segment counts throw
        // IllegalArgumentException, and non-numeric segments throw NumberFormatException.
        var i = 0
        val versionArrayA = versionA.split(".")
        val versionArrayB = versionB.split(".")
        if (versionArrayA.size != versionArrayB.size) {
            throw IllegalArgumentException("version name must be x.x.x")
        }
        for (item in versionArrayA) {
            if (item.toInt() > versionArrayB[i].toInt()) {
                return 1
            } else if (item.toInt() < versionArrayB[i].toInt()) {
                return -1
            }
            i++
        }
        return 0
    }
}
