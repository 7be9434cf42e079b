/*
 * Maps the member-content layout's root and its one id-bearing view, touchOverlay, into a binding
 * that has no variables or expressions. Construction maps two slots (root and overlay), attaches
 * the binding to the root and runs one empty pass. setVariable rejects every id and
 * executeBindings only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Binding of layout/layout_member_content, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/layout_member_content_0"). The overlay included in fragment_member as contentContainer; its touchOverlay is shown to block touches.
 */
public class LayoutMemberContentBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * touchOverlay takes slot 1 and the root slot 0, which is why mapBindings is asked for 2
     * slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.touchOverlay, 1);
    }

    @NonNull
    public final android.view.View touchOverlay;

    private long mDirtyFlags = -1;

    public LayoutMemberContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public LayoutMemberContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.touchOverlay = (android.view.View) bindings[1];
        // Clears the layout tag the mapper matched on. setRootTag then attaches this binding to
        // the root so it can be looked up from the view.
        root.setTag(null);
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
