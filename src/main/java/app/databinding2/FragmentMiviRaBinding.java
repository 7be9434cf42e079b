/*
 * Wraps the valid-bet layout and exposes its RecyclerView; it has no variables and observes no
 * fields. The public constructor runs mapBindings over the view tree and passes the two-slot array
 * to the private one, which keeps slot 0 as the root view and slot 1 as the list, clears the
 * root's tag and registers the binding on the root.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.game6.in.r1.R;

/**
 * Binding of layout/fragment_valid_bet, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_valid_bet_0"): the valid-bet page's list of periods. It binds no variable.
 */
public class FragmentMiviRaBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the list's id to slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.rvValidBet, 1);
    }

    @NonNull
    private final View mboundView0;
    @NonNull
    public final RecyclerView rvValidBet;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMiviRaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Private, so every instance starts from the public constructor and its mapBindings call.
     */
    private FragmentMiviRaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        // Clears the root's binding tag now that mapBindings has located it.
        this.mboundView0.setTag(null);
        this.rvValidBet = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial all-ones value; executeBindings later resets it to 0.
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
        // No views to bind; resetting the flags is what turns hasPendingBindings false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
