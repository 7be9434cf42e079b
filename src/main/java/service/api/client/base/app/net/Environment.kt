package service.api.client.base.app.net

/** Server environment of the live-game client. */
enum class Environment {
    QA, PROD, DEV
}
