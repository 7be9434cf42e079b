/*
 * Exposes the views of a payment-check item, made of bank, payee, pay-message and QR-code
 * sections, each a container with its texts or image. It also declares two string variables, payee
 * and bank name. The implementing subclass supplies every view through the constructor and
 * implements the setters that fill the two variables.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_pay_check, in the data-binding generator's shape; DepositBankBinding implements it.
 */
public abstract class DepositBankBindingBase extends ViewDataBinding {
    /**
     * Each section has its own ConstraintLayout, so a caller can show or hide a whole section
     * through its container instead of its child views.
     */
    public final ConstraintLayout clBank;
    public final ConstraintLayout root;
    public final ConstraintLayout clPayMessage;
    public final ConstraintLayout clPayee;
    public final ConstraintLayout clQRCode;
    public final ImageView ivBankIcon;
    public final ImageView ivQRCode;
    public final TextView tvBankName;
    public final TextView tvPayMessage;
    public final TextView tvPayMessageTitle;
    public final TextView tvPayee;
    public final TextView tvPayeeTitle;
    public final TextView tvQRCode;

    /**
     * Backing values for the two abstract setters below; this class only declares them, and it is
     * up to the subclass to write and read them.
     */
    protected String mPayee;
    protected String mBankName;

    /**
     * The thirteen view arguments map one to one, in this order, onto the fields of the same
     * names.
     */
    protected DepositBankBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clBank,
            ConstraintLayout root,
            ConstraintLayout clPayMessage,
            ConstraintLayout clPayee,
            ConstraintLayout clQRCode,
            ImageView ivBankIcon,
            ImageView ivQRCode,
            TextView tvBankName,
            TextView tvPayMessage,
            TextView tvPayMessageTitle,
            TextView tvPayee,
            TextView tvPayeeTitle,
            TextView tvQRCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBank = clBank;
        this.root = root;
        this.clPayMessage = clPayMessage;
        this.clPayee = clPayee;
        this.clQRCode = clQRCode;
        this.ivBankIcon = ivBankIcon;
        this.ivQRCode = ivQRCode;
        this.tvBankName = tvBankName;
        this.tvPayMessage = tvPayMessage;
        this.tvPayMessageTitle = tvPayMessageTitle;
        this.tvPayee = tvPayee;
        this.tvPayeeTitle = tvPayeeTitle;
        this.tvQRCode = tvQRCode;
    }

    /**
     * The subclass implements this; in data binding such a setter normally records the value and
     * asks for a rebind, so the text changes on the next binding pass, not right away.
     */
    public abstract void setPayee(String payee);

    public abstract void setBankName(String bankName);
}
