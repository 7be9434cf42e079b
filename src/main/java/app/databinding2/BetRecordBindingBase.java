/*
 * Holds the views of one bet-record row (an amount text, a game-name text and a plain view) and
 * inflates that row's layout through the data-binding runtime. The concrete subclass builds the
 * views and passes them up through the constructor, which only stores them; inflate is the static
 * entry point callers use instead of calling the constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Binding of item_dispensing_bet_info, in the data-binding generator's shape; BetRecordBinding
 * implements it.
 */
public abstract class BetRecordBindingBase extends ViewDataBinding {
    public final TextView tvBetAmount;
    public final TextView tvBetGameName;
    public final View viewBet;

    /**
     * The superclass must be set up first because Java requires it; the view fields are final, so
     * each is assigned exactly once here and never changes afterwards.
     */
    protected BetRecordBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvBetAmount, TextView tvBetGameName, View viewBet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBetAmount = tvBetAmount;
        this.tvBetGameName = tvBetGameName;
        this.viewBet = viewBet;
    }

    @NonNull
    public static BetRecordBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal picks the binding class that the default component maps to this layout
        // id. With attachToRoot false, the parent is only used for layout parameters, and the
        // caller must add the row itself.
        return ViewDataBinding.<BetRecordBindingBase>inflateInternal(inflater, R.layout.item_dispensing_bet_info,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
