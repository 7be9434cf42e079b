/*
 * Holds a pair of games for the home panel list: a root frame, left and right panels, their label
 * icons and two image views, plus a data and an image variable for each side. Each of the four
 * setters stores its value and sets the one shared dirty bit. The scheduled pass hands mLeftImage
 * to the image view in slot 5 and mRightImage to the one in slot 6 through ViewAdapter.setImage.
 * The panels and label icons are mapped by id but not written by executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

import bbin.mobile.data.source.local.defaultData.DefaultDataEntity;
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity;

/**
 * Binding of layout/layout_panel_small_two_item, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/layout_panel_small_two_item_0"): two games of the home panel list: their panels, images and label icons; both games and their images as variables.
 */
public class LayoutPanelSmallTwoItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids fill slots 1 to 4. Slots 5 and 6 have no entry because mapBindings fills them from
        // the two image views' own binding tags, and slot 0 is the root, giving 7 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftPanel, 1);
        sViewsWithIds.put(R.id.rightPanel, 2);
        sViewsWithIds.put(R.id.ivLeftIconLabel, 3);
        sViewsWithIds.put(R.id.ivRightIconLabel, 4);
    }

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Image view in slot 5, found through its binding tag rather than an id; it shows the left
     * image.
     */
    @NonNull
    private final ImageView mboundView5;
    /**
     * Slot 6, the right-side counterpart of mboundView5.
     */
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final ImageView ivLeftIconLabel;
    @NonNull
    public final ImageView ivRightIconLabel;
    @Nullable
    protected DefaultDataEntity mLeftData;
    @Nullable
    protected DefaultDataEntity mRightData;
    @Nullable
    protected DefaultDataImgEntity mLeftImage;
    @Nullable
    protected DefaultDataImgEntity mRightImage;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutPanelSmallTwoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the layout's view at that slot, or construction throws
     * ClassCastException.
     */
    private LayoutPanelSmallTwoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        // The tags that located slots 5 and 6 are cleared once the views are held, as the root's
        // tag is above.
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.leftPanel = (LinearLayout) bindings[1];
        this.rightPanel = (LinearLayout) bindings[2];
        this.ivLeftIconLabel = (ImageView) bindings[3];
        this.ivRightIconLabel = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutPanelSmallTwoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_panel_small_two_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All four setters set the same bit 0x1, so a change to either side rebinds both image views.
     * For example, setLeftData alone still re-applies mRightImage to slot 6.
     */
    public void setLeftData(@Nullable DefaultDataEntity leftData) {
        this.mLeftData = leftData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public DefaultDataEntity getLeftData() {
        return mLeftData;
    }

    public void setRightData(@Nullable DefaultDataEntity rightData) {
        this.mRightData = rightData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public DefaultDataEntity getRightData() {
        return mRightData;
    }

    public void setLeftImage(@Nullable DefaultDataImgEntity leftImage) {
        this.mLeftImage = leftImage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public DefaultDataImgEntity getLeftImage() {
        return mLeftImage;
    }

    /**
     * Setting a side's image to null passes null to ViewAdapter.setImage on the next pass rather
     * than skipping that view.
     */
    public void setRightImage(@Nullable DefaultDataImgEntity rightImage) {
        this.mRightImage = rightImage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public DefaultDataImgEntity getRightImage() {
        return mRightImage;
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
     * Returns false for every id, so none of the four variables can be set by id; they must be set
     * through the typed setters.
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
        // Cleared before the images are read, so a setter called during this pass sets the bit
        // again and schedules another pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        core.shared.utils.bindingAdapter.ViewAdapter.setImage(mboundView5, mLeftImage);
        core.shared.utils.bindingAdapter.ViewAdapter.setImage(mboundView6, mRightImage);
    }
}
