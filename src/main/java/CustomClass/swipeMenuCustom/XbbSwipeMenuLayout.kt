package CustomClass.swipeMenuCustom

import android.content.Context
import android.util.AttributeSet
import com.yanzhenjie.recyclerview.SwipeMenuLayout

/** The app's swipe-menu row: SwipeMenuLayout under the name its menu items use. */
class XbbSwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeMenuLayout(context, attrs)
