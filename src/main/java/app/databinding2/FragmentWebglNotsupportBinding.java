/*
 * Holds the views of a layout whose root is a FrameLayout with one Button, btnClose. The public
 * constructor asks mapBindings for a two-slot array, with slot 0 the root and slot 1 the view
 * whose id sViewsWithIds maps to 1. The private constructor casts those slots into fields, tags
 * the root with this binding and marks it dirty. With no variables, a rebind only clears the dirty
 * flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Binding of layout/fragment_webgl_notsupport, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_webgl_notsupport_0"); WebGlFragment reads btnClose. It sets no variable.
 */
public class FragmentWebglNotsupportBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps btnClose's id to slot 1; slot 0 belongs to the root, which is why mapBindings is
        // asked for two slots.
        sViewsWithIds.put(R.id.btnClose, 1);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final Button btnClose;

    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x1; any nonzero
     * value makes hasPendingBindings report a pending rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentWebglNotsupportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentWebglNotsupportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout marker tag the root carried, now that mapBindings has read it.
        this.mboundView0.setTag(null);
        this.btnClose = (Button) bindings[1];
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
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
