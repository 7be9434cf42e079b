/*
 * Keeps the views of the layout_pay_company_done page in public final fields: one button, 11
 * ConstraintLayout rows and 22 TextViews. A subclass passes every view once, in parameter order,
 * to the protected constructor, which stores each under the same name. The class declares no
 * variable and no abstract method of its own. The subclass therefore supplies only the view wiring
 * and the abstract ViewDataBinding methods (setVariable, executeBindings, onFieldChange,
 * invalidateAll, hasPendingBindings).
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_pay_company_done, in the data-binding generator's shape, with the fields the code reads.
 * Included in fragment_pay_company (PayCompanyBinding.payCompanyDone).
 */
public abstract class DoneObservable extends ViewDataBinding {
    /**
     * The only Button kept; no listener is attached to it in this class.
     */
    public final android.widget.Button btnCheckRecord;
    /**
     * Each cl* row has a value TextView with the same suffix (clDoneATMCode with
     * tvDoneATMCodeValue, and likewise for all 11). Code can therefore reach a row's container and
     * the text inside it separately.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout clDoneATMCode;
    public final androidx.constraintlayout.widget.ConstraintLayout clDoneBranch;
    public final androidx.constraintlayout.widget.ConstraintLayout clDoneCardNum;
    public final androidx.constraintlayout.widget.ConstraintLayout clDoneCity;
    public final androidx.constraintlayout.widget.ConstraintLayout clDoneIDNum;
    public final androidx.constraintlayout.widget.ConstraintLayout clDoneMemo;
    public final androidx.constraintlayout.widget.ConstraintLayout clDonePS;
    public final androidx.constraintlayout.widget.ConstraintLayout clDonePhone;
    public final androidx.constraintlayout.widget.ConstraintLayout clDoneProvince;
    public final androidx.constraintlayout.widget.ConstraintLayout clDoneTradeNum;
    public final androidx.constraintlayout.widget.ConstraintLayout clDoneTransferCode;
    public final android.widget.TextView tvDoneATMCodeValue;
    /**
     * Nine value views have no row field: amount, bank, bonus, info, man, name, order, time and
     * way. For those only the text view itself can be reached from here.
     */
    public final android.widget.TextView tvDoneAmountValue;
    public final android.widget.TextView tvDoneBankValue;
    public final android.widget.TextView tvDoneBonusValue;
    /**
     * Branch and city are the only rows whose title view is kept as a field, so those two titles
     * alone can be changed by code. Every other title stays as the layout sets it.
     */
    public final android.widget.TextView tvDoneBranchTitle;
    public final android.widget.TextView tvDoneBranchValue;
    public final android.widget.TextView tvDoneCardNumValue;
    public final android.widget.TextView tvDoneCityTitle;
    public final android.widget.TextView tvDoneCityValue;
    public final android.widget.TextView tvDoneIDNumValue;
    public final android.widget.TextView tvDoneInfoValue;
    public final android.widget.TextView tvDoneManValue;
    public final android.widget.TextView tvDoneMemoValue;
    public final android.widget.TextView tvDoneNameValue;
    public final android.widget.TextView tvDoneOrderValue;
    public final android.widget.TextView tvDonePSValue;
    public final android.widget.TextView tvDonePhoneValue;
    public final android.widget.TextView tvDoneProvinceValue;
    public final android.widget.TextView tvDoneTimeValue;
    public final android.widget.TextView tvDoneTradeNumValue;
    public final android.widget.TextView tvDoneTransferCodeValue;
    public final android.widget.TextView tvDoneWayValue;

