package com.obverio.aio6.v6.ui.fragment.main.drawer

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * custom view
 * 各项自定义view
 */
class MainDrawerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
