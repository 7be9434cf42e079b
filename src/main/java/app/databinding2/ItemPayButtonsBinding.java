/*
 * Keeps references to the three button containers of a small layout. No expressions are bound, so
 * setViewModel ignores its argument and each binding pass only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bbin.mobile.viewmodel.deposit.PayBankViewModel;

import com.game6.in.r1.R;

public class ItemPayButtonsBinding extends PayButtonsBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The three button ids take slots 1 to 3; slot 0 is the root container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnGo2PayCheck, 1);
        sViewsWithIds.put(R.id.btnPayQuick, 2);
        sViewsWithIds.put(R.id.btnPayFast, 3);
    }

    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * The initializer runs before the constructor body, whose invalidateAll then replaces -1 with
     * 0x2.
     */
    public long mDirtyFlags = -1L;

    public ItemPayButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemPayButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Slots 1, 3 and 2 go to the base class in the order its constructor
        // expects.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[2]);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    // The layout binds no expressions to the view model, so it is not stored.
    public void setViewModel(@Nullable PayBankViewModel ViewModel) {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 72 is accepted but has no effect. Any other id returns false.
        if (72 == variableId) {
            setViewModel((PayBankViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can ever mark this binding dirty.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit keeps hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
