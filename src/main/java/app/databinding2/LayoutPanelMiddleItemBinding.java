/*
 * Holds one game entry of the home panel list: a root frame, four id-mapped views and two
 * variables, a game entry and its image. setData and setImage store their value and set the one
 * shared dirty bit. The scheduled pass writes the entry's game kind into tvCategory and hands the
 * image to ViewAdapter.setImage for ivRecommend. container and tvRecommend are mapped but not
 * written by executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

import bbin.mobile.data.source.local.defaultData.DefaultDataEntity;
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity;

/**
 * Binding of layout/layout_panel_middle_item, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/layout_panel_middle_item_0"): one game of the home panel list: its panel, the recommend badge and the category text; the game and its image as variables.
 */
public class LayoutPanelMiddleItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 follow this order. Slot 0 is the root frame, so mapBindings is called with
        // 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.ivRecommend, 2);
        sViewsWithIds.put(R.id.tvRecommend, 3);
        sViewsWithIds.put(R.id.tvCategory, 4);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView ivRecommend;
    @NonNull
    public final TextView tvRecommend;
    @NonNull
    public final TextView tvCategory;
    @Nullable
    protected DefaultDataEntity mData;
    @Nullable
    protected DefaultDataImgEntity mImage;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutPanelMiddleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Private, so construction always goes through the public constructor and its mapBindings
     * call. Each cast must match the layout's view at that slot.
     */
    private LayoutPanelMiddleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag below then attaches this binding
        // to the root.
        this.mboundView0.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.ivRecommend = (ImageView) bindings[2];
        this.tvRecommend = (TextView) bindings[3];
        this.tvCategory = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutPanelMiddleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component explicitly. Because this goes through DataBindingUtil, the
        // returned object is whatever binding the mapper builds for this layout.
        return DataBindingUtil.inflate(inflater, R.layout.layout_panel_middle_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both setters share bit 0x1, so changing either one rebinds the category text and the image
     * together. For example, setImage alone still re-reads mData on the next pass.
     */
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

    public void setImage(@Nullable DefaultDataImgEntity image) {
        this.mImage = image;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public DefaultDataImgEntity getImage() {
        return mImage;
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

    /**
     * Returns false for every id, so the two variables can only be set through setData and
     * setImage, never by id.
     */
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
            mDirtyFlags = 0;
        }
        // With no entry the category text is null, which a TextView shows as empty. The image,
        // null or not, is passed on unchanged.
        tvCategory.setText(mData == null ? null : mData.getGameKind());
        core.shared.utils.bindingAdapter.ViewAdapter.setImage(ivRecommend, mImage);
    }
}
