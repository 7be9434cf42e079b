/*
 * Wraps an inflated item_notice view tree so callers reach its row and title views as fields. The
 * public constructor runs mapBindings over the root to collect three views into an array, and the
 * private one casts them into fields. invalidateAll then sets the single dirty bit and asks for a
 * rebind, and executeBindings only clears that bit because the layout holds no expressions.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;


/**
 * Binding of layout/item_notice, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/item_notice_0"): one notice of a notice list: its row and title. No variable is bound in the layout.
 */
public class ItemNoticeBinding2 extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Index 0 of the bindings array is the root, so the two ids take slots 1 and 2; the count
        // 3 passed to mapBindings must stay one more than the largest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llNotice, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout llNotice;
    @NonNull
    public final TextView tvTitle;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemNoticeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemNoticeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on the view.
        this.mboundView0.setTag(null);
        this.llNotice = (LinearLayout) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemNoticeBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Goes through DataBindingUtil with the default component, so the binding object is chosen
        // from the inflated layout's tag rather than constructed here directly.
        return DataBindingUtil.inflate(inflater, R.layout.item_notice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used; the field's all-ones start value already reads as pending
            // before the constructor's invalidateAll narrows it.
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
        // Returns false for every id because the layout declares no variables.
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
