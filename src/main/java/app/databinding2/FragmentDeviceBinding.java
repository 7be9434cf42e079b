/*
 * Binds the device list layout. The static inflate inflates fragment_device through
 * DataBindingUtil, which builds this binding from the root, and the constructor takes the
 * RecyclerView from slot 1 of the array that mapBindings fills. mDirtyFlags tracks whether a
 * rebind is pending: invalidateAll sets it and executeBindings clears it, though no values are
 * bound.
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
 * Binding of layout/fragment_device, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_device_0"): the list of the member's pattern-login devices; no variables.
 */
public class FragmentDeviceBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDevice;

    /**
     * Starts with all bits set, is reset to 1 by the constructor's call to invalidateAll, and
     * drops to 0 once executeBindings runs; every read and write holds the lock on this.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.game6.in.r1.R.id.rvDevice, 1);
    }

    public FragmentDeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 2 slots: the root at 0 and rvDevice at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public FragmentDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvDevice = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, com.game6.in.r1.R.layout.fragment_device, root, attachToRoot);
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
