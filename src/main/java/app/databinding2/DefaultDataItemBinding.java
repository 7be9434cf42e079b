/*
 * Fills two image views of a list item from two data objects. setItem and setImageItem each store
 * an entity, mark a dirty bit and request a rebind. executeBindings later hands each entity to a
 * ViewAdapter helper for its image view. Bits accumulate between passes, so several setter calls
 * before a rebind cost one executeBindings, and a full rebind refreshes both views. The class
 * extends CardMiddleItemBinding and fills its mItem, mImageItem, ivIcon, ivIconLabel and tvLabel
 * fields.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bbin.mobile.data.source.local.defaultData.DefaultDataEntity;
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity;
import bbin.mobile.viewmodel.activity.MainViewModel;

import com.game6.in.r1.R;

public class DefaultDataItemBinding extends CardMiddleItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the label icon is found by id. Slots 1 and 2 are not listed here, so mapBindings
        // locates those views by their binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.iv_icon_label, 3);
    }

    // dirty bits: 0x2 item, 0x4 image item, 0x8 full rebind
    public long mDirtyFlags = -1;

    public DefaultDataItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    public DefaultDataItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.ivIconLabel.setTag(null);
        this.ivIcon.setTag(null);
        this.tvLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8, which both masks in executeBindings include,
                // so the next pass sets both images.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged: 44 for the item and
        // 45 for the image item. Unknown ids return false.
        if (56 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else if (44 == variableId) {
            setItem((DefaultDataEntity) variable);
        }
        else if (45 == variableId) {
            setImageItem((DefaultDataImgEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageItem(@Nullable DefaultDataImgEntity ImageItem) {
        this.mImageItem = ImageItem;
        synchronized(this) {
            // ORed in, so an item change that is already pending (0x2) survives: the flags become
            // 0x6, and the next pass updates both views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable DefaultDataEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one synchronized block means a setter that runs afterward
            // sets its bit on a clean value and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DefaultDataEntity item = mItem;
        DefaultDataImgEntity imageItem = mImageItem;
        // 0xc is 0x4|0x8 and 0xa is 0x2|0x8. For example, after only setItem the flags are 0x2:
        // 0x2 & 0xc is 0, so the label icon is left alone, while 0x2 & 0xa is nonzero, so the icon
        // updates.
        if ((dirtyFlags & 0xcL) != 0) {
            core.shared.utils.bindingAdapter.ViewAdapter.setImage(this.ivIconLabel, imageItem);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            core.shared.utils.bindingAdapter.ViewAdapter.setItem(this.ivIcon, item);
        }
    }
}
