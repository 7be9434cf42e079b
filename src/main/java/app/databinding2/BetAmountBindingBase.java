/*
 * Keeps the title layout, the bet amount list and the amount and date text views of
 * fragment_vaild_bet_amount, set once through the protected constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_vaild_bet_amount, in the data-binding generator's shape; BetAmountBinding
 * implements it.
 */
public abstract class BetAmountBindingBase extends ViewDataBinding {
    public final ConstraintLayout layoutTitle;
    public final RecyclerView rvBetAmount;
    public final TextView txtAmount;
    public final TextView txtDate;

    /**
     * txtAmount and txtDate are both TextViews, so the caller's argument order must match the
     * parameter order or the two fields swap silently.
     */
    protected BetAmountBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout layoutTitle, RecyclerView rvBetAmount, TextView txtAmount, TextView txtDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTitle = layoutTitle;
        this.rvBetAmount = rvBetAmount;
        this.txtAmount = txtAmount;
        this.txtDate = txtDate;
    }
}
