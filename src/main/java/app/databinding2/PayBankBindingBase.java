/*
 * Keeps references to the payment-channel views that later code reads, and declares the view-model
 * variable. The constructor takes 61 view arguments in one fixed order and stores 20 of them. The
 * other 41 are accepted but not kept, yet their positions still fix which view each kept field
 * receives. The view model lives in mViewModel and is set only through the abstract setViewModel.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import bbin.mobile.viewmodel.deposit.PayBankViewModel;

/**
 * Binding of layout_payment_channel, in the data-binding generator's shape; PayBankBindingImpl implements it.
 * Only the fields the code reads are kept.
 * Which tagged view is which follows what the implementation binds to it.
 */
public abstract class PayBankBindingBase extends ViewDataBinding {
    /**
     * Fields are grouped by kind (buttons, layouts, inputs, list, texts), not in constructor
     * order; assignment is by name, so moving a field declaration is harmless while moving a
     * constructor parameter is not.
     */
    public final android.widget.Button btnSubmit;
    public final androidx.appcompat.widget.AppCompatButton btnEmptyAction;
    public final android.widget.Button btnShowPassword;
    public final android.widget.Button btnCopyAddress;
    public final android.widget.LinearLayout layoutRoot;
    public final android.widget.LinearLayout layoutChannelInfo;
    public final android.widget.LinearLayout layoutLoading;
    public final android.widget.LinearLayout layoutPayMethods;
    /**
     * Both inputs are plain EditTexts; no input rules or listeners are attached in this class.
     */
    public final android.widget.EditText etWalletAddress;
    public final android.widget.EditText etAmount;
    public final androidx.constraintlayout.widget.ConstraintLayout clCountContent;
    /**
     * The channel list; no adapter or layout manager is set here.
     */
    public final androidx.recyclerview.widget.RecyclerView rvChannels;
    /**
     * AppCompatTextView is kept as the field type, so callers get it without a cast.
     */
    public final androidx.appcompat.widget.AppCompatTextView tvTransferredAmount;
    public final androidx.appcompat.widget.AppCompatTextView tvMoneyType;
    public final android.widget.TextView tvHint;
    public final android.widget.TextView tvDownload;
    public final androidx.appcompat.widget.AppCompatTextView tvCount;
    public final android.widget.TextView tvAmountSummary;
    public final androidx.appcompat.widget.AppCompatTextView tvSelectedText;
    public final androidx.appcompat.widget.AppCompatTextView tvSelectedName;

    /**
     * Starts null, since the constructor leaves it; only setViewModel is declared to write it.
     */
    protected PayBankViewModel mViewModel;

    /**
     * A view's position, not its name, picks the field it lands in. btnShowPassword and
     * btnCopyAddress are both Button, so swapping them in a call would still compile and quietly
     * exchange the two fields.
     */
    protected PayBankBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button btnSubmit,
            androidx.appcompat.widget.AppCompatButton btnEmptyAction,
            android.widget.Button btnCopyWalletText,
            android.widget.Button btnShowPassword,
            android.widget.Button btnDownloadQRCode,
            android.widget.Button btnCopyAddress,
            android.widget.ImageButton btnInputClear,
            android.widget.Button btnSend,
            android.widget.LinearLayout clAmount,
            android.widget.LinearLayout layoutRoot,
            android.widget.LinearLayout layoutChannelInfo,
            androidx.constraintlayout.widget.ConstraintLayout clCryptoWallet,
            android.widget.LinearLayout layoutLoading,
            androidx.constraintlayout.widget.ConstraintLayout clDiscount,
            androidx.constraintlayout.widget.ConstraintLayout clDiscountAmount,
            androidx.constraintlayout.widget.ConstraintLayout clExchangeRate,
            androidx.constraintlayout.widget.ConstraintLayout clMoney,
            android.widget.LinearLayout layoutPayMethods,
            androidx.constraintlayout.widget.ConstraintLayout clTransferredValue,
            android.widget.EditText etCGPayPassword,
            android.widget.EditText etWalletAddress,
            android.widget.EditText etAmount,
            android.widget.GridLayout glFastMoney,
            android.widget.ImageView imGift,
            android.widget.ImageView ivCryptoWalletQRCode,
            androidx.constraintlayout.widget.ConstraintLayout clCountContent,
            android.widget.LinearLayout layoutTransferred,
            android.widget.RadioButton rbCGPayPwd,
            android.widget.RadioButton rbCGPayScan,
            androidx.recyclerview.widget.RecyclerView rvChannels,
            android.widget.RadioGroup rgVerityWays,
            android.widget.TextView tvCGPayAmount,
            android.widget.TextView tvChannelTitle,
            android.widget.ToggleButton tvClickToGetOffer,
            androidx.appcompat.widget.AppCompatTextView tvTransferredAmount,
            androidx.appcompat.widget.AppCompatTextView tvMoneyType,
            android.widget.TextView tvCryptoWalletAddress,
            android.widget.TextView tvCryptoWalletAddressHint,
            android.widget.TextView tvCryptoWalletTxt,
            android.widget.TextView tvHint,
            android.widget.TextView tvDescription,
            android.widget.TextView tvDiscountDes,
            android.widget.TextView tvDiscountTitle,
            android.widget.TextView tvDiscountTxtWithAmount,
            android.widget.TextView tvExchangeRateExpiredMsg,
            android.widget.TextView tvExchangeRateNote,
            android.widget.TextView tvFirstUse,
            android.widget.TextView tvDownload,
            androidx.appcompat.widget.AppCompatTextView tvCount,
            android.widget.TextView tvMoneyErr,
            android.widget.TextView tvMoneyTitle,
            android.widget.TextView tvReceivePaymentDes1,
            android.widget.TextView tvAmountSummary,
            android.widget.TextView tvServiceUnAvailable,
            androidx.appcompat.widget.AppCompatTextView tvTransferredTitle,
            androidx.appcompat.widget.AppCompatTextView tvSelectedText,
            androidx.appcompat.widget.AppCompatTextView tvSelectedName,
            android.widget.TextView tvVerity,
            android.widget.TextView tvWalletAddress,
            android.view.View vDividerDash,
            android.view.View vDividerLine) {
        // localFieldCount is the number of observable fields the binding tracks, and it is handed
        // to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        // Of the first six arguments, only btnSubmit, btnEmptyAction, btnShowPassword and
        // btnCopyAddress are kept; e.g. btnCopyWalletText, the third argument, is skipped, and the
        // fourth lands in btnShowPassword.
        this.btnSubmit = btnSubmit;
        this.btnEmptyAction = btnEmptyAction;
        this.btnShowPassword = btnShowPassword;
        this.btnCopyAddress = btnCopyAddress;
        this.layoutRoot = layoutRoot;
        this.layoutChannelInfo = layoutChannelInfo;
        this.layoutLoading = layoutLoading;
        this.layoutPayMethods = layoutPayMethods;
        this.etWalletAddress = etWalletAddress;
        this.etAmount = etAmount;
        this.clCountContent = clCountContent;
        this.rvChannels = rvChannels;
        this.tvTransferredAmount = tvTransferredAmount;
        this.tvMoneyType = tvMoneyType;
        this.tvHint = tvHint;
        this.tvDownload = tvDownload;
        this.tvCount = tvCount;
        this.tvAmountSummary = tvAmountSummary;
        this.tvSelectedText = tvSelectedText;
        this.tvSelectedName = tvSelectedName;
    }

    /**
     * Abstract here; the subclass decides how storing the model refreshes the views.
     */
    public abstract void setViewModel(PayBankViewModel viewModel);
}