    /**
     * Parameters run in the same order as the fields. The 22 TextViews sit in one run, so a
     * subclass that passes two of them in swapped slots still compiles and fills the wrong fields.
     * No argument is checked for null.
     */
    protected DoneObservable(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button btnCheckRecord,
            androidx.constraintlayout.widget.ConstraintLayout clDoneATMCode,
            androidx.constraintlayout.widget.ConstraintLayout clDoneBranch,
            androidx.constraintlayout.widget.ConstraintLayout clDoneCardNum,
            androidx.constraintlayout.widget.ConstraintLayout clDoneCity,
            androidx.constraintlayout.widget.ConstraintLayout clDoneIDNum,
            androidx.constraintlayout.widget.ConstraintLayout clDoneMemo,
            androidx.constraintlayout.widget.ConstraintLayout clDonePS,
            androidx.constraintlayout.widget.ConstraintLayout clDonePhone,
            androidx.constraintlayout.widget.ConstraintLayout clDoneProvince,
            androidx.constraintlayout.widget.ConstraintLayout clDoneTradeNum,
            androidx.constraintlayout.widget.ConstraintLayout clDoneTransferCode,
            android.widget.TextView tvDoneATMCodeValue,
            android.widget.TextView tvDoneAmountValue,
            android.widget.TextView tvDoneBankValue,
            android.widget.TextView tvDoneBonusValue,
            android.widget.TextView tvDoneBranchTitle,
            android.widget.TextView tvDoneBranchValue,
            android.widget.TextView tvDoneCardNumValue,
            android.widget.TextView tvDoneCityTitle,
            android.widget.TextView tvDoneCityValue,
            android.widget.TextView tvDoneIDNumValue,
            android.widget.TextView tvDoneInfoValue,
            android.widget.TextView tvDoneManValue,
            android.widget.TextView tvDoneMemoValue,
            android.widget.TextView tvDoneNameValue,
            android.widget.TextView tvDoneOrderValue,
            android.widget.TextView tvDonePSValue,
            android.widget.TextView tvDonePhoneValue,
            android.widget.TextView tvDoneProvinceValue,
            android.widget.TextView tvDoneTimeValue,
            android.widget.TextView tvDoneTradeNumValue,
            android.widget.TextView tvDoneTransferCodeValue,
            android.widget.TextView tvDoneWayValue) {
        // The superclass records the root and component and sizes its observed-field table from
        // _localFieldCount before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain one-to-one copies; each field keeps the reference it was given for the binding's
        // whole lifetime.
        this.btnCheckRecord = btnCheckRecord;
        this.clDoneATMCode = clDoneATMCode;
        this.clDoneBranch = clDoneBranch;
        this.clDoneCardNum = clDoneCardNum;
        this.clDoneCity = clDoneCity;
        this.clDoneIDNum = clDoneIDNum;
        this.clDoneMemo = clDoneMemo;
        this.clDonePS = clDonePS;
        this.clDonePhone = clDonePhone;
        this.clDoneProvince = clDoneProvince;
        this.clDoneTradeNum = clDoneTradeNum;
        this.clDoneTransferCode = clDoneTransferCode;
        // The value views start here, in the same order as the parameters, so a field mixed up
        // here shows as wrong text in the matching row.
        this.tvDoneATMCodeValue = tvDoneATMCodeValue;
        this.tvDoneAmountValue = tvDoneAmountValue;
        this.tvDoneBankValue = tvDoneBankValue;
        this.tvDoneBonusValue = tvDoneBonusValue;
        this.tvDoneBranchTitle = tvDoneBranchTitle;
        this.tvDoneBranchValue = tvDoneBranchValue;
        this.tvDoneCardNumValue = tvDoneCardNumValue;
        this.tvDoneCityTitle = tvDoneCityTitle;
        this.tvDoneCityValue = tvDoneCityValue;
        this.tvDoneIDNumValue = tvDoneIDNumValue;
        this.tvDoneInfoValue = tvDoneInfoValue;
        this.tvDoneManValue = tvDoneManValue;
        this.tvDoneMemoValue = tvDoneMemoValue;
        this.tvDoneNameValue = tvDoneNameValue;
        this.tvDoneOrderValue = tvDoneOrderValue;
        this.tvDonePSValue = tvDonePSValue;
        this.tvDonePhoneValue = tvDonePhoneValue;
        this.tvDoneProvinceValue = tvDoneProvinceValue;
        this.tvDoneTimeValue = tvDoneTimeValue;
        this.tvDoneTradeNumValue = tvDoneTradeNumValue;
        this.tvDoneTransferCodeValue = tvDoneTransferCodeValue;
        // Adding a view to the layout takes a new parameter, a new field and a new line here, each
        // in the same position the subclass's call uses.
        this.tvDoneWayValue = tvDoneWayValue;
    }
}
