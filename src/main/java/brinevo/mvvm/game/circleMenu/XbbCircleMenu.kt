/*
 * A custom ViewGroup places menu item children evenly on a ring around a centre child and lets the
 * user spin the ring by dragging, with a decaying fling and a short vibration every 30 degrees of
 * travel. setMenuItemIconsAndTexts picks full-circle or half-circle mode and calls rebuildItems to
 * inflate the children. onMeasure derives the diameter and child sizes, and onLayout positions the
 * children from the shared angle field. Touch handling and the Fling runnable only change angle
 * and call requestLayout. The view starts invisible until relayout is called.
 */
package brinevo.mvvm.game.circleMenu

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.rd7.xbb_game.R
import java.util.ArrayList
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import app.util.ViewUtils

class XbbCircleMenu(context: Context, attributeSet: AttributeSet) : ViewGroup(context, attributeSet) {

    /**
     * Set in onMeasure to the larger measured side; the centre point, item sizes and padding all
     * derive from it.
     */
    private var diameter = 0

    private var mPadding = 0f
    /**
     * Angle in degrees of the first ring item, changed by drags and flings and read by onLayout.
     */
    private var angle: Double = 0.0
    private var mMenuTexts: ArrayList<String>? = null
    private var mMenuIcons: ArrayList<Int>? = null
    private var menuItemLayoutId: Int = R.layout.circle_menu_item
    private var itemCount = 0
    private var onMenuItemClickListener: MenuItemClickListener? = null
    private var dx = 0F
    private var dy = 0F
    private var downTime: Long = 0
    /**
     * Signed degrees turned since ACTION_DOWN; gives the fling speed and decides whether the
     * gesture still counts as a click.
     */
    private var dragDistance = 0f
    /**
     * True while a Fling is rescheduling itself.
     */
    private var fling = false
    private var flingRunnable: Fling? = null
    private var fling_size = DEFAULT_FLING_SPEED
    /**
     * Only full-circle mode reacts to drags; half-circle mode stays fixed.
     */
    private var fullCircle = true
    /**
     * Touch angle at which the drag last vibrated.
     */
    private var lastAngle = 0f
    private var pendingFling: Fling? = null
    init { setPadding(0,0,0,0); this.setVisibility(INVISIBLE) }
    /**
     * Shorter screen side in pixels, the fallback size when measure specs give no exact size.
     */
    private val defaultWidth: Int get() { val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager; val outMetrics = DisplayMetrics(); wm.defaultDisplay.getMetrics(outMetrics); return min(outMetrics.widthPixels, outMetrics.heightPixels) }
    override fun dispatchTouchEvent(event: MotionEvent): Boolean{
        val x: Float = event.x; val y: Float = event.y
        when (event.action) {
            // A touch during a fling stops it and consumes the event, so that tap does not reach
            // the items.
            MotionEvent.ACTION_DOWN -> { dx = x; dy = y; downTime = System.currentTimeMillis(); dragDistance = 0F; if(fling){removeCallbacks(pendingFling); fling = false;return true}}
            MotionEvent.ACTION_MOVE -> {
                if(fling)handler.removeCallbacks(pendingFling)
                if(fullCircle){
                    // computeAngle only spans -90..90, so the same finger motion gives opposite
                    // signs on the two halves. On the right (quadrants 1 and 4), moving down
                    // raises endAngle, turnAngle turns negative and angle grows; on the left,
                    // moving up also grows angle, so the ring follows the finger.
                    val startAngle = computeAngle(dx, dy); val endAngle = computeAngle(x, y); val turnAngle = startAngle - endAngle; val rudeAngle = computeAngle(x, y)
                    if (abs(lastAngle - rudeAngle) > 30) {
                        lastAngle = rudeAngle
                        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        // API 26 and above gets a 20 ms full-amplitude pulse; older releases use
                        // the legacy call with 1 ms.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrator.vibrate(VibrationEffect.createOneShot(20, 255)) else vibrator.vibrate(1)
                    }
                    if(getQuadrant(x, y) == 1 || getQuadrant(x, y) == 4) {angle += -1 * turnAngle;dragDistance += -1 * turnAngle}
                    else { angle += turnAngle; dragDistance += turnAngle }
                    // Resetting dx/dy makes the next move measure only the new increment.
                    requestLayout(); dx = x; dy = y;
                }
            }
            // Speed in degrees per second: 60° over 200 ms gives 300, above the default 200, so a
            // Fling is posted. A slower drag past CLICK_SLOP degrees is consumed so no item click
            // fires; otherwise the event goes on to the children.
            MotionEvent.ACTION_UP -> {val duration = System.currentTimeMillis() - downTime; val flingSpeed = (1000 * dragDistance / duration).toFloat(); if(abs(flingSpeed) > fling_size && !fling) {post{pendingFling = Fling(flingSpeed);pendingFling!!.run()};return true} else if(abs(dragDistance) > CLICK_SLOP){return true}}
        }
        return super.dispatchTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean { return true }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Needs the centre plus at least one item.
        if (childCount < 2)return
        // Full circle spreads the ring children over 360°: 9 children give 8 items 45° apart. Half
        // circle uses integer 180/(n-2): 5 children give 60°, placing items at 90, 150, 210 and
        // 270 degrees, which is the left half.
        val size = diameter ; val childCount: Int = childCount;val itemSize = (ITEM_SIZE_RATIO * size).toInt();var angleDelay: Float = 360f / (getChildCount() - 1);if(!fullCircle)angleDelay = (180 / max(getChildCount() - 2, 1)).toFloat();val startAngle = angle
        for (i in 0 until childCount){
            val child = getChildAt(i)
            // The centre and GONE children do not advance the angle.
            if (child.id.equals(R.id.id_circle_menu_item_center) || child.visibility == GONE)continue
            angle %= 360
            // Radius is size/2 - itemSize/2 - mPadding, and subtracting half the item size turns
            // the centre into the top-left corner. For size 800, itemSize is 100 and radius 283.3;
            // at 0° that gives left 633 and top 350.
            val yOffset = sin(Math.toRadians(angle)) * (size / 2f - itemSize / 2 - mPadding) - itemSize * 0.5f
            val xOffset = cos(Math.toRadians(angle)) * (size / 2f - itemSize / 2 - mPadding) - itemSize * 0.5f
            val xOffsetR = Math.round(xOffset).toInt()
            val yOffsetR = Math.round(yOffset).toInt()
            val left = xOffsetR + size / 2
            val top = yOffsetR + size / 2
            child.layout(left,top,left + itemSize, top + itemSize)
            angle += angleDelay
        }
        // Half-circle mode restores the start so each pass lays out from the same angle;
        // full-circle mode keeps the advanced value.
        if(!fullCircle) angle = startAngle
        val c = findViewById<View>(R.id.id_circle_menu_item_center) ?: return
        c.setOnClickListener{onMenuItemClickListener?.onItemClick(it)}
        // Centres the centre child using its measured width on both axes.
        c.layout(size / 2 - c.measuredWidth/ 2,size / 2 - c.measuredWidth/ 2 , size / 2 - c.measuredWidth / 2 + c.measuredWidth , size / 2 - c.measuredWidth / 2 + c.measuredWidth)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wSize = MeasureSpec.getSize(widthMeasureSpec); val wMode = MeasureSpec.getMode(widthMeasureSpec); val hSize = MeasureSpec.getSize(heightMeasureSpec); val hMode = MeasureSpec.getMode(heightMeasureSpec)
        // With two exact specs the view is the smaller square side; otherwise the suggested
        // minimum is used, falling back to the shorter screen side when it is zero.
        val default_width = if (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY) min(wSize, hSize) else { val getSuggestedMinimumWidth = if (suggestedMinimumWidth == 0) defaultWidth else suggestedMinimumWidth;if(getSuggestedMinimumWidth == 0) defaultWidth else getSuggestedMinimumWidth}
        val default_hight = if (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY) min(wSize, hSize) else { val getSuggestedMinimumHeight = if (suggestedMinimumHeight == 0) defaultWidth else suggestedMinimumHeight;if(getSuggestedMinimumHeight == 0) defaultWidth else getSuggestedMinimumHeight }
        setMeasuredDimension(default_width,default_hight)
        diameter = max(measuredWidth,measuredHeight)
        val measureChildCount = childCount
        // Ring items and the centre are each an eighth of the diameter, e.g. 100 px for 800.
        val itemMeasureSize = ((ITEM_SIZE_RATIO * diameter)).toInt()
        for (i in 0 until measureChildCount){
            var itemChild: View? = this.getChildAt(i)
            if (itemChild!!.visibility == GONE) continue
            if(itemChild.id == R.id.id_circle_menu_item_center){
                val width = (diameter * (CENTER_SIZE_RATIO)).toInt()
                val width1 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                itemChild.measure(width1,width1)
            } else{
                val size1 = MeasureSpec.makeMeasureSpec(itemMeasureSize, MeasureSpec.EXACTLY)
                itemChild.measure(size1,size1)
            }
        }
        // Recomputed on every measure as a twelfth of the diameter, about 66.7 px for 800.
        mPadding = PADDING_RATIO * diameter
    }

