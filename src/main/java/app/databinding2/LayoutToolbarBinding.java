/*
 * Gives the main toolbar's views to callers as typed fields, filled once from the inflated tree.
 * The static table assigns ids to slots 1 to 13, and the AppBarLayout root takes slot 0. The
 * public constructor hands a 14-slot array from mapBindings to the private one, which casts each
 * slot. With no variables, a rebind only clears the dirty flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Binding of layout_toolbar, the toolbar of activity_main, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/layout_toolbar_0"). The layout has no variables.
 */
public class LayoutToolbarBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so only the ids in the table below are collected.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array. Numbers must stay unique and below the
        // 14 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tlMain, 1);
        sViewsWithIds.put(R.id.btnLeftDrawer, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.btnToolbarBack, 4);
        sViewsWithIds.put(R.id.btnToolbarHome, 5);
        sViewsWithIds.put(R.id.ivLogo, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.apiRight, 8);
        sViewsWithIds.put(R.id.tvApiAccount, 9);
        sViewsWithIds.put(R.id.tvApiBalance, 10);
        sViewsWithIds.put(R.id.tvBalance, 11);
        sViewsWithIds.put(R.id.tvFullScreen, 12);
        sViewsWithIds.put(R.id.btnToolbarClose, 13);
    }

    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final Toolbar tlMain;
    @NonNull
    public final ImageButton btnLeftDrawer;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final ImageButton btnToolbarBack;
    @NonNull
    public final ImageButton btnToolbarHome;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout apiRight;
    @NonNull
    public final TextView tvApiAccount;
    @NonNull
    public final TextView tvApiBalance;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvFullScreen;
    @NonNull
    public final ImageButton btnToolbarClose;

    /**
     * Starts with every bit set so the binding counts as pending until the first executeBindings.
     * invalidateAll in the constructor then narrows it to bit 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's tree once and returns the root in slot 0 plus one slot for each
        // listed id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LayoutToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root must be an AppBarLayout; its tag is cleared after the cast.
        this.appbar = (AppBarLayout) bindings[0];
        this.appbar.setTag(null);
        this.tlMain = (Toolbar) bindings[1];
        this.btnLeftDrawer = (ImageButton) bindings[2];
        this.btnBack = (ImageButton) bindings[3];
        this.btnToolbarBack = (ImageButton) bindings[4];
        this.btnToolbarHome = (ImageButton) bindings[5];
        this.ivLogo = (ImageView) bindings[6];
        this.tvTitle = (TextView) bindings[7];
        this.apiRight = (LinearLayout) bindings[8];
        this.tvApiAccount = (TextView) bindings[9];
        this.tvApiBalance = (TextView) bindings[10];
        this.tvBalance = (TextView) bindings[11];
        this.tvFullScreen = (TextView) bindings[12];
        this.btnToolbarClose = (ImageButton) bindings[13];
        // Tags the root so DataBindingUtil can find this binding from the view, and invalidateAll
        // then schedules the first bind.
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
        // No variable ids exist, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags so hasPendingBindings turns false; there are no expressions to
        // write into the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
