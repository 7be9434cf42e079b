/*
 * Dims one of three arrow images at a time, in turn, once a second while the view is attached, and
 * sets the view's visibility from a pattern string and a left flag. Each tick is a posted Runnable
 * that sets the alphas, advances the index and calls cycleHighlight again, which posts the next
 * tick. Removing all handler callbacks on detach ends that chain.
 */
package bbin.mobile.xbb.application.mvvm.views.goodroad

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ViewUtils
import com.rd7.xbb_game.R

class ArrowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {
    private var currentIndex = 0
    private var left = false
    private val handler = Handler()
    var patternString : String = ""

    private fun cycleHighlight() {
        val arrow1View = findViewById<ImageView>(R.id.arrow_1)
        val arrow2View = findViewById<ImageView>(R.id.arrow_2)
        val arrow3View = findViewById<ImageView>(R.id.arrow_3)

        val imgArr = arrayOf(arrow1View, arrow2View, arrow3View)
        val imgViews = arrayListOf(*imgArr)

        val runnable = object : Runnable {
            override fun run() {
                for (i in imgViews.indices) {
                    if (i == currentIndex) {
                        // At index 0 the first arrow is at half alpha and the other two are at
                        // full alpha; the next tick dims the second arrow.
                        imgViews[i].alpha = 0.5f
                    } else {
                        imgViews[i].alpha = 1f
                    }
                }
                currentIndex = if (currentIndex + 1 <= 2) currentIndex + 1 else 0
                cycleHighlight()
            }
        }
        handler.postDelayed(runnable, 1000)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        cycleHighlight()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    fun stopAnimation(){
        handler.removeCallbacksAndMessages(null)
    }

    fun isLeft() : Boolean{
        return left
    }

    fun setLeft(left: Boolean) {
        this.left = left
    }

    fun setArrowVisibility(visibility: Boolean) {
        if (!visibility) ViewUtils.setVisible(this, visibility)
        else if (visibility) {
            // Shown only when the pattern is shorter than five characters and the view is not
            // marked left: "BPBP" with left false is shown, while "BPBPB" or any left view is
            // hidden.
            val condition =
                    if (patternString.length >= 5 || left) false
                    else true
            ViewUtils.setVisible(this, condition)
        }
    }
}
