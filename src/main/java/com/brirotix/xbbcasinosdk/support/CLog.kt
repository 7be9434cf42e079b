package com.brirotix.xbbcasinosdk.support

/**
 * Callers still build their message strings before each call is dropped.
 */
object CLog
{
    // No-op: log output is disabled.
    fun d(tag: String, msg: String) {
    }
}
