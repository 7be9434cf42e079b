/*
 * Maps the pay-company completion layout into DoneObservable, whose constructor receives the
 * button, eleven constraint layouts and twenty-two text views in slot order. The layout has no
 * variables: setVariable rejects every id, onFieldChange reports no change, and executeBindings
 * only clears the dirty flag. After the first pass, hasPendingBindings stays false until
 * invalidateAll runs again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Binds layout_pay_company_done, included in another layout; written in the generator's shape. It has no binding expressions.
 */
public class LayoutPayCompanyDoneBinding extends DoneObservable {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 34 ids fill slots 1 to 34 in this order, and slot 0 is the root, so mapBindings is
        // asked for 35 slots. This order must match the casts passed to super below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCheckRecord, 1);
        sViewsWithIds.put(R.id.clDoneATMCode, 2);
        sViewsWithIds.put(R.id.clDoneBranch, 3);
        sViewsWithIds.put(R.id.clDoneCardNum, 4);
        sViewsWithIds.put(R.id.clDoneCity, 5);
        sViewsWithIds.put(R.id.clDoneIDNum, 6);
        sViewsWithIds.put(R.id.clDoneMemo, 7);
        sViewsWithIds.put(R.id.clDonePS, 8);
        sViewsWithIds.put(R.id.clDonePhone, 9);
        sViewsWithIds.put(R.id.clDoneProvince, 10);
        sViewsWithIds.put(R.id.clDoneTradeNum, 11);
        sViewsWithIds.put(R.id.clDoneTransferCode, 12);
        sViewsWithIds.put(R.id.tvDoneATMCodeValue, 13);
        sViewsWithIds.put(R.id.tvDoneAmountValue, 14);
        sViewsWithIds.put(R.id.tvDoneBankValue, 15);
        sViewsWithIds.put(R.id.tvDoneBonusValue, 16);
        sViewsWithIds.put(R.id.tvDoneBranchTitle, 17);
        sViewsWithIds.put(R.id.tvDoneBranchValue, 18);
        sViewsWithIds.put(R.id.tvDoneCardNumValue, 19);
        sViewsWithIds.put(R.id.tvDoneCityTitle, 20);
        sViewsWithIds.put(R.id.tvDoneCityValue, 21);
        sViewsWithIds.put(R.id.tvDoneIDNumValue, 22);
        sViewsWithIds.put(R.id.tvDoneInfoValue, 23);
        sViewsWithIds.put(R.id.tvDoneManValue, 24);
        sViewsWithIds.put(R.id.tvDoneMemoValue, 25);
        sViewsWithIds.put(R.id.tvDoneNameValue, 26);
        sViewsWithIds.put(R.id.tvDoneOrderValue, 27);
        sViewsWithIds.put(R.id.tvDonePSValue, 28);
        sViewsWithIds.put(R.id.tvDonePhoneValue, 29);
        sViewsWithIds.put(R.id.tvDoneProvinceValue, 30);
        sViewsWithIds.put(R.id.tvDoneTimeValue, 31);
        sViewsWithIds.put(R.id.tvDoneTradeNumValue, 32);
        sViewsWithIds.put(R.id.tvDoneTransferCodeValue, 33);
        sViewsWithIds.put(R.id.tvDoneWayValue, 34);
    }

    /**
     * Root view from slot 0; only the constructor touches it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Delegates with the mapped array. The 35 must cover the highest slot index, 34, or the casts
     * below would read past the array's end.
     */
    public LayoutPayCompanyDoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private LayoutPayCompanyDoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go to DoneObservable by position: bindings[1] is the button, 2 to 12 are
        // constraint layouts and 13 to 34 are text views. A slot whose view type differs from its
        // cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            );
        // mDirtyFlags, though declared at the end of the class, gets its initial value right after
        // super returns, before this line. invalidateAll below then sets it to 0x1.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass, which only clears the flag since nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing to write: the pass just resets the flag to 0 so hasPendingBindings reports false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all 64 bits set; invalidateAll narrows it to 0x1 and executeBindings clears it,
     * so only 0 means no pending pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
