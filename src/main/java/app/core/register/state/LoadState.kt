package app.core.register.state

/** Result of a start-up load: still waiting, done, or failed. */
enum class LoadState {
    WaitResult, Success, Fail
}
