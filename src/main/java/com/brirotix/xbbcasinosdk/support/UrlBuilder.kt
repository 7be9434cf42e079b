/*
 * Builds a URL or file path from a base, followed by folders, one file name and query parameters.
 * Any query on the base is split off into the parameter map and written again by get. The
 * separator is applied as each part is appended. So isLocalPath must come before folder and file
 * calls for them to use the platform separator.
 */
package com.brirotix.xbbcasinosdk.support

import java.io.File
import java.util.HashMap

class UrlBuilder(basePath: String) {

    private var basePath = ""
    private var path = ""
    private var fileName = ""
    private var separator = "/"
    private var paramMap: HashMap<String, String> = HashMap()
    private var baseQuery: String = ""

    init {
        mergeQuery(basePath)
        // Keeps only the part before the first "?"; its parameters were already copied into
        // paramMap by mergeQuery.
        this.basePath = basePath.split("?")[0]
    }

    fun file(fileName: String): UrlBuilder {
        // Replaces any earlier file name rather than adding a second one.
        this.fileName = separator + fileName
        return this
    }

    fun folder(name: String): UrlBuilder {
        this.path += separator + name
        return this
    }

    fun get(): String {
        val paramStrList = ArrayList<String>()
        if (baseQuery.isNotEmpty()) {
            paramStrList.add(baseQuery)
        }
        var prefix = ""
        if (paramMap.isNotEmpty()) {
            prefix = if (basePath.contains("?")) "&" else "?"
            for ((key, value) in paramMap) {
                // Skip keys already present in the base path or base query
                if (!basePath.contains("$key=") && !baseQuery.contains("$key=")) {
                    paramStrList.add("$key=$value")
                }
            }
        }
        val paramStr = paramStrList.joinToString("&", prefix = prefix)
        return "${basePath.removeSuffix(separator)}${path}${fileName}${paramStr}"
    }

    fun isLocalPath(): UrlBuilder {
        this.separator = File.separator
        return this
    }

    fun mergeQuery(path: String) : UrlBuilder {
        path.split("?").getOrNull(1)?.split("&")?.forEach {
            val keyValue = it.split("=")
            this.paramMap[keyValue[0]] = keyValue[1]
        }
        return this
    }

    fun param(key: String, value: String): UrlBuilder
    {
        // Empty values are ignored, leaving any existing value for the key in place.
        if (value.isNotEmpty())
        {
            this.paramMap[key] = value
        }
        return this
    }
}
