/*
 * Shows a bank name and a payee string in a layout whose root, section containers, image views and
 * text views are handed to DepositBankBindingBase as typed fields. setBankName and setPayee each
 * store their string, set their own dirty bit and ask for a rebind. executeBindings then sends the
 * bank name through ViewAdapter.setTextHtml and the payee through ViewAdapter.bindPayee. Each call
 * happens only when that value changed or a full rebind is pending. The static inflate method
 * builds an instance straight from R.layout.item_pay_check.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

public class DepositBankBinding extends DepositBankBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 12 are found by id. Slots 1 and 2, the two image views, are absent here and
        // are located by their binding tags, with the root in slot 0.
        sViewsWithIds.put(R.id.clBank, 3);
        sViewsWithIds.put(R.id.tvBankName, 4);
        sViewsWithIds.put(R.id.clPayee, 5);
        sViewsWithIds.put(R.id.tvPayeeTitle, 6);
        sViewsWithIds.put(R.id.tvPayee, 7);
        sViewsWithIds.put(R.id.clQRCode, 8);
        sViewsWithIds.put(R.id.tvQRCode, 9);
        sViewsWithIds.put(R.id.clPayMessage, 10);
        sViewsWithIds.put(R.id.tvPayMessageTitle, 11);
        sViewsWithIds.put(R.id.tvPayMessage, 12);
    }

    // dirty bits: 0x1 payee, 0x2 bank name, 0x8 full rebind
    public long mDirtyFlags = -1;

    public DepositBankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludedLayouts, sViewsWithIds));
    }
    @NonNull
    public static DepositBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate picks the binding registered for that layout, and the generic
        // return type casts the result to this class.
        return DataBindingUtil.inflate(inflater, R.layout.item_pay_check, parent, attachToParent);
    }

    public DepositBankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 is the second argument, after the bank container from slot 3.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
        );
        // Tags are cleared on the root and on the two text views that executeBindings writes.
        this.root.setTag(null);
        this.tvBankName.setTag(null);
        this.tvPayee.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks in executeBindings, so the first pass writes the bank
                // name and the payee even if neither setter was called, passing null for an unset
                // value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 and 6 are the same ids that setPayee and setBankName pass to notifyPropertyChanged.
        // Any other id except 97 returns false.
        if (9 == variableId) {
            setPayee((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setBankName((java.lang.String) variable);
        }
        else if (97 == variableId) {
            setViewModel((bbin.mobile.viewmodel.deposit.DepositMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayee(@Nullable java.lang.String Payee) {
        this.mPayee = Payee;
        synchronized(this) {
            // ORed in, so a pending bank-name bit is kept. For example, setBankName followed by
            // setPayee gives 0x3, and one pass updates both text views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setBankName(@Nullable java.lang.String BankName) {
        this.mBankName = BankName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(@Nullable bbin.mobile.viewmodel.deposit.DepositMainViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during the
            // pass keeps its bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String payee = mPayee;
        java.lang.String bankName = mBankName;
        // 0xa is 0x2|0x8 and 0x9 is 0x1|0x8. With flags 0x1, 0x1 & 0xa is 0, so only tvPayee is
        // updated.
        if ((dirtyFlags & 0xaL) != 0) {
            core.shared.utils.bindingAdapter.ViewAdapter.setTextHtml(this.tvBankName, bankName);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            core.shared.utils.bindingAdapter.ViewAdapter.bindPayee(this.tvPayee, payee);
        }
    }
}
