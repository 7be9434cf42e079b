package bbin.mobile.data.repository.login

import android.content.Context

object GetLibStringUtil {
    // Implemented in the native library.
    external fun getLoginString(context: Context?, str: String?): String
    /**
     * Calling this before the native library is loaded throws UnsatisfiedLinkError.
     */
    fun loadLoginString(context: Context, str: String): String {
        return getLoginString(context, str)
    }

    /** The login header for [str]; libAIO6 can't be had, so its stand-in LibAIO6 answers. */
    fun getLibString(context: Context, str: String): String {
        return LibAIO6.getLoginString(context, str)
    }
}
