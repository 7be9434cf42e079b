/*
 * Binds the account-select page. The one-argument constructor maps the inflated tree into a
 * three-slot array, and the array constructor takes the button and the recycler view from it, tags
 * the root and schedules a first pass. With no variable, that pass only clears the dirty flags and
 * touches no view.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_account_select, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_account_select_0"): the saved accounts and the confirm button; no variables.
 */
public class FragmentAccountSelectBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnConfirm;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAccount;

    /**
     * Any non-zero value means a pass is pending. The constructor's invalidateAll replaces this
     * start value with 0x1, executeBindings sets it back to 0, and both happen under the object's
     * lock.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps view id to slot: mapBindings puts btnConfirm in slot 1 and rvAccount in slot 2, while
     * slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.game6.in.r1.R.id.btnConfirm, 1);
        sViewsWithIds.put(com.game6.in.r1.R.id.rvAccount, 2);
    }

    public FragmentAccountSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus the two ids above; no included layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public FragmentAccountSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnConfirm = (android.widget.Button) bindings[1];
        this.rvAccount = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentAccountSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The library looks up the binding class registered for this layout id, and the generic
        // return is taken as this type.
        return DataBindingUtil.inflate(inflater, com.game6.in.r1.R.layout.fragment_account_select, root, attachToRoot);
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
