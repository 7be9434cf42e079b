package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_crypto_wallet_bind, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_crypto_wallet_bind_0"). No code reads its views through it or sets a variable, so it binds none; the
 * crypto withdrawal page shows the layout as its wallet-bind form and looks its views up itself.
 */
public class FragmentCryptoWalletBindBinding extends ViewDataBinding {

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCryptoWalletBindBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
