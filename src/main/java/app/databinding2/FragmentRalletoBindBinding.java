/*
 * Wraps an inflated fragment_ralleto_bind view tree. The view constructor has mapBindings gather
 * the root and five id-mapped views into a six-slot array, which the array constructor casts into
 * the public fields callers use. With no variables or expressions, a rebind pass only clears the
 * dirty flag that invalidateAll set.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_ralleto_bind, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_ralleto_bind_0"): the root, the state, the bound account, the bind code, the code field and the
 * bind button; no variables.
 */
public class FragmentRalletoBindBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout llRalletoBind;
    @NonNull
    public final android.widget.TextView tvBindState;
    @NonNull
    public final android.widget.TextView tvRalletoAccount;
    @NonNull
    public final android.widget.TextView tvBindCode;
    @NonNull
    public final android.widget.EditText etRalletoCode;
    @NonNull
    public final android.widget.Button btnRalletoBind;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRalletoBindBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in slot 0 and the five ids below in slots 1 to 5. The static map is
        // declared after this constructor but is filled when the class initializes, before any
        // instance exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.game6.in.r1.R.id.tvBindState, 1);
        sViewsWithIds.put(com.game6.in.r1.R.id.tvRalletoAccount, 2);
        sViewsWithIds.put(com.game6.in.r1.R.id.tvBindCode, 3);
        sViewsWithIds.put(com.game6.in.r1.R.id.etRalletoCode, 4);
        sViewsWithIds.put(com.game6.in.r1.R.id.btnRalletoBind, 5);
    }

    public FragmentRalletoBindBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 comes from the root's layout tag rather than an id; each cast must match the
        // layout's view class, or construction throws ClassCastException.
        this.llRalletoBind = (android.widget.LinearLayout) bindings[0];
        this.tvBindState = (android.widget.TextView) bindings[1];
        this.tvRalletoAccount = (android.widget.TextView) bindings[2];
        this.tvBindCode = (android.widget.TextView) bindings[3];
        this.etRalletoCode = (android.widget.EditText) bindings[4];
        this.btnRalletoBind = (android.widget.Button) bindings[5];
        // Clears the layout tag that served only to place the root in slot 0; the next line tags
        // the root with this binding instead.
        this.llRalletoBind.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones start value; a non-zero flag keeps hasPendingBindings true
            // until executeBindings runs.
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
        // The layout declares no variables, so every id is refused.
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
