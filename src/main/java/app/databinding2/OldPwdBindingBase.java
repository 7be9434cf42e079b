package app.databinding2;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_order, in the data-binding generator's shape; OldPwdBinding implements it.
 */
public abstract class OldPwdBindingBase extends ViewDataBinding {
    public final TextView tvOldPwd;

    protected OldPwdBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvOldPwd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOldPwd = tvOldPwd;
    }
}
