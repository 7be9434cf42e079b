/*
 * Holds the views of activity_main found by mapBindings and drives data binding for the three
 * included layouts. Construction maps six slots, then invalidateAll marks this binding dirty,
 * invalidates each include and requests a rebind; executeBindings later clears the flag and runs
 * each include's bindings. hasPendingBindings and setLifecycleOwner likewise pass through to the
 * includes.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.game6.in.r1.R;

/**
 * Binding of activity_main, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/activity_main_0"): the drawer layout, the toolbar and both drawers (included layouts), and the
 * full-screen close button. The layout has no variables.
 */
public class ActivityMainBinding extends ViewDataBinding {

    /**
     * Tells mapBindings which slots are filled by included layouts and which parent slot each one
     * sits under.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Under slot 0 the two drawer contents go to slots 3 and 4; under slot 1, the
        // LinearLayout, the toolbar goes to slot 2.
        sIncludes.setIncludes(0,
                new String[] {"layout_home_left_drawer_content", "layout_home_right_drawer_content"},
                new int[] {3, 4},
                new int[] {R.layout.layout_home_left_drawer_content, R.layout.layout_home_right_drawer_content});
        sIncludes.setIncludes(1,
                new String[] {"layout_toolbar"},
                new int[] {2},
                new int[] {R.layout.layout_toolbar});
        // btnCloseFullScreen is found by its id rather than a tag and lands in slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCloseFullScreen, 5);
    }

    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final LayoutToolbarBinding toolbar;
    @NonNull
    public final LayoutHomeLeftDrawerContentBinding drawerLeft;
    @NonNull
    public final LayoutHomeRightDrawerContentBinding drawerRight;
    @NonNull
    public final ImageView btnCloseFullScreen;

    /**
     * Starts nonzero so the binding counts as pending even before the constructor's invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-entry array, slots 0 to 5, from the root's tags, ids and the
        // include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.drawerLayout = (DrawerLayout) bindings[0];
        // The tag served only to locate this view in mapBindings; it is cleared once the view is
        // held.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbar = (LayoutToolbarBinding) bindings[2];
        this.drawerLeft = (LayoutHomeLeftDrawerContentBinding) bindings[3];
        this.drawerRight = (LayoutHomeRightDrawerContentBinding) bindings[4];
        this.btnCloseFullScreen = (ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        toolbar.invalidateAll();
        drawerLeft.invalidateAll();
        drawerRight.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending also if any include still has work, even when this binding's own flag is clear.
        return toolbar.hasPendingBindings() || drawerLeft.hasPendingBindings() || drawerRight.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings get the same owner so their observers follow the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
        drawerLeft.setLifecycleOwner(lifecycleOwner);
        drawerRight.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing first means a dirty mark set while the includes bind is kept for the next
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(drawerLeft);
        executeBindingsOn(drawerRight);
    }
}
