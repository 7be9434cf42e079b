/*
 * Holds typed references to the hint text and bind button of the CGPay login layout, taken from
 * the slot array that mapBindings builds for the root, plus the view model that setVariable
 * stores. The view model is only kept: invalidateAll and executeBindings are empty, so nothing is
 * pushed into the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/** Binding of fragment_cgpay_login, in the data-binding generator's shape: the views the code reads, and the view model variable. */
public class FragmentCgpayLoginBinding extends ViewDataBinding {
    public final android.widget.TextView tvCGPayHint;
    public final android.widget.Button btnCGPayBind;
    public bbin.mobile.viewmodel.deposit.CGPayLoginViewModel viewModel;

    /**
     * Maps each view id to its slot in the bindings array; these numbers must match the indices
     * the private constructor casts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvCGPayHint, 1);
        sViewsWithIds.put(R.id.btnCGPayBind, 2);
    }

    public FragmentCgpayLoginBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 3 slots: 0 for the root, 1 for tvCGPayHint and 2 for btnCGPayBind; slot 0 is
        // not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentCgpayLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvCGPayHint = (android.widget.TextView) bindings[1];
        this.btnCGPayBind = (android.widget.Button) bindings[2];
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 72 is accepted. A value of another type makes the cast throw ClassCastException,
        // and null clears the field. Storing it schedules no rebind.
        if (72 == variableId) {
            viewModel = (bbin.mobile.viewmodel.deposit.CGPayLoginViewModel) variable;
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
