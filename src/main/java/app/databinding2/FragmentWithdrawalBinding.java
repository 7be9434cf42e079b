/*
 * Looks up the withdrawal screen's views by id straight from the root rather than through
 * mapBindings. It wraps the included progress layout's root in a ProgressBinding and wires three
 * buttons to a WithdrawalViewModel that setVariable supplies later. The click handlers read
 * mViewModel only when a click happens, so construction and setVariable may come in either order,
 * and clicks before a model is set are dropped. No dirty flags are kept: invalidateAll and
 * executeBindings do nothing, and hasPendingBindings always reports false.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bbin.mobile.viewmodel.member.withdrawal.WithdrawalViewModel;

import com.game6.in.r1.R;

/**
 * Binding of fragment_withdrawal, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_withdrawal_0"): variable viewModel; the crypto, CGPay and GouBau buttons call it on click.
 * progressBar is the included progress layout.
 */
public class FragmentWithdrawalBinding extends ViewDataBinding {

    /** The included progress layout's binding: its root. */
    public static class ProgressBinding {
        @NonNull
        public final FrameLayout clAll;

        ProgressBinding(@NonNull FrameLayout clAll) {
            this.clAll = clAll;
        }
    }

    @NonNull
    public final FrameLayout clAll;
    @NonNull
    public final LinearLayout clContent;
    @NonNull
    public final ProgressBinding progressBar;
    @NonNull
    public final Button btnWithdraw;
    @NonNull
    public final Button btnCrypto;
    @NonNull
    public final Button btnCGPay;
    @NonNull
    public final Button btnGouBauPay;
    @Nullable
    protected WithdrawalViewModel mViewModel;

    public FragmentWithdrawalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The root itself must be a FrameLayout, or this cast throws ClassCastException.
        clAll = (FrameLayout) root;
        clContent = root.findViewById(R.id.clContent);
        // Finds the included layout's root by its include id; ProgressBinding keeps only that one
        // view.
        progressBar = new ProgressBinding(root.findViewById(R.id.layoutWithdrawalProgress));
        btnWithdraw = root.findViewById(R.id.btnWithdraw);
        btnCrypto = root.findViewById(R.id.btnCrypto);
        btnCGPay = root.findViewById(R.id.btnCGPay);
        btnGouBauPay = root.findViewById(R.id.btnGouBauPay);
        // The layout must contain all three buttons, because each is dereferenced here at once;
        // the null check inside runs at click time, not now.
        btnCrypto.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onCryptoClick();
        });
        btnCGPay.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onCGPayClick();
        });
        btnGouBauPay.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onGouBauClick();
        });
    }

    /** The fragment's base binds its view model whatever variable id it names. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A null value fails instanceof, so null or any other type is refused with false and the
        // current model stays in place.
        if (variable instanceof WithdrawalViewModel) {
            mViewModel = (WithdrawalViewModel) variable;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
