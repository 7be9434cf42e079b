/*
 * Gives typed access to the five views of one feedback message row. The public constructor has the
 * library's mapBindings walk the view tree, placing each view whose id appears in sViewsWithIds at
 * its mapped slot, and the array constructor casts those slots into fields. A dirty-flag long
 * records whether a rebind is pending; with no variables, executeBindings only clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Binding of layout/item_feedback_detail, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/item_feedback_detail_0"): one message of a feedback conversation (FeedBackDetailAdapter) with its pictures; no variables.
 */
public class ItemFeedbackDetailBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots start at 1 because slot 0 holds the root view, read back in the constructor.
        sViewsWithIds.put(R.id.llFeedbackLinks, 1);
        sViewsWithIds.put(R.id.tvFeedbackContent, 2);
        sViewsWithIds.put(R.id.tvFeedbackSpeaker, 3);
        sViewsWithIds.put(R.id.tvFeedbackTime, 4);
        sViewsWithIds.put(R.id.llFeedbackPics, 5);
    }

    @NonNull
    public final android.widget.LinearLayout llFeedbackLinks;
    @NonNull
    public final android.widget.LinearLayout llFeedbackPics;
    @NonNull
    public final android.widget.TextView tvFeedbackContent;
    @NonNull
    public final android.widget.TextView tvFeedbackSpeaker;
    @NonNull
    public final android.widget.TextView tvFeedbackTime;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemFeedbackDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 6 is the root slot 0 plus the five mapped ids; a new id in the table needs
        // this count raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemFeedbackDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llFeedbackLinks = (android.widget.LinearLayout) bindings[1];
        this.llFeedbackPics = (android.widget.LinearLayout) bindings[5];
        this.tvFeedbackContent = (android.widget.TextView) bindings[2];
        this.tvFeedbackSpeaker = (android.widget.TextView) bindings[3];
        this.tvFeedbackTime = (android.widget.TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag bit; requestRebind schedules executeBindings, which sets it
            // back to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 is replaced by 0x1 through the constructor's invalidateAll, so this
            // reports true until the first executeBindings.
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
            mDirtyFlags = 0;
        }
    }
}
