/*
 * Wraps the left drawer's view tree: the root linear layout, close button, account text, menu
 * list, give-back image, logout button and date text, each found once by mapBindings in a fixed
 * slot. With no variables, the dirty-flag cycle only records that the first binding pass is owed.
 * executeBindings clears the flag and changes no view, so callers set text, listeners and adapters
 * on the exposed fields themselves.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Binding of layout_home_left_drawer_content, the main activity's left drawer (side menu), in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/layout_home_left_drawer_content_0"). The layout has no variables.
 */
public class LayoutHomeLeftDrawerContentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets the array index the constructor casts from. The index and the view type
        // must agree, or the cast fails at inflation.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCloseDrawer, 1);
        sViewsWithIds.put(R.id.tvDrawerAccount, 2);
        sViewsWithIds.put(R.id.rvSideMenuContent, 3);
        sViewsWithIds.put(R.id.imGiveBack, 4);
        sViewsWithIds.put(R.id.btnLogout, 5);
        sViewsWithIds.put(R.id.tvBuildDate, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageButton btnCloseDrawer;
    @NonNull
    public final TextView tvDrawerAccount;
    @NonNull
    public final RecyclerView rvSideMenuContent;
    @NonNull
    public final ImageView imGiveBack;
    @NonNull
    public final Button btnLogout;
    @NonNull
    public final TextView tvBuildDate;

    /**
     * All ones means pending until the constructor's invalidateAll sets it to 0x1. executeBindings
     * brings it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutHomeLeftDrawerContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 gives index 0 to the root and 1 to 6 to the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutHomeLeftDrawerContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag read during mapping. setRootTag then ties this binding to the root
        // view.
        this.mboundView0.setTag(null);
        this.btnCloseDrawer = (ImageButton) bindings[1];
        this.tvDrawerAccount = (TextView) bindings[2];
        this.rvSideMenuContent = (RecyclerView) bindings[3];
        this.imGiveBack = (ImageView) bindings[4];
        this.btnLogout = (Button) bindings[5];
        this.tvBuildDate = (TextView) bindings[6];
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
            // True only between construction or invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is reported as not handled.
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
