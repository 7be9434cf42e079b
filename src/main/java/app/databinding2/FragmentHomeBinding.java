/*
 * Wraps the home page's inflated root in typed references to twelve views: the root constraint
 * layout plus the eleven views listed in sViewsWithIds. The public constructor has mapBindings
 * fill a twelve-slot array from the view tree, and the private constructor casts slot 0 to clAll
 * and slots 1 to 11 to the matching fields. The class binds no variable and observes no field, so
 * the dirty-flag methods only track whether a rebind is scheduled, and executeBindings writes to
 * no view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.game6.in.r1.R;
import com.youth.banner.Banner;

import bbin.mobile.extension.view.ScrollTextView;

/**
 * Binding of layout/fragment_home, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_home_0"): the views the home page reads. The page's view model variable is not bound in the
 * layout.
 */
public class FragmentHomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry pairs a layout id with the slot mapBindings stores that view in; adding a
        // view means a new id here, a slot index below 12, a field, and a higher count passed in
        // the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svAll, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.layoutAnnounce, 3);
        sViewsWithIds.put(R.id.newsButton, 4);
        sViewsWithIds.put(R.id.tvAnnounce, 5);
        sViewsWithIds.put(R.id.llAccountNBalance, 6);
        sViewsWithIds.put(R.id.llMiddleView, 7);
        sViewsWithIds.put(R.id.clLower, 8);
        sViewsWithIds.put(R.id.contentLayout, 9);
        sViewsWithIds.put(R.id.radioGroup, 10);
        sViewsWithIds.put(R.id.vpGame, 11);
    }

    @NonNull
    public final ConstraintLayout clAll;
    @NonNull
    public final NestedScrollView svAll;
    @NonNull
    public final Banner banner;
    @NonNull
    public final LinearLayout layoutAnnounce;
    @NonNull
    public final ImageView newsButton;
    @NonNull
    public final ScrollTextView tvAnnounce;
    @NonNull
    public final LinearLayout llAccountNBalance;
    @NonNull
    public final LinearLayout llMiddleView;
    @NonNull
    public final ConstraintLayout clLower;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final ViewPager vpGame;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is slot 0 for the root plus the eleven id slots mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type the layout declares under that id, or construction
        // throws ClassCastException.
        this.clAll = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker mapBindings matched;
        // setRootTag then attaches this binding to the root.
        this.clAll.setTag(null);
        this.svAll = (NestedScrollView) bindings[1];
        this.banner = (Banner) bindings[2];
        this.layoutAnnounce = (LinearLayout) bindings[3];
        this.newsButton = (ImageView) bindings[4];
        this.tvAnnounce = (ScrollTextView) bindings[5];
        this.llAccountNBalance = (LinearLayout) bindings[6];
        this.llMiddleView = (LinearLayout) bindings[7];
        this.clLower = (ConstraintLayout) bindings[8];
        this.contentLayout = (ConstraintLayout) bindings[9];
        this.radioGroup = (RadioGroup) bindings[10];
        this.vpGame = (ViewPager) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, only this one bit is ever set here; hasPendingBindings stays true
            // from this point until executeBindings runs.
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
