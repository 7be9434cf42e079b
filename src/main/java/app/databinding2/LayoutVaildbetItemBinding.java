/*
 * Binds one valid-bet row: on each rebind the item's title and amount go into the two text views,
 * and the whole row gets a click listener that opens that item's bet amounts when both item and
 * view model are set. Each setter stores its value, sets a dirty bit under the object's lock and
 * asks for a rebind. executeBindings clears all bits and rebuilds every view from the current
 * fields, whatever bits were set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mivira.MiviRaViewModel;
import bbin.mobile.data.model.VaildBetItem;
import com.game6.in.r1.R;

/**
 * Binding of layout/layout_vaildbet_item, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/layout_vaildbet_item_0"): shows the item's title and amount; a tap on the row opens the period's bet
 * amounts (viewModel.openBetAmount(item)).
 */
public class LayoutVaildbetItemBinding extends MiviRaItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots in the bindings array are 0 for the root, 1 for the title and 2 for the amount,
        // which is why mapBindings is asked for 3.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvAmount, 2);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Starts fully set so the binding counts as pending from the start; 0x1 marks item, 0x2 marks
     * view model, and invalidateAll replaces the whole value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutVaildbetItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutVaildbetItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 comes before slot 1 because the base constructor takes the amount view first,
        // then the title.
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
    public void setItem(@Nullable VaildBetItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MiviRaViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // 40 and 97 are the ids this binding answers to, for item and view model; any other id
        // returns false to tell the framework it holds no such variable.
        if (40 == variableId) {
            setItem((VaildBetItem) variable);
        } else if (97 == variableId) {
            setViewModel((MiviRaViewModel) variable);
        } else {
            return false;
        }
        return true;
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
        final VaildBetItem item = mItem;
        final MiviRaViewModel viewModel = mViewModel;
        tvTitle.setText(item != null ? item.getTitle() : null);
        tvAmount.setText(item != null ? item.getAmount() : null);
        // If either value is null the listener is cleared, so taps do nothing; e.g. with the item
        // set and the view model still null, this calls setOnClickListener(null).
        mboundView0.setOnClickListener(item != null && viewModel != null ? v -> viewModel.openBetAmount(item) : null);
    }
}
