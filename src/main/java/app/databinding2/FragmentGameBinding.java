/*
 * Holds typed references to the game page's views and a slot for its view model, wrapping an
 * already inflated root view. The public constructor has mapBindings walk the root's tree into a
 * five-slot array, with the root in slot 0 and the four views with ids at the slots set in
 * sViewsWithIds, and the private constructor casts each slot into its field. mDirtyFlags is the
 * only state the binding methods share: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, and no method copies the view model into a view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bbin.mobile.ui.view.GameWebView;
import bbin.mobile.viewmodel.game.GameViewModel;

import com.game6.in.r1.R;

/**
 * Binding of fragment_game, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_game_0"); variable viewModel (BR 34).
 */
public class FragmentGameBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to the array slot mapBindings fills; the count 5 passed in the
        // constructor is these four slots plus slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gameContainer, 1);
        sViewsWithIds.put(R.id.wvGame, 2);
        sViewsWithIds.put(R.id.progressWebView, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    @NonNull
    public final FrameLayout gameContainer;
    @NonNull
    public final GameWebView wvGame;
    @NonNull
    public final ProgressBar progressWebView;
    @NonNull
    public final ProgressBar progressBar;
    @Nullable
    protected GameViewModel mViewModel;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        this.gameContainer = (FrameLayout) bindings[1];
        this.wvGame = (GameWebView) bindings[2];
        this.progressWebView = (ProgressBar) bindings[3];
        this.progressBar = (ProgressBar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true, so 0x2 here reads true until
            // executeBindings sets the flags to 0.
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
        if (34 == variableId) {
            setViewModel((GameViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable GameViewModel viewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so swapping
        // the view model changes no view.
        this.mViewModel = viewModel;
    }

    @Nullable
    public GameViewModel getViewModel() {
        return mViewModel;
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
