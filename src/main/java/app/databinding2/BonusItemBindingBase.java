/*
 * Gives the root ConstraintLayout of a bonus-item layout a typed, final handle, which the
 * implementing subclass supplies through the constructor.
 */
package app.databinding2;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_xbb_live, in the data-binding generator's shape; BonusItemBinding implements it.
 */
public abstract class BonusItemBindingBase extends ViewDataBinding {
    /**
     * The only view exposed here; it is set once in the constructor.
     */
    public final ConstraintLayout rootLayout;

    protected BonusItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
