/*
 * Binds the casino page: the root FrameLayout, three recycler views and a category row, taken from
 * the five slots mapBindings fills. inflate goes through DataBindingUtil with the default
 * component, so the layout id must map to this class. The dirty flags only mark that a pass is
 * pending; executeBindings clears them and sets nothing on the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.game6.in.r1.R;


/**
 * Binding of layout/fragment_casino, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_casino_0"): the casino lobby's lobby row and game grid. No variable is bound in the layout.
 */
public class FragmentCasinoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers: rvLobby 1, rvGame 2, rvCarousel 3, llCategories 4, with slot 0 the root.
        sViewsWithIds.put(R.id.rvLobby, 1);
        sViewsWithIds.put(R.id.rvGame, 2);
        sViewsWithIds.put(R.id.rvCarousel, 3);
        sViewsWithIds.put(R.id.llCategories, 4);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RecyclerView rvLobby;
    @NonNull
    public final RecyclerView rvGame;
    @NonNull
    public final RecyclerView rvCarousel;
    @NonNull
    public final LinearLayout llCategories;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCasinoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids above; sIncludes is null because nothing is
        // included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentCasinoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag on the root once mapping is done.
        this.mboundView0.setTag(null);
        this.rvLobby = (RecyclerView) bindings[1];
        this.rvGame = (RecyclerView) bindings[2];
        this.rvCarousel = (RecyclerView) bindings[3];
        this.llCategories = (LinearLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentCasinoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component explicitly, which is null when none has been set; the
        // generic return is taken as this type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_casino, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pending pass. requestRebind below schedules
            // executeBindings, which sets the value back to 0.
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
        // No variables exist, so every id is reported as not handled.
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
