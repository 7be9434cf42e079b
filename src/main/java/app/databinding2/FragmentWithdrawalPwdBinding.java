/*
 * Binds the withdrawal-password form. mapBindings fills six slots: the root in slot 0 and the five
 * views listed in sViewsWithIds in slots 1 to 5, which the three-argument constructor casts into
 * public fields. inflate goes through DataBindingUtil, which resolves the layout to this class and
 * ends in the two-argument constructor. A rebind only clears the dirty flag, since the layout
 * binds no expressions.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_withdrawal_pwd, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_withdrawal_pwd_0"): the old, new and repeated withdrawal password, the confirm button and the
 * message line; no variables.
 */
public class FragmentWithdrawalPwdBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout llWithdrawalPwd;
    @NonNull
    public final android.widget.Button btnConfirm;
    @NonNull
    public final android.widget.EditText etConfirmPwd;
    @NonNull
    public final android.widget.EditText etNewPwd;
    @NonNull
    public final android.widget.EditText etOldPwd;
    @NonNull
    public final android.widget.TextView tvMsg;

    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Slot numbers here must match the bindings indexes the three-argument constructor reads; for
     * example, etNewPwd is put at 3 and read from bindings[3].
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.game6.in.r1.R.id.btnConfirm, 1);
        sViewsWithIds.put(com.game6.in.r1.R.id.etConfirmPwd, 2);
        sViewsWithIds.put(com.game6.in.r1.R.id.etNewPwd, 3);
        sViewsWithIds.put(com.game6.in.r1.R.id.etOldPwd, 4);
        sViewsWithIds.put(com.game6.in.r1.R.id.tvMsg, 5);
    }

    public FragmentWithdrawalPwdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the slot count: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public FragmentWithdrawalPwdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        this.llWithdrawalPwd = (android.widget.LinearLayout) bindings[0];
        this.btnConfirm = (android.widget.Button) bindings[1];
        this.etConfirmPwd = (android.widget.EditText) bindings[2];
        this.etNewPwd = (android.widget.EditText) bindings[3];
        this.etOldPwd = (android.widget.EditText) bindings[4];
        this.tvMsg = (android.widget.TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentWithdrawalPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Hands the parent and the attach flag to DataBindingUtil, which inflates the layout and
        // returns the binding created for its root.
        return DataBindingUtil.inflate(inflater, com.game6.in.r1.R.layout.fragment_withdrawal_pwd, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
