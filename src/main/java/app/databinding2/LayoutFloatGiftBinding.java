/*
 * Wraps the floating gift view: the root linear layout plus the close, close-all, award, countdown
 * container, countdown icon and expand views, which mapBindings finds once. It also holds a
 * treasureOpen flag, which it only stores. The binding hooks do nothing and report no pending
 * work, so the views change only when other code touches them directly.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Binding of layout_float_gift (the floating golden egg), in the data-binding generator's shape,
 * with its one variable treasureOpen.
 */
public class LayoutFloatGiftBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 7 give each view id the array index the constructor reads. Index 0 is taken
        // from the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.ivCloseAll, 3);
        sViewsWithIds.put(R.id.ivAwardAdv, 4);
        sViewsWithIds.put(R.id.vipCountdownContainer, 5);
        sViewsWithIds.put(R.id.ivVipCountdown, 6);
        sViewsWithIds.put(R.id.ivExpand, 7);
    }

    @NonNull
    public final android.widget.LinearLayout llFloatView;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView ivCloseAll;
    @NonNull
    public final AppCompatImageView ivAwardAdv;
    @NonNull
    public final View vipCountdownContainer;
    @NonNull
    public final AppCompatImageView ivVipCountdown;
    @NonNull
    public final AppCompatImageView ivExpand;

    @Nullable
    protected Boolean mTreasureOpen;

    public LayoutFloatGiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers indexes 0 to 7, matching the highest slot, ivExpand at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LayoutFloatGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llFloatView = (android.widget.LinearLayout) bindings[0];
        this.ivClose = (AppCompatImageView) bindings[2];
        this.ivCloseAll = (AppCompatImageView) bindings[3];
        this.ivAwardAdv = (AppCompatImageView) bindings[4];
        this.vipCountdownContainer = (View) bindings[5];
        this.ivVipCountdown = (AppCompatImageView) bindings[6];
        this.ivExpand = (AppCompatImageView) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutFloatGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflated detached and added only when attachToRoot is true, so the returned binding
        // always wraps the gift view itself.
        View view = inflater.inflate(R.layout.layout_float_gift, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new LayoutFloatGiftBinding(null, view);
    }

    @Nullable
    public Boolean getTreasureOpen() {
        return mTreasureOpen;
    }

    public void setTreasureOpen(@Nullable Boolean treasureOpen) {
        // Only stores the value. No view is updated and no rebind is requested.
        this.mTreasureOpen = treasureOpen;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because no variable change schedules binding work here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
