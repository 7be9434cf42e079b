/*
 * Wraps fragment_personal: mapBindings fills a nineteen-slot array whose slot 0 is the root
 * ConstraintLayout and whose slots 1 to 18 are the views listed in the static map. Setting the
 * view model sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings clears both under the
 * lock and, when either was set and a view model is present, wires four buttons to it. No
 * observable field is registered, so changes inside the view model never cause a rebind here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

import bbin.mobile.viewmodel.member.personal.PersonalViewModel;

/**
 * Binding of layout/fragment_personal, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_personal_0"). Variable personalViewModel (81): the nickname edit, submit and cancel buttons and
 * the birthday edit button call it.
 */
public class FragmentPersonalBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the array slot mapBindings fills for that id and must equal the index cast
        // in the three-argument constructor; slots run from 1 to 18 in the order listed, leaving 0
        // for the root.
        sViewsWithIds.put(R.id.clBirthday, 1);
        sViewsWithIds.put(R.id.etNickname, 2);
        sViewsWithIds.put(R.id.ibBirthday, 3);
        sViewsWithIds.put(R.id.ibEditBirthdayCancel, 4);
        sViewsWithIds.put(R.id.ibEditBirthdaySubmit, 5);
        sViewsWithIds.put(R.id.ibEditNickname, 6);
        sViewsWithIds.put(R.id.ibEditNicknameCancel, 7);
        sViewsWithIds.put(R.id.ibEditNicknameSubmit, 8);
        sViewsWithIds.put(R.id.ivCurrency, 9);
        sViewsWithIds.put(R.id.ivMail, 10);
        sViewsWithIds.put(R.id.ivNicknameConfirm, 11);
        sViewsWithIds.put(R.id.rvPersonalItemList, 12);
        sViewsWithIds.put(R.id.tvBirthday, 13);
        sViewsWithIds.put(R.id.tvLastLoginTime, 14);
        sViewsWithIds.put(R.id.tvMail, 15);
        sViewsWithIds.put(R.id.tvMailStatusHint, 16);
        sViewsWithIds.put(R.id.tvMailTitle, 17);
        sViewsWithIds.put(R.id.tvNicknameTitle, 18);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clAll;
    @NonNull
    public final android.widget.LinearLayout clBirthday;
    @NonNull
    public final android.widget.EditText etNickname;
    @NonNull
    public final android.widget.ImageButton ibBirthday;
    @NonNull
    public final android.widget.ImageButton ibEditBirthdayCancel;
    @NonNull
    public final android.widget.ImageButton ibEditBirthdaySubmit;
    @NonNull
    public final android.widget.ImageButton ibEditNickname;
    @NonNull
    public final android.widget.ImageButton ibEditNicknameCancel;
    @NonNull
    public final android.widget.ImageButton ibEditNicknameSubmit;
    @NonNull
    public final android.widget.ImageView ivCurrency;
    @NonNull
    public final android.widget.ImageView ivMail;
    @NonNull
    public final android.widget.ImageView ivNicknameConfirm;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPersonalItemList;
    @NonNull
    public final android.widget.TextView tvBirthday;
    @NonNull
    public final android.widget.TextView tvLastLoginTime;
    @NonNull
    public final android.widget.TextView tvMail;
    @NonNull
    public final android.widget.TextView tvMailStatusHint;
    @NonNull
    public final android.widget.TextView tvMailTitle;
    @NonNull
    public final android.widget.TextView tvNicknameTitle;

    @Nullable
    protected PersonalViewModel mPersonalViewModel;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPersonalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root slot plus the 18 mapped ids; adding a mapped view means changing this
        // count, the map and the casts together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public FragmentPersonalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange below never has anything to handle.
        super(bindingComponent, root, 0);
        this.clAll = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.clBirthday = (android.widget.LinearLayout) bindings[1];
        this.etNickname = (android.widget.EditText) bindings[2];
        this.ibBirthday = (android.widget.ImageButton) bindings[3];
        this.ibEditBirthdayCancel = (android.widget.ImageButton) bindings[4];
        this.ibEditBirthdaySubmit = (android.widget.ImageButton) bindings[5];
        this.ibEditNickname = (android.widget.ImageButton) bindings[6];
        this.ibEditNicknameCancel = (android.widget.ImageButton) bindings[7];
        this.ibEditNicknameSubmit = (android.widget.ImageButton) bindings[8];
        this.ivCurrency = (android.widget.ImageView) bindings[9];
        this.ivMail = (android.widget.ImageView) bindings[10];
        this.ivNicknameConfirm = (android.widget.ImageView) bindings[11];
        this.rvPersonalItemList = (androidx.recyclerview.widget.RecyclerView) bindings[12];
        this.tvBirthday = (android.widget.TextView) bindings[13];
        this.tvLastLoginTime = (android.widget.TextView) bindings[14];
        this.tvMail = (android.widget.TextView) bindings[15];
        this.tvMailStatusHint = (android.widget.TextView) bindings[16];
        this.tvMailTitle = (android.widget.TextView) bindings[17];
        this.tvNicknameTitle = (android.widget.TextView) bindings[18];
        // Clears the root's tag before setRootTag attaches this binding, then invalidateAll
        // schedules the first executeBindings.
        this.clAll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces whatever was pending with 0x2, which still passes the 0x3 mask; this also
            // overwrites the initial all-ones value during construction.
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
        if (81 == variableId) {
            setPersonalViewModel((PersonalViewModel) variable);
            return true;
        }
        return false;
    }

    public void setPersonalViewModel(@Nullable PersonalViewModel personalViewModel) {
        this.mPersonalViewModel = personalViewModel;
        synchronized (this) {
            // Bit 0x1 marks a new view model; unlike invalidateAll this ORs, so a pending 0x2
            // stays set.
            mDirtyFlags |= 0x1L;
        }
        // Only a rebind is requested; no property-change notification is sent for id 81.
        requestRebind();
    }

    @Nullable
    public PersonalViewModel getPersonalViewModel() {
        return mPersonalViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a setter that runs during the bind
            // sets its bit again and gets a further pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        // The lambdas capture this local, so each click goes to the view model bound at the last
        // pass; a new view model replaces the listeners on the next pass.
        final PersonalViewModel viewModel = mPersonalViewModel;
        // Worked case: setPersonalViewModel(vm) leaves 0x1, 0x1 & 0x3 is nonzero and vm is not
        // null, so the listeners are set. With a null view model the branch is skipped and any
        // listeners set by an earlier pass stay on the buttons.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            ibEditNickname.setOnClickListener(v -> viewModel.editNickname());
            ibEditNicknameSubmit.setOnClickListener(v -> viewModel.confirmNickname());
            ibEditNicknameCancel.setOnClickListener(v -> viewModel.cancelNickname());
            // Only these four buttons get listeners here; the birthday submit and cancel buttons
            // and the other views are only held as fields.
            ibBirthday.setOnClickListener(v -> viewModel.editBirthday());
        }
    }
}
