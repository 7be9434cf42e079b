/*
 * Wraps the login form's inflated root with typed references to its ten views and carries a
 * LoginPasswordTabViewModel slot. The constructor maps a ten-slot array through mapBindings, casts
 * the slots into fields, then attaches one Inverse watcher to each text field, so each edit of the
 * account or password text is written into the matching value of whatever view model is set at
 * that moment. Data flows only from the fields to the view model here: executeBindings sets no
 * text, and setLoginPasswordTabViewModel only stores the reference without requesting a rebind.
 */
package app.databinding2;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bbin.mobile.viewmodel.login.LoginPasswordTabViewModel;

import com.game6.in.r1.R;

/**
 * Binding of fragment_login, in the data-binding generator's shape; variable loginPasswordTabViewModel (BR 50),
 * whose account and password take the two text fields' input (two-way, as {@code @={}} binds them).
 */
public class FragmentLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etAccount, 1);
        sViewsWithIds.put(R.id.etPassword, 2);
        sViewsWithIds.put(R.id.tvMsg, 3);
        sViewsWithIds.put(R.id.btnAccountLogin, 4);
        sViewsWithIds.put(R.id.txtForgotpwd, 5);
        sViewsWithIds.put(R.id.btnRegister, 6);
        sViewsWithIds.put(R.id.btnPrivacy, 7);
        sViewsWithIds.put(R.id.tvDomainCode, 8);
        sViewsWithIds.put(R.id.tvVersionName, 9);
    }

    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final EditText etAccount;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final Button btnAccountLogin;
    @NonNull
    public final TextView txtForgotpwd;
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final TextView btnPrivacy;
    @NonNull
    public final TextView tvDomainCode;
    @NonNull
    public final TextView tvVersionName;
    @Nullable
    protected LoginPasswordTabViewModel mLoginPasswordTabViewModel;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.etAccount = (EditText) bindings[1];
        this.etPassword = (EditText) bindings[2];
        this.tvMsg = (TextView) bindings[3];
        this.btnAccountLogin = (Button) bindings[4];
        this.txtForgotpwd = (TextView) bindings[5];
        this.btnRegister = (Button) bindings[6];
        this.btnPrivacy = (TextView) bindings[7];
        this.tvDomainCode = (TextView) bindings[8];
        this.tvVersionName = (TextView) bindings[9];
        // Each field gets its own watcher, added before setRootTag and invalidateAll, so edits are
        // captured from the moment the binding exists.
        etAccount.addTextChangedListener(new Inverse(true));
        etPassword.addTextChangedListener(new Inverse(false));
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_login, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new FragmentLoginBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /** The inverse binding of one text field: its text goes into the view model's account or password. */
    private class Inverse implements TextWatcher {
        /**
         * Fixed at construction: true routes the text to getAccount(), false to getPassword().
         */
        private final boolean account;

        Inverse(boolean account) {
            this.account = account;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Read once into a local so the null check and the write see the same view model even
            // if the field is reassigned in between.
            LoginPasswordTabViewModel viewModel = mLoginPasswordTabViewModel;
            // With no view model set, the edit is dropped; text typed before one is set reaches it
            // only on the next edit, which writes the whole text. For example, type "ab" and then
            // set the view model: its account stays untouched until typing "c" writes "abc".
            if (viewModel != null) {
                (account ? viewModel.getAccount() : viewModel.getPassword()).setValue(s.toString());
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings zeroes it.
            mDirtyFlags = 0x2L;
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
        // Only id 50 is accepted; an object of another type throws ClassCastException on the cast,
        // null is stored as is, and any other id returns false.
        if (50 == variableId) {
            setLoginPasswordTabViewModel((LoginPasswordTabViewModel) variable);
            return true;
        }
        return false;
    }

    public void setLoginPasswordTabViewModel(@Nullable LoginPasswordTabViewModel loginPasswordTabViewModel) {
        this.mLoginPasswordTabViewModel = loginPasswordTabViewModel;
    }

    @Nullable
    public LoginPasswordTabViewModel getLoginPasswordTabViewModel() {
        return mLoginPasswordTabViewModel;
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
