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
 * Binding of layout/layout_vaildbetamount_item (one game's valid bet amount), in the data-binding generator's shape:
 * the game's category and amount views; LayoutVaildbetamountItemBinding, the class the mapper builds for the
 * layout, implements it.
 */
public abstract class BetAmountItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvCategory;

    protected BetAmountItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvAmount, TextView tvCategory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAmount = tvAmount;
        this.tvCategory = tvCategory;
    }

    @NonNull
    public static BetAmountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_vaildbetamount_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
