/*
 * Holds the button, background image and two text views of one item row, each handed in by the
 * subclass constructor and stored once; the class adds no binding logic of its own.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_golden_egg_dialog, in the data-binding generator's shape; PageItemBinding
 * implements it.
 */
public abstract class PageItemBindingBase extends ViewDataBinding {
    public final Button btnGo2Page;
    public final ImageView imgBg;
    public final TextView tvContent;
    public final TextView tvDate;

    /**
     * Arguments arrive in field order: button, image, content text, date text.
     */
    protected PageItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnGo2Page, ImageView imgBg, TextView tvContent, TextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGo2Page = btnGo2Page;
        this.imgBg = imgBg;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
    }
}
