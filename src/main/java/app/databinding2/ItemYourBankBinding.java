/*
 * Holds direct references to the bank row's logo image, name text and select checkbox, which
 * mapBindings finds once through the view-id table, and a name property whose setter writes
 * straight into the name text. The inflate helpers create the row view and wrap it. No dirty flags
 * or deferred rebinding are used, so executeBindings does no work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/** Binding of item_your_bank, in the data-binding generator's shape: the views the code reads. */
public class ItemYourBankBinding extends ViewDataBinding {
    public final android.widget.ImageView ivBank;
    public final android.widget.TextView tvBankName;
    public final android.widget.CheckBox ibSelect;

    /**
     * Maps each view id to its slot in the array that mapBindings fills. The slot numbers here
     * must match the indexes the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivBank, 1);
        sViewsWithIds.put(R.id.tvBankName, 2);
        sViewsWithIds.put(R.id.ibSelect, 3);
    }

    public ItemYourBankBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 4 covers indexes 0 to 3, the highest being ibSelect's slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemYourBankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivBank = (android.widget.ImageView) bindings[1];
        this.tvBankName = (android.widget.TextView) bindings[2];
        this.ibSelect = (android.widget.CheckBox) bindings[3];
        setRootTag(root);
    }

    public static ItemYourBankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and added by hand afterwards, so the returned binding
        // wraps the row itself rather than the parent. The binding is built with no component.
        View root = inflater.inflate(R.layout.item_your_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemYourBankBinding(null, root);
    }

    public static ItemYourBankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    private String name;

    /** The bank name variable: shown in tvBankName. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // The text reaches the view at once, not on a later frame. A null name clears the text,
        // since TextView shows null as empty.
        tvBankName.setText(name);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells generic callers that no variable id is handled, so the name can
        // only be set through setName.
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
