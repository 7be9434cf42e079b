/*
 * Wraps the big game card: the root frame, the button image and the label icon, which mapBindings
 * finds once, plus three nullable variables (view model, game entry and banner image). Each setter
 * stores its value, sets the single dirty bit under the instance lock and calls requestRebind, so
 * several sets in a row collapse into one pass. That pass, executeBindings, clears the flags and
 * hands the banner image to ViewAdapter.setImage for the button. hasPendingBindings reports
 * whether a pass is still owed.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

import bbin.mobile.data.source.local.defaultData.DefaultDataEntity;
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity;
import bbin.mobile.viewmodel.activity.MainViewModel;

/**
 * Binding of layout/layout_card_big_item, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/layout_card_big_item_0"): the big game card: its button and label icon; the card's game, image and the main view model as variables.
 */
public class LayoutCardBigItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBtn, 1);
        sViewsWithIds.put(R.id.specialIcon, 2);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ImageView imgBtn;
    @NonNull
    public final ImageView specialIcon;
    @Nullable
    protected MainViewModel mVm;
    @Nullable
    protected DefaultDataEntity mData;
    @Nullable
    protected DefaultDataImgEntity mBannerData;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1. Zero means the views match the variables.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutCardBigItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers index 0 for the root frame and the two mapped views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutCardBigItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings read, before setRootTag stores this binding on
        // the root so it can later be found from the view.
        this.mboundView0.setTag(null);
        this.imgBtn = (ImageView) bindings[1];
        this.specialIcon = (ImageView) bindings[2];
        setRootTag(root);
        // Schedules the first binding pass, so the button image is set even if no setter is ever
        // called.
        invalidateAll();
    }

    @NonNull
    public static LayoutCardBigItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_card_big_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setVm(@Nullable MainViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            // Every variable shares bit 0x1, so any change rebinds the whole card.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public MainViewModel getVm() {
        return mVm;
    }

    public void setData(@Nullable DefaultDataEntity data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public DefaultDataEntity getData() {
        return mData;
    }

    public void setBannerData(@Nullable DefaultDataImgEntity bannerData) {
        this.mBannerData = bannerData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public DefaultDataImgEntity getBannerData() {
        return mBannerData;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared inside the lock before any view is touched. A setter that runs
            // during this pass sets the bit again and forces another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs on each pass with whatever banner is current, null included, and passes it to
        // ViewAdapter.setImage unchanged.
        core.shared.utils.bindingAdapter.ViewAdapter.setImage(imgBtn, mBannerData);
    }
}
