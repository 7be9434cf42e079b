/*
 * Holds the two text views of a bet-amount row and nothing else. With no variable to set,
 * setVariable refuses every id and executeBindings only clears the dirty flag, so the text in
 * tvCategory and tvAmount is whatever other code writes into them directly.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Binding of layout/layout_vaildbetamount_item, in the data-binding generator's shape (the mapper builds it from the
 * tag "layout/layout_vaildbetamount_item_0"). Its code sets the views itself, so it binds no variable.
 */
public class LayoutVaildbetamountItemBinding extends BetAmountItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the category view and slot 2 the amount view; slot 0 is the root, hence three
        // slots in mapBindings.
        sViewsWithIds.put(R.id.tvCategory, 1);
        sViewsWithIds.put(R.id.tvAmount, 2);
    }

    @NonNull
    private final View mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutVaildbetamountItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutVaildbetamountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the order of these two arguments decides which base-class field receives which
        // view, since both are TextViews.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 marks a pending rebind; with no variables, no other bit is ever
            // set.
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
        // Returns false for every id, including ids another layout's binding accepts, since this
        // layout declares no variables.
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
