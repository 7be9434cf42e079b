/*
 * Exposes the layout's root LinearLayout and its SwitchCompat from a two-slot mapBindings array,
 * and binds no data: setVariable refuses every id, no field is observed, and executeBindings only
 * clears the flag that invalidateAll sets to 0x1.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_pattern_switch, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_pattern_switch_0"): the root and the pattern-login switch; no variables.
 */
public class FragmentPatternSwitchBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout llPatternSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat swPatternLogin;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPatternSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The static map is filled when the class loads, so it is ready before this call even
        // though it is declared further down.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.game6.in.r1.R.id.swPatternLogin, 1);
    }

    /**
     * Slot 0 is the root, so the root view must be a LinearLayout or the cast throws; slot 1 is
     * the view with R.id.swPatternLogin.
     */
    public FragmentPatternSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llPatternSwitch = (android.widget.LinearLayout) bindings[0];
        this.swPatternLogin = (androidx.appcompat.widget.SwitchCompat) bindings[1];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.llPatternSwitch.setTag(null);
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
