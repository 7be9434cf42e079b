/*
 * Binds a resend-email form to a ResentEmailViewModel. Three text inputs show and write back the
 * account, email and secure code, an image view loads its picture from the view model's image
 * LiveData, and tapping that image calls onImageClick. mDirtyFlags holds three bits, read and
 * written while synchronized on this binding: 0x1 when the image LiveData reports a change, 0x2
 * after setViewModel, and 0x4 for a full refresh. executeBindings snapshots and clears them,
 * re-reads only what each bit covers, and re-registers the LiveData on each pass so its later
 * changes come back through onFieldChange.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.game6.in.r1.R;

public class ResentEmailBindingImpl extends ResentEmailBinding implements app.client.mobile.ui.main.generated.callback.ClickHandler.ClickActionListener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.glLeft, 5);
        sViewsWithIds.put(R.id.glRight, 6);
        sViewsWithIds.put(R.id.glBottom, 7);
        sViewsWithIds.put(R.id.layoutAccount, 8);
        sViewsWithIds.put(R.id.layoutEmail, 9);
        sViewsWithIds.put(R.id.layoutSecureCode, 10);
        sViewsWithIds.put(R.id.tvRefreshSecure, 11);
        sViewsWithIds.put(R.id.tvDescription, 12);
        sViewsWithIds.put(R.id.imgLogo, 13);
        sViewsWithIds.put(R.id.btnSubmit, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener accountInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAccount() is viewModel.setAccount(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(accountInput);
            // A null view model discards the typed text, and nothing replays it once a view model
            // is set; the email and secure code listeners below do the same.
            bbin.mobile.viewmodel.login.register.ResentEmailViewModel viewModel = mViewModel;



            boolean viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {




                viewModel.setAccount(((java.lang.String) callbackArg_0));
            }
        }
    };
    public androidx.databinding.InverseBindingListener emailInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getEmail() is viewModel.setEmail(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            bbin.mobile.viewmodel.login.register.ResentEmailViewModel viewModel = mViewModel;



            boolean viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {




                viewModel.setEmail(((java.lang.String) callbackArg_0));
            }
        }
    };
    public androidx.databinding.InverseBindingListener secureCodeInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSecureCode() is viewModel.setSecureCode(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secureCodeInput);
            bbin.mobile.viewmodel.login.register.ResentEmailViewModel viewModel = mViewModel;



            boolean viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {




                viewModel.setSecureCode(((java.lang.String) callbackArg_0));
            }
        }
    };

    public ResentEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: 0 to 4 outside sViewsWithIds plus the ten id-mapped views at 5 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ResentEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which executeBindings fills with the image
        // LiveData through updateLiveDataRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        this.accountInput.setTag(null);
        this.emailInput.setTag(null);
        this.secureCodeInput.setTag(null);
        this.secureCodeImage.setTag(null);
        // rootLayout is declared in this class, not the superclass, so it is assigned after super
        // returns and has its tag cleared like the others.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new app.client.mobile.ui.main.generated.callback.ClickHandler(this, 1);
        // The click listener is built just before this call, so the first pass can attach it. It
        // wraps this binding with source id 1, and onClick below does not check that id.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit 0x4 passes both the 0x6 text mask and the 0x7 image mask,
                // so a single pass sets the texts and the image and attaches the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 97 is accepted; any other id returns false, and a value of another type
        // fails at the cast.
        if (97 == variableId) {
            setViewModel((bbin.mobile.viewmodel.login.register.ResentEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable bbin.mobile.viewmodel.login.register.ResentEmailViewModel ViewModel) {
        // The field is stored before bit 0x2 is set and the rebind is requested, so the next pass
        // re-reads the texts and the image from the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the image LiveData, is ever registered, so any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelImage(androidx.lifecycle.LiveData<java.lang.String> ViewModelImage, int fieldId) {
        // Only fieldId 0 marks the image dirty. Returning true lets the base class schedule a
        // rebind, and false schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        bbin.mobile.viewmodel.login.register.ResentEmailViewModel viewModel = mViewModel;
        java.lang.String viewModelAccount = null;
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelSecureCode = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelImage = null;
        java.lang.String viewModelImageGetValue = null;

        // Any bit enters here. The texts are re-read only for 0x6, but the image LiveData is
        // fetched on every pass so its registration stays current.
        if ((dirtyFlags & 0x7L) != 0) {


                if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEmail()
                        viewModelEmail = viewModel.getEmail();
                        // read viewModel.getSecureCode()
                        viewModelSecureCode = viewModel.getSecureCode();
                        // read viewModel.getAccount()
                        viewModelAccount = viewModel.getAccount();
                    }
                }

                if (viewModel != null) {
                    // read viewModel.getImage()
                    viewModelImage = viewModel.getImage();
                }


                // Re-registering on every pass follows whatever getImage returns. If it returns a
                // different LiveData or null, slot 0 stops observing the old one.
                updateLiveDataRegistration(0, viewModelImage);


                // A null LiveData, or one with no value yet, leaves the value null, and loadImage
                // receives that null.
                if (viewModelImage != null) {
                    // read viewModel.getImage().getValue()
                    viewModelImageGetValue = viewModelImage.getValue();
                }
        }
        // For example, an image update leaves only 0x1, which fails both 0x6 and 0x4, so the typed
        // text and the listeners are untouched and only the image reloads.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountInput, viewModelAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secureCodeInput, viewModelSecureCode);
        }
        // Watchers and the image click listener are attached only on a full refresh, not on view
        // model or image changes.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secureCodeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secureCodeInputListener);
            this.secureCodeImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any bit, so a view model change (0x2) also reloads the image with the
            // current value.
            app.binding.register.BindingAdapters.loadImage(this.secureCodeImage, viewModelImageGetValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is never checked, so every call routed here goes to onImageClick. With no view
        // model, the tap does nothing.
        bbin.mobile.viewmodel.login.register.ResentEmailViewModel viewModel = mViewModel;



        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {




            viewModel.onImageClick();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getImage()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
