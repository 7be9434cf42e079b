/*
 * Wraps one VIP level row: a constraint layout, a seek bar, two images, four linear-layout groups
 * and nineteen text views, each found once by mapBindings in a fixed slot. There are no variables.
 * The dirty flag only records that the first binding pass is owed, and that pass changes no view,
 * so whatever uses the binding writes the views directly.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Binding of layout/layout_item_vip, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/layout_item_vip_0"). One VIP level row of the user-level dialog (VipLevelAdapter); no variables.
 */
public class LayoutItemVipBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 27 each give one id the array index the constructor casts from. Adding a view
     * needs four matching changes: an entry here, a field, a cast at the same index, and a larger
     * array size in the public constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clVIPSeekBarInfo, 1);
        sViewsWithIds.put(R.id.ivLevelIcon, 2);
        sViewsWithIds.put(R.id.ivUserLevelOver, 3);
        sViewsWithIds.put(R.id.llBet, 4);
        sViewsWithIds.put(R.id.llDeposit, 5);
        sViewsWithIds.put(R.id.llDepositCount, 6);
        sViewsWithIds.put(R.id.llOfferTotal, 7);
        sViewsWithIds.put(R.id.sbVip, 8);
        sViewsWithIds.put(R.id.tvBet, 9);
        sViewsWithIds.put(R.id.tvBetTxt, 10);
        sViewsWithIds.put(R.id.tvDeposit, 11);
        sViewsWithIds.put(R.id.tvDepositCount, 12);
        sViewsWithIds.put(R.id.tvDepositTxt, 13);
        sViewsWithIds.put(R.id.tvDiscount, 14);
        sViewsWithIds.put(R.id.tvDivider, 15);
        sViewsWithIds.put(R.id.tvFastUpgradeDate, 16);
        sViewsWithIds.put(R.id.tvHint, 17);
        sViewsWithIds.put(R.id.tvLevelName, 18);
        sViewsWithIds.put(R.id.tvOverweightBet, 19);
        sViewsWithIds.put(R.id.tvOverweightDate, 20);
        sViewsWithIds.put(R.id.tvOverweightDeposit, 21);
        sViewsWithIds.put(R.id.tvOverweightHint, 22);
        sViewsWithIds.put(R.id.tvUpdateTime, 23);
        sViewsWithIds.put(R.id.tvUpgradeNeed, 24);
        sViewsWithIds.put(R.id.tvVipLevel, 25);
        sViewsWithIds.put(R.id.tvVipLevelNow, 26);
        sViewsWithIds.put(R.id.tvVipLevelNext, 27);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clVIPSeekBarInfo;
    @NonNull
    public final android.widget.ImageView ivLevelIcon;
    @NonNull
    public final android.widget.ImageView ivUserLevelOver;
    @NonNull
    public final android.widget.LinearLayout llBet;
    @NonNull
    public final android.widget.LinearLayout llDeposit;
    @NonNull
    public final android.widget.LinearLayout llDepositCount;
    @NonNull
    public final android.widget.LinearLayout llOfferTotal;
    @NonNull
    public final android.widget.SeekBar sbVip;
    @NonNull
    public final android.widget.TextView tvBet;
    @NonNull
    public final android.widget.TextView tvBetTxt;
    @NonNull
    public final android.widget.TextView tvDeposit;
    @NonNull
    public final android.widget.TextView tvDepositCount;
    @NonNull
    public final android.widget.TextView tvDepositTxt;
    @NonNull
    public final android.widget.TextView tvDiscount;
    @NonNull
    public final android.widget.TextView tvDivider;
    @NonNull
    public final android.widget.TextView tvFastUpgradeDate;
    @NonNull
    public final android.widget.TextView tvHint;
    @NonNull
    public final android.widget.TextView tvLevelName;
    @NonNull
    public final android.widget.TextView tvOverweightBet;
    @NonNull
    public final android.widget.TextView tvOverweightDate;
    @NonNull
    public final android.widget.TextView tvOverweightDeposit;
    @NonNull
    public final android.widget.TextView tvOverweightHint;
    @NonNull
    public final android.widget.TextView tvUpdateTime;
    @NonNull
    public final android.widget.TextView tvUpgradeNeed;
    @NonNull
    public final android.widget.TextView tvVipLevel;
    @NonNull
    public final android.widget.TextView tvVipLevelNow;
    @NonNull
    public final android.widget.TextView tvVipLevelNext;

    /**
     * -1 has every bit set, so the binding is pending until invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public LayoutItemVipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the highest slot, 27, plus one, since index 0 is kept for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    /**
     * Public, so code that already holds a mapped array can build the binding. The array needs the
     * views at indexes 1 to 27 with the types cast below, or the cast throws.
     */
    public LayoutItemVipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clVIPSeekBarInfo = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.ivLevelIcon = (android.widget.ImageView) bindings[2];
        this.ivUserLevelOver = (android.widget.ImageView) bindings[3];
        this.llBet = (android.widget.LinearLayout) bindings[4];
        this.llDeposit = (android.widget.LinearLayout) bindings[5];
        this.llDepositCount = (android.widget.LinearLayout) bindings[6];
        this.llOfferTotal = (android.widget.LinearLayout) bindings[7];
        this.sbVip = (android.widget.SeekBar) bindings[8];
        this.tvBet = (android.widget.TextView) bindings[9];
        this.tvBetTxt = (android.widget.TextView) bindings[10];
        this.tvDeposit = (android.widget.TextView) bindings[11];
        this.tvDepositCount = (android.widget.TextView) bindings[12];
        this.tvDepositTxt = (android.widget.TextView) bindings[13];
        this.tvDiscount = (android.widget.TextView) bindings[14];
        this.tvDivider = (android.widget.TextView) bindings[15];
        this.tvFastUpgradeDate = (android.widget.TextView) bindings[16];
        this.tvHint = (android.widget.TextView) bindings[17];
        this.tvLevelName = (android.widget.TextView) bindings[18];
        this.tvOverweightBet = (android.widget.TextView) bindings[19];
        this.tvOverweightDate = (android.widget.TextView) bindings[20];
        this.tvOverweightDeposit = (android.widget.TextView) bindings[21];
        this.tvOverweightHint = (android.widget.TextView) bindings[22];
        this.tvUpdateTime = (android.widget.TextView) bindings[23];
        this.tvUpgradeNeed = (android.widget.TextView) bindings[24];
        this.tvVipLevel = (android.widget.TextView) bindings[25];
        this.tvVipLevelNow = (android.widget.TextView) bindings[26];
        this.tvVipLevelNext = (android.widget.TextView) bindings[27];
        // Clears the root's layout tag. No field keeps the root; it stays reachable through
        // getRoot.
        root.setTag(null);
        setRootTag(root);
        // Requests the first pass. Until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @NonNull
    public static LayoutItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates through DataBindingUtil with the default component and returns
        // the binding made for this layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_vip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, since there are no variables whose changes need to be told apart.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass is still owed. The flags are read under the same lock the
            // writers use.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are handled, so generic setVariable calls return false and change
        // nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was told there are 0 local fields, so no observable is registered and nothing
        // here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only resets the flag. Every view keeps whatever value its user last wrote.
            mDirtyFlags = 0;
        }
    }
}
