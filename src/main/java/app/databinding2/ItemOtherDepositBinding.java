/*
 * Holds a deposit row's container and title views after inflating item_other_deposit, with no data
 * bound to them. Both inflate overloads inflate the layout detached, add it to the parent only on
 * request, then build the binding. Its constructor lets mapBindings fill a three-slot array whose
 * slots 1 and 2 become the fields. Every rebind hook is empty, so nothing is ever pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/** Binding of item_other_deposit, in the data-binding generator's shape: the views the code reads. */
public class ItemOtherDepositBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout layoutOtherDeposit;
    public final android.widget.TextView tvTitle;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutOtherDeposit, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
    }

    public ItemOtherDepositBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemOtherDepositBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is kept in no field, and unlike the other bindings no invalidateAll
        // runs here.
        super(bindingComponent, root, 0);
        this.layoutOtherDeposit = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
    }

    public static ItemOtherDepositBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; attaching is done by addView, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_other_deposit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A null component is passed, so no DataBindingComponent is supplied to this binding.
        return new ItemOtherDepositBinding(null, root);
    }

    public static ItemOtherDepositBinding inflate(LayoutInflater inflater) {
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
