package app.model

/**
 * A value handed once from a view model to the view (an event): the first getContentIfNotHandled()
 * takes it, later calls get null; peekContent()/data read it without taking it.
 */
open class Resource<out T>(private val content: T) {

    private var handled = false

    val data: T get() = content

    fun hasBeenHandled(): Boolean = handled

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }

    fun peekContent(): T = content
}
