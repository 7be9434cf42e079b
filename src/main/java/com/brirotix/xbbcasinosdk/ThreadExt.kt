/*
 * Runs action at once on ContextHandler's main thread, otherwise posts it to
 * ContextHandler.handler.
 */
package com.brirotix.xbbcasinosdk

import app.game2.MainThread2 as ContextHandler

fun runOnUiThread(action: () -> Unit) {
    if (ContextHandler.mainThread == Thread.currentThread()) {
        action()
    } else {
        ContextHandler.handler.post(action)
    }
}
