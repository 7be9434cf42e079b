/*
 * Holds the views of one upcoming-activity row and binds a single value into them: the game kind
 * nickname shown in tvGameKind. mapBindings locates the views once through the id-to-slot table.
 * The nickname is written into the text view whenever a rebind runs after setGameKindNickname or
 * invalidateAll. Every other view is only held for callers to fill.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;


/**
 * Binding of layout/layout_recommend_pre_row, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/layout_recommend_pre_row_0"): one coming activity: its title, reward, dates, countdown and remind button; the game's nickname as a variable, shown in tvGameKind.
 */
public class LayoutRecommendPreRowBinding2 extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings resolves only the ids listed below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 9 hold the named views and slot 0 is the FrameLayout root, which is why 10
        // slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clPreActivityInfo, 1);
        sViewsWithIds.put(R.id.tvGameKind, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvReword, 4);
        sViewsWithIds.put(R.id.tvDate, 5);
        sViewsWithIds.put(R.id.clComingDateInfo, 6);
        sViewsWithIds.put(R.id.tvComingLabel, 7);
        sViewsWithIds.put(R.id.tvCountdownDays, 8);
        sViewsWithIds.put(R.id.btnRemind, 9);
    }

    /**
     * Root of the row, read from slot 0. Its tag is cleared in the constructor so the layout
     * marker does not stay on the view.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ConstraintLayout clPreActivityInfo;
    @NonNull
    public final TextView tvGameKind;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvReword;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final ConstraintLayout clComingDateInfo;
    @NonNull
    public final TextView tvComingLabel;
    @NonNull
    public final TextView tvCountdownDays;
    @NonNull
    public final ImageView btnRemind;
    /**
     * This is the only bound value; null leaves tvGameKind with empty text.
     */
    @Nullable
    protected String mGameKindNickname;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutRecommendPreRowBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Field order follows the slot numbers. The root must be a FrameLayout, and every other slot
     * must match its field type or the cast throws.
     */
    private LayoutRecommendPreRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.clPreActivityInfo = (ConstraintLayout) bindings[1];
        this.tvGameKind = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.tvReword = (TextView) bindings[4];
        this.tvDate = (TextView) bindings[5];
        this.clComingDateInfo = (ConstraintLayout) bindings[6];
        this.tvComingLabel = (TextView) bindings[7];
        this.tvCountdownDays = (TextView) bindings[8];
        this.btnRemind = (ImageView) bindings[9];
        setRootTag(root);
        // Schedules the first bind so tvGameKind is set even if no nickname was ever supplied.
        invalidateAll();
    }

    @NonNull
    public static LayoutRecommendPreRowBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil, so the binding mapper creates the instance for the
        // layout rather than this method; the default component is passed along.
        return DataBindingUtil.inflate(inflater, R.layout.layout_recommend_pre_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The setter is the only way to supply the nickname, since setVariable accepts no id. It marks
     * bit 0x1 and asks for a rebind, which is scheduled rather than run inside this call.
     */
    public void setGameKindNickname(@Nullable String gameKindNickname) {
        this.mGameKindNickname = gameKindNickname;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public String getGameKindNickname() {
        return mGameKindNickname;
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
     * Returns false for every id, so generic binding code cannot set the nickname.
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
        // The flags are cleared under the lock before the field is read. A setter that runs during
        // this bind therefore sets a new bit and gets another rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        tvGameKind.setText(mGameKindNickname);
    }
}
