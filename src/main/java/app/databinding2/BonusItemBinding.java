/*
 * Binds a layout whose only mapped view is its root ConstraintLayout: mapBindings fills a single
 * slot, the base class receives it, and invalidateAll marks the binding dirty. setVariable routes
 * variable id 100 to setViewModel, which keeps nothing, so executeBindings only clears the dirty
 * flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.lobby4.LobbyViewModel;

public class BonusItemBinding extends BonusItemBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdToIndex;

    static {
        includedLayouts = null;
        // With no id table and no includes, mapBindings gets a count of 1 and fills only slot 0,
        // the root.
        viewIdToIndex = null;
    }

    public BonusItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdToIndex));
    }

    public BonusItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A non-null value that is not a LobbyViewModel throws ClassCastException at the cast. Any
        // other id returns false and stores nothing.
        if (100 == variableId) {
            setViewModel((LobbyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // the layout has no expressions that use this variable
    public void setViewModel(@Nullable LobbyViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags makes hasPendingBindings return false until invalidateAll sets 0x2 again.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
