package bbin.mobile.data.api.domain

import a0.b.o_2
import m0.r_2
import m0.u.a.g
import m0.v.a.a
import m0.w.e
import m0.w.h
import m0.w.i_2

interface DomainApi {

    @i_2("Ekey:mobile")
    @e("/elibomApi/WebService/AIO6/DomainList")
    fun getDomainList(@h("domainCode") code: String = "@@@"): o_2<DomainResponse>

    @i_2("Ekey:mobile")
    @e("/elibomApi/domainList.info")
    fun getCloudDomain(): o_2<String>

    companion object {

        // Non-https URLs are passed through unchanged; only https URLs are rewritten.
        fun create(url: String) : DomainApi {
            var baseUrl = url

            // https URLs always get the "mobapi." host prefix
            if (baseUrl.startsWith("https://")) {
                val oldString = "https://mobapi."
                val newString = ""
                baseUrl = baseUrl.replace(oldString, newString)
                baseUrl = baseUrl.replace("https://", "")
                baseUrl = "https://" + "mobapi." + baseUrl
            }

            // converter factory, call adapter factory, then the base URL
            val builder = r_2.b()
            builder.a(g.a())
            builder.a(a.a())
            builder.a(baseUrl)
            return builder.a().a(DomainApi::class.java)
        }

    }
}
