/*
 * Binds a tab-screen layout and connects one click action to a view model. The constructor maps
 * the views, builds a ClickHandler with source id 1 and schedules a full rebind; during that
 * rebind, executeBindings sets the handler on the bottom drawer. A click then reaches onClick,
 * which reads the current view model and calls showGuideDialog on it. setViewModel stores the
 * model and requests a rebind, but the click path reads the field at click time, so a new model
 * takes effect without re-attaching the listener.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.client.mobile.ui.main.generated.callback.ClickHandler;

import com.obverio.aio6.v6.ui.fragment.main.drawer.BottomDrawerView;
import com.game6.in.r1.R;

public class MainTabBinding extends FragmentMainTabBinding implements ClickHandler.ClickActionListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1, a button, is not listed and is found by its binding tag; slot 0 is the root.
        sViewsWithIds.put(R.id.clFragments, 2);
        sViewsWithIds.put(R.id.flFragments, 3);
        sViewsWithIds.put(R.id.bottomDrawer, 4);
        sViewsWithIds.put(R.id.navView, 5);
        sViewsWithIds.put(R.id.clApiBottom, 6);
        sViewsWithIds.put(R.id.btnLeft, 7);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    /**
     * Built once in the constructor and reused on every rebind.
     */
    @Nullable
    public final android.view.View.OnClickListener mClickListener;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping under the lock keeps any bit that setViewModel sets during a pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the click listener is attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            this.bottomDrawer.setOnClickListener(mClickListener);
        }
    }

    public long mDirtyFlags = -1;

    public MainTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, the tagged button at 1 and the six ids at 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }

    public MainTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BottomDrawerView) bindings[4]
                , (android.widget.Button) bindings[7]
                , (android.widget.Button) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[3]
                , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5]
        );
        this.bottomDrawer.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the rebind that call schedules never attaches a null
        // listener.
        mClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit that executeBindings tests before attaching the listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 97 is the id setViewModel passes to notifyPropertyChanged; other ids return false.
        if (97 == variableId) {
            setViewModel((bbin.mobile.viewmodel.main.MainTabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable bbin.mobile.viewmodel.main.MainTabViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x1 marks a rebind as pending, so hasPendingBindings turns true, but it does not
            // match the listener mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Copying the field to a local means a concurrent setViewModel cannot turn it null between
        // the check and the call.
        bbin.mobile.viewmodel.main.MainTabViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a click does nothing. sourceId is not checked, since only one
        // handler, id 1, is created here.
        if (viewModelJavaLangObjectNull) {
            viewModel.showGuideDialog();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
