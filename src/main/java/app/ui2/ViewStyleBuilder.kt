/*
 * Holds styling choices for a view in public mutable fields, which callers set directly or through
 * setters that return the same builder so calls can be chained; the shown code only stores these
 * values and applies none of them.
 */
package app.ui2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class ViewStyleBuilder(val context: Context) {
    var text: String? = null
    var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var leftIcon: Drawable? = null
    var rightIcon: Drawable? = null
    var maxLines: Int = 0
    var textSize: Int = 0
    var gravity: Int = 0
    var textColor: ColorStateList? = null
    var typeface: Typeface? = null

    fun setRightIcon(icon: Drawable?): ViewStyleBuilder {
        this.rightIcon = icon
        return this
    }

    /**
     * Loads the resource through ContextCompat with the builder's context and passes the result to
     * setRightIcon, so a null drawable sets the right icon to null.
     */
    fun setRightIconRes(
        @DrawableRes resId: Int
    ): ViewStyleBuilder = setRightIcon(ContextCompat.getDrawable(context, resId))


    fun setHeight(h: Int): ViewStyleBuilder {
        height = h
        return this
    }

    fun setWidth(w: Int): ViewStyleBuilder {
        width = w
        return this
    }
}
