/*
 * Wraps an inflated fragment_splash view tree: a progress bar, a message text and two buttons
 * under a FrameLayout root. mapBindings places these in five slots, and the constructor casts them
 * into public fields. The splash view model can be set and read back, but no expression uses it,
 * so invalidateAll and executeBindings only set and clear the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bbin.mobile.viewmodel.SplashViewModel;

import com.game6.in.r1.R;

/**
 * Binding of fragment_splash, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_splash_0"); variable splashViewModel (BR 87).
 */
public class FragmentSplashBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Four ids take slots 1 to 4; slot 0 is the FrameLayout root, found by its layout tag.
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
        sViewsWithIds.put(R.id.btnRetry, 3);
        sViewsWithIds.put(R.id.btnAddDomain, 4);
    }

    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final Button btnRetry;
    @NonNull
    public final Button btnAddDomain;
    @Nullable
    protected SplashViewModel mSplashViewModel;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentSplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag after it has placed the root in slot 0; setRootTag then attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        this.progress = (ProgressBar) bindings[1];
        this.tvMessage = (TextView) bindings[2];
        this.btnRetry = (Button) bindings[3];
        this.btnAddDomain = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones start value; a non-zero flag keeps hasPendingBindings true
            // until executeBindings runs.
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
        if (87 == variableId) {
            // The cast is unchecked, so any other type passed under id 87 throws
            // ClassCastException, while null is accepted and clears the model.
            setSplashViewModel((SplashViewModel) variable);
            return true;
        }
        return false;
    }

    public void setSplashViewModel(@Nullable SplashViewModel splashViewModel) {
        // Stores the reference only; no rebind is requested, as no view reads the model.
        this.mSplashViewModel = splashViewModel;
    }

    @Nullable
    public SplashViewModel getSplashViewModel() {
        return mSplashViewModel;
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
