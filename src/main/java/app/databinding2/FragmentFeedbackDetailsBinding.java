/*
 * Holds the feedback details page's views, each taken from its numbered slot in the array that
 * mapBindings builds for the root: the title, the conversation RecyclerView, the closed notice,
 * and the reply row with its text field, image chooser and confirm button. setVariable accepts no
 * id and onFieldChange reports no change, so nothing is bound. mDirtyFlags only records that a
 * rebind was requested, moving to 1 in invalidateAll and back to 0 in executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Binding of layout/fragment_feedback_details, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_feedback_details_0"): the conversation list, the reply form (text, image picker, send button) and the closed notice the page reads;
 * the page's view model variable (28) binds nothing.
 */
public class FragmentFeedbackDetailsBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnConfirm, 1);
        sViewsWithIds.put(R.id.etContent, 2);
        sViewsWithIds.put(R.id.ivUploadImg, 3);
        sViewsWithIds.put(R.id.llChooseImg, 4);
        sViewsWithIds.put(R.id.llSendMaker, 5);
        sViewsWithIds.put(R.id.rvDetail, 6);
        sViewsWithIds.put(R.id.tvCloseMsg, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
    }

    @NonNull
    public final android.widget.Button btnConfirm;
    @NonNull
    public final android.widget.EditText etContent;
    @NonNull
    public final android.widget.TextView ivUploadImg;
    @NonNull
    public final android.widget.LinearLayout llChooseImg;
    @NonNull
    public final android.widget.LinearLayout llSendMaker;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDetail;
    @NonNull
    public final android.widget.TextView tvCloseMsg;
    @NonNull
    public final android.widget.TextView tvTitle;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFeedbackDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 9 slots: 0 for the root and 1 to 8 for the ids above, so adding a view means
        // raising this count as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FragmentFeedbackDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnConfirm = (android.widget.Button) bindings[1];
        this.etContent = (android.widget.EditText) bindings[2];
        // ivUploadImg is cast to TextView, so the view with that id in the layout must be a
        // TextView or a subclass of it.
        this.ivUploadImg = (android.widget.TextView) bindings[3];
        this.llChooseImg = (android.widget.LinearLayout) bindings[4];
        this.llSendMaker = (android.widget.LinearLayout) bindings[5];
        this.rvDetail = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.tvCloseMsg = (android.widget.TextView) bindings[7];
        this.tvTitle = (android.widget.TextView) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
