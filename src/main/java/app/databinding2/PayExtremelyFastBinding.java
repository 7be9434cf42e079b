/*
 * Declares an abstract data-binding class for a deposit layout. Its constructor receives every
 * view of the layout in one fixed order and keeps a subset as public final fields, and a subclass
 * supplies setViewModel. Callers reach the views only through these fields. Several fields are
 * second names for the same view, so a change made through one name shows through the other. The
 * protected view model reference is never assigned in this class, so it stays null until a
 * subclass sets it.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import bbin.mobile.viewmodel.deposit.PayExtremelyFastViewModel;

/**
 * Binding of fragment_pay_extremely_fast, in the data-binding generator's shape; PayFastDepositBindingImpl implements it.
 * Only the fields the code reads are kept.
 */
public abstract class PayExtremelyFastBinding extends ViewDataBinding {
    /**
     * Container views, each assigned once in the constructor from the argument of the same name;
     * being final, they cannot be swapped for other views after construction.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout clAbandon;
    public final androidx.constraintlayout.widget.ConstraintLayout accountView;
    public final androidx.constraintlayout.widget.ConstraintLayout clConfirmPayFastInfo;
    public final androidx.constraintlayout.widget.ConstraintLayout clHowUse;
    public final androidx.constraintlayout.widget.ConstraintLayout clPayFast;
    /**
     * Input fields. moneyInput and usernameInput also back the etMoney and etDepositUsername
     * aliases, so treat both names as one view when adding listeners or setting text.
     */
    public final android.widget.EditText countryInput;
    public final android.widget.EditText locationInput;
    public final android.widget.EditText moneyInput;
    public final android.widget.EditText payerCardInput;
    public final android.widget.EditText provinceInput;
    public final android.widget.EditText usernameInput;
    /**
     * Text views copied straight from the matching constructor arguments.
     */
    public final android.widget.TextView tvBankUsername;
    public final android.widget.TextView tvMoney;
    /** The same view as {@link #moneyInput}. */
    public final android.widget.EditText etMoney;
    /** The same view as {@link #usernameInput}. */
    public final android.widget.EditText etDepositUsername;

    /**
     * Each button field is the constructor argument with the same name.
     */
    public final android.widget.Button btnNext;
    public final android.widget.Button btnCancel;
    public final android.widget.Button btnConfirm;
    public final android.widget.Button btnGetAbandon;
    public final android.widget.Button btnUnGetAbandon;
    /**
     * The two spinners, taken from spBankList and spDepositWayList in the constructor.
     */
    public final androidx.appcompat.widget.AppCompatSpinner spBankList;
    public final androidx.appcompat.widget.AppCompatSpinner spDepositWayList;
    /**
     * The remaining single views, each copied from its same-named argument.
     */
    public final android.widget.TextView tvHowuse;
    public final android.widget.ImageView imHowUseClose;
    public final android.widget.TextView tvBankName;
    public final android.widget.TextView tvWayName;
    public final android.widget.ProgressBar progressBar;
    /** The money field's status icon (imMoney). */
    public final android.widget.ImageView moneyStatusIcon;
    /** The payer name field's status icon (imDepositUsername). */
    public final android.widget.ImageView statusIcon;
    /** The overlay behind the abandon panel (view). */
    public final android.view.View bgOverlay;

    /**
     * Protected so a subclass can read and write it. Nothing in this class assigns it, so it is
     * null until the subclass stores a model.
     */
    protected PayExtremelyFastViewModel mViewModel;

