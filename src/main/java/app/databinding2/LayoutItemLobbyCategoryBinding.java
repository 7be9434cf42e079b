/*
 * Wraps one lobby entry: a root frame holding a radio button, both found once by mapBindings, with
 * no variables bound. Callers set the button's text, checked state and listener themselves. The
 * dirty-flag cycle only tracks the first binding pass, which changes no view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;


/**
 * Binding of layout/layout_item_lobby_category, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/layout_item_lobby_category_0"): one lobby of the casino page's lobby list, a radio button. No variable is bound in the layout.
 */
public class LayoutItemLobbyCategoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the index the constructor reads for the radio button.
        sViewsWithIds.put(R.id.rbLobby, 1);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RadioButton rbLobby;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutItemLobbyCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 gives index 0 to the root frame and index 1 to the radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutItemLobbyCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag, so only the binding reference that setRootTag stores remains on
        // the root view.
        this.mboundView0.setTag(null);
        this.rbLobby = (RadioButton) bindings[1];
        setRootTag(root);
        // Marks the binding pending and requests the first pass.
        invalidateAll();
    }

    @NonNull
    public static LayoutItemLobbyCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout with the default component and returns the binding
        // created for it, honouring attachToRoot.
        return DataBindingUtil.inflate(inflater, R.layout.layout_item_lobby_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
            // True until executeBindings runs after construction or invalidateAll.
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
