/*
 * Declares an abstract binding that keeps four views from its constructor: the account, email and
 * secure-code inputs and the secure-code image. The view model is read through a getter and set
 * through an abstract setter that the implementation supplies.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import bbin.mobile.viewmodel.login.register.ResentEmailViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_resent_email, in the data-binding generator's shape; ResentEmailBindingImpl implements it.
 * Only the fields the code reads are kept.
 */
public abstract class ResentEmailBinding extends ViewDataBinding {
    public final TextInputEditText accountInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText secureCodeInput;
    public final ImageView secureCodeImage;

    /**
     * Null until the implementation assigns it; getViewModel returns it as it is.
     */
    protected ResentEmailViewModel mViewModel;

    /**
     * Parameters follow the layout's order. The three TextInputEditText arguments share a type, so
     * passing them out of order compiles but binds the wrong field.
     */
    protected ResentEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnSubmit,
            TextInputEditText accountInput,
            TextInputEditText emailInput,
            TextInputEditText secureCodeInput,
            Guideline glBottom,
            Guideline glLeft,
            Guideline glRight,
            ImageView imgLogo,
            ImageView secureCodeImage,
            TextInputLayout layoutAccount,
            TextInputLayout layoutEmail,
            TextInputLayout layoutSecureCode,
            TextView tvDescription,
            TextView tvRefreshSecure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountInput = accountInput;
        this.emailInput = emailInput;
        this.secureCodeInput = secureCodeInput;
        this.secureCodeImage = secureCodeImage;
    }

    public ResentEmailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract. getViewModel only reflects whatever the implementation stores in mViewModel.
     */
    public abstract void setViewModel(ResentEmailViewModel viewModel);
}
