/*
 * Collects a pattern as a string of dot numbers, hands it to the gesture view model, then reacts
 * to that view model's live data. Taps append to one builder, which confirm sends and empties. The
 * view model answers through hint and warning text, a loading event that starts the pattern login,
 * and two events that leave this screen. Both leaving events clear the back stack up to and
 * including loginSelectFragment before navigating.
 */
package app.login.pattern

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import bbin.mobile.viewmodel.login.LoginGestureViewModel
import com.game6.`in`.r1.R

/**
 * The gesture-pattern login pad (fragment_login_gesture): the dots tapped make the pattern, which the gesture
 * view model checks; wrong tries show their hint in [getErrorColor], the last allowed one turns pattern login off
 * and leads to the password login; an accepted pattern logs in and leads to the main tabs.
 */
abstract class BasePatternFragment : LoginFragmentBase() {

    val viewModel: LoginGestureViewModel by viewModels()

    /**
     * Lives with the fragment, not with its view, so taps made before the view is recreated still
     * count.
     */
    private val pattern = StringBuilder()

    abstract fun getErrorColor(): Int

    abstract fun getTitleResId(): Int?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_gesture, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvHint = view.findViewById<TextView>(R.id.tvHint)
        getTitleResId()?.let { tvTitle.setText(it) } ?: run { tvTitle.visibility = View.GONE }
        tvHint.setTextColor(ContextCompat.getColor(requireContext(), getErrorColor()))
        // Dots count from 1 and may repeat: tapping 1, 5, 9 gives "159", and tapping 3 twice gives
        // "33".
        DOTS.forEachIndexed { index, id ->
            view.findViewById<Button>(id).setOnClickListener { pattern.append(index + 1) }
        }
        view.findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            viewModel.verifyPattern(pattern.toString())
            // Cleared after every confirm, whether right or wrong and even when empty, so the next
            // try starts fresh.
            pattern.setLength(0)
        }
        viewModel.hint.observe(viewLifecycleOwner, Observer { tvHint.text = it })
        viewModel.warningEvent.observe(viewLifecycleOwner, Observer { tvHint.text = it["content"] })
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            // Only a content of true starts the login; a null or false content does nothing.
            if (it.getContentIfNotHandled() == true) viewModel.loginWithPattern()
        })
        viewModel.loggedIn.observe(viewLifecycleOwner, Observer {
            if (it.getContentIfNotHandled() == true) {
                findNavController().popBackStack(R.id.loginSelectFragment, true)
                findNavController().navigate(R.id.mainTabFragment)
            }
        })
        viewModel.patternDisabled.observe(viewLifecycleOwner, Observer {
            if (it.getContentIfNotHandled() == true) {
                findNavController().popBackStack(R.id.loginSelectFragment, true)
                findNavController().navigate(R.id.loginFragment)
            }
        })
    }

    companion object {
        private val DOTS = listOf(
            R.id.btnDot1, R.id.btnDot2, R.id.btnDot3, R.id.btnDot4, R.id.btnDot5,
            R.id.btnDot6, R.id.btnDot7, R.id.btnDot8, R.id.btnDot9
        )
    }
}
