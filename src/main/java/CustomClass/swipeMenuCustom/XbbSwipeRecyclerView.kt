package CustomClass.swipeMenuCustom

import android.content.Context
import android.util.AttributeSet
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/** The app's swipe-menu list: SwipeRecyclerView under the name its layouts and views use. */
class XbbSwipeRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRecyclerView(context, attrs)
