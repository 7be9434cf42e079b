/*
 * Binds a card item to its label icon, game icon and label text, plus three bound variables: an
 * item, an image item and a view model. The abstract setters belong to the implementing subclass.
 * The alias fields and the getData/setData, getImgData/setImgData and getVm/setVm pairs let
 * callers that use the other names reach the same views and variables.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game6.in.r1.R;
import bbin.mobile.data.source.local.defaultData.DefaultDataEntity;
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity;
import bbin.mobile.viewmodel.activity.MainViewModel;

/**
 * Binding of layout_card_middle_item, in the data-binding generator's shape; DefaultDataItemBinding implements it.
 * The card holders name its views and variables differently: specialIcon is the label icon, imgBtn the game icon,
 * data/imgData/vm are item/imageItem/viewModel.
 */
public abstract class CardMiddleItemBinding extends ViewDataBinding {
    public final ImageView ivIconLabel;
    public final ImageView ivIcon;
    public final TextView tvLabel;
    /** The same view as {@link #ivIconLabel}. */
    public final ImageView specialIcon;
    /** The same view as {@link #ivIcon}. */
    public final ImageView imgBtn;

    /**
     * The getters below return these fields directly, so a value set through an alias setter is
     * read back only if the subclass setter stores it here.
     */
    protected DefaultDataEntity mItem;
    protected DefaultDataImgEntity mImageItem;
    protected MainViewModel mViewModel;

    protected CardMiddleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivIconLabel,
            ImageView ivIcon,
            TextView tvLabel,
            ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIconLabel = ivIconLabel;
        this.ivIcon = ivIcon;
        this.tvLabel = tvLabel;
        // The alias fields hold the same ImageView objects as ivIconLabel and ivIcon, so any
        // change made through either name shows in the same view.
        this.specialIcon = ivIconLabel;
        this.imgBtn = ivIcon;
    }

    public static CardMiddleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic return type is inferred as CardMiddleItemBinding, so the cast happens at
        // this return and fails if the layout maps to some other binding class.
        return DataBindingUtil.inflate(inflater, R.layout.layout_card_middle_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setItem(DefaultDataEntity item);

    public abstract void setImageItem(DefaultDataImgEntity imageItem);

    public abstract void setViewModel(MainViewModel viewModel);

    public DefaultDataEntity getData() {
        return mItem;
    }

    /**
     * Only forwards to setItem, so any rebinding or notifying is done by the subclass's setItem.
     */
    public void setData(DefaultDataEntity data) {
        setItem(data);
    }

    public DefaultDataImgEntity getImgData() {
        return mImageItem;
    }

    public void setImgData(DefaultDataImgEntity imgData) {
        setImageItem(imgData);
    }

    public MainViewModel getVm() {
        return mViewModel;
    }

    public void setVm(MainViewModel vm) {
        setViewModel(vm);
    }
}
