/*
 * Shows a loading screen whose ProgressBar fills over two seconds each time the view is attached
 * to a window, and whose ImageView gets a language-specific drawable once inflation finishes. Both
 * children are found by id, so the layout must contain progressBar and iv_loading.
 */
package brinevo.mvvm.lobby.loadAnim

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.rd7.xbb_game.R
import app.table.AppSettings

class LoadingAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Animates the bar's progress property linearly from 0 to 1000 over 2000 ms, so at 1000 ms it
     * reads 500; values above the bar's max are clamped by ProgressBar.
     */
    fun startProgressAnimation() {
        val animation =
            ObjectAnimator.ofInt(findViewById<ProgressBar>(R.id.progressBar), "progress", 0, 1000)
        animation.duration = 2000
        animation.interpolator = LinearInterpolator()
        animation.start()
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so removing and re-adding the view replays the fill from 0.
        startProgressAnimation()
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
    override fun onFinishInflate() {
        super.onFinishInflate()
        // pick the loading image that matches the current language
        when(AppSettings.instance.language) {
            "en" -> {
                findViewById<ImageView>(R.id.iv_loading).setImageResource(R.drawable.live_xbb_bacroadmapv2_web_en)
            }
            "zh_cn" -> {
                findViewById<ImageView>(R.id.iv_loading).setImageResource(R.drawable.live_xbb_bacroadmapv2_web_cn)
            }
            "zh_tw" -> {
                findViewById<ImageView>(R.id.iv_loading).setImageResource(R.drawable.live_xbb_bacroadmapv2_web_tw)
            }
            "th" -> {
                findViewById<ImageView>(R.id.iv_loading).setImageResource(R.drawable.live_xbb_bacroadmapv2_web_th)
            }
            "vi" -> {
                // There is no else branch, so any other language value leaves the ImageView
                // unchanged.
                findViewById<ImageView>(R.id.iv_loading).setImageResource(R.drawable.live_xbb_bacroadmapv2_web_vi)
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }
}
