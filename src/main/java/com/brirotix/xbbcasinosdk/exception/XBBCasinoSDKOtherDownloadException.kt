/*
 * Message-only XBBCasinoSDKException subtype, so callers can catch this case separately.
 */
package com.brirotix.xbbcasinosdk.exception

class XBBCasinoSDKOtherDownloadException(message: String)
    : XBBCasinoSDKException(message)
