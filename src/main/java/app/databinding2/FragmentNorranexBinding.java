/*
 * Wraps the inflated fragment_norranex view tree: mapBindings fills a three-slot array whose slots
 * 1 and 2 become the web view and the open-browser button. setVariable(97) or setViewModel stores
 * the view model and sets bit 0x2, and a change of the observed serviceUrl LiveData reaches
 * onFieldChange and sets bit 0x1. executeBindings then reads and clears those flags under the
 * lock, registers serviceUrl again as observed field 0, and loads its current value into the web
 * view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.game6.in.r1.R;

import bbin.mobile.viewmodel.norranex.NorraNexViewModel;

/**
 * Binding of layout/fragment_norranex, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_norranex_0"). Binds a NorraNexViewModel (variable 97): the web view loads viewModel.serviceUrl.
 */
public class FragmentNorranexBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The values 1 and 2 are the slots mapBindings fills for these ids and must match the
        // casts in the private constructor; slot 0 is left for the root.
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.btnOpenBrowser, 2);
    }

    @NonNull
    public final WebView webView;
    @NonNull
    public final Button btnOpenBrowser;

    @Nullable
    private NorraNexViewModel mViewModel;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentNorranexBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 3 is the root slot plus the two mapped ids; null means there are no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentNorranexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: 0 is viewModel.serviceUrl.
        super(bindingComponent, root, 1);
        this.webView = (WebView) bindings[1];
        this.btnOpenBrowser = (Button) bindings[2];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is absorbed; 0x2 alone still passes the
            // 0x3 mask in executeBindings and runs the whole bind.
            mDirtyFlags = 0x2L;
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
        if (97 == variableId) {
            setViewModel((NorraNexViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable NorraNexViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells callbacks registered for property 97 that it changed, then schedules
        // executeBindings.
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only one ever registered, so any other id is refused and triggers
        // nothing; returning true lets the base class request a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final NorraNexViewModel viewModel = mViewModel;
        // Worked case: after setViewModel the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // branch runs; a later serviceUrl change leaves 0x1, also nonzero. With no view model
        // serviceUrl is null, and registering null for field 0 drops the old observation.
        LiveData<String> serviceUrl = viewModel != null ? viewModel.getServiceUrl() : null;
        if ((dirtyFlags & 0x3L) != 0) {
            updateLiveDataRegistration(0, serviceUrl);
            String url = serviceUrl != null ? serviceUrl.getValue() : null;
            // A null URL leaves the page as it is, while a non-null one is loaded again on every
            // pass through this branch, even when it is unchanged.
            if (url != null) webView.loadUrl(url);
        }
    }
}
