/*
 * Shows a section heading of the home panel list: two string variables, title and subtitle, copied
 * into tvTitle and tvSubtitle. Each setter stores its string and sets the shared dirty bit,
 * requestRebind schedules executeBindings, and that pass writes both texts from the current
 * fields.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;


/**
 * Binding of layout/layout_panel_title_item, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/layout_panel_title_item_0"): a section title of the home panel list, its title and subtitle shown in two text views.
 */
public class LayoutPanelTitleItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // tvTitle and tvSubtitle take slots 1 and 2. Slot 0 is the root frame, so mapBindings is
        // asked for 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvSubtitle, 2);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @Nullable
    protected String mTitle;
    @Nullable
    protected String mSubtitle;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutPanelTitleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutPanelTitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag once it is held; setRootTag then attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvSubtitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutPanelTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_panel_title_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both setters share bit 0x1, so either change rewrites both text views on the next pass from
     * the current fields.
     */
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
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
     * No id is accepted; title and subtitle are set only through setTitle and setSubtitle.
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
        // Cleared first, so a setter called while the texts are being written marks the binding
        // dirty again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // A null title or subtitle gives null text, which a TextView shows as empty, so clearing a
        // field blanks its view.
        tvTitle.setText(mTitle);
        tvSubtitle.setText(mSubtitle);
    }
}
