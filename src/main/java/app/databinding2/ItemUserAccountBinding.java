/*
 * Shows one saved login account and lets its pin icon toggle that account. setItem and
 * setViewModel store their value, set the shared dirty bit and request a rebind. executeBindings
 * then reads both fields, writes the user name into tvUserName and installs a click listener on
 * ivPing that calls togglePin with the item. setVariable routes ids 40 and 97 to those same
 * setters, so either path gives the same result.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import bbin.mobile.data.source.local.login.UserLoginEntity;
import bbin.mobile.viewmodel.member.select.AccountSelectViewModel;

/**
 * Binding of layout/item_user_account, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/item_user_account_0"): one saved account (AccountViewHolder); variable item (40) shows its name,
 * viewModel (97) takes the pin's click.
 */
public class ItemUserAccountBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout rlUserInfo;
    @NonNull
    public final android.widget.ImageView ivPing;
    @NonNull
    public final android.widget.TextView tvUserName;
    @Nullable
    protected UserLoginEntity mItem;
    @Nullable
    protected AccountSelectViewModel mViewModel;

    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The root RelativeLayout takes slot 0, so only the icon and the name need id slots, which is
     * why the constructor asks mapBindings for three.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.game6.in.r1.R.id.ivPing, 1);
        sViewsWithIds.put(com.game6.in.r1.R.id.tvUserName, 2);
    }

    public ItemUserAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public ItemUserAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root; its tag is cleared below before setRootTag attaches this binding to
        // it.
        this.rlUserInfo = (android.widget.RelativeLayout) bindings[0];
        this.ivPing = (android.widget.ImageView) bindings[1];
        this.tvUserName = (android.widget.TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemUserAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.game6.in.r1.R.layout.item_user_account, root, attachToRoot);
    }

    /**
     * The field is assigned outside the lock and only the flag update is synchronized; since both
     * setters share bit 0x1, either one reruns the whole binding.
     */
    public void setItem(@Nullable UserLoginEntity item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public UserLoginEntity getItem() {
        return mItem;
    }

    public void setViewModel(@Nullable AccountSelectViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public AccountSelectViewModel getViewModel() {
        return mViewModel;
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
        // A value of the wrong type for id 40 or 97 throws ClassCastException at the cast; any
        // other id changes nothing and returns false.
        if (40 == variableId) {
            setItem((UserLoginEntity) variable);
            return true;
        }
        if (97 == variableId) {
            setViewModel((AccountSelectViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared first, then both fields are copied into locals, so the listener
        // captures the item and view model of this pass, not values set later.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final UserLoginEntity item = mItem;
        final AccountSelectViewModel viewModel = mViewModel;
        // With no item the name text is set to null.
        tvUserName.setText(item == null ? null : item.getUserName());
        // The listener is removed unless both values are present; after setItem(a) alone a tap
        // does nothing, and once setViewModel(vm) triggers a rebind a tap calls vm.togglePin(a).
        ivPing.setOnClickListener(item == null || viewModel == null ? null : v -> viewModel.togglePin(item));
    }
}
