package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import bbin.mobile.viewmodel.member.withdrawal.DispensingSendViewModel;

/**
 * Binding of item_crypto_withdraw_middle, in the data-binding generator's shape, with the fields the code reads.
 * Included in fragment_dispensing_send (DispensingSendBindingBase.includeMiddle).
 */
public abstract class CryptoWithdrawMiddleBindingBase extends ViewDataBinding {

    protected DispensingSendViewModel mViewModel;

    protected CryptoWithdrawMiddleBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(DispensingSendViewModel viewModel);
}
