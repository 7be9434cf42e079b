/*
 * Message-only XBBCasinoSDKException subtype, so callers can catch this case separately.
 */
package com.brirotix.xbbcasinosdk.exception

class XBBCasinoSDKSidExpiredException(message: String)
    : XBBCasinoSDKException(message)
