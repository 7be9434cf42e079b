/*
 * Binds a layout of amount and password fields, balance texts, buttons and two included sections
 * to a DispensingSendViewModel. The constructor hands the mapped views to the base class fields.
 * setViewModel stores the model. Changes from LiveData and from the includes arrive through
 * onFieldChange, which only sets bits in mDirtyFlags. executeBindings later takes and clears those
 * bits, reads the view-model values that are needed, and updates only the views whose inputs
 * changed, then runs both included bindings. Edits typed into the two EditTexts flow back through
 * the two InverseBindingListeners, and a click on btnHot reaches onClick.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import bbin.mobile.ui.fragment.withdrawal.DispensingDrawerView;
import bbin.mobile.viewmodel.member.withdrawal.DispensingSendViewModel;

import com.game6.in.r1.R;

import app.binding.register.BindingAdapters;
import app.client.mobile.ui.main.generated.callback.ClickHandler;

/**
 * Implements ClickActionListener so that the ClickHandler stored in mCallback12 can call back into
 * onClick on this binding.
 */
public class FragmentDispensingSendBinding extends DispensingSendBindingBase implements ClickHandler.ClickActionListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The layout maps to 59 binding slots. The include inside the root (slot 0) fills slot 13,
        // and the include inside slot 1 fills slot 14, so those two array entries hold child
        // bindings rather than plain views.
        sIncludes = new ViewDataBinding.IncludedLayouts(59);
        sIncludes.setIncludes(0, new String[]{"item_progress_words"}, new int[]{13},
                new int[]{R.layout.item_progress_words});
        sIncludes.setIncludes(1, new String[]{"item_crypto_withdraw_middle"}, new int[]{14},
                new int[]{R.layout.item_crypto_withdraw_middle});
        // Views that have an id but no binding expression are listed here so mapBindings can place
        // them in slots 15 to 58 for the base class fields. executeBindings never updates them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slDispensingSend, 15);
        sViewsWithIds.put(R.id.glRight, 16);
        sViewsWithIds.put(R.id.glLeft, 17);
        sViewsWithIds.put(R.id.llbalance, 18);
        sViewsWithIds.put(R.id.tvMember, 19);
        sViewsWithIds.put(R.id.tvCurrency, 20);
        sViewsWithIds.put(R.id.btnInterest, 21);
        sViewsWithIds.put(R.id.clBtnBalance, 22);
        sViewsWithIds.put(R.id.btnBalance, 23);
        sViewsWithIds.put(R.id.llMiddle, 24);
        sViewsWithIds.put(R.id.llAmount, 25);
        sViewsWithIds.put(R.id.tvAmountMsg, 26);
        sViewsWithIds.put(R.id.tvAmountTitle, 27);
        sViewsWithIds.put(R.id.tvCurrencyTxt, 28);
        sViewsWithIds.put(R.id.btnInputClear, 29);
        sViewsWithIds.put(R.id.llFee, 30);
        sViewsWithIds.put(R.id.tvSurcharge, 31);
        sViewsWithIds.put(R.id.imSurchargeInfo, 32);
        sViewsWithIds.put(R.id.tvHandlingFee, 33);
        sViewsWithIds.put(R.id.llCGFee, 34);
        sViewsWithIds.put(R.id.tvCGBonus, 35);
        sViewsWithIds.put(R.id.imCGInfo, 36);
        sViewsWithIds.put(R.id.tvCGFee, 37);
        sViewsWithIds.put(R.id.llRealFee, 38);
        sViewsWithIds.put(R.id.tvProceeds, 39);
        sViewsWithIds.put(R.id.tvDetailCheckMsg, 40);
        sViewsWithIds.put(R.id.llRealName, 41);
        sViewsWithIds.put(R.id.tvWithdrawalPersonMsg, 42);
        sViewsWithIds.put(R.id.tvWithdrawalPersonTitle, 43);
        sViewsWithIds.put(R.id.imWPInfo, 44);
        sViewsWithIds.put(R.id.etWithdrawalPerson, 45);
        sViewsWithIds.put(R.id.llBankAccount, 46);
        sViewsWithIds.put(R.id.tvAccountMsg, 47);
        sViewsWithIds.put(R.id.tvAccountTitle, 48);
        sViewsWithIds.put(R.id.imAccInfo, 49);
        sViewsWithIds.put(R.id.tvAccount, 50);
        sViewsWithIds.put(R.id.btnAddWallet, 51);
        sViewsWithIds.put(R.id.layoutCurrency, 52);
        sViewsWithIds.put(R.id.tvCurrencyTitle, 53);
        sViewsWithIds.put(R.id.spinnerCurrency, 54);
        sViewsWithIds.put(R.id.llWithdrawPwd, 55);
        sViewsWithIds.put(R.id.tvWdPwdMsg, 56);
        sViewsWithIds.put(R.id.tvNote, 57);
        sViewsWithIds.put(R.id.bottomDrawer, 58);
    }

    /**
     * Attached to btnHot only during a full bind, and forwards each click to onClick.
     */
    @Nullable
    public final View.OnClickListener mCallback12;
    /**
     * Holds slot 1, the inner layout that contains the middle include, not the root in slot 0.
     */
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Attached to etAmount during the full bind. It reads the current text and passes it to the
     * view model when one is set; edits made before setViewModel are dropped.
     */
    public InverseBindingListener amountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etAmount);
            DispensingSendViewModel dispensingSendViewModel = mViewModel;
            if (dispensingSendViewModel != null) {
                dispensingSendViewModel.onAmountTextChanged(text);
            }
        }
    };
    /**
     * Same flow for etSafePwd: its text goes to onSafePwdTextChanged, or nowhere while mViewModel
     * is null.
     */
    public InverseBindingListener personWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etSafePwd);
            DispensingSendViewModel dispensingSendViewModel = mViewModel;
            if (dispensingSendViewModel != null) {
                dispensingSendViewModel.onSafePwdTextChanged(text);
            }
        }
    };

    // bits 0-6: observed includes and LiveData, bit 7: view model, bit 8: initial full bind
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view once and fills a 59-entry array using sIncludes and
     * sViewsWithIds, which the next constructor then casts.
     */
    public FragmentDispensingSendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }

    public FragmentDispensingSendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed local fields, matching localFieldId 0 to 6 in
        // onFieldChange. Each remaining argument passes one slot to the base class in the base
        // constructor's order.
        super(bindingComponent, root,
                7
                , (DispensingDrawerView) bindings[58]
                , (Button) bindings[51]
                , (AppCompatButton) bindings[23]
                , (AppCompatButton) bindings[11]
                , (AppCompatButton) bindings[8]
                , (Button) bindings[5]
                , (ImageButton) bindings[29]
                , (Button) bindings[21]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[22]
                , (CryptoWithdrawMiddleBindingBase) bindings[14]
                , (EditText) bindings[2]
                , (EditText) bindings[6]
                , (EditText) bindings[45]
                , (Guideline) bindings[17]
                , (Guideline) bindings[16]
                , (ImageView) bindings[49]
                , (ImageView) bindings[36]
                , (ImageView) bindings[32]
                , (ImageView) bindings[44]
                , (FrameLayout) bindings[7]
                , (LinearLayout) bindings[52]
                , (ConstraintLayout) bindings[9]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[46]
                , (ConstraintLayout) bindings[34]
                , (ConstraintLayout) bindings[30]
                , (LinearLayout) bindings[24]
                , (ConstraintLayout) bindings[38]
                , (LinearLayout) bindings[41]
                , (LinearLayout) bindings[55]
                , (LinearLayout) bindings[18]
                , (ProgressWordsBindingBase) bindings[13]
                , (ScrollView) bindings[15]
                , (TextView) bindings[54]
                , (TextView) bindings[50]
                , (TextView) bindings[47]
                , (TextView) bindings[48]
                , (TextView) bindings[26]
                , (TextView) bindings[27]
                , (TextView) bindings[35]
                , (TextView) bindings[37]
                , (TextView) bindings[20]
                , (TextView) bindings[53]
                , (TextView) bindings[28]
                , (TextView) bindings[40]
                , (TextView) bindings[12]
                , (TextView) bindings[33]
                , (AppCompatTextView) bindings[10]
                , (TextView) bindings[19]
                , (TextView) bindings[57]
                , (TextView) bindings[39]
                , (TextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (TextView) bindings[31]
                , (TextView) bindings[56]
                , (TextView) bindings[42]
                , (TextView) bindings[43]
        );

        // Clears the tags that were used to locate bound views during mapping; setRootTag then
        // tags the root so the binding can be found from it.
        this.btnBalanceTransfer.setTag(null);
        this.btnDeposit.setTag(null);
        this.btnHot.setTag(null);
        this.rootLayout.setTag(null);
        this.etAmount.setTag(null);
        this.etSafePwd.setTag(null);
        this.layoutAfterWithdrawal.setTag(null);
        this.layoutExchangeRate.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.tvExchangeRate.setTag(null);
        this.tvInTransCount.setTag(null);
        this.tvRemainingMoney.setTag(null);
        this.tvSumBalance.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to onClick, which does not check it because this is the only
        // callback.
        this.mCallback12 = new ClickHandler(this, 1);
        // Sets the full-bind bit and schedules the first executeBindings, which is also when the
        // click listener and text watchers are attached.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The includes get the same owner so that LiveData inside them is observed under the same
        // lifecycle as this binding's LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeProgressWords.setLifecycleOwner(lifecycleOwner);
        this.includeMiddle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 22 is accepted. Any other id returns false so the caller knows this
        // binding ignored it.
        if (22 == variableId) {
            setViewModel((DispensingSendViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DispensingSendViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 7 is part of every mask tested in executeBindings, except the block reserved for
            // the full bind. A new model therefore makes every expression re-read and moves the
            // LiveData registrations to the new model's objects.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFeeState((ProgressWordsBindingBase) object, fieldId);
            case 1:
                return onChangeViewModelText((MediatorLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelAmount((MutableLiveData<Long>) object, fieldId);
            case 3:
                return onChangeViewModelFlag((MediatorLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelRate((MutableLiveData<Double>) object, fieldId);
            case 5:
                return onChangeMiddleState((CryptoWithdrawMiddleBindingBase) object, fieldId);
            case 6:
                return onChangeViewModelCount((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }


    public final boolean onChangeFeeState(ProgressWordsBindingBase FeeState, int fieldId) {
        // fieldId 0 signals that the whole observed object changed. Any other property id is
        // ignored and returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelText(MediatorLiveData<String> viewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelAmount(MutableLiveData<Long> viewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelFlag(MediatorLiveData<Boolean> viewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelRate(MutableLiveData<Double> viewModelRate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x1 and 0x20 are outside every mask in executeBindings. Changes inside the includes are
     * applied by executeBindingsOn, not by updates to this binding's views.
     */
    public final boolean onChangeMiddleState(CryptoWithdrawMiddleBindingBase MiddleState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelCount(MutableLiveData<Integer> viewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a change that arrives while the views are being
        // updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        DispensingSendViewModel viewModel = mViewModel;
        boolean sumBalanceIsNull = false;
        Double withdrawRate;
        int count;
        int flagVisibility;
        int exchangeLayoutVisibility;
        String safePwdText;
        long selectedBalance;
        int sumBalanceVisibility;
        int depositVisibility;
        String sumBalanceText;
        String amountText;
        boolean showExchangeRate;
        String userBalance;

        // 0x1de covers the LiveData, model and full-bind bits but not the include bits. When only
        // an include changed, every local keeps its default and no view here is touched.
        if ((dirtyFlags & 0x1deL) != 0) {
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<String> sumBalance = viewModel != null ? viewModel.getSumBalance() : null;
                // Registering under local id 1 routes later value changes to
                // onChangeViewModelText, which sets bit 0x2. A null source, as when there is no
                // model, drops any earlier registration for that id.
                updateLiveDataRegistration(1, sumBalance);
                sumBalanceText = sumBalance != null ? sumBalance.getValue() : null;
                boolean hasSumBalance = sumBalanceText != null;
                sumBalanceIsNull = sumBalanceText == null;
                dirtyFlags |= hasSumBalance ? 0x4000L : 0x2000L;
                dirtyFlags |= sumBalanceIsNull ? 0x400L : 0x200L;
                // Example: if the sum's value is null, the TextView becomes GONE, and the text
                // computed below becomes an empty string.
                sumBalanceVisibility = hasSumBalance ? View.VISIBLE : View.GONE;
            } else {
                sumBalanceText = null;
                sumBalanceVisibility = 0;
            }

            // These are plain getters, not LiveData, so they are read only when the model is
            // replaced or on a full bind. A later change to these strings reaches the fields only
            // through another setViewModel.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                amountText = viewModel.getAmountText();
                safePwdText = viewModel.getSafePwdText();
            } else {
                amountText = null;
                safePwdText = null;
            }

            // The four LiveData values are read together because setRemainingMoney needs all of
            // them. Example: if only the rate changes, the flags are 0x10, so the sum and text
            // blocks are skipped, all four values are re-read, and only setRemainingMoney runs
            // below.
            if ((dirtyFlags & 0x1dcL) != 0) {
                LiveData<Long> amount = null;
                LiveData<Boolean> flag = null;
                LiveData<Double> rate = null;
                LiveData<Integer> inTransCount = null;
                userBalance = null;
                if (viewModel != null) {
                    amount = viewModel.getSelectedBalance();
                    flag = viewModel.getShowExchangeRate();
                    rate = viewModel.getWithdrawRate();
                    inTransCount = viewModel.getInTransCount();
                    userBalance = viewModel.getUserBalance();
                }

                // Ids 2, 3, 4 and 6 match the cases in onFieldChange. Without a model, each
                // registration receives null.
                updateLiveDataRegistration(2, amount);
                updateLiveDataRegistration(3, flag);
                updateLiveDataRegistration(4, rate);
                updateLiveDataRegistration(6, inTransCount);

                Long amount1 = amount != null ? amount.getValue() : null;
                Boolean flag1 = flag != null ? flag.getValue() : null;
                withdrawRate = rate != null ? rate.getValue() : null;
                Integer count1 = inTransCount != null ? inTransCount.getValue() : null;

                // safeUnbox turns a missing value into 0 or false. Example: a null in-transit
                // count becomes 0, which shows btnDeposit and hides layoutExchangeRate.
                selectedBalance = ViewDataBinding.safeUnbox(amount1);
                showExchangeRate = ViewDataBinding.safeUnbox(flag1);
                count = ViewDataBinding.safeUnbox(count1);

                if ((dirtyFlags & 0x188L) != 0) {
                    dirtyFlags |= showExchangeRate ? 0x40000L : 0x20000L;
                }
                // The result is GONE only when the flag's inputs changed and the flag is false,
                // and it is applied only under that same mask.
                flagVisibility = (dirtyFlags & 0x188L) != 0 && !showExchangeRate ? View.GONE : View.VISIBLE;

                if ((dirtyFlags & 0x1c0L) != 0) {
                    // Example: a count of 3 hides btnDeposit and shows layoutExchangeRate; a count
                    // of 0 does the opposite.
                    boolean hasCount = count != 0;
                    if (hasCount) {
                        dirtyFlags |= 0x1000L | 0x10000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x8000L;
                    }
                    depositVisibility = hasCount ? View.GONE : View.VISIBLE;
                    exchangeLayoutVisibility = hasCount ? View.VISIBLE : View.GONE;
                } else {
                    depositVisibility = 0;
                    exchangeLayoutVisibility = 0;
                }
            } else {
                selectedBalance = 0;
                userBalance = null;
                count = 0;
                showExchangeRate = false;
                exchangeLayoutVisibility = 0;
                flagVisibility = 0;
                withdrawRate = null;
                depositVisibility = 0;
            }
        } else {
            selectedBalance = 0;
            amountText = null;
            depositVisibility = 0;
            userBalance = null;
            count = 0;
            safePwdText = null;
            showExchangeRate = false;
            exchangeLayoutVisibility = 0;
            flagVisibility = 0;
            sumBalanceText = null;
            sumBalanceVisibility = 0;
            withdrawRate = null;
        }

        // A missing sum is shown as an empty text while the view is GONE. When the sum's inputs
        // did not change, this value is never applied.
        String shownSumBalance = (dirtyFlags & 0x182L) != 0 ? (sumBalanceIsNull ? "" : sumBalanceText) : null;

        if ((dirtyFlags & 0x1c8L) != 0) {
            // The transfer button depends on both the flag and the count, hence the 0x1c8 mask.
            BindingAdapters.setTransferButton(this.btnBalanceTransfer, showExchangeRate, count);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.btnDeposit.setVisibility(depositVisibility);
            this.layoutExchangeRate.setVisibility(exchangeLayoutVisibility);
            BindingAdapters.setInTransCount(this.tvInTransCount, count);
        }
        // Runs only on a full bind, because the listeners do not depend on the model; the watchers
        // read mViewModel at the moment they fire.
        if ((dirtyFlags & 0x100L) != 0) {
            this.btnHot.setOnClickListener(mCallback12);
            TextViewBindingAdapter.setTextWatcher(this.etAmount, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, amountWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etSafePwd, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, personWatcher);
        }
        // TextViewBindingAdapter.setText skips the write when the content is unchanged, so echoing
        // back text the watcher just reported leaves the field as the user typed it.
        if ((dirtyFlags & 0x180L) != 0) {
            this.includeMiddle.setViewModel(viewModel);
            TextViewBindingAdapter.setText(this.etAmount, amountText);
            TextViewBindingAdapter.setText(this.etSafePwd, safePwdText);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.layoutAfterWithdrawal.setVisibility(flagVisibility);
            this.tvExchangeRate.setVisibility(flagVisibility);
        }
        if ((dirtyFlags & 0x1dcL) != 0) {
            // setRemainingMoney takes every LiveData input plus the user balance, so any of their
            // bits (mask 0x1dc) re-runs it.
            BindingAdapters.setRemainingMoney(this.tvRemainingMoney, userBalance, count, selectedBalance, withdrawRate, showExchangeRate);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.tvSumBalance, shownSumBalance);
            this.tvSumBalance.setVisibility(sumBalanceVisibility);
        }
        // The includes run after this binding's own updates, each checking its own pending flags.
        executeBindingsOn(this.includeProgressWords);
        executeBindingsOn(this.includeMiddle);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // With no model set, the click is ignored.
        DispensingSendViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onHotClick();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or either include still has
        // pending bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeProgressWords.hasPendingBindings()) {
        return true;
        }
        if (this.includeMiddle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Invalidates all binding expressions, including those of the included layouts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment replaces any other bits. That loses nothing: 0x100 is in every
            // mask, and the include bits are covered by invalidating the includes themselves.
            mDirtyFlags = 0x100L;
        }
        this.includeProgressWords.invalidateAll();
        this.includeMiddle.invalidateAll();
        requestRebind();
    }
}
