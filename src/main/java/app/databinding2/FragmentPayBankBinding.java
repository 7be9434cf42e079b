/*
 * Wraps fragment_pay_bank: mapBindings fills a seven-slot array, slots 1 to 6 become the named
 * views, and the view in slot 6 is wrapped in its own LayoutPaymentChannelBinding. The constructor
 * attaches a TextWatcher to that part's amount and wallet-address fields, and each text change is
 * written into the matching MutableLiveData of the view model set through variable 72. Nothing is
 * written back to the views: executeBindings is empty and hasPendingBindings always returns false.
 */
package app.databinding2;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import bbin.mobile.ui.fragment.deposit.view.BankExpandableView;
import bbin.mobile.viewmodel.deposit.PayBankViewModel;

import com.game6.in.r1.R;

/**
 * Binding of fragment_pay_bank, in the data-binding generator's shape: the views the code reads, the included
 * payment-channel part as its own binding, and the two-way bindings of the amount and crypto wallet address
 * fields to the view model (@={viewModel.inputAmount}, @={viewModel.inputCryptoWalletAddress}).
 */
public class FragmentPayBankBinding extends ViewDataBinding {
    public final BankExpandableView bankExpandableView;
    public final ProgressBar progressBar;
    public final ConstraintLayout clPaymentChannel;
    public final LinearLayout llCryptoNotice;
    public final TextView tvNoticeMsg;
    public final LayoutPaymentChannelBinding paymentChannel;
    public PayBankViewModel viewModel;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bankExpandableView, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.clPaymentChannel, 3);
        sViewsWithIds.put(R.id.llCryptoNotice, 4);
        sViewsWithIds.put(R.id.tvNoticeMsg, 5);
        sViewsWithIds.put(R.id.paymentChannel, 6);
    }

    public FragmentPayBankBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentPayBankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bankExpandableView = (BankExpandableView) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        this.clPaymentChannel = (ConstraintLayout) bindings[3];
        this.llCryptoNotice = (LinearLayout) bindings[4];
        this.tvNoticeMsg = (TextView) bindings[5];
        // The included part gets a binding built from its own root view, so fields such as etMoney
        // exist before the watchers below are attached.
        this.paymentChannel = new LayoutPaymentChannelBinding(bindingComponent, (View) bindings[6]);
        setRootTag(root);
        // true routes etMoney into inputAmount, and false routes etCryptoWalletAddress into
        // inputCryptoWalletAddress; each field gets one watcher per binding instance.
        bindTwoWay(paymentChannel.etMoney, true);
        bindTwoWay(paymentChannel.etCryptoWalletAddress, false);
    }

    private void bindTwoWay(EditText field, final boolean amount) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Edits made before setVariable(72) supplies a view model are dropped, not queued
                // for later.
                if (viewModel == null) {
                    return;
                }
                MutableLiveData<String> target = amount ? viewModel.getInputAmount() : viewModel.getInputCryptoWalletAddress();
                // Typing 1, 0, 0 sends "1", "10" and "100" in turn, so the LiveData always ends up
                // holding the field's full current text.
                target.setValue(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (72 == variableId) {
            // Storing the model is enough for the watchers, which read this field on every change;
            // no rebind is requested.
            viewModel = (PayBankViewModel) variable;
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
