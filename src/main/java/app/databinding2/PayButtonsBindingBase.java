/*
 * Holds three ConstraintLayout views used as pay buttons, each set once from the subclass
 * constructor; the class adds no variables or binding logic.
 */
package app.databinding2;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_go_to_pay, in the data-binding generator's shape; ItemPayButtonsBinding implements it.
 */
public abstract class PayButtonsBindingBase extends ViewDataBinding {
    public final ConstraintLayout btnGo2PayCheck;
    public final ConstraintLayout btnPayFast;
    public final ConstraintLayout btnPayQuick;

    /**
     * All three share one type, so only the order check, fast, quick decides which field each
     * argument fills.
     */
    protected PayButtonsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout btnGo2PayCheck,
            ConstraintLayout btnPayFast,
            ConstraintLayout btnPayQuick) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGo2PayCheck = btnGo2PayCheck;
        this.btnPayFast = btnPayFast;
        this.btnPayQuick = btnPayQuick;
    }
}
