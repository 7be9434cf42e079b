package bbin.mobile.xbb.application.mvvm.views.hallcountdown

import android.content.Context
import android.util.AttributeSet

/** A quick table change row's round state, in the hall row's words and seconds. */
class QuicklyChangeTableCountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallNewCountDownView(context, attrs, defStyleAttr)
