/*
 * Holds typed references to the nine views of the deposit main layout: the containers, account
 * text, processing-order icon, progress bar, pay-method radio group and two fragment frames. The
 * private constructor fills them once from the slot array that mapBindings builds, and setVariable
 * stores the view model. Nothing is bound into the views, because invalidateAll and
 * executeBindings are empty and hasPendingBindings always returns false, so the view model is only
 * held for code that reads it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/** Binding of fragment_deposit_main, in the data-binding generator's shape: the views the code reads, and the view model variable. */
public class FragmentDepositMainBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout clDepositMain;
    public final androidx.constraintlayout.widget.ConstraintLayout clUserInfo;
    public final android.widget.TextView tvAccount;
    public final android.widget.ImageView ivGoToProcessingOrder;
    public final android.widget.ProgressBar progressBar;
    public final androidx.constraintlayout.widget.ConstraintLayout clAllInfo;
    public final android.widget.RadioGroup rgPayMethod;
    public final android.widget.FrameLayout flFragments;
    public final android.widget.FrameLayout flSubFragments;
    public bbin.mobile.viewmodel.deposit.DepositMainViewModel viewModel;

    /**
     * Slot numbers 1 to 9 here must equal the indices the private constructor casts for the same
     * views; slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.clDepositMain, 1);
        sViewsWithIds.put(R.id.clUserInfo, 2);
        sViewsWithIds.put(R.id.tvAccount, 3);
        sViewsWithIds.put(R.id.ivGoToProcessingOrder, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.clAllInfo, 6);
        sViewsWithIds.put(R.id.rgPayMethod, 7);
        sViewsWithIds.put(R.id.flFragments, 8);
        sViewsWithIds.put(R.id.flSubFragments, 9);
    }

    public FragmentDepositMainBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 10 slots, the root plus the nine ids above. A listed id that is absent from the
        // inflated layout leaves its slot null, so the matching field is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentDepositMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no local fields, which is why
        // onFieldChange never has work to do.
        super(bindingComponent, root, 0);
        this.clDepositMain = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.clUserInfo = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.tvAccount = (android.widget.TextView) bindings[3];
        this.ivGoToProcessingOrder = (android.widget.ImageView) bindings[4];
        this.progressBar = (android.widget.ProgressBar) bindings[5];
        this.clAllInfo = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.rgPayMethod = (android.widget.RadioGroup) bindings[7];
        this.flFragments = (android.widget.FrameLayout) bindings[8];
        this.flSubFragments = (android.widget.FrameLayout) bindings[9];
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 18 is accepted and returns true. Any other id returns false, so callers can tell
        // the variable is not part of this layout.
        if (18 == variableId) {
            viewModel = (bbin.mobile.viewmodel.deposit.DepositMainViewModel) variable;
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
