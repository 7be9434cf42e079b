/*
 * Holds references to the e-mail page's root LinearLayout, its resend and send buttons, the
 * address input and two status texts, all taken from the slot array that mapBindings builds for
 * the root. The static inflate goes through DataBindingUtil, which creates this class. The
 * constructor then clears the root's layout tag, stores itself as the root's binding tag and calls
 * invalidateAll. The dirty flag moves from all bits set to 1 there, and back to 0 when
 * executeBindings runs, which binds no values.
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
 * Binding of layout/fragment_email, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_email_0"): the e-mail page's address, its state, the address field and the send buttons; no
 * variables (EmailFragment observes the view model).
 */
public class FragmentEmailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout llEmail;
    @NonNull
    public final android.widget.Button btnResend;
    @NonNull
    public final android.widget.Button btnSendMail;
    @NonNull
    public final android.widget.EditText etEmail;
    @NonNull
    public final android.widget.TextView tvEmailAddress;
    @NonNull
    public final android.widget.TextView tvEmailStatus;

    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Ids map to slots 1 to 5. The root takes slot 0 without an id entry, because mapBindings
     * finds it by its layout tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.game6.in.r1.R.id.btnResend, 1);
        sViewsWithIds.put(com.game6.in.r1.R.id.btnSendMail, 2);
        sViewsWithIds.put(com.game6.in.r1.R.id.etEmail, 3);
        sViewsWithIds.put(com.game6.in.r1.R.id.tvEmailAddress, 4);
        sViewsWithIds.put(com.game6.in.r1.R.id.tvEmailStatus, 5);
    }

    public FragmentEmailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public FragmentEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root view itself, so the root must be a LinearLayout for this cast to
        // succeed.
        this.llEmail = (android.widget.LinearLayout) bindings[0];
        this.btnResend = (android.widget.Button) bindings[1];
        this.btnSendMail = (android.widget.Button) bindings[2];
        this.etEmail = (android.widget.EditText) bindings[3];
        this.tvEmailAddress = (android.widget.TextView) bindings[4];
        this.tvEmailStatus = (android.widget.TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.game6.in.r1.R.layout.fragment_email, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock so that hasPendingBindings, which reads it under the same lock,
            // reports true until executeBindings clears it.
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
        // No variable id is accepted; every call returns false.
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
