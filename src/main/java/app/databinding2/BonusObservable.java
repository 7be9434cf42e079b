/*
 * Exposes the views of an included bonus row: a checkable container with its image, label and
 * marker view, plus amount and description texts. The implementing subclass creates the views and
 * passes each to the constructor, which stores them as final fields for the including screen to
 * read.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_pay_company_bonus, in the data-binding generator's shape, with the fields the code reads.
 * Included in fragment_pay_company (PayCompanyBinding.payCompanyBonus).
 */
public abstract class BonusObservable extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout clBonusCheck;
    public final android.widget.ImageView ivCheck;
    public final android.widget.TextView tvBonusAmount;
    public final android.widget.TextView tvBonusDes;
    public final android.widget.TextView tvCheck;
    public final android.view.View vCheck;

    /**
     * Arguments must come in this order, as the assignments below pair each one with the field of
     * the same name; passing views of the same type in the wrong order would compile but swap
     * them.
     */
    protected BonusObservable(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout clBonusCheck,
            android.widget.ImageView ivCheck,
            android.widget.TextView tvBonusAmount,
            android.widget.TextView tvBonusDes,
            android.widget.TextView tvCheck,
            android.view.View vCheck) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBonusCheck = clBonusCheck;
        this.ivCheck = ivCheck;
        this.tvBonusAmount = tvBonusAmount;
        this.tvBonusDes = tvBonusDes;
        this.tvCheck = tvCheck;
        this.vCheck = vCheck;
    }
}
