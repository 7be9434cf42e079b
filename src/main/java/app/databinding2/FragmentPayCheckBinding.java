/*
 * Holds the ConstraintLayout and the recycler view found by id in slots 1 and 2 of a three-slot
 * mapBindings array, and keeps the object passed as variable 73 in the public viewModel field. No
 * data is bound: the rebind methods are empty, hasPendingBindings always answers false, and no
 * field is observed.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/** Binding of fragment_pay_check, in the data-binding generator's shape: the views the code reads, and the view model variable. */
public class FragmentPayCheckBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout clAll;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public bbin.mobile.viewmodel.deposit.PayCheckViewModel viewModel;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.clAll, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public FragmentPayCheckBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 for the root, then 1 for R.id.clAll and 2 for R.id.recyclerView, matching
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentPayCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clAll = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (73 == variableId) {
            // Any id other than 73 returns false; for 73 a value of another type throws
            // ClassCastException, and null is kept as it is.
            viewModel = (bbin.mobile.viewmodel.deposit.PayCheckViewModel) variable;
            return true;
        }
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
