package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mivira.MiviRaViewModel;
import bbin.mobile.data.model.VaildBetItem;
import com.game6.in.r1.R;

/**
 * Binding of layout/layout_vaildbet_item (one period of the valid-bet page), in the data-binding generator's shape:
 * the period's title and amount views, the item and the page's view model as variables; LayoutVaildbetItemBinding,
 * the class the mapper builds for the layout, implements it.
 */
public abstract class MiviRaItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvAmount;
    @Nullable
    protected VaildBetItem mItem;
    @Nullable
    protected MiviRaViewModel mViewModel;

    protected MiviRaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvAmount, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAmount = tvAmount;
        this.tvTitle = tvTitle;
    }

    public abstract void setItem(@Nullable VaildBetItem item);

    @Nullable
    public VaildBetItem getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable MiviRaViewModel viewModel);

    @Nullable
    public MiviRaViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MiviRaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_vaildbet_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
