package app.model

import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventObserverTest {

    @Test
    fun eachEventReachesOnlyTheFirstObserverOnce() {
        val events = MutableLiveData<Resource<String>>()
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()

        events.observeForever(EventObserver { first.add(it) })
        events.value = Resource("open")
        // A later observer gets the current value re-delivered, but the event is already taken;
        // the next event goes to the observer registered first.
        events.observeForever(EventObserver { second.add(it) })
        events.value = Resource("close")

        assertEquals(listOf("open", "close"), first)
        assertEquals(listOf<String>(), second)
    }
}
