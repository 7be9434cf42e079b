/*
 * Wraps the right drawer's balance panel: the root layout and thirteen views, from the close
 * button to the balance list, each found once by mapBindings in a fixed slot. No variables are
 * bound. invalidateAll marks one dirty bit and requests a rebind, and executeBindings only clears
 * it, so callers set all content and listeners on the public fields.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Binding of layout_home_right_drawer_content, the main activity's right drawer (balances), in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/layout_home_right_drawer_content_0"). The layout has no variables.
 */
public class LayoutHomeRightDrawerContentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot number here must match the index and type read in the constructor, or
        // inflation fails on the cast or wires the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCloseRightDrawer, 1);
        sViewsWithIds.put(R.id.tvTotalBalanceContent, 2);
        sViewsWithIds.put(R.id.tvInterestWalletTitle, 3);
        sViewsWithIds.put(R.id.tvInterestWalletContent, 4);
        sViewsWithIds.put(R.id.tvTotalGameBalanceTitle, 5);
        sViewsWithIds.put(R.id.tvTotalGameBalanceContent, 6);
        sViewsWithIds.put(R.id.btnDeposit, 7);
        sViewsWithIds.put(R.id.btnTrans, 8);
        sViewsWithIds.put(R.id.btnFreeTrans, 9);
        sViewsWithIds.put(R.id.btnRefresh, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
        sViewsWithIds.put(R.id.balanceSwipeRefresh, 12);
        sViewsWithIds.put(R.id.rvBalance, 13);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageButton btnCloseRightDrawer;
    @NonNull
    public final TextView tvTotalBalanceContent;
    @NonNull
    public final TextView tvInterestWalletTitle;
    @NonNull
    public final TextView tvInterestWalletContent;
    @NonNull
    public final TextView tvTotalGameBalanceTitle;
    @NonNull
    public final TextView tvTotalGameBalanceContent;
    @NonNull
    public final Button btnDeposit;
    @NonNull
    public final Button btnTrans;
    @NonNull
    public final Button btnFreeTrans;
    @NonNull
    public final ImageButton btnRefresh;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SwipeRefreshLayout balanceSwipeRefresh;
    @NonNull
    public final RecyclerView rvBalance;

    /**
     * Every bit set at creation marks the binding as pending. The constructor's invalidateAll
     * narrows it to 0x1, and executeBindings to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutHomeRightDrawerContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 covers index 0 for the root and 1 to 13 for the mapped views, one past the
        // highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LayoutHomeRightDrawerContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag used during mapping before setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.btnCloseRightDrawer = (ImageButton) bindings[1];
        this.tvTotalBalanceContent = (TextView) bindings[2];
        this.tvInterestWalletTitle = (TextView) bindings[3];
        this.tvInterestWalletContent = (TextView) bindings[4];
        this.tvTotalGameBalanceTitle = (TextView) bindings[5];
        this.tvTotalGameBalanceContent = (TextView) bindings[6];
        this.btnDeposit = (Button) bindings[7];
        this.btnTrans = (Button) bindings[8];
        this.btnFreeTrans = (Button) bindings[9];
        this.btnRefresh = (ImageButton) bindings[10];
        this.progressBar = (ProgressBar) bindings[11];
        this.balanceSwipeRefresh = (SwipeRefreshLayout) bindings[12];
        this.rvBalance = (RecyclerView) bindings[13];
        setRootTag(root);
        // Queues the first pass, which writes no view. hasPendingBindings stays true until it
        // runs.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No id is handled here, so generic variable calls return false and change nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given 0 local fields, so no observable field reports here. False means no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag. No view is written during the pass.
            mDirtyFlags = 0;
        }
    }
}
