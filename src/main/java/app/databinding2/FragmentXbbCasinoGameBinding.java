/*
 * Binds a layout that holds one XBBCasinoGameView under a FrameLayout root: mapBindings fills two
 * slots, the root in slot 0 and the game view in slot 1. Unlike the flag-keeping bindings, it
 * keeps no dirty flags. hasPendingBindings always answers false, and a requested rebind runs an
 * empty executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirotix.xbbcasinosdk.view.XBBCasinoGameView;

import com.game6.in.r1.R;

/**
 * Binding of fragment_xbb_casino_game, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_xbb_casino_game_0"); no variables.
 */
public class FragmentXbbCasinoGameBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xbbCasinoGameView, 1);
    }

    @NonNull
    public final XBBCasinoGameView xbbCasinoGameView;

    public FragmentXbbCasinoGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root plus the one id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentXbbCasinoGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        // Slot 1 holds the view whose id sViewsWithIds maps to 1; the root is cast and untagged
        // just above but not kept in a field.
        this.xbbCasinoGameView = (XBBCasinoGameView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only schedules the empty rebind; no flag records that it was asked for.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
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
    }
}
