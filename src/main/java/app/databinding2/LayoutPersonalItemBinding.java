/*
 * Binds one personal-page entry whose root view is itself the title TextView. Setting either
 * variable, by its setter or through the ids in setVariable, stores it, marks a dirty bit and
 * requests a rebind. executeBindings then clears all bits and writes both the title text and the
 * click listener from the current pair.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bbin.mobile.data.model.PersonalItem;
import bbin.mobile.viewmodel.member.personal.PersonalViewModel;

/**
 * Binding of layout/layout_personal_item, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/layout_personal_item_0"): one entry of the personal page, variables personalItem (80) and
 * personalViewModel (81); the entry shows the item's title and a click hands the item to the view model.
 */
public class LayoutPersonalItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvPersonalItemTitle;

    @Nullable
    protected PersonalItem mPersonalItem;
    @Nullable
    protected PersonalViewModel mPersonalViewModel;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutPersonalItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    /**
     * mapBindings was given one slot and no id table, so slot 0 holds the root, which must be a
     * TextView. Clearing its tag removes the layout marker from the view.
     */
    public LayoutPersonalItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvPersonalItemTitle = (android.widget.TextView) bindings[0];
        this.tvPersonalItemTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 stands for a full refresh, separate from the item bit (0x1) and the view
            // model bit (0x2). Any nonzero value makes hasPendingBindings true.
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
        if (80 == variableId) {
            setPersonalItem((PersonalItem) variable);
            return true;
        }
        if (81 == variableId) {
            setPersonalViewModel((PersonalViewModel) variable);
            return true;
        }
        return false;
    }

    public void setPersonalItem(@Nullable PersonalItem personalItem) {
        this.mPersonalItem = personalItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setPersonalViewModel(@Nullable PersonalViewModel personalViewModel) {
        this.mPersonalViewModel = personalViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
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
        // Copies the fields into finals so the click lambda keeps the pair present at bind time,
        // even if a setter replaces them later. Example: with an item set and a null view model,
        // the title shows but no listener is attached; once the view model is set, the next rebind
        // attaches one.
        final PersonalItem item = mPersonalItem;
        final PersonalViewModel viewModel = mPersonalViewModel;
        tvPersonalItemTitle.setText(item == null ? null : item.getTitle());
        tvPersonalItemTitle.setOnClickListener(item == null || viewModel == null ? null : v -> viewModel.onItemClick(item));
    }
}
