/*
 * Binds one wallet row of the transfer list without mapBindings: the constructor finds both text
 * views by id under the root, which is itself the row's LinearLayout. Only item drives the views.
 * Setting it marks the binding dirty and requests a rebind, after which executeBindings writes its
 * title and amount. The view model is held for callers and never triggers a rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bbin.mobile.data.model.TransferItem;
import bbin.mobile.viewmodel.member.trans.TransViewModel;

import com.game6.in.r1.R;

/**
 * Binding of layout_transfer_item, in the data-binding generator's shape: variables item (the wallet's name
 * and balance) and viewModel. inflate builds it from the inflated row directly.
 */
public class LayoutTransferItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView tvTransferTitle;
    @NonNull
    public final TextView tvTransferAmount;
    @Nullable
    protected TransferItem mItem;
    @Nullable
    protected TransViewModel mViewModel;

    /**
     * True until the first executeBindings, so hasPendingBindings reports work before any item is
     * set.
     */
    private boolean dirty = true;

    public LayoutTransferItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // Zero observed fields, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0);
        this.itemLayout = (LinearLayout) root;
        this.tvTransferTitle = root.findViewById(R.id.tvTransferTitle);
        this.tvTransferAmount = root.findViewById(R.id.tvTransferAmount);
    }

    @NonNull
    public static LayoutTransferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflated with attachToRoot false so the row gets layout params from root without being
        // added. It is then added only when attachToRoot is true and root is non-null. Example:
        // attachToRoot true with a null root returns a detached row.
        View view = inflater.inflate(R.layout.layout_transfer_item, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new LayoutTransferItemBinding(null, view);
    }

    public void setItem(@Nullable TransferItem item) {
        this.mItem = item;
        dirty = true;
        requestRebind();
    }

    @Nullable
    public TransferItem getItem() {
        return mItem;
    }

    public void setViewModel(@Nullable TransViewModel viewModel) {
        // Only stores the reference; no dirty mark or rebind follows, since no view shows the view
        // model.
        this.mViewModel = viewModel;
    }

    @Nullable
    public TransViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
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
        dirty = false;
        // A null item clears both texts instead of keeping the previous row's values.
        tvTransferTitle.setText(mItem == null ? null : mItem.getTitle());
        tvTransferAmount.setText(mItem == null ? null : mItem.getAmount());
    }
}
