/*
 * Binds a ConstraintLayout root that has no id-bearing children, so mapBindings fills one slot
 * with only the root. Its one variable, a DispensingSendViewModel, arrives through setVariable
 * under id 22 or through the overriding setViewModel. setViewModel stores it in mViewModel, sets
 * dirty bit 0x1, notifies listeners of property 22 and requests a rebind. Nothing is drawn from
 * the model: a rebind only clears the flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;
import bbin.mobile.viewmodel.member.withdrawal.DispensingSendViewModel;

/**
 * Binds item_crypto_withdraw_middle, included in another layout; written in the generator's shape. It has no binding expressions, only the viewModel variable.
 */
public class ItemCryptoWithdrawMiddleBinding extends CryptoWithdrawMiddleBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCryptoWithdrawMiddleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: only the root, since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemCryptoWithdrawMiddleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the flag the mapping at the end labels null, kept apart from the
            // viewModel bit 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A value that is not a DispensingSendViewModel under id 22 throws ClassCastException,
        // null is accepted and clears the model, and any other id returns false.
        if (22 == variableId) {
            setViewModel((DispensingSendViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DispensingSendViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers registered on this binding that property 22 changed, before the rebind
        // is requested.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Initialised before the constructor body runs despite being declared last, so the
     * constructor's invalidateAll leaves it at 0x2 rather than all ones.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
