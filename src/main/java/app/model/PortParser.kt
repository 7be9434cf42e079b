package app.model

import android.content.Context
import android.content.SharedPreferences

/**
 * Ports of the proxy hosts: a stored domain keeps "@@@@" in place of its five-digit port, and the
 * port is looked up here by host when the domain is read back (DomainRepositoryImpl).
 */
object PortParser {
    private var prefs: SharedPreferences? = null

    @JvmStatic
    fun init(context: Context) {
        prefs = context.getSharedPreferences("port_parser", Context.MODE_PRIVATE)
    }

    /** The port known for [host], or -1 when none is known. */
    @JvmStatic
    fun parsePort(host: String): Int = prefs?.getInt(host, -1) ?: -1
}