    /**
     * After the binding component, the root view and the observable-field count for the superclass
     * come all the layout's views in one fixed order. A subclass must pass them in exactly this
     * order. Many neighbouring parameters share a type, so a swap would still compile but would
     * put the wrong view in a field.
     */
    protected PayExtremelyFastBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button btnCancel,
            android.widget.Button btnConfirm,
            android.widget.Button btnGetAbandon,
            android.widget.ImageView btnLast,
            android.widget.Button btnNext,
            android.widget.Button btnResetPayfast,
            android.widget.Button btnUnGetAbandon,
            androidx.constraintlayout.widget.ConstraintLayout clAbandon,
            androidx.constraintlayout.widget.ConstraintLayout accountView,
            androidx.constraintlayout.widget.ConstraintLayout clConfirmPayFastInfo,
            androidx.constraintlayout.widget.ConstraintLayout clDepositBtn,
            androidx.constraintlayout.widget.ConstraintLayout clHowUse,
            androidx.constraintlayout.widget.ConstraintLayout clPayFast,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout1,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout2,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout3,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout4,
            bbin.mobile.extension.utils.SuperExpandableListView elNote,
            android.widget.EditText countryInput,
            android.widget.EditText locationInput,
            android.widget.EditText moneyInput,
            android.widget.EditText payerCardInput,
            android.widget.EditText provinceInput,
            android.widget.EditText usernameInput,
            androidx.constraintlayout.widget.Guideline glLeft,
            androidx.constraintlayout.widget.Guideline glLeft2,
            androidx.constraintlayout.widget.Guideline glRight,
            androidx.constraintlayout.widget.Guideline glRight2,
            android.widget.ImageView imBank,
            android.widget.ImageView imDepositUsername,
            android.widget.ImageView imDepositWay,
            android.widget.ImageView imHowUseClose,
            android.widget.ImageView imMoney,
            android.widget.ImageView imageView,
            android.widget.ImageView imagequickdone,
            android.widget.ImageView imagequickdone2,
            android.widget.ImageView imagequickundone,
            android.widget.ImageView imagequickundone2,
            android.widget.LinearLayout linearLayout2,
            android.widget.LinearLayout llATMType,
            android.widget.LinearLayout llBank,
            android.widget.LinearLayout llCountry,
            android.widget.LinearLayout llDepositAcc,
            android.widget.LinearLayout llDepositNote,
            android.widget.LinearLayout llDepositUsername,
            android.widget.LinearLayout llDepositWay,
            android.widget.LinearLayout llLocation,
            android.widget.LinearLayout llMoney,
            android.widget.LinearLayout llProvince,
            android.widget.LinearLayout llSdAbandon,
            android.widget.ProgressBar progressBar,
            androidx.appcompat.widget.AppCompatSpinner spBankList,
            androidx.appcompat.widget.AppCompatSpinner spCountryList,
            androidx.appcompat.widget.AppCompatSpinner spDepositWayList,
            android.widget.ScrollView svPayFastDeposit,
            android.widget.TextView tvATMType,
            android.widget.TextView tvAbandon,
            android.widget.TextView tvAccount,
            android.widget.TextView tvAuditComplex,
            android.widget.TextView tvBankName,
            android.widget.TextView tvBankUsername,
            android.widget.TextView tvCurrency,
            android.widget.TextView tvDailyMax,
            android.widget.TextView tvDepositAcc,
            android.widget.TextView tvHowuse,
            android.widget.TextView tvMoney,
            android.widget.TextView tvOverText,
            android.widget.TextView tvQuickdone,
            android.widget.TextView tvQuickdone2,
            android.widget.TextView tvQuickundone,
            android.widget.TextView tvQuickundone2,
            android.widget.TextView tvRateMax,
            android.widget.TextView tvUpText,
            android.widget.TextView tvWayName,
            android.view.View view,
            android.view.View view2) {
        // Must run first, because Java requires the superclass constructor before any field
        // assignment. ViewDataBinding records the component, the root and how many observable
        // fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.clAbandon = clAbandon;
        this.accountView = accountView;
        this.clConfirmPayFastInfo = clConfirmPayFastInfo;
        this.clHowUse = clHowUse;
        this.clPayFast = clPayFast;
        this.countryInput = countryInput;
        this.locationInput = locationInput;
        this.moneyInput = moneyInput;
        this.payerCardInput = payerCardInput;
        this.provinceInput = provinceInput;
        this.usernameInput = usernameInput;
        this.tvBankUsername = tvBankUsername;
        this.tvMoney = tvMoney;
        // These aliases point to the same object as moneyInput and usernameInput; nothing is
        // copied. For example, text set through etMoney is what moneyInput.getText() returns.
        this.etMoney = moneyInput;
        this.etDepositUsername = usernameInput;
        this.btnNext = btnNext;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.btnGetAbandon = btnGetAbandon;
        this.btnUnGetAbandon = btnUnGetAbandon;
        this.spBankList = spBankList;
        this.spDepositWayList = spDepositWayList;
        this.tvHowuse = tvHowuse;
        this.imHowUseClose = imHowUseClose;
        this.tvBankName = tvBankName;
        this.tvWayName = tvWayName;
        this.progressBar = progressBar;
        // These three come from arguments whose names differ from the field names (imMoney,
        // imDepositUsername, view), so a search by layout id will not find the field name.
        this.moneyStatusIcon = imMoney;
        this.statusIcon = imDepositUsername;
        this.bgOverlay = view;
    }

    /**
     * Abstract here. This class never calls it and never reads mViewModel, so binding the model to
     * the views is left entirely to the implementation.
     */
    public abstract void setViewModel(PayExtremelyFastViewModel viewModel);
}
