/*
 * Gives typed fields for the fifteen views of the VIP level block: three buttons, the level icons
 * and arrow, titles, current and next level texts, the seek bar and its info row, a hint and an
 * overlay image. The public constructor lets mapBindings collect views by id into a 16-slot array;
 * the array constructor casts the slots into fields, clears the root tag and requests an initial
 * rebind. A dirty-flag long marks a pending rebind, and executeBindings only clears it because the
 * binding takes no variables and watches no fields, so view content is set through the fields.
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
 * Binding of layout/item_member_user_level, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/item_member_user_level_0"). The member centre's VIP level block, included in fragment_member as clUserLevelInfo; FragmentMemberBinding2 wires its buttons.
 */
public class ItemMemberUserLevelBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets its own slot from 1 to 15; these numbers must match the indexes read in the
        // array constructor, or a slot is cast to the wrong view.
        sViewsWithIds.put(R.id.btnShortTermVIP, 1);
        sViewsWithIds.put(R.id.btnLongTermVIP, 2);
        sViewsWithIds.put(R.id.btnGetOffer, 3);
        sViewsWithIds.put(R.id.ibUserMultipleLevelIcon, 4);
        sViewsWithIds.put(R.id.ibArrow, 5);
        sViewsWithIds.put(R.id.levelContainer, 6);
        sViewsWithIds.put(R.id.tvUserMultipleLevelTitle, 7);
        sViewsWithIds.put(R.id.tvUserLevelTitle, 8);
        sViewsWithIds.put(R.id.ibUserLevelIcon, 9);
        sViewsWithIds.put(R.id.tvVipLevelNow, 10);
        sViewsWithIds.put(R.id.tvVipLevelNext, 11);
        sViewsWithIds.put(R.id.sbVip, 12);
        sViewsWithIds.put(R.id.clVIPSeekBarInfo, 13);
        sViewsWithIds.put(R.id.tvVipLevelHint, 14);
        sViewsWithIds.put(R.id.ivUserLevelOver, 15);
    }

    @NonNull
    public final android.widget.Button btnShortTermVIP;
    @NonNull
    public final android.widget.Button btnLongTermVIP;
    @NonNull
    public final android.widget.Button btnGetOffer;
    @NonNull
    public final android.widget.ImageButton ibUserMultipleLevelIcon;
    @NonNull
    public final android.widget.ImageButton ibArrow;
    @NonNull
    public final android.widget.LinearLayout levelContainer;
    @NonNull
    public final android.widget.TextView tvUserMultipleLevelTitle;
    @NonNull
    public final android.widget.TextView tvUserLevelTitle;
    @NonNull
    public final android.widget.ImageButton ibUserLevelIcon;
    @NonNull
    public final android.widget.TextView tvVipLevelNow;
    @NonNull
    public final android.widget.TextView tvVipLevelNext;
    @NonNull
    public final android.widget.SeekBar sbVip;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clVIPSeekBarInfo;
    @NonNull
    public final android.widget.TextView tvVipLevelHint;
    @NonNull
    public final android.widget.ImageView ivUserLevelOver;

    /**
     * -1 has all 64 bits set, the same as 0xffffffffffffffffL in sibling bindings; invalidateAll
     * narrows it to 0x1 during construction.
     */
    private long mDirtyFlags = -1;

    public ItemMemberUserLevelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is slot 0 for the root plus slots 1 to 15, so this count must exceed the largest slot
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * The bindings array needs at least 16 entries, each holding the widget type its cast expects;
     * a slot mapBindings left null because its id is missing gives a null field.
     */
    public ItemMemberUserLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnShortTermVIP = (android.widget.Button) bindings[1];
        this.btnLongTermVIP = (android.widget.Button) bindings[2];
        this.btnGetOffer = (android.widget.Button) bindings[3];
        this.ibUserMultipleLevelIcon = (android.widget.ImageButton) bindings[4];
        this.ibArrow = (android.widget.ImageButton) bindings[5];
        this.levelContainer = (android.widget.LinearLayout) bindings[6];
        this.tvUserMultipleLevelTitle = (android.widget.TextView) bindings[7];
        this.tvUserLevelTitle = (android.widget.TextView) bindings[8];
        this.ibUserLevelIcon = (android.widget.ImageButton) bindings[9];
        this.tvVipLevelNow = (android.widget.TextView) bindings[10];
        this.tvVipLevelNext = (android.widget.TextView) bindings[11];
        this.sbVip = (android.widget.SeekBar) bindings[12];
        this.clVIPSeekBarInfo = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        this.tvVipLevelHint = (android.widget.TextView) bindings[14];
        this.ivUserLevelOver = (android.widget.ImageView) bindings[15];
        root.setTag(null);
        // setRootTag ties this binding to the root view so the library can find the binding from
        // the view.
        setRootTag(root);
        // Marks the binding dirty and calls requestRebind, so the first executeBindings runs on a
        // later frame or when executePendingBindings is called.
        invalidateAll();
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
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id; the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view is written.
            mDirtyFlags = 0;
        }
    }
}
