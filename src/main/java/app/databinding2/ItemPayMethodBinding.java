/*
 * Holds a payment-method row's name text and selection checkbox from item_pay_method, with no data
 * bound. The inflate overloads inflate the layout detached, attach it on request, and build the
 * binding. Its constructor lets mapBindings gather the root and the two id views into a three-slot
 * array. All rebind hooks do nothing, and hasPendingBindings is always false.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/** Binding of item_pay_method, in the data-binding generator's shape: the views the code reads. */
public class ItemPayMethodBinding extends ViewDataBinding {
    public final android.widget.TextView tvName;
    public final android.widget.CheckBox ibSelect;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.ibSelect, 2);
    }

    public ItemPayMethodBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 covers slot 0 for the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemPayMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (android.widget.TextView) bindings[1];
        this.ibSelect = (android.widget.CheckBox) bindings[2];
        setRootTag(root);
    }

    public static ItemPayMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done with addView rather than by the inflater, so attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_pay_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemPayMethodBinding(null, root);
    }

    public static ItemPayMethodBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater does not apply the root element's layout parameters,
        // and the view is returned unattached.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
