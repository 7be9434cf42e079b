/*
 * Keeps the views of the company-transfer deposit screen that later code reads, and two variables:
 * the amount text and the view model. The constructor takes one argument per tagged view, stores
 * 92 of the 138, then fills nine alias fields from arguments already in hand, so two names reach
 * one object (etAmount and etDepositAmount, for instance). setQrCode forwards to the abstract
 * setAmountText, so both names write the same variable. The view model is set only through the
 * abstract setViewModel.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import bbin.mobile.viewmodel.deposit.PayCompanyViewModel;

/**
 * Binding of fragment_pay_company, in the data-binding generator's shape; PayCompanyBinding2 implements it.
 * Only the fields the code reads are kept.
 */
public abstract class PayCompanyBinding extends ViewDataBinding {
    /**
     * Field declarations follow the constructor's parameter order; only the assignments tie a
     * field to its argument.
     */
    public final android.widget.Button btnGo2PayCompany;
    public final android.widget.Button btnSend;
    /**
     * Each cl* container is stored without its cl*Inner partner from the constructor; e.g.
     * clATMCode is kept and clATMCodeInner is dropped.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout clATMCode;
    public final androidx.constraintlayout.widget.ConstraintLayout clBonus;
    public final androidx.constraintlayout.widget.ConstraintLayout clBranch;
    public final androidx.constraintlayout.widget.ConstraintLayout clCardNum;
    public final androidx.constraintlayout.widget.ConstraintLayout clCity;
    public final androidx.constraintlayout.widget.ConstraintLayout clDone;
    public final androidx.constraintlayout.widget.ConstraintLayout clIDNum;
    public final androidx.constraintlayout.widget.ConstraintLayout clInBank;
    public final androidx.constraintlayout.widget.ConstraintLayout clInBankAmountRange;
    public final androidx.constraintlayout.widget.ConstraintLayout clInBankInfo;
    public final androidx.constraintlayout.widget.ConstraintLayout clInBankPS;
    public final androidx.constraintlayout.widget.ConstraintLayout clInBankQR;
    public final androidx.constraintlayout.widget.ConstraintLayout clMemo;
    public final androidx.constraintlayout.widget.ConstraintLayout clPhone;
    public final androidx.constraintlayout.widget.ConstraintLayout clProvince;
    public final androidx.constraintlayout.widget.ConstraintLayout clTradeNum;
    public final androidx.constraintlayout.widget.ConstraintLayout clTransferCode;
    public final androidx.constraintlayout.widget.ConstraintLayout clWay;
    public final androidx.constraintlayout.widget.ConstraintLayout clYourBank;
    /**
     * Each et* input except etDepositAmount has a tv*Error text among the fields below, e.g.
     * etPhone with tvPhoneError.
     */
    public final android.widget.EditText etATMCode;
    public final android.widget.EditText etBranch;
    public final android.widget.EditText etCardNum;
    public final android.widget.EditText etCity;
    /**
     * A Material TextInputEditText, unlike the plain EditText inputs; the etAmount alias refers to
     * the same object.
     */
    public final com.google.android.material.textfield.TextInputEditText etDepositAmount;
    public final android.widget.EditText etIDNum;
    public final android.widget.EditText etMemo;
    public final android.widget.EditText etName;
    public final android.widget.EditText etPhone;
    public final android.widget.EditText etProvince;
    public final android.widget.EditText etTradeNum;
    public final android.widget.EditText etTransferCode;
    /**
     * The seven ivInBank* images are kept, while ivWayGo and ivYourBankGo, also passed in, are
     * not.
     */
    public final android.widget.ImageView ivInBankCopy;
    public final android.widget.ImageView ivInBankGo;
    public final android.widget.ImageView ivInBankInfoCopy;
    public final android.widget.ImageView ivInBankManCopy;
    public final android.widget.ImageView ivInBankNumberCopy;
    public final android.widget.ImageView ivInBankPSCopy;
    public final android.widget.ImageView ivInBankQR;
    /**
     * A Material TextInputLayout, stored next to etDepositAmount; nothing in this class links the
     * two.
     */
    public final com.google.android.material.textfield.TextInputLayout layoutDepositAmount;
    /**
     * Stored under two names, this one and bonusItemBinding; both are final and set from one
     * argument, so they always refer to the same object.
     */
    public final BonusObservable payCompanyBonus;
    /**
     * payCompanyDone and doneLayoutBinding likewise hold one object, both set from the same
     * argument.
     */
    public final DoneObservable payCompanyDone;
    public final android.widget.ProgressBar progressBar;
    /**
     * The four radio buttons are kept, but the BranchGroup and CityGroup radio groups, the first
     * two constructor arguments, are not.
     */
    public final android.widget.RadioButton rbBranch;
    public final android.widget.RadioButton rbCity;
    public final android.widget.RadioButton rbCounty;
    public final android.widget.RadioButton rbStreet;
    /**
     * svInput is kept, while the HorizontalScrollView svAllAmount passed just before it is
     * dropped.
     */
    public final android.widget.ScrollView svInput;
    public final android.widget.TextView tvATMCodeError;
    /**
     * tvAmount1 to tvAmount5 are numbered like ivAmount1 to ivAmount5, which come from imAmount1
     * to imAmount5; keep the numbers in step when adding or removing a slot.
     */
    public final android.widget.TextView tvAmount1;
    public final android.widget.TextView tvAmount2;
    public final android.widget.TextView tvAmount3;
    public final android.widget.TextView tvAmount4;
    public final android.widget.TextView tvAmount5;
    public final android.widget.TextView tvBranchError;
    public final android.widget.TextView tvCardNumError;
    public final android.widget.TextView tvCityError;
    public final android.widget.TextView tvCountDown;
    public final android.widget.TextView tvIDNumError;
    /**
     * Among the tvInBank* texts, tvInBankAmount, tvInBankAmountRange, tvInBankQR and tvInBankTime
     * are dropped while their *Value partners are kept; tvInBankInfo, tvInBankMan, tvInBankNumber
     * and tvInBankPS keep both.
     */
    public final android.widget.TextView tvInBankAmountHint;
    public final android.widget.TextView tvInBankAmountRangeValue;
    public final android.widget.TextView tvInBankAmountValue;
    public final android.widget.TextView tvInBankHint;
    public final android.widget.TextView tvInBankInfo;
    public final android.widget.TextView tvInBankInfoValue;
    public final android.widget.TextView tvInBankMan;
    public final android.widget.TextView tvInBankManValue;
    public final android.widget.TextView tvInBankMore;
    public final android.widget.TextView tvInBankNumber;
    public final android.widget.TextView tvInBankNumberValue;
    public final android.widget.TextView tvInBankPS;
    public final android.widget.TextView tvInBankPSValue;
    public final android.widget.TextView tvInBankTimeValue;
    public final android.widget.TextView tvInBankTitle;
    public final android.widget.TextView tvInBankValue;
    /**
     * Every error text is kept, but the matching label views such as tvMemo, tvName and tvATMCode
     * are not.
     */
    public final android.widget.TextView tvMemoError;
    public final android.widget.TextView tvNameError;
    public final android.widget.TextView tvPhoneError;
    public final android.widget.TextView tvProvinceError;
    public final android.widget.TextView tvTradeNumError;
    public final android.widget.TextView tvTransferCodeError;
    /**
     * tvWay and tvYourBank are kept with their hints, but tvWayTitle and tvYourBankTitle are not.
     */
    public final android.widget.TextView tvWay;
    public final android.widget.TextView tvWayHint;
    public final android.widget.TextView tvYourBank;
    public final android.widget.TextView tvYourBankHint;
    /** The same view as {@link #payCompanyBonus}. */
    public final BonusObservable bonusItemBinding;
    /** The same view as {@link #payCompanyDone}. */
    public final DoneObservable doneLayoutBinding;
    /** The same view as {@link #btnGoBank}. */
    public final androidx.constraintlayout.widget.ConstraintLayout btnGoToBank;
    /** The same view as {@link #etDepositAmount}. */
    public final com.google.android.material.textfield.TextInputEditText etAmount;
    /** The same view as {@link #imAmount1}. */
    public final android.widget.ImageView ivAmount1;
    /** The same view as {@link #imAmount2}. */
    public final android.widget.ImageView ivAmount2;
    /** The same view as {@link #imAmount3}. */
    public final android.widget.ImageView ivAmount3;
    /** The same view as {@link #imAmount4}. */
    public final android.widget.ImageView ivAmount4;
    /** The same view as {@link #imAmount5}. */
    public final android.widget.ImageView ivAmount5;