    /**
     * The two-argument callback serves ring items with their index; the one-argument callback
     * serves the centre.
     */
    interface MenuItemClickListener{fun onItemClick(view: View, pos:Int);fun onItemClick(view: View)}
    fun setMenuItemIconsAndTexts(menuDataList: ArrayList<MenuItemData>){
        mMenuIcons = arrayListOf<Int>();mMenuTexts =  arrayListOf<String>()
        // More than 7 entries gives a full circle starting at 0°; 7 or fewer gives a half circle
        // starting at 90° (straight down).
        if (menuDataList.size > 7){ fullCircle = true; angle = 0.0; for (menuItemData  in menuDataList){mMenuIcons!!.add(menuItemData.iconRes);mMenuTexts!!.add(menuItemData.text)}} else { fullCircle = false; angle = 90.0; for( v in menuDataList){ mMenuIcons!!.add(v.iconRes); mMenuTexts!!.add(v.text)}}
        if (mMenuIcons == null && mMenuTexts == null)throw IllegalArgumentException("\u00e8\ufffd\u0153\u00e5\ufffd\u2022\u00e9\u00a1\u00b9\u00e6\u2013\u2021\u00e6\u0153\u00ac\u00e5\u2019\u0152\u00e5\u203a\u00be\u00e7\u2030\u2021\u00e8\u2021\u00b3\u00e5\u00b0\u2018\u00e8\u00ae\u00be\u00e7\u00bd\u00ae\u00e5\u2026\u00b6\u00e4\u00b8\u20ac".toString())
        itemCount = (mMenuIcons ?: mMenuTexts)!!.size
        if (mMenuIcons?.size != null && mMenuTexts != null){
            // Both lists are filled from the same entries, so itemCount equals the entry count.
            itemCount = mMenuIcons!!.size.coerceAtLeast(mMenuTexts!!.size)
            rebuildItems()
        }
    }
    /**
     * Minimum release speed, in degrees per second, that starts a fling.
     */
    fun setFlingableValue(mFlingableValue: Int){fling_size = mFlingableValue}
    fun setMenuItemLayoutId(mMenuItemLayoutId: Int){menuItemLayoutId = mMenuItemLayoutId}
    fun setOnMenuItemClickListener(mOnMenuItemClickListener: MenuItemClickListener){onMenuItemClickListener = mOnMenuItemClickListener}
    fun setPadding(mPadding:Float){this.mPadding = mPadding}
    /**
     * Makes the view visible, since init hid it.
     */
    fun relayout(){visibility = VISIBLE; ViewUtils.refresh(this)}
    // quadrant of the point around the centre: 1 top-right, 2 top-left, 3 bottom-left, 4 bottom-right
    fun getQuadrant(x:Float, y:Float): Int {val tmpX = (x - diameter / 2).toInt();val tmpY = (y - diameter / 2).toInt(); return if(tmpX>=0){if(tmpY >= 0)4 else 1}else{if(tmpY>=0) 3 else 2} }
    // angle in degrees of the point seen from the centre, taken from the asin of its vertical offset
    fun computeAngle(x:Float, y:Float): Float { val y1 = y - diameter / 2.0;val x1 = x - diameter / 2.0; return (asin(y1 / hypot(x1, y1)) * 180 / PI).toFloat() }
    fun rebuildItems(){
        // Keeps only the first child, as onLayout expects the centre to stay, and removes the rest
        // before re-inflating.
        removeViews(1,childCount - 1);val inflater = LayoutInflater.from(context)
        for (i in 0 until itemCount){
            // Inflating against this parent without attaching gives the item its layout params
            // before addView.
            val itemView = inflater.inflate(menuItemLayoutId,this,false)
            val imgView = itemView.findViewById<ImageView>(R.id.id_circle_menu_item_image);val textView = itemView.findViewById<TextView>(R.id.id_circle_menu_item_text)
            // Each item's image reports its own index i through the listener.
            imgView.visibility = View.VISIBLE; imgView.setImageResource(mMenuIcons!![i]); imgView.setOnClickListener{onMenuItemClickListener?.onItemClick(it,i)}
            textView.visibility = View.VISIBLE; textView.text = mMenuTexts!![i]
            addView(itemView)
        }
    }
    class MenuItemData(val iconRes: Int, val text: String)
    /**
     * Every 20 ms a tick adds velocity/30 degrees and divides velocity by 1.0666, and it stops
     * below 20. From the 700 cap it runs about 55 ticks (about 1.1 s) and turns roughly 360°.
     */
    inner class Fling(var velocity: Float) : Runnable {
        private var lastTickAngle = angle
        override fun run() {
            // Speeds are capped at ±700 degrees per second.
            if (velocity > 0 && velocity > 700) {
                velocity = 700f
            }
            if (velocity < 0 && velocity < -700) {
                velocity = -700f
            }

            if (abs(velocity).toInt() < 20) {
                fling = false
                return
            }

            fling = true
            angle += velocity / 30
            velocity /= 1.0666f
            // The tick reposts itself before the layout request, and the chain ends only through
            // the early return.
            postDelayed(this, 20)


            // Like the drag, this vibrates each time the ring has turned more than 30° since the
            // last pulse.
            if (abs(lastTickAngle - angle) > 30) {
                lastTickAngle = angle
                val vibrator =
                    context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        20,
                        255
                    )
                ) else vibrator.vibrate(1)
            }
            requestLayout()
        }
    }
    companion object{
        private const val PADDING_RATIO = 1f / 12
        private const val CLICK_SLOP = 3
        private const val DEFAULT_FLING_SPEED = 200
        private const val ITEM_SIZE_RATIO = 1f / 8
        private const val CENTER_SIZE_RATIO = 1f / 8
    }
}
