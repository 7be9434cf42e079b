/*
 * An unchecked exception built only from a message, with no cause.
 */
package com.rd3.wvgamesdk.exception

class RD3GameSDKException : RuntimeException {
    constructor(message: String) : super(message)
}
