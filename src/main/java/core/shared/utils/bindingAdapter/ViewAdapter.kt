package core.shared.utils.bindingAdapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity
import com.bumptech.glide.Glide

/**
 * Static adapters the binding classes call for text and images.
 */
object ViewAdapter {

    /** Shows text that may hold HTML markup; an unset (null) text leaves the view's own. */
    @JvmStatic
    fun setTextHtml(textView: TextView, text: String?) {
        textView.text = HtmlCompat.fromHtml(text ?: return, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    @JvmStatic
    fun bindPayee(textView: TextView, payee: String?) {
        textView.text = payee ?: return
    }

    /** Loads the image entity's picture; no entity or address clears the view. */
    @JvmStatic
    fun setImage(imageView: ImageView, image: DefaultDataImgEntity?) {
        load(imageView, image?.img_URL)
    }

    /** Loads the game's first picture; no game or picture clears the view. */
    @JvmStatic
    fun setItem(imageView: ImageView, item: DefaultDataEntity?) {
        load(imageView, item?.img?.firstOrNull())
    }

    private fun load(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            Glide.with(imageView.context).clear(imageView)
            imageView.setImageDrawable(null)
        } else {
            Glide.with(imageView.context).load(url).into(imageView)
        }
    }
}
