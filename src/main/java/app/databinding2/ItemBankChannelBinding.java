/*
 * Binds one bank-channel row. mapBindings fills three slots: slot 0 for the root, and slots 1 and
 * 2 for btnChannel and btn. The inflate helpers build it with a plain LayoutInflater and this
 * class's own constructor rather than through DataBindingUtil. No dirty state is kept, so nothing
 * is ever rebound.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/** Binding of item_bank_channel, in the data-binding generator's shape: the views the code reads. */
public class ItemBankChannelBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout btnChannel;
    public final android.widget.TextView btn;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnChannel, 1);
        sViewsWithIds.put(R.id.btn, 2);
    }

    public ItemBankChannelBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemBankChannelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnChannel = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.btn = (android.widget.TextView) bindings[2];
        // Unlike the flag-keeping bindings, this constructor neither calls invalidateAll nor
        // clears the root's tag.
        setRootTag(root);
    }

    public static ItemBankChannelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view by hand below, so a null parent works only with
        // attachToParent false.
        View root = inflater.inflate(R.layout.item_bank_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Passes a null DataBindingComponent to the constructor.
        return new ItemBankChannelBinding(null, root);
    }

    public static ItemBankChannelBinding inflate(LayoutInflater inflater) {
        // Builds a detached row with no parent; the caller adds it to a container itself.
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
