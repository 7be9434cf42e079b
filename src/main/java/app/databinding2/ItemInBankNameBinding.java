/*
 * Binds the item_in_bank_name layout: a ConstraintLayout row and the text that shows a bank name.
 * mapBindings places the two id'd views in slots 1 and 2 and the private constructor casts them.
 * setBankName writes straight to the text view instead of going through a variable and
 * executeBindings, which both stay empty.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/** Binding of item_in_bank_name, in the data-binding generator's shape: the views the code reads. */
public class ItemInBankNameBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout layoutBankName;
    public final android.widget.TextView tvBankName;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutBankName, 1);
        sViewsWithIds.put(R.id.tvBankName, 2);
    }

    public ItemInBankNameBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemInBankNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutBankName = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.tvBankName = (android.widget.TextView) bindings[2];
        setRootTag(root);
    }

    public static ItemInBankNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_in_bank_name, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemInBankNameBinding(null, root);
    }

    public static ItemInBankNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The bank name variable: shown in tvBankName. */
    public void setBankName(String bankName) {
        // Takes effect at once rather than on a later frame, since no rebind is scheduled; a null
        // name shows as empty text.
        tvBankName.setText(bankName);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // setBankName cannot be reached through setVariable: every id returns false.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
