package app.net.ssl

import android.net.http.SslCertificate
import android.net.http.SslError
import javax.net.ssl.SSLException

/**
 * An SslError a game web view is handed; check() fails with the error it carries.
 */
class SslErrorDetails(error: Int, certificate: SslCertificate, url: String) : SslError(error, certificate, url) {
    fun check() {
        throw SSLException("SSL error $primaryError at $url")
    }
}
