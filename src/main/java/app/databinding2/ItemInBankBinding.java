/*
 * Exposes the bank icon, the name, info and value texts, the select checkbox and three
 * ConstraintLayout rows of the item_in_bank layout as typed fields. Construction maps ids to slots
 * through sViewsWithIds and mapBindings, then casts each slot; inflate creates the view and wraps
 * it. With no variables and no dirty flags the rebind hooks are empty, so these views change only
 * when code writes to the fields.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/** Binding of item_in_bank, in the data-binding generator's shape: the views the code reads. */
public class ItemInBankBinding extends ViewDataBinding {
    public final android.widget.ImageView ivBank;
    public final android.widget.TextView tvBankValue;
    public final android.widget.CheckBox ibSelect;
    public final androidx.constraintlayout.widget.ConstraintLayout clNameValue;
    public final android.widget.TextView tvNameValue;
    public final androidx.constraintlayout.widget.ConstraintLayout clInfoValue;
    public final android.widget.TextView tvInfoValue;
    public final androidx.constraintlayout.widget.ConstraintLayout clPSValue;
    public final android.widget.TextView tvPSValue;

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 stays reserved for
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivBank, 1);
        sViewsWithIds.put(R.id.tvBankValue, 2);
        sViewsWithIds.put(R.id.ibSelect, 3);
        sViewsWithIds.put(R.id.clNameValue, 4);
        sViewsWithIds.put(R.id.tvNameValue, 5);
        sViewsWithIds.put(R.id.clInfoValue, 6);
        sViewsWithIds.put(R.id.tvInfoValue, 7);
        sViewsWithIds.put(R.id.clPSValue, 8);
        sViewsWithIds.put(R.id.tvPSValue, 9);
    }

    public ItemInBankBinding(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root plus the nine mapped ids, so the count must stay above the largest
        // slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ItemInBankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast relies on the layout declaring exactly this widget type; a different type
        // throws ClassCastException during construction.
        this.ivBank = (android.widget.ImageView) bindings[1];
        this.tvBankValue = (android.widget.TextView) bindings[2];
        this.ibSelect = (android.widget.CheckBox) bindings[3];
        this.clNameValue = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.tvNameValue = (android.widget.TextView) bindings[5];
        this.clInfoValue = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.tvInfoValue = (android.widget.TextView) bindings[7];
        this.clPSValue = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.tvPSValue = (android.widget.TextView) bindings[9];
        // No invalidateAll follows here, unlike other bindings in this package, since there is
        // nothing to rebind.
        setRootTag(root);
    }

    public static ItemInBankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_in_bank, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemInBankBinding(null, root);
    }

    public static ItemInBankBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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

    /**
     * false because no observable fields were registered (count 0 passed to super).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
