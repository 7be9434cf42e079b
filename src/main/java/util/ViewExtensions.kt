package util

import android.content.res.Resources
import android.view.View
import app.util.ViewUtils

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

/** Lays the view out and draws it again. */
fun View.refresh() = ViewUtils.refresh(this)

/** A pixel size as the scaled (sp) value TextView.textSize takes, so the text ends up that many pixels. */
val Int.px: Float
    get() = this / Resources.getSystem().displayMetrics.scaledDensity
