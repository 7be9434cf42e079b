/*
 * Keeps the views of the fragment_dispensing_send screen that other code uses, plus the view model
 * a concrete subclass binds. A subclass calls the protected constructor once with every view of
 * the layout in a fixed order. The constructor keeps 18 of those views in public final fields and
 * drops the rest. Screen code then reaches views through these fields and hands the model over
 * through setViewModel. includeMiddle and includeProgressWords are bindings of included layouts,
 * not views, so their inner views are reached one level down.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import bbin.mobile.viewmodel.member.withdrawal.DispensingSendViewModel;

/**
 * Binding of fragment_dispensing_send, in the data-binding generator's shape; FragmentDispensingSendBinding implements it.
 * Only the fields the code reads are kept.
 */
public abstract class DispensingSendBindingBase extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned, as every field here is final; pointing a
     * field at another view takes a new binding.
     */
    public final androidx.appcompat.widget.AppCompatButton btnBalanceTransfer;
    public final androidx.appcompat.widget.AppCompatButton btnDeposit;
    public final android.widget.Button btnHot;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Holds a binding, not a view; its own fields give access to the views of the included layout.
     */
    public final CryptoWithdrawMiddleBindingBase includeMiddle;
    public final android.widget.EditText etAmount;
    public final android.widget.EditText etSafePwd;
    public final android.widget.FrameLayout layoutAfterWithdrawal;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutExchangeRate;
    /**
     * Also a nested binding; the views of the progress-words layout are reached through its
     * fields.
     */
    public final ProgressWordsBindingBase includeProgressWords;
    public final android.widget.TextView tvExchangeRate;
    public final androidx.appcompat.widget.AppCompatTextView tvInTransCount;
    public final android.widget.TextView tvRemainingMoney;
    public final androidx.appcompat.widget.AppCompatTextView tvSumBalance;
    /**
     * Stored exactly as passed, with no cast and no null check.
     */
    public final bbin.mobile.ui.fragment.withdrawal.DispensingDrawerView bottomDrawer;
    public final android.widget.EditText etWithdrawalPerson;
    public final android.widget.TextView tvAccount;
    public final android.widget.Button btnAddWallet;

    /**
     * This class never writes it, so it stays null until a subclass's setViewModel stores a model.
     */
    protected DispensingSendViewModel mViewModel;

    /**
     * Parameters follow a fixed order that differs from the field order above, and many neighbours
     * share a type (three EditTexts, dozens of TextViews). A subclass that swaps two same-typed
     * arguments still compiles but wires the wrong view to a field. Views such as btnBalance,
     * btnInputClear, glLeft, glRight and the ll* rows are accepted only to keep that order and are
     * not stored. _localFieldCount goes to the superclass, which sizes its table of observed
     * fields with it.
     */
    protected DispensingSendBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            bbin.mobile.ui.fragment.withdrawal.DispensingDrawerView bottomDrawer,
            android.widget.Button btnAddWallet,
            androidx.appcompat.widget.AppCompatButton btnBalance,
            androidx.appcompat.widget.AppCompatButton btnBalanceTransfer,
            androidx.appcompat.widget.AppCompatButton btnDeposit,
            android.widget.Button btnHot,
            android.widget.ImageButton btnInputClear,
            android.widget.Button btnInterest,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            androidx.constraintlayout.widget.ConstraintLayout clBtnBalance,
            CryptoWithdrawMiddleBindingBase includeMiddle,
            android.widget.EditText etAmount,
            android.widget.EditText etSafePwd,
            android.widget.EditText etWithdrawalPerson,
            androidx.constraintlayout.widget.Guideline glLeft,
            androidx.constraintlayout.widget.Guideline glRight,
            android.widget.ImageView imAccInfo,
            android.widget.ImageView imCGInfo,
            android.widget.ImageView imSurchargeInfo,
            android.widget.ImageView imWPInfo,
            android.widget.FrameLayout layoutAfterWithdrawal,
            android.widget.LinearLayout layoutCurrency,
            androidx.constraintlayout.widget.ConstraintLayout layoutExchangeRate,
            android.widget.LinearLayout llAmount,
            android.widget.LinearLayout llBankAccount,
            androidx.constraintlayout.widget.ConstraintLayout llCGFee,
            androidx.constraintlayout.widget.ConstraintLayout llFee,
            android.widget.LinearLayout llMiddle,
            androidx.constraintlayout.widget.ConstraintLayout llRealFee,
            android.widget.LinearLayout llRealName,
            android.widget.LinearLayout llWithdrawPwd,
            android.widget.LinearLayout llbalance,
            ProgressWordsBindingBase includeProgressWords,
            android.widget.ScrollView slDispensingSend,
            android.widget.TextView spinnerCurrency,
            android.widget.TextView tvAccount,
            android.widget.TextView tvAccountMsg,
            android.widget.TextView tvAccountTitle,
            android.widget.TextView tvAmountMsg,
            android.widget.TextView tvAmountTitle,
            android.widget.TextView tvCGBonus,
            android.widget.TextView tvCGFee,
            android.widget.TextView tvCurrency,
            android.widget.TextView tvCurrencyTitle,
            android.widget.TextView tvCurrencyTxt,
            android.widget.TextView tvDetailCheckMsg,
            android.widget.TextView tvExchangeRate,
            android.widget.TextView tvHandlingFee,
            androidx.appcompat.widget.AppCompatTextView tvInTransCount,
            android.widget.TextView tvMember,
            android.widget.TextView tvNote,
            android.widget.TextView tvProceeds,
            android.widget.TextView tvRemainingMoney,
            androidx.appcompat.widget.AppCompatTextView tvSumBalance,
            android.widget.TextView tvSurcharge,
            android.widget.TextView tvWdPwdMsg,
            android.widget.TextView tvWithdrawalPersonMsg,
            android.widget.TextView tvWithdrawalPersonTitle) {
        // The superclass records the root and component before any field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field takes the parameter of the same name; a null passed in stays null, since
        // nothing checks it.
        this.btnBalanceTransfer = btnBalanceTransfer;
        this.btnDeposit = btnDeposit;
        this.btnHot = btnHot;
        this.rootLayout = rootLayout;
        this.includeMiddle = includeMiddle;
        this.etAmount = etAmount;
        this.etSafePwd = etSafePwd;
        this.layoutAfterWithdrawal = layoutAfterWithdrawal;
        this.layoutExchangeRate = layoutExchangeRate;
        this.includeProgressWords = includeProgressWords;
        this.tvExchangeRate = tvExchangeRate;
        this.tvInTransCount = tvInTransCount;
        this.tvRemainingMoney = tvRemainingMoney;
        this.tvSumBalance = tvSumBalance;
        this.bottomDrawer = bottomDrawer;
        this.etWithdrawalPerson = etWithdrawalPerson;
        this.tvAccount = tvAccount;
        // btnAddWallet comes second among the parameters but is assigned last, so the assignment
        // order tracks neither list.
        this.btnAddWallet = btnAddWallet;
    }

    /**
     * The subclass decides where the model goes and whether a rebind follows; this class declares
     * no rebinding of its own.
     */
    public abstract void setViewModel(DispensingSendViewModel viewModel);
}
