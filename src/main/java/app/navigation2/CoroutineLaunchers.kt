/*
 * Provides shorthands to start coroutines on the main dispatcher or run blocks on IO.
 */
package app.navigation2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each call makes a new scope tied to no lifecycle, so the returned Job is the only handle for
 * cancelling it.
 */
fun launchOnMain(block: suspend CoroutineScope.() -> Unit) = CoroutineScope(Dispatchers.Main).launch {
    block()
}

/**
 * When already on the main thread, the block starts at once instead of being posted.
 */
fun launchOnMainImmediate(block: suspend CoroutineScope.() -> Unit) = CoroutineScope(Dispatchers.Main.immediate).launch {
    block()
}

suspend fun <T> withIoContext(block: suspend CoroutineScope.() -> T) = withContext(Dispatchers.IO) {
    block()
}
