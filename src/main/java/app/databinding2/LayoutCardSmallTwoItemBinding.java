/*
 * Wraps a row of two small game cards: the root frame, two button images and two label icons,
 * which mapBindings finds once. It also holds five nullable variables: the view model, the left
 * and right game entries, and the left and right images. Setters store their value, set the one
 * dirty bit under the lock and call requestRebind. The scheduled executeBindings clears the bit
 * and uses ViewAdapter.setImage to push the left image to the first button and the right image to
 * the second.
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
 * Binding of layout/layout_card_small_two_item, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/layout_card_small_two_item_0"): the row of two small game cards: their buttons and label icons; both games, their images and the main view model as variables.
 */
public class LayoutCardSmallTwoItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These slot numbers decide which array index the constructor casts: the buttons take 1
        // and 2, the icons 3 and 4. Changing one side without the other wires the wrong view to a
        // field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBtn1, 1);
        sViewsWithIds.put(R.id.imgBtn2, 2);
        sViewsWithIds.put(R.id.specialIcon1, 3);
        sViewsWithIds.put(R.id.specialIcon2, 4);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ImageView imgBtn1;
    @NonNull
    public final ImageView imgBtn2;
    @NonNull
    public final ImageView specialIcon1;
    @NonNull
    public final ImageView specialIcon2;
    @Nullable
    protected MainViewModel mVm;
    @Nullable
    protected DefaultDataEntity mLeftData;
    @Nullable
    protected DefaultDataEntity mRightData;
    @Nullable
    protected DefaultDataImgEntity mLeftImgData;
    @Nullable
    protected DefaultDataImgEntity mRightImgData;

    /**
     * All bits set at construction means pending. invalidateAll at the end of the constructor
     * replaces this with 0x1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutCardSmallTwoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 gives index 0 to the root frame and 1 to 4 to the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutCardSmallTwoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout tag left from inflation. setRootTag then records this binding on the
        // root for later lookup.
        this.mboundView0.setTag(null);
        this.imgBtn1 = (ImageView) bindings[1];
        this.imgBtn2 = (ImageView) bindings[2];
        this.specialIcon1 = (ImageView) bindings[3];
        this.specialIcon2 = (ImageView) bindings[4];
        setRootTag(root);
        // Queues the first pass, so both buttons get their images even if no setter is called.
        invalidateAll();
    }

    @NonNull
    public static LayoutCardSmallTwoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_card_small_two_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setVm(@Nullable MainViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public MainViewModel getVm() {
        return mVm;
    }

    public void setLeftData(@Nullable DefaultDataEntity leftData) {
        this.mLeftData = leftData;
        synchronized (this) {
            // The left and right entries share bit 0x1 with every other variable, so updating one
            // side rebinds both buttons.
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

    public void setLeftImgData(@Nullable DefaultDataImgEntity leftImgData) {
        this.mLeftImgData = leftImgData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public DefaultDataImgEntity getLeftImgData() {
        return mLeftImgData;
    }

    public void setRightImgData(@Nullable DefaultDataImgEntity rightImgData) {
        this.mRightImgData = rightImgData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public DefaultDataImgEntity getRightImgData() {
        return mRightImgData;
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
        // True from construction until the first executeBindings, and again after any setter or
        // invalidateAll.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false means generic calls by variable id are not handled here. Use the typed
        // setters instead.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bit is cleared first and under the lock, so a setter that runs during the image
            // calls marks the binding again and gets its own pass.
            mDirtyFlags = 0;
        }
        core.shared.utils.bindingAdapter.ViewAdapter.setImage(imgBtn1, mLeftImgData);
        // Each button is bound from its own side's image variable, with null passed through
        // unchanged.
        core.shared.utils.bindingAdapter.ViewAdapter.setImage(imgBtn2, mRightImgData);
    }
}
