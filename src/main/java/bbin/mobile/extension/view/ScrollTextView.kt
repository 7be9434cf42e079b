/*
 * Runs a single line of text across the view in an endless loop, driven by a linear Scroller.
 * startScrolling scrolls from Scrollx until the text has left the view, taking time in proportion
 * to the distance. When the Scroller finishes, computeScroll calls resetScroll, which restarts one
 * view width to the right. The ready flag keeps a second run from starting while one is in
 * progress.
 */
package bbin.mobile.extension.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.Scroller

import androidx.appcompat.widget.AppCompatTextView

class ScrollTextView : AppCompatTextView {
    private var Scrollx = 0

    var ready = true
    /**
     * Text width plus view width. For example, 300 px of text in a 200 px view gives 500, the
     * travel from the right edge to fully past the left edge.
     */
    val contentWidth: Int
        get() {
            //获取文字宽度
            val paint = paint
            val bounds = Rect()
            paint.getTextBounds(text.toString(), 0, text.toString().length, bounds)
            val count = bounds.width() + width
            // The width of a single space is measured but not added to the result
            val bounds2 = Rect()
            val str = " "
            paint.getTextBounds(str, 0, str.length, bounds2)
            return count
        }
    private var scroller: Scroller? = null
    /**
     * Turning off ellipsis lets the whole text be laid out. The view stays hidden until
     * startScrolling makes it visible.
     */
    fun initMarquee() {
        setSingleLine()
        ellipsize = null
        visibility = INVISIBLE
    }

    private var durationPerDp = 13

    fun startScrolling() {//滚动到内容区域
        if (!ready) {//正在滚动
            return
        }
        setHorizontallyScrolling(true)
        scroller = Scroller(context, LinearInterpolator())
        setScroller(scroller)
        //滚动长度
        val scrollLength = contentWidth - (Scrollx + width)
        //滚动时间
        val scrollDuration = scrollLength * durationPerDp
        visibility = VISIBLE
        // On the first run Scrollx is 0, so with the numbers above the length is 300 and the
        // duration is 3900 ms at the default 13. After a reset Scrollx is -200, so the length is
        // 500 and the duration 6500 ms.
        scroller!!.startScroll(Scrollx, 0, scrollLength, 0, scrollDuration)

        //通知调用invalidate重绘控件；然后又会调用computeScroll()方法。
        invalidate()
        ready = false
    }

    override fun computeScroll() {
        // The parent moves the text along the Scroller set in startScrolling, and this override
        // only restarts the scroll once that Scroller reports finished.
        super.computeScroll()
        if (scroller == null) {//还没开始滚动
            return
        }
        //判断Scroller是否执行完毕：
        if (scroller!!.isFinished) {
            if (!ready) {
                resetScroll()
            }
        }
    }

    fun resetScroll() {
        ready = true
        // A negative offset of one view width starts the text just beyond the right edge.
        Scrollx = width * -1
        startScrolling()
    }

    fun setDurationPerDp(duration: Int) {
        durationPerDp = duration
    }

    constructor(context: Context?) : this(context, null) {
        initMarquee()
    }

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle) {
        initMarquee()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {}
}
