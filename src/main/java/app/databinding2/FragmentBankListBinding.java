/*
 * Binds the bank-list page. The one-argument constructor maps the tree into three slots. The array
 * constructor then takes the bank container and the empty-list text view from slots 1 and 2,
 * clears the root's layout tag, tags the root with this binding and schedules a first pass. With
 * no variables, each pass only resets the dirty flags.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_bank_list, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_bank_list_0"): the list of the member's bank accounts and the line shown when there is none;
 * no variables.
 */
public class FragmentBankListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout llBank;
    @NonNull
    public final android.widget.TextView tvNoBank;

    /**
     * Non-zero means a pass is pending. invalidateAll in the constructor sets it to 0x1 and
     * executeBindings sets it to 0, both under the object's lock.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.game6.in.r1.R.id.llBank, 1);
        sViewsWithIds.put(com.game6.in.r1.R.id.tvNoBank, 2);
    }

    public FragmentBankListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus llBank and tvNoBank.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public FragmentBankListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts rely on the layout: if the view with id llBank is not a LinearLayout, this
        // line throws ClassCastException.
        this.llBank = (android.widget.LinearLayout) bindings[1];
        this.tvNoBank = (android.widget.TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentBankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The library picks the binding class for this layout id, and the generic result is taken
        // as this type.
        return DataBindingUtil.inflate(inflater, com.game6.in.r1.R.layout.fragment_bank_list, root, attachToRoot);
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
