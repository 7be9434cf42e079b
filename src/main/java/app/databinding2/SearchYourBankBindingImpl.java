/*
 * Attaches a bank search layout without binding any data. The constructor maps six view slots,
 * hands five of them to SearchYourBankBinding and keeps the root as rootLayout. The view model
 * variable is accepted but not used, so executeBindings only clears the dirty bits that
 * invalidateAll sets.
 */
package app.databinding2;

import android.view.View;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewmodel.deposit.BankViewModel;

import com.game6.in.r1.R;

public class SearchYourBankBindingImpl extends SearchYourBankBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Places the five id-mapped views at slots 1 to 5; slot 0 is cast to rootLayout.
        sViewsWithIds.put(R.id.clTop, 1);
        sViewsWithIds.put(R.id.tabType, 2);
        sViewsWithIds.put(R.id.svYourBank, 3);
        sViewsWithIds.put(R.id.clTopLine, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SearchYourBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: slot 0 plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public SearchYourBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (SearchView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit so hasPendingBindings reports true until the requested
                // pass clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 101 returns true even though setViewModel stores nothing, so callers see the variable
        // as accepted.
        if (101 == variableId) {
            setViewModel((BankViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // No expression in this layout uses the variable, so nothing is stored or rebound.
    public void setViewModel(@Nullable BankViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expression is bound, so a pass only clears the bits; hasPendingBindings then
            // reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