    /**
     * Starts null, since the constructor leaves it; setQrCode reaches it only by calling
     * setAmountText.
     */
    protected String mAmountText;
    /**
     * Starts null; the abstract setViewModel is declared to write it.
     */
    protected PayCompanyViewModel mViewModel;

    /**
     * Takes one argument per tagged view in a fixed order and keeps 92 of the 138. Position alone
     * decides which field gets which view. The last 56 arguments are all TextViews, so reordering
     * any of them would compile and silently send views to the wrong fields.
     */
    protected PayCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.RadioGroup BranchGroup,
            android.widget.RadioGroup CityGroup,
            android.widget.Button btnGo2PayCompany,
            androidx.constraintlayout.widget.ConstraintLayout btnGoBank,
            android.widget.Button btnSend,
            android.widget.Button button,
            androidx.constraintlayout.widget.ConstraintLayout clATMCode,
            androidx.constraintlayout.widget.ConstraintLayout clATMCodeInner,
            androidx.constraintlayout.widget.ConstraintLayout clAllAmount,
            androidx.constraintlayout.widget.ConstraintLayout clBonus,
            androidx.constraintlayout.widget.ConstraintLayout clBranch,
            androidx.constraintlayout.widget.ConstraintLayout clBranchInner,
            androidx.constraintlayout.widget.ConstraintLayout clCardNum,
            androidx.constraintlayout.widget.ConstraintLayout clCardNumInner,
            androidx.constraintlayout.widget.ConstraintLayout clCity,
            androidx.constraintlayout.widget.ConstraintLayout clCityInner,
            androidx.constraintlayout.widget.ConstraintLayout clDone,
            androidx.constraintlayout.widget.ConstraintLayout clIDNum,
            androidx.constraintlayout.widget.ConstraintLayout clIDNumInner,
            androidx.constraintlayout.widget.ConstraintLayout clInBank,
            androidx.constraintlayout.widget.ConstraintLayout clInBankAmount,
            androidx.constraintlayout.widget.ConstraintLayout clInBankAmountRange,
            androidx.constraintlayout.widget.ConstraintLayout clInBankInfo,
            android.view.View clInBankLine,
            androidx.constraintlayout.widget.ConstraintLayout clInBankMan,
            androidx.constraintlayout.widget.ConstraintLayout clInBankNumber,
            androidx.constraintlayout.widget.ConstraintLayout clInBankPS,
            androidx.constraintlayout.widget.ConstraintLayout clInBankQR,
            androidx.constraintlayout.widget.ConstraintLayout clInBankTime,
            androidx.constraintlayout.widget.ConstraintLayout clMemo,
            androidx.constraintlayout.widget.ConstraintLayout clMemoInner,
            androidx.constraintlayout.widget.ConstraintLayout clName,
            androidx.constraintlayout.widget.ConstraintLayout clNameInner,
            androidx.constraintlayout.widget.ConstraintLayout clPhone,
            androidx.constraintlayout.widget.ConstraintLayout clPhoneInner,
            androidx.constraintlayout.widget.ConstraintLayout clProvince,
            androidx.constraintlayout.widget.ConstraintLayout clProvinceInner,
            androidx.constraintlayout.widget.ConstraintLayout clTradeNum,
            androidx.constraintlayout.widget.ConstraintLayout clTradeNumInner,
            androidx.constraintlayout.widget.ConstraintLayout clTransferCode,
            androidx.constraintlayout.widget.ConstraintLayout clTransferCodeInner,
            androidx.constraintlayout.widget.ConstraintLayout clWay,
            androidx.constraintlayout.widget.ConstraintLayout clYourBank,
            android.widget.EditText etATMCode,
            android.widget.EditText etBranch,
            android.widget.EditText etCardNum,
            android.widget.EditText etCity,
            com.google.android.material.textfield.TextInputEditText etDepositAmount,
            android.widget.EditText etIDNum,
            android.widget.EditText etMemo,
            android.widget.EditText etName,
            android.widget.EditText etPhone,
            android.widget.EditText etProvince,
            android.widget.EditText etTradeNum,
            android.widget.EditText etTransferCode,
            android.widget.ImageView imAmount1,
            android.widget.ImageView imAmount2,
            android.widget.ImageView imAmount3,
            android.widget.ImageView imAmount4,
            android.widget.ImageView imAmount5,
            android.widget.ImageView ivInBankCopy,
            android.widget.ImageView ivInBankGo,
            android.widget.ImageView ivInBankInfoCopy,
            android.widget.ImageView ivInBankManCopy,
            android.widget.ImageView ivInBankNumberCopy,
            android.widget.ImageView ivInBankPSCopy,
            android.widget.ImageView ivInBankQR,
            android.widget.ImageView ivWayGo,
            android.widget.ImageView ivYourBankGo,
            com.google.android.material.textfield.TextInputLayout layoutDepositAmount,
            android.widget.LinearLayout llAmount,
            android.widget.LinearLayout llContent,
            androidx.constraintlayout.widget.ConstraintLayout llFastAmount,
            BonusObservable payCompanyBonus,
            DoneObservable payCompanyDone,
            android.widget.ProgressBar progressBar,
            android.widget.RadioButton rbBranch,
            android.widget.RadioButton rbCity,
            android.widget.RadioButton rbCounty,
            android.widget.RadioButton rbStreet,
            android.widget.HorizontalScrollView svAllAmount,
            android.widget.ScrollView svInput,
            android.widget.TextView tvATMCode,
            android.widget.TextView tvATMCodeError,
            android.widget.TextView tvAmount1,
            android.widget.TextView tvAmount2,
            android.widget.TextView tvAmount3,
            android.widget.TextView tvAmount4,
            android.widget.TextView tvAmount5,
            android.widget.TextView tvBranch,
            android.widget.TextView tvBranchError,
            android.widget.TextView tvCardNum,
            android.widget.TextView tvCardNumError,
            android.widget.TextView tvCity,
            android.widget.TextView tvCityError,
            android.widget.TextView tvCountDown,
            android.widget.TextView tvDepositAmount,
            android.widget.TextView tvHint1,
            android.widget.TextView tvIDNum,
            android.widget.TextView tvIDNumError,
            android.widget.TextView tvInBankAmount,
            android.widget.TextView tvInBankAmountHint,
            android.widget.TextView tvInBankAmountRange,
            android.widget.TextView tvInBankAmountRangeValue,
            android.widget.TextView tvInBankAmountValue,
            android.widget.TextView tvInBankHint,
            android.widget.TextView tvInBankInfo,
            android.widget.TextView tvInBankInfoValue,
            android.widget.TextView tvInBankMan,
            android.widget.TextView tvInBankManValue,
            android.widget.TextView tvInBankMore,
            android.widget.TextView tvInBankNumber,
            android.widget.TextView tvInBankNumberValue,
            android.widget.TextView tvInBankPS,
            android.widget.TextView tvInBankPSValue,
            android.widget.TextView tvInBankQR,
            android.widget.TextView tvInBankTime,
            android.widget.TextView tvInBankTimeValue,
            android.widget.TextView tvInBankTitle,
            android.widget.TextView tvInBankValue,
            android.widget.TextView tvMemo,
            android.widget.TextView tvMemoError,
            android.widget.TextView tvName,
            android.widget.TextView tvNameError,
            android.widget.TextView tvPhone,
            android.widget.TextView tvPhoneError,
            android.widget.TextView tvProvince,
            android.widget.TextView tvProvinceError,
            android.widget.TextView tvTradeNum,
            android.widget.TextView tvTradeNumError,
            android.widget.TextView tvTransferCode,
            android.widget.TextView tvTransferCodeError,
            android.widget.TextView tvWay,
            android.widget.TextView tvWayHint,
            android.widget.TextView tvWayTitle,
            android.widget.TextView tvYourBank,
            android.widget.TextView tvYourBankHint,
            android.widget.TextView tvYourBankTitle) {
        // The superclass gets only the binding component, root and observed-field count; views are
        // stored afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        // These direct assignments fill each non-alias field once, in declaration order, so a new
        // field needs both a parameter and an assignment here.
        this.btnGo2PayCompany = btnGo2PayCompany;
        this.btnSend = btnSend;
        this.clATMCode = clATMCode;
        this.clBonus = clBonus;
        this.clBranch = clBranch;
        this.clCardNum = clCardNum;
        this.clCity = clCity;
        this.clDone = clDone;
        this.clIDNum = clIDNum;
        this.clInBank = clInBank;
        this.clInBankAmountRange = clInBankAmountRange;
        this.clInBankInfo = clInBankInfo;
        this.clInBankPS = clInBankPS;
        this.clInBankQR = clInBankQR;
        this.clMemo = clMemo;
        this.clPhone = clPhone;
        this.clProvince = clProvince;
        this.clTradeNum = clTradeNum;
        this.clTransferCode = clTransferCode;
        this.clWay = clWay;
        this.clYourBank = clYourBank;
        this.etATMCode = etATMCode;
        this.etBranch = etBranch;
        this.etCardNum = etCardNum;
        this.etCity = etCity;
        this.etDepositAmount = etDepositAmount;
        this.etIDNum = etIDNum;
        this.etMemo = etMemo;
        this.etName = etName;
        this.etPhone = etPhone;
        this.etProvince = etProvince;
        this.etTradeNum = etTradeNum;
        this.etTransferCode = etTransferCode;
        this.ivInBankCopy = ivInBankCopy;
        this.ivInBankGo = ivInBankGo;
        this.ivInBankInfoCopy = ivInBankInfoCopy;
        this.ivInBankManCopy = ivInBankManCopy;
        this.ivInBankNumberCopy = ivInBankNumberCopy;
        this.ivInBankPSCopy = ivInBankPSCopy;
        this.ivInBankQR = ivInBankQR;
        this.layoutDepositAmount = layoutDepositAmount;
        this.payCompanyBonus = payCompanyBonus;
        this.payCompanyDone = payCompanyDone;
        this.progressBar = progressBar;
        this.rbBranch = rbBranch;
        this.rbCity = rbCity;
        this.rbCounty = rbCounty;
        this.rbStreet = rbStreet;
        this.svInput = svInput;
        this.tvATMCodeError = tvATMCodeError;
        this.tvAmount1 = tvAmount1;
        this.tvAmount2 = tvAmount2;
        this.tvAmount3 = tvAmount3;
        this.tvAmount4 = tvAmount4;
        this.tvAmount5 = tvAmount5;
        this.tvBranchError = tvBranchError;
        this.tvCardNumError = tvCardNumError;
        this.tvCityError = tvCityError;
        this.tvCountDown = tvCountDown;
        this.tvIDNumError = tvIDNumError;
        this.tvInBankAmountHint = tvInBankAmountHint;
        this.tvInBankAmountRangeValue = tvInBankAmountRangeValue;
        this.tvInBankAmountValue = tvInBankAmountValue;
        this.tvInBankHint = tvInBankHint;
        this.tvInBankInfo = tvInBankInfo;
        this.tvInBankInfoValue = tvInBankInfoValue;
        this.tvInBankMan = tvInBankMan;
        this.tvInBankManValue = tvInBankManValue;
        this.tvInBankMore = tvInBankMore;
        this.tvInBankNumber = tvInBankNumber;
        this.tvInBankNumberValue = tvInBankNumberValue;
        this.tvInBankPS = tvInBankPS;
        this.tvInBankPSValue = tvInBankPSValue;
        this.tvInBankTimeValue = tvInBankTimeValue;
        this.tvInBankTitle = tvInBankTitle;
        this.tvInBankValue = tvInBankValue;
        this.tvMemoError = tvMemoError;
        this.tvNameError = tvNameError;
        this.tvPhoneError = tvPhoneError;
        this.tvProvinceError = tvProvinceError;
        this.tvTradeNumError = tvTradeNumError;
        this.tvTransferCodeError = tvTransferCodeError;
        this.tvWay = tvWay;
        this.tvWayHint = tvWayHint;
        this.tvYourBank = tvYourBank;
        this.tvYourBankHint = tvYourBankHint;
        // The aliases come last, from arguments already used or otherwise dropped: etAmount
        // repeats etDepositAmount, and btnGoToBank and ivAmount1 to ivAmount5 are the only fields
        // fed from btnGoBank and imAmount1 to imAmount5.
        this.bonusItemBinding = payCompanyBonus;
        this.doneLayoutBinding = payCompanyDone;
        this.btnGoToBank = btnGoBank;
        this.etAmount = etDepositAmount;
        this.ivAmount1 = imAmount1;
        this.ivAmount2 = imAmount2;
        this.ivAmount3 = imAmount3;
        this.ivAmount4 = imAmount4;
        this.ivAmount5 = imAmount5;
    }

    /** The text ivInBankQR shows as a QR code. */
    public abstract void setAmountText(String amountText);

    /** The deposit's QR code text: the amountText variable under the name the screen uses. */
    public void setQrCode(String qrCode) {
        // Forwards the value unchanged, so a null qrCode reaches setAmountText as null, and the
        // subclass's setAmountText governs both calls.
        setAmountText(qrCode);
    }

    /**
     * Abstract like setAmountText; the subclass decides how storing the model triggers a rebind.
     */
    public abstract void setViewModel(PayCompanyViewModel viewModel);
}
