/*
 * Adds a hidden text view to the container and shows each pushed message in it for five seconds.
 * After that the view hides and the next message is requested from MainViewModel, so messages
 * appear one after another.
 */
package bbin.mobile.ui.view.pushInner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.model.ObserverAdapter
import bbin.mobile.viewmodel.activity.MainViewModel

/**
 * The in-app push banner: shows each pushed message on top of the page for 5 seconds, then asks for the next.
 */
class PushInner5s(private val context: Context) {

    fun bind(owner: LifecycleOwner, container: ViewGroup, mainViewModel: MainViewModel) {
        val message = TextView(context).apply { visibility = View.GONE }
        container.addView(message, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val hideAndFetch = Runnable {
            message.visibility = View.GONE
            mainViewModel.fetchPushInnerData()
        }
        mainViewModel.pushInner.observe(owner, ObserverAdapter { data ->
            message.text = data.strMsg
            message.visibility = View.VISIBLE
            message.postDelayed(hideAndFetch, 5000L)
        })
        // The pending hide-and-fetch is removed on destroy, so it does not run after the owner is
        // gone.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) message.removeCallbacks(hideAndFetch)
        })
        // A value of null != false is true, so a fetch starts when there is no value yet or the
        // last one was already handled. An unhandled value is left for the observer to show.
        if (mainViewModel.pushInner.value?.hasBeenHandled() != false) mainViewModel.fetchPushInnerData()
    }
}
