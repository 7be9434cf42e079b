/*
 * Binds a deposit form layout to a PayExtremelyFastViewModel in both directions: six EditText
 * fields show the view model's country, payer card, username, location, money and province
 * strings, and each edit is written back through the matching setter. The constructor maps 76 view
 * slots, passes them to the superclass and schedules a first pass with invalidateAll. Dirty bits
 * in mDirtyFlags, read and written while synchronized on this binding, record what changed: 0x1
 * after setViewModel and 0x2 for a full refresh. executeBindings takes and clears those bits,
 * pushes the strings into the fields, and attaches the text watchers that carry edits back only on
 * a full refresh.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.game6.in.r1.R;

/**
 * Keeps no state of its own beyond mDirtyFlags and the six inverse listeners; the view fields and
 * mViewModel it reads and writes are inherited from PayExtremelyFastBinding.
 */
public class PayFastDepositBindingImpl extends PayExtremelyFastBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.svPayFastDeposit, 7);
        sViewsWithIds.put(R.id.clPayFast, 8);
        sViewsWithIds.put(R.id.glLeft, 9);
        sViewsWithIds.put(R.id.glRight, 10);
        sViewsWithIds.put(R.id.constraintLayout3, 11);
        sViewsWithIds.put(R.id.imageView, 12);
        sViewsWithIds.put(R.id.tvAccount, 13);
        sViewsWithIds.put(R.id.view2, 14);
        sViewsWithIds.put(R.id.tvCurrency, 15);
        sViewsWithIds.put(R.id.tvHowuse, 16);
        sViewsWithIds.put(R.id.constraintLayout4, 17);
        sViewsWithIds.put(R.id.imagequickdone, 18);
        sViewsWithIds.put(R.id.tvQuickdone, 19);
        sViewsWithIds.put(R.id.imagequickundone, 20);
        sViewsWithIds.put(R.id.tvQuickundone, 21);
        sViewsWithIds.put(R.id.linearLayout2, 22);
        sViewsWithIds.put(R.id.llBank, 23);
        sViewsWithIds.put(R.id.imBank, 24);
        sViewsWithIds.put(R.id.spBankList, 25);
        sViewsWithIds.put(R.id.llMoney, 26);
        sViewsWithIds.put(R.id.imMoney, 27);
        sViewsWithIds.put(R.id.llDepositUsername, 28);
        sViewsWithIds.put(R.id.imDepositUsername, 29);
        sViewsWithIds.put(R.id.llDepositWay, 30);
        sViewsWithIds.put(R.id.imDepositWay, 31);
        sViewsWithIds.put(R.id.spDepositWayList, 32);
        sViewsWithIds.put(R.id.llProvince, 33);
        sViewsWithIds.put(R.id.llCountry, 34);
        sViewsWithIds.put(R.id.spCountryList, 35);
        sViewsWithIds.put(R.id.llLocation, 36);
        sViewsWithIds.put(R.id.llDepositAcc, 37);
        sViewsWithIds.put(R.id.llDepositNote, 38);
        sViewsWithIds.put(R.id.tvUpText, 39);
        sViewsWithIds.put(R.id.tvOverText, 40);
        sViewsWithIds.put(R.id.clDepositBtn, 41);
        sViewsWithIds.put(R.id.btnResetPayfast, 42);
        sViewsWithIds.put(R.id.btnNext, 43);
        sViewsWithIds.put(R.id.clAbandon, 44);
        sViewsWithIds.put(R.id.btnLast, 45);
        sViewsWithIds.put(R.id.tvRateMax, 46);
        sViewsWithIds.put(R.id.tvAuditComplex, 47);
        sViewsWithIds.put(R.id.btnUnGetAbandon, 48);
        sViewsWithIds.put(R.id.btnGetAbandon, 49);
        sViewsWithIds.put(R.id.cl_confirmPayFastInfo, 50);
        sViewsWithIds.put(R.id.tvBankName, 51);
        sViewsWithIds.put(R.id.tvMoney, 52);
        sViewsWithIds.put(R.id.tvBankUsername, 53);
        sViewsWithIds.put(R.id.tvWayName, 54);
        sViewsWithIds.put(R.id.llATMType, 55);
        sViewsWithIds.put(R.id.tvATMType, 56);
        sViewsWithIds.put(R.id.tvDepositAcc, 57);
        sViewsWithIds.put(R.id.llSdAbandon, 58);
        sViewsWithIds.put(R.id.tvAbandon, 59);
        sViewsWithIds.put(R.id.tvDailyMax, 60);
        sViewsWithIds.put(R.id.btnCancel, 61);
        sViewsWithIds.put(R.id.btnConfirm, 62);
        sViewsWithIds.put(R.id.clHowUse, 63);
        sViewsWithIds.put(R.id.glLeft2, 64);
        sViewsWithIds.put(R.id.glRight2, 65);
        sViewsWithIds.put(R.id.constraintLayout1, 66);
        sViewsWithIds.put(R.id.imHowUseClose, 67);
        sViewsWithIds.put(R.id.constraintLayout2, 68);
        sViewsWithIds.put(R.id.imagequickdone2, 69);
        sViewsWithIds.put(R.id.tvQuickdone2, 70);
        sViewsWithIds.put(R.id.imagequickundone2, 71);
        sViewsWithIds.put(R.id.tvQuickundone2, 72);
        sViewsWithIds.put(R.id.view, 73);
        sViewsWithIds.put(R.id.elNote, 74);
        sViewsWithIds.put(R.id.progressBar, 75);
    }
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener nameInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies countryInput's current text into the view model with setCountry whenever that
            // field's watcher fires.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(countryInput);
            bbin.mobile.viewmodel.deposit.PayExtremelyFastViewModel viewModel = mViewModel;
            // With no view model yet, the typed text is dropped and is not replayed when
            // setViewModel is called later; the other five listeners behave the same way.
            if (viewModel != null) {
                viewModel.setCountry(text);
            }
        }
    };
    /**
     * Copies payerCardInput's text into setPayerCard when that field changes.
     */
    public androidx.databinding.InverseBindingListener amountInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(payerCardInput);
            bbin.mobile.viewmodel.deposit.PayExtremelyFastViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setPayerCard(text);
            }
        }
    };
    /**
     * Copies usernameInput's text into setUsername when that field changes.
     */
    public androidx.databinding.InverseBindingListener phoneInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(usernameInput);
            bbin.mobile.viewmodel.deposit.PayExtremelyFastViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setUsername(text);
            }
        }
    };
    /**
     * Copies locationInput's text into setLocation when that field changes.
     */
    public androidx.databinding.InverseBindingListener emailInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(locationInput);
            bbin.mobile.viewmodel.deposit.PayExtremelyFastViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setLocation(text);
            }
        }
    };
    /**
     * Copies moneyInput's text into setMoney when that field changes.
     */
    public androidx.databinding.InverseBindingListener provinceInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(moneyInput);
            bbin.mobile.viewmodel.deposit.PayExtremelyFastViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setMoney(text);
            }
        }
    };
    /**
     * Copies provinceInput's text into setProvince when that field changes.
     */
    public androidx.databinding.InverseBindingListener locationInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(provinceInput);
            bbin.mobile.viewmodel.deposit.PayExtremelyFastViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setProvince(text);
            }
        }
    };

    public PayFastDepositBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 76 is the slot count. Slots 0 to 6 are outside sViewsWithIds, and the 69 id-mapped views
        // fill slots 7 to 75. Every index the other constructor reads must be below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }
    public PayFastDepositBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observable fields to track, which matches
        // onFieldChange always returning false. The casts must follow the superclass constructor's
        // parameter order exactly, so moving one line here puts a view into a different field or
        // fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[61]
            , (android.widget.Button) bindings[62]
            , (android.widget.Button) bindings[49]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.Button) bindings[43]
            , (android.widget.Button) bindings[42]
            , (android.widget.Button) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[68]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (bbin.mobile.extension.utils.SuperExpandableListView) bindings[74]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[64]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[65]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.ProgressBar) bindings[75]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[25]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[35]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[32]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[54]
            , (android.view.View) bindings[73]
            , (android.view.View) bindings[14]
            );
        // These seven views were mapped by tag. Clearing the tags leaves them free for other code,
        // and setRootTag then associates this binding with the root view.
        this.accountView.setTag(null);
        this.countryInput.setTag(null);
        this.payerCardInput.setTag(null);
        this.usernameInput.setTag(null);
        this.locationInput.setTag(null);
        this.moneyInput.setTag(null);
        this.provinceInput.setTag(null);
        setRootTag(root);
        // Called last, after every view field and listener exists, so the first pass can use them
        // all. It only requests a rebind and does not bind immediately.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any pending bits collapse into the single
                // full-refresh bit. Nothing is lost, because 0x2 also passes executeBindings' 0x3
                // text mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones value the field
            // initializer holds until the constructor's invalidateAll replaces it with 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 76 is handled. Any other id returns false so the caller knows this
        // layout does not declare it, and a value of another type fails at the cast.
        if (76 == variableId) {
            setViewModel((bbin.mobile.viewmodel.deposit.PayExtremelyFastViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable bbin.mobile.viewmodel.deposit.PayExtremelyFastViewModel ViewModel) {
        // The field is written before the bit is set and the rebind requested, so the next pass
        // reads the new view model. Passing null makes that pass hand null to every field's
        // setText.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's property observers of id 76 before the rebind is scheduled.
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the superclass got 0), so no change notification
        // dirties this binding. The fields update only through setViewModel or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the bits under the lock means a setViewModel arriving during this
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUsername = null;
        java.lang.String viewModelCountry = null;
        java.lang.String viewModelProvince = null;
        java.lang.String viewModelMoney = null;
        java.lang.String viewModelPayerCard = null;
        java.lang.String viewModelLocation = null;
        // Read once into a local, so every getter in this pass uses the same view model even if
        // setViewModel replaces it meanwhile.
        bbin.mobile.viewmodel.deposit.PayExtremelyFastViewModel viewModel = mViewModel;

        // 0x3 matches either bit, so a new view model or a full refresh re-reads all six strings.
        // With no view model they all stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getMoney()
                    viewModelMoney = viewModel.getMoney();
                    // read viewModel.getPayerCard()
                    viewModelPayerCard = viewModel.getPayerCard();
                    // read viewModel.getLocation()
                    viewModelLocation = viewModel.getLocation();
                    // read viewModel.getUsername()
                    viewModelUsername = viewModel.getUsername();
                    // read viewModel.getCountry()
                    viewModelCountry = viewModel.getCountry();
                    // read viewModel.getProvince()
                    viewModelProvince = viewModel.getProvince();
                }
        }
        // For example, right after construction the bits are 0x2, so this block and the watcher
        // block both run. A later setViewModel leaves 0x1, so only this block runs and the
        // watchers from the first pass stay attached.
        if ((dirtyFlags & 0x3L) != 0) {

            // On the first pass, text is set before any watcher is attached, so these writes do
            // not echo into the view model. On later passes, a changed value fires the attached
            // watcher, which writes the same string back through the matching setter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryInput, viewModelCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payerCardInput, viewModelPayerCard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameInput, viewModelUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationInput, viewModelLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyInput, viewModelMoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.provinceInput, viewModelProvince);
        }
        // Only the full-refresh bit attaches watchers, so they are added once per invalidateAll
        // and not on every view model change. Each watcher gets null before, on and after
        // callbacks and only the inverse listener.
        if ((dirtyFlags & 0x2L) != 0) {

            // Pairs each field with the listener that copies it back: countryInput with
            // nameInputListener, payerCardInput with amountInputListener, usernameInput with
            // phoneInputListener, locationInput with emailInputListener, moneyInput with
            // provinceInputListener, and provinceInput with locationInputListener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.countryInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.payerCardInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.locationInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.moneyInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, provinceInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.provinceInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, locationInputListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
