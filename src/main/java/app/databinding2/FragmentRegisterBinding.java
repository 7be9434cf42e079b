/*
 * Wraps an inflated fragment_register view tree and carries the register view model, into which
 * the text fields feed their input. The constructor maps ten id views into slots 1 to 10 and
 * attaches a watcher to each of the four text fields. Every edit then writes the field's whole
 * text into the matching MutableLiveData of whichever view model is set at that moment. Nothing
 * flows back: executeBindings writes no view, so model values never reach the fields through this
 * class.
 */
package app.databinding2;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import bbin.mobile.viewmodel.login.RegisterViewModel;

import com.game6.in.r1.R;

/**
 * Binding of layout/fragment_register, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_register_0"); variable registerViewModel (BR 84), whose account, password, checkPassword and
 * email take the text fields' input (two-way, as {@code @={}} binds them).
 */
public class FragmentRegisterBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten ids fill slots 1 to 10; slot 0, the root, is never read into a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etAccount, 1);
        sViewsWithIds.put(R.id.etPassword, 2);
        sViewsWithIds.put(R.id.etCheckPassword, 3);
        sViewsWithIds.put(R.id.etEmail, 4);
        sViewsWithIds.put(R.id.spCurrency, 5);
        sViewsWithIds.put(R.id.cbTreaty, 6);
        sViewsWithIds.put(R.id.tvTreaty, 7);
        sViewsWithIds.put(R.id.tvMsg, 8);
        sViewsWithIds.put(R.id.btnRegister, 9);
        sViewsWithIds.put(R.id.btnResend, 10);
    }

    @NonNull
    public final EditText etAccount;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etCheckPassword;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final Spinner spCurrency;
    @NonNull
    public final CheckBox cbTreaty;
    @NonNull
    public final TextView tvTreaty;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final Button btnResend;
    /**
     * The watchers read this on each edit rather than capturing it at construction, so a model set
     * later still receives later input.
     */
    @Nullable
    protected RegisterViewModel mRegisterViewModel;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten ids above; null includes means no included layouts
        // are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Clears the root's layout tag once mapBindings has used it.
        root.setTag(null);
        this.etAccount = (EditText) bindings[1];
        this.etPassword = (EditText) bindings[2];
        this.etCheckPassword = (EditText) bindings[3];
        this.etEmail = (EditText) bindings[4];
        this.spCurrency = (Spinner) bindings[5];
        this.cbTreaty = (CheckBox) bindings[6];
        this.tvTreaty = (TextView) bindings[7];
        this.tvMsg = (TextView) bindings[8];
        this.btnRegister = (Button) bindings[9];
        this.btnResend = (Button) bindings[10];
        // The index given to each watcher selects its target in afterTextChanged: 0 account, 1
        // password, 2 checkPassword, 3 email.
        etAccount.addTextChangedListener(new Inverse(0));
        etPassword.addTextChangedListener(new Inverse(1));
        etCheckPassword.addTextChangedListener(new Inverse(2));
        etEmail.addTextChangedListener(new Inverse(3));
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // and the constructor needs that root; the parent still supplies layout params, and
        // attaching is done by hand afterwards.
        View view = inflater.inflate(R.layout.fragment_register, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new FragmentRegisterBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /** The inverse binding of one text field: its text goes into the view model's field of the same name. */
    private class Inverse implements TextWatcher {
        /**
         * Picks the target LiveData; values 0 to 3 are assigned in the constructor, and any other
         * value falls through to email.
         */
        private final int field;

        Inverse(int field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text typed while no view model is set is dropped, not buffered; it reaches a model
            // only on a later edit.
            RegisterViewModel viewModel = mRegisterViewModel;
            if (viewModel == null) {
                return;
            }
            MutableLiveData<String> target = field == 0 ? viewModel.getAccount() : field == 1 ? viewModel.getPassword()
                    : field == 2 ? viewModel.getCheckPassword() : viewModel.getEmail();
            // TextWatcher callbacks arrive on the UI thread, which MutableLiveData.setValue
            // requires. Observers see the full text after each keystroke: typing "ab" sets "a",
            // then "ab".
            target.setValue(s.toString());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pending pass; this class uses bit 2, and executeBindings
            // clears it.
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
        if (84 == variableId) {
            // The cast is unchecked, so a value for id 84 that is not a RegisterViewModel throws
            // ClassCastException.
            setRegisterViewModel((RegisterViewModel) variable);
            return true;
        }
        return false;
    }

    public void setRegisterViewModel(@Nullable RegisterViewModel registerViewModel) {
        // Only stores the reference; it neither flags the binding dirty nor requests a rebind,
        // since no view reads the model.
        this.mRegisterViewModel = registerViewModel;
    }

    @Nullable
    public RegisterViewModel getRegisterViewModel() {
        return mRegisterViewModel;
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
