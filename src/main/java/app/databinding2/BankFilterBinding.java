/*
 * Wraps an inflated layout whose root is a ConstraintLayout and hands its tab bar, two lists,
 * search field, buttons, hint text and divider views to BankFilterBindingBase as typed fields. The
 * first constructor gathers those views through mapBindings and sViewsWithIds. The second passes
 * them on, tags the root and schedules the first rebind. The dirty flag only records whether a
 * rebind is pending: executeBindings writes nothing to the views and just clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

public class BankFilterBinding extends BankFilterBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a layout view id to its slot in the bindings array; slot 0 is kept for
        // the root, so the 13 ids fill slots 1 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clTop, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.btnUnfold, 3);
        sViewsWithIds.put(R.id.vBottomLine, 4);
        sViewsWithIds.put(R.id.vVerticalLine, 5);
        sViewsWithIds.put(R.id.tvHint, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.clUnFold, 8);
        sViewsWithIds.put(R.id.svBankNameFilter, 9);
        sViewsWithIds.put(R.id.rvBankNames, 10);
        sViewsWithIds.put(R.id.btnFold, 11);
        sViewsWithIds.put(R.id.vBottomLine2, 12);
        sViewsWithIds.put(R.id.vVerticalLine2, 13);
    }

    @NonNull
    public final ConstraintLayout mRoot;

    public long mDirtyFlags = -1;

    public BankFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 is the array size, covering slot 0 for the root plus the 13 mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludedLayouts, sViewsWithIds));
    }
    public BankFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's parameter order differs from slot order, so each cast picks its
        // view by index; if a view in the layout changes type, the matching cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.SearchView) bindings[9]
                , (com.google.android.material.tabs.TabLayout) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[13]
        );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's own tag is cleared, and setRootTag then records this binding on the root
        // view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the executeBindings that requestRebind schedules
        // sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits collapse into the single
                // full-rebind bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True right after construction because invalidateAll set 0x2; it turns false only
            // once executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for id 38, telling the caller this layout accepts that variable; any
        // other id gives false.
        if (38 == variableId) {
            setViewModel((app.viewmodel.deposit.RemitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.viewmodel.deposit.RemitViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock invalidateAll uses, so hasPendingBindings never reads a
            // half-written 64-bit value.
            mDirtyFlags = 0;
        }
    }
}
