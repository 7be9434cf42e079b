/*
 * Picks one of three captcha layouts from the type in the arguments, and keeps a single live
 * challenge that the widgets answer against. onViewCreated wires the widgets, then pose fetches
 * the first challenge and writes the title. Every answer goes through answer, which either poses a
 * new challenge or builds a Captcha and closes the dialog. The dialog must be shown in the child
 * fragment manager of a BaseLoginFragment, because answer hands the result to that parent's view
 * model.
 */
package app.login.captcha

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.login.pattern.BaseLoginFragment
import app.model.CaptchaType
import bbin.mobile.data.model.Captcha
import com.game6.`in`.r1.R
import stubs.captcha.CaptchaProvider

/**
 * The captcha the tenant asks for before a password login: slide (dialog_slide_captcha), puzzle
 * (dialog_puzzle_verify) or draw (dialog_draw_captcha). The provider poses the challenge and checks the answer;
 * a passed captcha goes to the login screen's view model with the provider's fields, and the dialog closes.
 */
class CaptchaDialog : DialogFragment() {

    companion object {
        const val TAG = "CaptchaDialog"
        private const val KEY_TYPE = "captchaType"

        /**
         * The type is stored as its Int value. Any value that is neither Puzzle nor Draw falls to
         * the slide layout and the slide answer fields.
         */
        fun newInstance(type: CaptchaType) = CaptchaDialog().apply { arguments = bundleOf(KEY_TYPE to type.value) }
    }

    private val type: Int get() = requireArguments().getInt(KEY_TYPE)
    /**
     * Set by pose, so it exists only after onViewCreated has run; answer reads it, and each retry
     * replaces it.
     */
    private lateinit var challenge: CaptchaProvider.Challenge
    private lateinit var tvCaptchaTitle: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = when (type) {
            CaptchaType.Puzzle.value -> R.layout.dialog_puzzle_verify
            CaptchaType.Draw.value -> R.layout.dialog_draw_captcha
            else -> R.layout.dialog_slide_captcha
        }
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvCaptchaTitle = view.findViewById(R.id.tvCaptchaTitle)
        if (type == CaptchaType.Draw.value) {
            // The four buttons map in order to MARKS[0..3], and a tap answers with the button's
            // index: for example, btnMark2 answers 2.
            listOf(R.id.btnMark0, R.id.btnMark1, R.id.btnMark2, R.id.btnMark3).forEachIndexed { index, id ->
                view.findViewById<Button>(id).apply {
                    text = CaptchaProvider.MARKS[index]
                    setOnClickListener { answer(index) }
                }
            }
        } else {
            view.findViewById<SeekBar>(R.id.sbCaptcha).apply {
                max = CaptchaProvider.RANGE
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    // Only the release answers, with the position reached. The bar then returns to
                    // 0, so a retry starts from the left.
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        answer(seekBar.progress)
                        seekBar.progress = 0
                    }
                })
            }
        }
        pose(getString(R.string.captcha_title))
    }

    private fun pose(title: String) {
        challenge = CaptchaProvider.challenge(type)
        // The task line says what to do: the puzzle shows challenge.target as it is, while draw
        // shows the mark at that index.
        val task = when (type) {
            CaptchaType.Puzzle.value -> getString(R.string.captcha_puzzle, challenge.target)
            CaptchaType.Draw.value -> getString(R.string.captcha_draw, CaptchaProvider.MARKS[challenge.target])
            else -> getString(R.string.captcha_slide)
        }
        tvCaptchaTitle.text = "$title\n$task"
    }

    /** The user's answer: a passed captcha goes on to the login, a wrong one gets a new challenge. */
    fun answer(value: Int) {
        val token = CaptchaProvider.answer(challenge.id, value)
        if (token == null) {
            pose(getString(R.string.captcha_retry))
            return
        }
        // Each type fills a different pair of Captcha fields with the token and the challenge id.
        val captcha = when (type) {
            CaptchaType.Puzzle.value -> Captcha(ticket = token, randStr = challenge.id)
            CaptchaType.Draw.value -> Captcha(validate = token, vId = challenge.id)
            else -> Captcha(sig = token, sessionId = challenge.id)
        }
        (requireParentFragment() as BaseLoginFragment<*>).viewModel.onCaptchaPassed(captcha)
        dismiss()
    }
}
