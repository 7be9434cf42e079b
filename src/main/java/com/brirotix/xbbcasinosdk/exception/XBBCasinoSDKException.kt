/*
 * Open unchecked base extended by the SDK's message-only exceptions, so one catch covers all.
 */
package com.brirotix.xbbcasinosdk.exception

open class XBBCasinoSDKException(message: String)
    : RuntimeException(message)
