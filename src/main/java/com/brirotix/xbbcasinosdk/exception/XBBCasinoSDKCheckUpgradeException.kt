/*
 * Message-only XBBCasinoSDKException subtype, so callers can catch this case separately.
 */
package com.brirotix.xbbcasinosdk.exception

class XBBCasinoSDKCheckUpgradeException(message: String)
    : XBBCasinoSDKException(message)
