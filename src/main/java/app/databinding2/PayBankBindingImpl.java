/*
 * Binds a payment form layout to a PayBankViewModel: it finds the layout's views, observes twelve
 * LiveData values from the view model and copies their current values into those views. Each
 * LiveData change, and each new view model, sets a bit in the shared mDirtyFlags word under a lock
 * and asks for a rebind. executeBindings then takes and clears that word and updates only the
 * views whose inputs carry a set bit. Two text watchers copy the amount and wallet address fields
 * back into the view model, and four click handlers send taps to view model actions through
 * onClick. The constructor ends with invalidateAll so that the first pass attaches the listeners
 * and fills every view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.register.BindingAdapters;
import app.client.mobile.ui.main.generated.callback.ClickHandler;
import app.model.ChannelState;
import bbin.mobile.data.api.deposit.PaymentChannel;
import bbin.mobile.viewmodel.deposit.PayBankViewModel;
import com.game6.in.r1.R;

/**
 * Implements ClickActionListener so that the four ClickHandler objects built in the constructor
 * can call back into onClick, each with its own number.
 */
public class PayBankBindingImpl extends PayBankBindingBase implements ClickHandler.ClickActionListener {

    /**
     * Null is passed to mapBindings as the includes argument, so no included layouts are resolved
     * for this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its fixed slot in the bindings array. The static block below fills it, and
     * mapBindings reads it.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final LinearLayout mLayoutPayment;
    /**
     * Together with mLayoutPayment above, these layouts are kept in this class because
     * executeBindings drives them. The constructor takes them from bindings slots 1, 17, 23 and 6.
     */
    @NonNull
    public final ConstraintLayout mClCryptoWallet;
    @NonNull
    public final LinearLayout mLayoutTransferred;
    @NonNull
    public final LinearLayout mLayoutChannel;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallbackDownload;
    /**
     * Each listener is a ClickHandler whose number selects a case in onClick: download is 3, copy
     * is 4, password is 1 and send is 2.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallbackCopy;
    @Nullable
    public final android.view.View.OnClickListener mCallbackPassword;
    @Nullable
    public final android.view.View.OnClickListener mCallbackSend;
    /**
     * Reverse path of the amount field: when its text changes, the text is written into the view
     * model's amount input LiveData. Nothing happens while no view model is set or that LiveData
     * is null. executeBindings registers the same LiveData under slot 11, so this write sets bit
     * 0x800 and a later pass writes the value back into etAmount.
     */
    public InverseBindingListener amountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputValue = TextViewBindingAdapter.getTextString(etAmount);
            PayBankViewModel vm = mViewModel;
            boolean notNull = vm != null;
            if (notNull) {
                MutableLiveData<String> temp = vm.getAmountInput();
                notNull = temp != null;
                if (notNull) {
                    temp.setValue(inputValue);
                }
            }
        }
    };
    /**
     * Reverse path of the wallet address field, written into getWalletAddressInput.
     * executeBindings registers that LiveData under slot 7, so the write sets bit 0x80 and a later
     * pass refreshes etWalletAddress, the amount summary and the transferred amount.
     */
    public InverseBindingListener walletAddressWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputValue = TextViewBindingAdapter.getTextString(etWalletAddress);
            PayBankViewModel vm = mViewModel;
            boolean notNull = vm != null;
            if (notNull) {
                MutableLiveData<String> temp = vm.getWalletAddressInput();
                notNull = temp != null;
                if (notNull) {
                    temp.setValue(inputValue);
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = -1;

    // views without binding expressions, looked up by id
    static {
        // Each entry pairs a view id with its slot in the 65-slot bindings array. Slots 24 to 64
        // come from this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvServiceUnAvailable, 24);
        sViewsWithIds.put(R.id.tvChannelTitle, 25);
        sViewsWithIds.put(R.id.clAmount, 26);
        sViewsWithIds.put(R.id.tvCGPayAmount, 27);
        sViewsWithIds.put(R.id.glFastMoney, 28);
        sViewsWithIds.put(R.id.tvMoneyTitle, 29);
        sViewsWithIds.put(R.id.clMoney, 30);
        sViewsWithIds.put(R.id.btnInputClear, 31);
        sViewsWithIds.put(R.id.tvDescription, 32);
        sViewsWithIds.put(R.id.tvMoneyErr, 33);
        sViewsWithIds.put(R.id.layoutTransferred, 34);
        sViewsWithIds.put(R.id.tvTransferredTitle, 35);
        sViewsWithIds.put(R.id.clTransferredValue, 36);
        sViewsWithIds.put(R.id.clExchangeRate, 37);
        sViewsWithIds.put(R.id.tvExchangeRateExpiredMsg, 38);
        sViewsWithIds.put(R.id.tvExchangeRateNote, 39);
        sViewsWithIds.put(R.id.clDiscount, 40);
        sViewsWithIds.put(R.id.imGift, 41);
        sViewsWithIds.put(R.id.vDividerDash, 42);
        sViewsWithIds.put(R.id.tvDiscountTitle, 43);
        sViewsWithIds.put(R.id.tvDiscountDes, 44);
        sViewsWithIds.put(R.id.vDividerLine, 45);
        sViewsWithIds.put(R.id.clDiscountAmount, 46);
        sViewsWithIds.put(R.id.tvDiscountTxtWithAmount, 47);
        sViewsWithIds.put(R.id.tvClickToGetOffer, 48);
        sViewsWithIds.put(R.id.clCryptoWallet, 49);
        sViewsWithIds.put(R.id.tvCryptoWalletTxt, 50);
        sViewsWithIds.put(R.id.ivCryptoWalletQRCode, 51);
        sViewsWithIds.put(R.id.tvWalletAddress, 52);
        sViewsWithIds.put(R.id.btnDownloadQRCode, 53);
        sViewsWithIds.put(R.id.btnCopyWalletText, 54);
        sViewsWithIds.put(R.id.tvReceivePaymentDes1, 55);
        sViewsWithIds.put(R.id.tvVerity, 56);
        sViewsWithIds.put(R.id.rgVerityWays, 57);
        sViewsWithIds.put(R.id.rbCGPayPwd, 58);
        sViewsWithIds.put(R.id.rbCGPayScan, 59);
        sViewsWithIds.put(R.id.etCGPayPassword, 60);
        sViewsWithIds.put(R.id.btnSend, 61);
        sViewsWithIds.put(R.id.tvFirstUse, 62);
        sViewsWithIds.put(R.id.tvCryptoWalletAddress, 63);
        sViewsWithIds.put(R.id.tvCryptoWalletAddressHint, 64);
    }

    /**
     * mapBindings fills an array of 65 views from the root, and that array is handed to the
     * constructor below.
     */
    public PayBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each array slot to the view type the base constructor expects, in its parameter order.
     * The 12 is the number of observed slots, which matches cases 0 to 11 in onFieldChange.
     */
    public PayBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
                , (Button) bindings[22]
                , (AppCompatButton) bindings[9]
                , (Button) bindings[54]
                , (Button) bindings[12]
                , (Button) bindings[53]
                , (Button) bindings[16]
                , (ImageButton) bindings[31]
                , (Button) bindings[61]
                , (LinearLayout) bindings[26]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[15]
                , (ConstraintLayout) bindings[49]
                , (LinearLayout) bindings[19]
                , (ConstraintLayout) bindings[40]
                , (ConstraintLayout) bindings[46]
                , (ConstraintLayout) bindings[37]
                , (ConstraintLayout) bindings[30]
                , (LinearLayout) bindings[2]
                , (ConstraintLayout) bindings[36]
                , (EditText) bindings[60]
                , (EditText) bindings[21]
                , (EditText) bindings[4]
                , (GridLayout) bindings[28]
                , (ImageView) bindings[41]
                , (ImageView) bindings[51]
                , (ConstraintLayout) bindings[10]
                , (LinearLayout) bindings[34]
                , (RadioButton) bindings[58]
                , (RadioButton) bindings[59]
                , (RecyclerView) bindings[3]
                , (RadioGroup) bindings[57]
                , (TextView) bindings[27]
                , (TextView) bindings[25]
                , (ToggleButton) bindings[48]
                , (AppCompatTextView) bindings[20]
                , (AppCompatTextView) bindings[14]
                , (TextView) bindings[63]
                , (TextView) bindings[64]
                , (TextView) bindings[50]
                , (TextView) bindings[5]
                , (TextView) bindings[32]
                , (TextView) bindings[44]
                , (TextView) bindings[43]
                , (TextView) bindings[47]
                , (TextView) bindings[38]
                , (TextView) bindings[39]
                , (TextView) bindings[62]
                , (TextView) bindings[18]
                , (AppCompatTextView) bindings[11]
                , (TextView) bindings[33]
                , (TextView) bindings[29]
                , (TextView) bindings[55]
                , (TextView) bindings[13]
                , (TextView) bindings[24]
                , (AppCompatTextView) bindings[35]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[7]
                , (TextView) bindings[56]
                , (TextView) bindings[52]
                , (View) bindings[42]
                , (View) bindings[45]
        );
        // Clears the layout tag on each bound view once mapBindings has used it to place the view
        // in the array.
        this.btnCopyAddress.setTag(null);
        this.btnEmptyAction.setTag(null);
        this.btnShowPassword.setTag(null);
        this.btnSubmit.setTag(null);
        this.layoutRoot.setTag(null);
        this.layoutPayMethods.setTag(null);
        this.layoutLoading.setTag(null);
        this.layoutChannelInfo.setTag(null);
        this.etAmount.setTag(null);
        this.etWalletAddress.setTag(null);
        this.clCountContent.setTag(null);
        // views
        this.mLayoutPayment = (LinearLayout) bindings[1];
        this.mLayoutPayment.setTag(null);
        // These views are assigned here rather than passed to the base class, and each one also
        // has its tag cleared.
        this.mClCryptoWallet = (ConstraintLayout) bindings[17];
        this.mClCryptoWallet.setTag(null);
        this.mLayoutTransferred = (LinearLayout) bindings[23];
        this.mLayoutTransferred.setTag(null);
        this.mLayoutChannel = (LinearLayout) bindings[6];
        this.mLayoutChannel.setTag(null);
        this.rvChannels.setTag(null);
        this.tvSelectedName.setTag(null);
        this.tvAmountSummary.setTag(null);
        this.tvHint.setTag(null);
        this.tvDownload.setTag(null);
        this.tvCount.setTag(null);
        this.tvMoneyType.setTag(null);
        this.tvSelectedText.setTag(null);
        this.tvTransferredAmount.setTag(null);
        // listeners
        setRootTag(root);
        // The number given to each ClickHandler is the value onClick switches on, so changing one
        // here means changing the matching case there.
        this.mCallbackDownload = new ClickHandler(this, 3);
        this.mCallbackCopy = new ClickHandler(this, 4);
        this.mCallbackPassword = new ClickHandler(this, 1);
        this.mCallbackSend = new ClickHandler(this, 2);
        // Sets bit 0x2000. Every mask in executeBindings includes that bit, so the first pass
        // attaches the listeners and fills every view.
        invalidateAll();
    }

    /**
     * Receives the slot number that executeBindings gave to updateLiveDataRegistration. Slot n
     * maps to one handler, which sets bit 1 << n; for example, slot 6 sets 0x40. A slot outside 0
     * to 11 returns false and schedules nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAmountChanged((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
            case 1 :
                return onCurrencyChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onMoneyTypeChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onFeeChanged((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
            case 5 :
                return onHintChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChannelChanged((androidx.lifecycle.MutableLiveData<bbin.mobile.data.api.deposit.PaymentChannel>) object, fieldId);
            case 7 :
                return onDescriptionChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onMediatorTextChanged((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onEnabledChanged((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onInputChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0, the amount: only fieldId 0 counts as a value change. The lock guards against
     * executeBindings reading and clearing the same word at that moment. Returning true asks for a
     * rebind, and bit 0x1 refreshes the amount summary and the transferred amount.
     */
    public final boolean onAmountChanged(MutableLiveData<Double> param, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the currency: bit 0x2 reruns bindCurrency on layoutPayMethods.
     */
    public final boolean onCurrencyChanged(MutableLiveData<String> param, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the loading flag: bit 0x4 swaps the visibility of layoutLoading and mLayoutPayment.
     */
    public final boolean onLoadingChanged(MutableLiveData<Boolean> param, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, the money type: bit 0x8 rewrites tvMoneyType.
     */
    public final boolean onMoneyTypeChanged(MutableLiveData<Integer> param, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, the fee: bit 0x10 recomputes the amount summary and the transferred amount.
     */
    public final boolean onFeeChanged(MutableLiveData<Double> param, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, the hint: bit 0x20 rewrites the text of tvHint.
     */
    public final boolean onHintChanged(MutableLiveData<String> param, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, the payment channel: bit 0x40 reruns bindPaymentChannel on mLayoutChannel.
     */
    public final boolean onChannelChanged(MutableLiveData<PaymentChannel> param, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds the wallet address LiveData that executeBindings registers. Bit 0x80 rewrites
     * etWalletAddress and recomputes the summary and the transferred amount.
     */
    public final boolean onDescriptionChanged(MutableLiveData<String> param, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, the selected text: bit 0x100 updates tvSelectedName, tvSelectedText and its
     * visibility, and the amount summary.
     */
    public final boolean onMediatorTextChanged(MediatorLiveData<String> param, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, the count: bit 0x200 updates the empty and content views, tvCount and the
     * transferred amount.
     */
    public final boolean onCountChanged(MutableLiveData<Integer> param, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, the enabled flag: bit 0x400 reruns bindPaymentChannel.
     */
    public final boolean onEnabledChanged(MediatorLiveData<Boolean> param, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, the amount input: bit 0x800 rewrites the text of etAmount.
     */
    public final boolean onInputChanged(MutableLiveData<String> param, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 appears in every mask of executeBindings. A new or null view model therefore
     * makes the next pass fetch every LiveData again and move each registration to the new
     * objects.
     */
    @Override
    public void setViewModel(@Nullable PayBankViewModel variable) {
        this.mViewModel = variable;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
        }
        // 72 is the same variable id that setVariable checks.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // 72 is the id of the viewModel variable
        if (72 == variableId) {
            setViewModel((PayBankViewModel) variable);
            variableSet = true;
        } else {
            // Any other id returns false, telling the caller that this binding has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit map used below: 0x1 to 0x800 are slots 0 to 11, 0x1000 is a new view model, and 0x2000
     * is a full invalidation. Every view step is guarded by a mask that the mask computing its
     * inputs covers. Locals whose group was skipped therefore never reach a view, and defaults
     * reach a view only when the view model or its LiveData is null.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // while views are being updated sets its bit again and is handled by the next pass, not
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayBankViewModel viewModel = this.mViewModel;
        String viewModelAmountInputGetValue = null;
        Integer viewModelCountGetValue = null;
        Double amountGetValue = null;
        int integerSafeUnboxViewModelMoneyTypeUnboxInt0 = 0;
        ChannelState viewModelD = null;
        int countSafeUnbox = 0;
        int countNotZeroViewGONEViewVISIBLE = 0;
        String viewModelCurrencyGetValue = null;
        int loadingViewVISIBLEViewGONE = 0;
        String viewModelHint = null;
        boolean enabledGetValue = false;
        Double feeGetValue = null;
        int loadingViewGONEViewVISIBLE = 0;
        String viewModelWalletAddressGetValue = null;
        int countNotZeroViewVISIBLEViewGONE = 0;
        boolean selectedTextIsNull = false;
        String viewModelSelectedTextGetValue = null;
        int selectedTextViewVISIBLEViewGONE = 0;
        PaymentChannel viewModelChannelGetValue = null;

        // 0x3fff covers bits 0 to 13, so a word holding only branch bits would skip every read.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // 0x3391 is amount, fee, slot 7, selected text, count, view model or full
            // invalidation. These three values feed both the amount summary and the transferred
            // amount, so any of those inputs needs them.
            if ((dirtyFlags & 0x3391L) != 0) {
                LiveData<Double> viewModelAmount = null;
                LiveData<Double> viewModelFee = null;
                LiveData<String> viewModelWalletAddress = null;
                if (viewModel != null) {
                    viewModelAmount = viewModel.getAmount();
                    viewModelFee = viewModel.getFee();
                    viewModelWalletAddress = viewModel.getWalletAddressInput();
                }
                // Observes each LiveData under its slot so that its changes return through
                // onFieldChange. Passing null, when there is no view model, drops that slot's
                // observation.
                this.updateLiveDataRegistration(0, viewModelAmount);
                this.updateLiveDataRegistration(4, viewModelFee);
                this.updateLiveDataRegistration(7, viewModelWalletAddress);
                amountGetValue = (null != viewModelAmount ? viewModelAmount.getValue() : null);
                feeGetValue = (null != viewModelFee ? viewModelFee.getValue() : null);
                viewModelWalletAddressGetValue = (null != viewModelWalletAddress ? viewModelWalletAddress.getValue() : null);
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                LiveData<String> viewModelCurrency = (null != viewModel ? viewModel.getCurrency() : null);
                this.updateLiveDataRegistration(1, viewModelCurrency);
                viewModelCurrencyGetValue = (null != viewModelCurrency ? viewModelCurrency.getValue() : null);
            }
            // For example, loading true gives layoutLoading 0 (View.VISIBLE) and mLayoutPayment 8
            // (View.GONE). False or null swaps them.
            if ((dirtyFlags & 0x3004L) != 0) {
                LiveData<Boolean> viewModelLoading = (null != viewModel ? viewModel.getLoading() : null);
                this.updateLiveDataRegistration(2, viewModelLoading);
                // safeUnbox turns a null value into false, so an unset loading flag shows the
                // payment content.
                boolean loadingSafeUnbox = ViewDataBinding.safeUnbox(null != viewModelLoading ? viewModelLoading.getValue() : null);
                if ((dirtyFlags & 0x3004L) != 0) {
                    if (loadingSafeUnbox) {
                        // These bits are set only in the local copy and record which visibility
                        // pair was chosen. mDirtyFlags never receives them.
                        dirtyFlags |= 0x800000L | 0x2000000L;
                    } else {
                        dirtyFlags |= 0x400000L | 0x1000000L;
                    }
                }
                loadingViewVISIBLEViewGONE = loadingSafeUnbox ? 0 : 8;
                loadingViewGONEViewVISIBLE = loadingSafeUnbox ? 8 : 0;
            }
            // The channel state is read through a plain getter and is not observed. 0x37d3 is the
            // union of every mask whose binding adapter takes it, so changes to it alone reach the
            // views only when some other bit triggers a pass.
            if ((dirtyFlags & 0x37d3L) != 0 && viewModel != null) {
                viewModelD = viewModel.getChannelState();
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                LiveData<Integer> viewModelMoneyType = (null != viewModel ? viewModel.getMoneyType() : null);
                this.updateLiveDataRegistration(3, viewModelMoneyType);
                // A null money type becomes 0 before bindNumber receives it.
                integerSafeUnboxViewModelMoneyTypeUnboxInt0 = ViewDataBinding.safeUnbox(null != viewModelMoneyType ? viewModelMoneyType.getValue() : null);
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                LiveData<String> viewModelHintData = (null != viewModel ? viewModel.getHint() : null);
                this.updateLiveDataRegistration(5, viewModelHintData);
                viewModelHint = (null != viewModelHintData ? viewModelHintData.getValue() : null);
            }
            if ((dirtyFlags & 0x3440L) != 0) {
                LiveData<PaymentChannel> viewModelChannel = null;
                LiveData<Boolean> viewModelEnabled = null;
                if (viewModel != null) {
                    viewModelChannel = viewModel.getPaymentChannel();
                    viewModelEnabled = viewModel.getEnabled();
                }
                this.updateLiveDataRegistration(6, viewModelChannel);
                this.updateLiveDataRegistration(10, viewModelEnabled);
                viewModelChannelGetValue = (null != viewModelChannel ? viewModelChannel.getValue() : null);
                // A missing enabled value becomes false.
                enabledGetValue = ViewDataBinding.safeUnbox(null != viewModelEnabled ? viewModelEnabled.getValue() : null);
            }
            // 0x3191 gathers every step that needs the selected text: slot 8, and also the amount,
            // fee, slot 7 and invalidation bits that recompute the summary.
            if ((dirtyFlags & 0x3191L) != 0) {
                LiveData<String> viewModelSelectedText = (null != viewModel ? viewModel.getSelectedText() : null);
                this.updateLiveDataRegistration(8, viewModelSelectedText);
                viewModelSelectedTextGetValue = (null != viewModelSelectedText ? viewModelSelectedText.getValue() : null);
                selectedTextIsNull = (null == viewModelSelectedTextGetValue);
                if ((dirtyFlags & 0x3191L) != 0) {
                    if (selectedTextIsNull) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x3100L) != 0) {
                    boolean selectedTextNotNull = (null != viewModelSelectedTextGetValue);
                    if ((dirtyFlags & 0x3100L) != 0) {
                        if (selectedTextNotNull) {
                            dirtyFlags |= 0x80000L;
                        } else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                    // For example, a null selected text gives 8 (View.GONE) for tvSelectedText,
                    // and any non-null text, even an empty one, gives 0 (View.VISIBLE).
                    selectedTextViewVISIBLEViewGONE = selectedTextNotNull ? 0 : 8;
                }
            }
            // The count value itself goes to bindTransferredAmount unboxed as it is, null
            // included. The visibility and number below only run under 0x3200.
            if ((dirtyFlags & 0x3291L) != 0) {
                LiveData<Integer> viewModelCount = (null != viewModel ? viewModel.getCount() : null);
                this.updateLiveDataRegistration(9, viewModelCount);
                viewModelCountGetValue = (null != viewModelCount ? viewModelCount.getValue() : null);
                if ((dirtyFlags & 0x3200L) != 0) {
                    countSafeUnbox = ViewDataBinding.safeUnbox(viewModelCountGetValue);
                    boolean countNotZero = countSafeUnbox != 0;
                    if ((dirtyFlags & 0x3200L) != 0) {
                        if (countNotZero) {
                            dirtyFlags |= 0x8000L | 0x200000L;
                        } else {
                            dirtyFlags |= 0x4000L | 0x100000L;
                        }
                    }
                    // For example, a count of 3 shows clCountContent and hides btnEmptyAction. A
                    // count of 0 or null does the reverse and shows 0 in tvCount.
                    countNotZeroViewVISIBLEViewGONE = countNotZero ? 0 : 8;
                    countNotZeroViewGONEViewVISIBLE = countNotZero ? 8 : 0;
                }
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                LiveData<String> viewModelAmountInput = (null != viewModel ? viewModel.getAmountInput() : null);
                this.updateLiveDataRegistration(11, viewModelAmountInput);
                viewModelAmountInputGetValue = (null != viewModelAmountInput ? viewModelAmountInput.getValue() : null);
            }
        }
        // Kept as a long so that the summary step below tests the same mask that decided whether
        // selectedTextOrEmpty was computed.
        long selectedTextFlags = dirtyFlags & 0x3191L;
        // a missing selected text is shown as an empty string
        String selectedTextOrEmpty = null;
        if (selectedTextFlags != 0) {
            selectedTextOrEmpty = selectedTextIsNull ? "" : viewModelSelectedTextGetValue;
        }
        // Bit 0x2000 comes only from invalidateAll or the starting value -1. Listeners and
        // watchers are therefore attached once per full invalidation, not on each value change.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.btnCopyAddress.setOnClickListener(this.mCallbackCopy);
            this.btnShowPassword.setOnClickListener(this.mCallbackPassword);
            this.btnSubmit.setOnClickListener(this.mCallbackSend);
            // Only the inverse listener is given. The before, on and after callbacks stay null, so
            // typing only triggers the amount watcher.
            TextViewBindingAdapter.setTextWatcher(this.etAmount, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.amountWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etWalletAddress, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.walletAddressWatcher);
            this.tvDownload.setOnClickListener(this.mCallbackDownload);
        }
        // The empty action and the count content are shown as a pair, so exactly one of them is
        // visible.
        if ((dirtyFlags & 0x3200L) != 0) {
            this.btnEmptyAction.setVisibility(countNotZeroViewGONEViewVISIBLE);
            this.clCountContent.setVisibility(countNotZeroViewVISIBLEViewGONE);
            BindingAdapters.bindNumber(this.tvCount, countSafeUnbox);
        }
        // bindCurrency receives the channel state read above along with the currency text.
        if ((dirtyFlags & 0x3002L) != 0) {
            BindingAdapters.bindCurrency(this.layoutPayMethods, viewModelD, viewModelCurrencyGetValue);
        }
        // The loading panel and the payment layout take opposite visibilities from the same flag.
        if ((dirtyFlags & 0x3004L) != 0) {
            this.layoutLoading.setVisibility(loadingViewVISIBLEViewGONE);
            this.mLayoutPayment.setVisibility(loadingViewGONEViewVISIBLE);
        }
        // These adapters take only the channel state. They rerun only on a new view model or a
        // full invalidation, because that state is not observed.
        if ((dirtyFlags & 0x3000L) != 0) {
            BindingAdapters.bindChannelLayout(this.layoutChannelInfo, viewModelD);
            BindingAdapters.bindChannelState(this.mClCryptoWallet, viewModelD);
            BindingAdapters.bindChannelState(this.mLayoutTransferred, viewModelD);
            BindingAdapters.bindChannelState(this.rvChannels, viewModelD);
            BindingAdapters.bindChannelState(this.tvHint, viewModelD);
        }
        // Writes the view model's amount input into the field. Slot 11 brings text typed through
        // amountWatcher back here.
        if ((dirtyFlags & 0x3800L) != 0) {
            TextViewBindingAdapter.setText(this.etAmount, viewModelAmountInputGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            TextViewBindingAdapter.setText(this.etWalletAddress, viewModelWalletAddressGetValue);
        }
        // Reruns when the channel, the enabled flag, the view model or the invalidation bit
        // changes.
        if ((dirtyFlags & 0x3440L) != 0) {
            BindingAdapters.bindPaymentChannel(this.mLayoutChannel, viewModelD, enabledGetValue, viewModelChannelGetValue);
        }
        // Both views receive the empty string when no text is selected. tvSelectedText is also
        // hidden in that case.
        if ((dirtyFlags & 0x3100L) != 0) {
            BindingAdapters.bindSelectedText(this.tvSelectedName, selectedTextOrEmpty);
            TextViewBindingAdapter.setText(this.tvSelectedText, selectedTextOrEmpty);
            this.tvSelectedText.setVisibility(selectedTextViewVISIBLEViewGONE);
        }
        // The summary combines the channel state, wallet address, amount, fee and selected text. A
        // change in any of them reruns the whole adapter.
        if (selectedTextFlags != 0) {
            BindingAdapters.bindAmountSummary(this.tvAmountSummary, viewModelD, viewModelWalletAddressGetValue, amountGetValue, feeGetValue, selectedTextOrEmpty);
        }
        // The hint text is set after bindChannelState has already processed tvHint in the same
        // pass.
        if ((dirtyFlags & 0x3020L) != 0) {
            TextViewBindingAdapter.setText(this.tvHint, viewModelHint);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            BindingAdapters.bindNumber(this.tvMoneyType, integerSafeUnboxViewModelMoneyTypeUnboxInt0);
        }
        // The transferred amount uses the raw count, which can be null, unlike tvCount, which
        // receives the unboxed value.
        if ((dirtyFlags & 0x3291L) != 0) {
            BindingAdapters.bindTransferredAmount(this.tvTransferredAmount, viewModelD, viewModelWalletAddressGetValue, amountGetValue, feeGetValue, viewModelCountGetValue);
        }
    }

    /**
     * viewId is the number a ClickHandler was built with, and an unknown number does nothing. Each
     * case reads the view model at tap time, so taps after setViewModel go to the new one and a
     * tap with no view model is ignored.
     */
    @Override
    public final void onClick(int viewId, android.view.View callbackArg_0) {
        switch(viewId) {
            case 1: {
                PayBankViewModel viewModel = this.mViewModel;
                boolean symbolType_1 = (null != viewModel);
                if (symbolType_1) {
                    viewModel.togglePassword();
                }
                break;
            }
            case 2: {
                PayBankViewModel viewModel1 = this.mViewModel;
                boolean symbolType_12 = (null != viewModel1);
                if (symbolType_12) {
                    viewModel1.submit();
                }
                break;
            }
            case 3: {
                PayBankViewModel viewModel2 = this.mViewModel;
                boolean symbolType_13 = (null != viewModel2);
                if (symbolType_13) {
                    viewModel2.download();
                }
                break;
            }
            case 4: {
                PayBankViewModel viewModel3 = this.mViewModel;
                boolean symbolType_14 = (null != viewModel3);
                if (symbolType_14) {
                    viewModel3.copyAddress();
                }
                break;
            }
        }
    }

    /**
     * Any bit still set, including the starting value -1 before the first pass, means a pass is
     * pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of adding to them. Every mask includes 0x2000, so the
                // next pass redoes every step and the dropped bits lose nothing.
                mDirtyFlags = 0x2000L;
        }
        // Schedules the pass that the bit above asks for.
        requestRebind();
    }

}
