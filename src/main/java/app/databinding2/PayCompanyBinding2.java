/*
 * Binds a 139-slot view tree, including two included sub-layouts, to a PayCompanyViewModel and an
 * amount string. mapBindings fills the slots from the id table and the include table, and the
 * constructor passes most views to the base class. It then builds three ClickHandler listeners
 * that route back into onClick and invalidates everything. Setters and observable changes OR bits
 * into mDirtyFlags and request a rebind; executeBindings snapshots and clears those bits, attaches
 * the listeners on a full invalidation, pushes the amount text when it or everything changed, then
 * runs both included bindings. Clicks reach the current view model only if one is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.client.mobile.ui.main.generated.callback.ClickHandler;
import app.binding.register.BindingAdapters;

/**
 * Implementing ClickActionListener lets each ClickHandler built in the constructor call back into
 * onClick with its own id.
 */
public class PayCompanyBinding2 extends PayCompanyBinding implements ClickHandler.ClickActionListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdToIndex;

    // included layouts and the indexes of views that have an id
    static {
        // 139 is the total slot count, the same count passed to mapBindings. setIncludes(5, ...)
        // marks the view in slot 5 as holding an include whose binding goes to slot 7; slot 6
        // likewise holds one whose binding goes to slot 8.
        includedLayouts = new ViewDataBinding.IncludedLayouts(139);
        includedLayouts.setIncludes(5, new String[] {"item_pay_company_bonus"}, new int[] {7}, new int[] {R.layout.item_pay_company_bonus});
        includedLayouts.setIncludes(6, new String[] {"layout_pay_company_done"}, new int[] {8}, new int[] {R.layout.layout_pay_company_done});
        // Ids map to slots 9 through 138. Slots 0 to 8 are not in this table; they are filled from
        // the root, tag-marked views and the two include bindings.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.svInput, 9);
        viewIdToIndex.put(R.id.llAmount, 10);
        viewIdToIndex.put(R.id.tvDepositAmount, 11);
        viewIdToIndex.put(R.id.layoutDepositAmount, 12);
        viewIdToIndex.put(R.id.etDepositAmount, 13);
        viewIdToIndex.put(R.id.llFastAmount, 14);
        viewIdToIndex.put(R.id.svAllAmount, 15);
        viewIdToIndex.put(R.id.clAllAmount, 16);
        viewIdToIndex.put(R.id.tvAmount1, 17);
        viewIdToIndex.put(R.id.imAmount1, 18);
        viewIdToIndex.put(R.id.tvAmount2, 19);
        viewIdToIndex.put(R.id.imAmount2, 20);
        viewIdToIndex.put(R.id.tvAmount3, 21);
        viewIdToIndex.put(R.id.imAmount3, 22);
        viewIdToIndex.put(R.id.tvAmount4, 23);
        viewIdToIndex.put(R.id.imAmount4, 24);
        viewIdToIndex.put(R.id.tvAmount5, 25);
        viewIdToIndex.put(R.id.imAmount5, 26);
        viewIdToIndex.put(R.id.llContent, 27);
        viewIdToIndex.put(R.id.tvYourBankTitle, 28);
        viewIdToIndex.put(R.id.tvYourBank, 29);
        viewIdToIndex.put(R.id.tvYourBankHint, 30);
        viewIdToIndex.put(R.id.ivYourBankGo, 31);
        viewIdToIndex.put(R.id.tvCountDown, 32);
        viewIdToIndex.put(R.id.tvInBankTitle, 33);
        viewIdToIndex.put(R.id.tvInBankValue, 34);
        viewIdToIndex.put(R.id.tvInBankHint, 35);
        viewIdToIndex.put(R.id.tvInBankMore, 36);
        viewIdToIndex.put(R.id.ivInBankCopy, 37);
        viewIdToIndex.put(R.id.ivInBankGo, 38);
        viewIdToIndex.put(R.id.clInBankLine, 39);
        viewIdToIndex.put(R.id.clInBankMan, 40);
        viewIdToIndex.put(R.id.tvInBankMan, 41);
        viewIdToIndex.put(R.id.tvInBankManValue, 42);
        viewIdToIndex.put(R.id.ivInBankManCopy, 43);
        viewIdToIndex.put(R.id.clInBankQR, 44);
        viewIdToIndex.put(R.id.tvInBankQR, 45);
        viewIdToIndex.put(R.id.clInBankInfo, 46);
        viewIdToIndex.put(R.id.tvInBankInfo, 47);
        viewIdToIndex.put(R.id.tvInBankInfoValue, 48);
        viewIdToIndex.put(R.id.ivInBankInfoCopy, 49);
        viewIdToIndex.put(R.id.clInBankAmountRange, 50);
        viewIdToIndex.put(R.id.tvInBankAmountRange, 51);
        viewIdToIndex.put(R.id.tvInBankAmountRangeValue, 52);
        viewIdToIndex.put(R.id.clInBankPS, 53);
        viewIdToIndex.put(R.id.tvInBankPS, 54);
        viewIdToIndex.put(R.id.tvInBankPSValue, 55);
        viewIdToIndex.put(R.id.ivInBankPSCopy, 56);
        viewIdToIndex.put(R.id.clInBankNumber, 57);
        viewIdToIndex.put(R.id.tvInBankNumber, 58);
        viewIdToIndex.put(R.id.tvInBankNumberValue, 59);
        viewIdToIndex.put(R.id.ivInBankNumberCopy, 60);
        viewIdToIndex.put(R.id.clInBankAmount, 61);
        viewIdToIndex.put(R.id.tvInBankAmount, 62);
        viewIdToIndex.put(R.id.tvInBankAmountValue, 63);
        viewIdToIndex.put(R.id.tvInBankAmountHint, 64);
        viewIdToIndex.put(R.id.clInBankTime, 65);
        viewIdToIndex.put(R.id.tvInBankTime, 66);
        viewIdToIndex.put(R.id.tvInBankTimeValue, 67);
        viewIdToIndex.put(R.id.clName, 68);
        viewIdToIndex.put(R.id.clNameInner, 69);
        viewIdToIndex.put(R.id.tvName, 70);
        viewIdToIndex.put(R.id.etName, 71);
        viewIdToIndex.put(R.id.tvNameError, 72);
        viewIdToIndex.put(R.id.tvWayTitle, 73);
        viewIdToIndex.put(R.id.tvWay, 74);
        viewIdToIndex.put(R.id.tvWayHint, 75);
        viewIdToIndex.put(R.id.ivWayGo, 76);
        viewIdToIndex.put(R.id.clProvince, 77);
        viewIdToIndex.put(R.id.clProvinceInner, 78);
        viewIdToIndex.put(R.id.tvProvince, 79);
        viewIdToIndex.put(R.id.etProvince, 80);
        viewIdToIndex.put(R.id.tvProvinceError, 81);
        viewIdToIndex.put(R.id.clCity, 82);
        viewIdToIndex.put(R.id.clCityInner, 83);
        viewIdToIndex.put(R.id.tvCity, 84);
        viewIdToIndex.put(R.id.etCity, 85);
        viewIdToIndex.put(R.id.CityGroup, 86);
        viewIdToIndex.put(R.id.rbCounty, 87);
        viewIdToIndex.put(R.id.rbCity, 88);
        viewIdToIndex.put(R.id.tvCityError, 89);
        viewIdToIndex.put(R.id.clBranch, 90);
        viewIdToIndex.put(R.id.clBranchInner, 91);
        viewIdToIndex.put(R.id.tvBranch, 92);
        viewIdToIndex.put(R.id.etBranch, 93);
        viewIdToIndex.put(R.id.BranchGroup, 94);
        viewIdToIndex.put(R.id.rbBranch, 95);
        viewIdToIndex.put(R.id.rbStreet, 96);
        viewIdToIndex.put(R.id.tvBranchError, 97);
        viewIdToIndex.put(R.id.clIDNum, 98);
        viewIdToIndex.put(R.id.clIDNumInner, 99);
        viewIdToIndex.put(R.id.tvIDNum, 100);
        viewIdToIndex.put(R.id.etIDNum, 101);
        viewIdToIndex.put(R.id.tvIDNumError, 102);
        viewIdToIndex.put(R.id.clPhone, 103);
        viewIdToIndex.put(R.id.clPhoneInner, 104);
        viewIdToIndex.put(R.id.tvPhone, 105);
        viewIdToIndex.put(R.id.etPhone, 106);
        viewIdToIndex.put(R.id.tvPhoneError, 107);
        viewIdToIndex.put(R.id.clTransferCode, 108);
        viewIdToIndex.put(R.id.clTransferCodeInner, 109);
        viewIdToIndex.put(R.id.tvTransferCode, 110);
        viewIdToIndex.put(R.id.etTransferCode, 111);
        viewIdToIndex.put(R.id.tvTransferCodeError, 112);
        viewIdToIndex.put(R.id.clATMCode, 113);
        viewIdToIndex.put(R.id.clATMCodeInner, 114);
        viewIdToIndex.put(R.id.tvATMCode, 115);
        viewIdToIndex.put(R.id.etATMCode, 116);
        viewIdToIndex.put(R.id.tvATMCodeError, 117);
        viewIdToIndex.put(R.id.clTradeNum, 118);
        viewIdToIndex.put(R.id.clTradeNumInner, 119);
        viewIdToIndex.put(R.id.tvTradeNum, 120);
        viewIdToIndex.put(R.id.etTradeNum, 121);
        viewIdToIndex.put(R.id.tvTradeNumError, 122);
        viewIdToIndex.put(R.id.clCardNum, 123);
        viewIdToIndex.put(R.id.clCardNumInner, 124);
        viewIdToIndex.put(R.id.tvCardNum, 125);
        viewIdToIndex.put(R.id.etCardNum, 126);
        viewIdToIndex.put(R.id.tvCardNumError, 127);
        viewIdToIndex.put(R.id.clMemo, 128);
        viewIdToIndex.put(R.id.clMemoInner, 129);
        viewIdToIndex.put(R.id.tvMemo, 130);
        viewIdToIndex.put(R.id.etMemo, 131);
        viewIdToIndex.put(R.id.tvMemoError, 132);
        viewIdToIndex.put(R.id.btnSend, 133);
        viewIdToIndex.put(R.id.btnGoBank, 134);
        viewIdToIndex.put(R.id.button, 135);
        viewIdToIndex.put(R.id.tvHint1, 136);
        viewIdToIndex.put(R.id.progressBar, 137);
        viewIdToIndex.put(R.id.btnGo2PayCompany, 138);
    }


    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    /**
     * Each listener is created once in the constructor and attached only when executeBindings sees
     * the full-invalidation bit 0x10.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    /**
     * Builds the slot array for the whole tree, including both included layouts, then delegates to
     * the array constructor.
     */
    public PayCompanyBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 139, includedLayouts, viewIdToIndex));
    }

    public PayCompanyBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can track, matching local field
        // ids 0 and 1 in onFieldChange. Slots 7 and 8 are passed as the BonusObservable and
        // DoneObservable include bindings. The argument order follows the base constructor, not
        // slot order, so reordering casts here would hand views to the wrong parameters.
        super(bindingComponent, root, 2
                , (RadioGroup) bindings[94]
                , (RadioGroup) bindings[86]
                , (Button) bindings[138]
                , (ConstraintLayout) bindings[134]
                , (Button) bindings[133]
                , (Button) bindings[135]
                , (ConstraintLayout) bindings[113]
                , (ConstraintLayout) bindings[114]
                , (ConstraintLayout) bindings[16]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[90]
                , (ConstraintLayout) bindings[91]
                , (ConstraintLayout) bindings[123]
                , (ConstraintLayout) bindings[124]
                , (ConstraintLayout) bindings[82]
                , (ConstraintLayout) bindings[83]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[98]
                , (ConstraintLayout) bindings[99]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[61]
                , (ConstraintLayout) bindings[50]
                , (ConstraintLayout) bindings[46]
                , (View) bindings[39]
                , (ConstraintLayout) bindings[40]
                , (ConstraintLayout) bindings[57]
                , (ConstraintLayout) bindings[53]
                , (ConstraintLayout) bindings[44]
                , (ConstraintLayout) bindings[65]
                , (ConstraintLayout) bindings[128]
                , (ConstraintLayout) bindings[129]
                , (ConstraintLayout) bindings[68]
                , (ConstraintLayout) bindings[69]
                , (ConstraintLayout) bindings[103]
                , (ConstraintLayout) bindings[104]
                , (ConstraintLayout) bindings[77]
                , (ConstraintLayout) bindings[78]
                , (ConstraintLayout) bindings[118]
                , (ConstraintLayout) bindings[119]
                , (ConstraintLayout) bindings[108]
                , (ConstraintLayout) bindings[109]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (EditText) bindings[116]
                , (EditText) bindings[93]
                , (EditText) bindings[126]
                , (EditText) bindings[85]
                , (TextInputEditText) bindings[13]
                , (EditText) bindings[101]
                , (EditText) bindings[131]
                , (EditText) bindings[71]
                , (EditText) bindings[106]
                , (EditText) bindings[80]
                , (EditText) bindings[121]
                , (EditText) bindings[111]
                , (ImageView) bindings[18]
                , (ImageView) bindings[20]
                , (ImageView) bindings[22]
                , (ImageView) bindings[24]
                , (ImageView) bindings[26]
                , (ImageView) bindings[37]
                , (ImageView) bindings[38]
                , (ImageView) bindings[49]
                , (ImageView) bindings[43]
                , (ImageView) bindings[60]
                , (ImageView) bindings[56]
                , (ImageView) bindings[3]
                , (ImageView) bindings[76]
                , (ImageView) bindings[31]
                , (TextInputLayout) bindings[12]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[27]
                , (ConstraintLayout) bindings[14]
                , (BonusObservable) bindings[7]
                , (DoneObservable) bindings[8]
                , (ProgressBar) bindings[137]
                , (RadioButton) bindings[95]
                , (RadioButton) bindings[88]
                , (RadioButton) bindings[87]
                , (RadioButton) bindings[96]
                , (HorizontalScrollView) bindings[15]
                , (ScrollView) bindings[9]
                , (TextView) bindings[115]
                , (TextView) bindings[117]
                , (TextView) bindings[17]
                , (TextView) bindings[19]
                , (TextView) bindings[21]
                , (TextView) bindings[23]
                , (TextView) bindings[25]
                , (TextView) bindings[92]
                , (TextView) bindings[97]
                , (TextView) bindings[125]
                , (TextView) bindings[127]
                , (TextView) bindings[84]
                , (TextView) bindings[89]
                , (TextView) bindings[32]
                , (TextView) bindings[11]
                , (TextView) bindings[136]
                , (TextView) bindings[100]
                , (TextView) bindings[102]
                , (TextView) bindings[62]
                , (TextView) bindings[64]
                , (TextView) bindings[51]
                , (TextView) bindings[52]
                , (TextView) bindings[63]
                , (TextView) bindings[35]
                , (TextView) bindings[47]
                , (TextView) bindings[48]
                , (TextView) bindings[41]
                , (TextView) bindings[42]
                , (TextView) bindings[36]
                , (TextView) bindings[58]
                , (TextView) bindings[59]
                , (TextView) bindings[54]
                , (TextView) bindings[55]
                , (TextView) bindings[45]
                , (TextView) bindings[66]
                , (TextView) bindings[67]
                , (TextView) bindings[33]
                , (TextView) bindings[34]
                , (TextView) bindings[130]
                , (TextView) bindings[132]
                , (TextView) bindings[70]
                , (TextView) bindings[72]
                , (TextView) bindings[105]
                , (TextView) bindings[107]
                , (TextView) bindings[79]
                , (TextView) bindings[81]
                , (TextView) bindings[120]
                , (TextView) bindings[122]
                , (TextView) bindings[110]
                , (TextView) bindings[112]
                , (TextView) bindings[74]
                , (TextView) bindings[75]
                , (TextView) bindings[73]
                , (TextView) bindings[29]
                , (TextView) bindings[30]
                , (TextView) bindings[28]
                );
        // Clears the tags that mapBindings used to locate these views; the root is cleared the
        // same way below.
        this.clBonus.setTag(null);
        this.clDone.setTag(null);
        this.clInBank.setTag(null);
        this.clWay.setTag(null);
        this.clYourBank.setTag(null);
        this.ivInBankQR.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        // Each handler passes its id to onClick: 1 calls showPendingDialog, 2 calls
        // showSubmitting and 3 calls showRefreshing. Changing an id here needs the matching case
        // in onClick.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        // Must come after the listeners exist: it sets 0x10, so the first executeBindings attaches
        // non-null callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing drops other pending bits. 0x10 alone is enough because
            // executeBindings treats it as a refresh of the listeners and, through the 0x14 mask,
            // of the amount text.
            mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated as well, so the next pass here, through
        // executeBindingsOn, rebinds them too.
        bonusItemBinding.invalidateAll();
        doneLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding, so a caller that
        // checks before executing also flushes the includes.
        if (bonusItemBinding.hasPendingBindings()) {
            return true;
        }
        if (doneLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10 and 74 select the two setters below. A value of the wrong type throws
        // ClassCastException at its cast, and any other id returns false with nothing stored.
        if (10 == variableId) {
            setAmountText((String) variable);
        }
        else if (74 == variableId) {
            setViewModel((bbin.mobile.viewmodel.deposit.PayCompanyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAmountText(@Nullable String AmountText) {
        this.mAmountText = AmountText;
        synchronized(this) {
            // Trace: with flags at 0, this makes them 0x4. executeBindings then finds 0x4 & 0x14 =
            // 0x4, so the text is set, while 0x4 & 0x10 = 0 leaves the listeners untouched.
            mDirtyFlags |= 0x4L;
        }
        // Tells anything observing this binding that property 10 changed. requestRebind then
        // schedules executeBindings instead of running it now, so several setter calls in a row
        // share one pass.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setViewModel(@Nullable bbin.mobile.viewmodel.deposit.PayCompanyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings never tests 0x8. A new view model takes effect because onClick
            // reads mViewModel at click time.
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding hear about property 74, and the rebind request still runs a
        // pass that flushes the included bindings.
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so their observation follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        bonusItemBinding.setLifecycleOwner(lifecycleOwner);
        doneLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is treated as the DoneObservable include and 1 as the BonusObservable
        // include; any other local field id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDoneObservable((DoneObservable) object, fieldId);
            case 1 :
                return onChangeBonusObservable((BonusObservable) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDoneObservable(DoneObservable DoneObservable, int fieldId) {
        // fieldId 0 is data binding's all-properties id. Only that case sets 0x1 and returns true,
        // which makes the library schedule a rebind. executeBindings never tests 0x1, so the
        // visible effect is that a pass runs, including both included bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBonusObservable(BonusObservable BonusObservable, int fieldId) {
        // Same rule with bit 0x2: a change to one specific property id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits used: 0x1 done change, 0x2 bonus change, 0x4 amount text, 0x8 view model, 0x10 full
        // invalidation. Taking and clearing them under the lock means a setter that runs during
        // this pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the snapshot. A setAmountText racing in here still leaves 0x4 set, so another
        // pass picks up the newer value.
        java.lang.String amountText = mAmountText;
        // The three listeners are fixed objects, so attaching them once per full invalidation is
        // enough; other bits skip this step.
        if ((dirtyFlags & 0x10L) != 0) {
            this.clYourBank.setOnClickListener(mCallback1);
            this.clInBank.setOnClickListener(mCallback2);
            this.clWay.setOnClickListener(mCallback3);
        }
        // 0x14 covers an amount-text change and a full invalidation. With 0x10 alone, 0x10 & 0x14
        // = 0x10, so a refresh-all reapplies the text, including a null one.
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapters.setText(this.ivInBankQR, amountText);
        }
        // Each include's pending bindings run after this binding's own, in the same pass.
        executeBindingsOn(bonusItemBinding);
        executeBindingsOn(doneLayoutBinding);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is the id the ClickHandler was built with. An id with no case does nothing.
        switch(sourceId) {
            // Reached from clWay, which executeBindings wires to mCallback3.
            case 3: {
                // localize variables for thread safety
                bbin.mobile.viewmodel.deposit.PayCompanyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the click is ignored rather than failing.
                if (viewModelJavaLangObjectNull) {
                    viewModel.showRefreshing();
                }
                break;
            }
            // Reached from clYourBank through mCallback1.
            case 1: {
                // localize variables for thread safety
                bbin.mobile.viewmodel.deposit.PayCompanyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showPendingDialog();
                }
                break;
            }
            // Reached from clInBank through mCallback2. The null check below drops the click the
            // same way when no view model is set.
            case 2: {
                // localize variables for thread safety
                bbin.mobile.viewmodel.deposit.PayCompanyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showSubmitting();
                }
                break;
            }
        }
    }
}
