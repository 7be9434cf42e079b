/*
 * Holds direct references to the views of one item_dispensing_infos row so the code that owns the
 * binding can fill them without repeated lookups. The constructor resolves every field once with
 * findViewById on the root view. inflate creates the view from the layout, attaches it if asked,
 * and wraps it in a new binding. Variables and observable fields play no part: the overrides
 * report nothing pending and refuse every variable, so the data-binding rebind cycle has no work
 * to do.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.game6.in.r1.R;

/**
 * Binding of item_dispensing_infos (one audit record: header, normal audit, preferential audit, bets), in the
 * data-binding generator's shape (the mapper builds it from the tag "layout/item_dispensing_infos_0"). AuditInfoAdapter
 * fills its views; it has no variables.
 */
public class ItemDispensingInfosBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvItemInfoOrder;
    @NonNull
    public final TextView tvItemInfoStartTime;
    @NonNull
    public final TextView tvItemInfoEndTime;
    @NonNull
    public final TextView tvItemInfoDepositAmount;
    @NonNull
    public final TextView tvItemInfoSpAmount;
    @NonNull
    public final RadioGroup rgType;
    @NonNull
    public final LinearLayout llNormal;
    @NonNull
    public final LinearLayout llPreferential;
    @NonNull
    public final TextView tvAudit;
    @NonNull
    public final TextView tvTolerance;
    @NonNull
    public final TextView tvNormalPass;
    @NonNull
    public final TextView tvNormalMoneyTitle;
    @NonNull
    public final TextView tvNormalMoney;
    @NonNull
    public final TextView tvNormalGovmoney;
    @NonNull
    public final TextView tvPreferentialSportAudit;
    @NonNull
    public final ImageView ivSportPass;
    @NonNull
    public final TextView tvPreferentialLiveAudit;
    @NonNull
    public final ImageView ivLivePass;
    @NonNull
    public final TextView tvPreferentialComplexAudit;
    @NonNull
    public final ImageView ivComplexPass;
    @NonNull
    public final TextView tvPreferentialPassA;
    @NonNull
    public final TextView tvPreferentialPassB;
    @NonNull
    public final RecyclerView rvBet;

    public ItemDispensingInfosBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvItemInfoOrder = root.findViewById(R.id.tvItemInfoOrder);
        this.tvItemInfoStartTime = root.findViewById(R.id.tvItemInfoStartTime);
        this.tvItemInfoEndTime = root.findViewById(R.id.tvItemInfoEndTime);
        this.tvItemInfoDepositAmount = root.findViewById(R.id.tvItemInfoDepositAmount);
        this.tvItemInfoSpAmount = root.findViewById(R.id.tvItemInfoSpAmount);
        this.rgType = root.findViewById(R.id.rgType);
        this.llNormal = root.findViewById(R.id.llNormal);
        this.llPreferential = root.findViewById(R.id.llPreferential);
        this.tvAudit = root.findViewById(R.id.tvAudit);
        this.tvTolerance = root.findViewById(R.id.tvTolerance);
        this.tvNormalPass = root.findViewById(R.id.tvNormalPass);
        this.tvNormalMoneyTitle = root.findViewById(R.id.tvNormalMoneyTitle);
        this.tvNormalMoney = root.findViewById(R.id.tvNormalMoney);
        this.tvNormalGovmoney = root.findViewById(R.id.tvNormalGovmoney);
        this.tvPreferentialSportAudit = root.findViewById(R.id.tvPreferentialSportAudit);
        this.ivSportPass = root.findViewById(R.id.ivSportPass);
        this.tvPreferentialLiveAudit = root.findViewById(R.id.tvPreferentialLiveAudit);
        this.ivLivePass = root.findViewById(R.id.ivLivePass);
        this.tvPreferentialComplexAudit = root.findViewById(R.id.tvPreferentialComplexAudit);
        this.ivComplexPass = root.findViewById(R.id.ivComplexPass);
        this.tvPreferentialPassA = root.findViewById(R.id.tvPreferentialPassA);
        this.tvPreferentialPassB = root.findViewById(R.id.tvPreferentialPassB);
        this.rvBet = root.findViewById(R.id.rvBet);
    }

    @NonNull
    public static ItemDispensingInfosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params; attaching
        // happens by hand below.
        View root = inflater.inflate(R.layout.item_dispensing_infos, parent, false);
        // Attaches only when asked and a parent exists; with a null parent the flag is ignored
        // instead of throwing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Wraps the root with a null component; all view lookups happen in the constructor.
        return new ItemDispensingInfosBinding(null, root);
    }

    /**
     * Empty because there are no dirty flags to reset, so nothing is ever scheduled for rebinding.
     */
    @Override
    public void invalidateAll() {
    }

    /**
     * Always false, matching the empty executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Returns false for every id, which tells callers the layout declares no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Empty: view contents are set directly through the public fields.
     */
    @Override
    protected void executeBindings() {
    }
}
