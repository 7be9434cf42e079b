/*
 * Binds the member centre and keeps its views in step with the model. mapBindings fills a 22-slot
 * array from the view ids and the two included layouts; the constructor hands most slots to the
 * base class and gathers fifteen buttons into menuButtons. setViewModel and the two observed
 * LiveData fields set bits in mDirtyFlags and request a rebind; executeBindings then reads and
 * clears those bits, re-registers the LiveData, sets the VIP buttons' visibility, attaches click
 * listeners only when the model itself changed, and finally runs both included bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.game6.in.r1.R;

import bbin.mobile.viewmodel.member.MemberViewModel;

/**
 * Binds the member centre to a MemberViewModel (variable 57): a menu button's click hands its id to
 * viewModel.setUserLevel, the short/long-term VIP buttons choose the level shown and show only while
 * the member has that VIP kind (hasShortTermVIP / hasLongTermVIP), and a tap on the level row
 * is viewModel.onMemberLevelClick (the VIP level dialog).
 */
public class FragmentMemberBinding2 extends FragmentMemberBinding {

    /**
     * Twenty-two slots: 0 is the root, 1 to 11 and 14 to 20 come from ids, 12 and 13 are the
     * included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The two includes sit under the view at slot 21 and fill slots 12 and 13 with their own
        // bindings.
        sIncludes.setIncludes(21,
            new String[] {"item_member_user_level", "layout_member_content"},
            new int[] {12, 13},
            new int[] {R.layout.item_member_user_level, R.layout.layout_member_content});
        sViewsWithIds.put(R.id.btnDeposit, 1);
        sViewsWithIds.put(R.id.btnFeedBack, 2);
        sViewsWithIds.put(R.id.btnGameMessage, 3);
        sViewsWithIds.put(R.id.btnMessage, 4);
        sViewsWithIds.put(R.id.btnNews, 5);
        sViewsWithIds.put(R.id.btnProcessingOrder, 6);
        sViewsWithIds.put(R.id.btnPushNotification, 7);
        sViewsWithIds.put(R.id.btnTrans, 8);
        sViewsWithIds.put(R.id.btnWelfare, 9);
        sViewsWithIds.put(R.id.btnWithdrawal, 10);
        sViewsWithIds.put(R.id.clDepositMenu, 11);
        sViewsWithIds.put(R.id.tvAccount, 14);
        sViewsWithIds.put(R.id.tvMessageBulletin, 15);
        // Slots 16 to 20 have no field in the base class; they are only reachable through
        // menuButtons.
        sViewsWithIds.put(R.id.btnPersonal, 16);
        sViewsWithIds.put(R.id.btnBetList, 17);
        sViewsWithIds.put(R.id.btnMiviRa, 18);
        sViewsWithIds.put(R.id.btnDealingList, 19);
        sViewsWithIds.put(R.id.btnLimit, 20);
    }

    /** The menu buttons whose click goes to viewModel.setUserLevel(their id). */
    @NonNull
    public final Button[] menuButtons;

    /**
     * Bit 0x1 is a short-term VIP change, 0x2 a long-term VIP change, 0x4 a new viewModel and 0x8
     * invalidateAll; the initial all-ones value is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMemberBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public FragmentMemberBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 is viewModel.hasShortTermVIP, 1 is viewModel.hasLongTermVIP.
        super(bindingComponent, root, 2
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (Button) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (ItemMemberUserLevelBinding) bindings[12]
            , (LayoutMemberContentBinding) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Fifteen buttons, from slots 16 to 20 and from ten base-class fields; executeBindings
        // gives each the same listener.
        menuButtons = new Button[] {
            (Button) bindings[16], btnDeposit, btnTrans, btnFeedBack, btnWithdrawal, btnPushNotification, btnNews,
            (Button) bindings[17], btnProcessingOrder, (Button) bindings[18], (Button) bindings[19], (Button) bindings[20],
            btnMessage, btnGameMessage, btnWelfare
        };
        // Clears the binding tag on the root after mapBindings has used it; setRootTag then stores
        // this binding on the root.
        this.clMember.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, but 0x8 is in every mask executeBindings tests, so every block
            // still runs.
            mDirtyFlags = 0x8L;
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
        // Any other id is refused with false, so callers can tell the variable was not taken.
        if (57 == variableId) {
            setViewModel((MemberViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MemberViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Marks only a model change; executeBindings reads it on the next pass, which
            // requestRebind schedules.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
            case 1:
                synchronized (this) {
                    // Field 0 becomes 0x1 and field 1 becomes 0x2; any other field id returns
                    // false and sets nothing.
                    mDirtyFlags |= (1L << localFieldId);
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a change arriving mid-bind sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MemberViewModel viewModel = mViewModel;
        LiveData<Boolean> hasShortTermVIP = null;
        LiveData<Boolean> hasLongTermVIP = null;
        // With no model both LiveData stay null, so the blocks below unregister the observers,
        // hide both VIP buttons and clear the listeners.
        if (viewModel != null) {
            hasShortTermVIP = viewModel.getHasShortTermVIP();
            hasLongTermVIP = viewModel.getHasLongTermVIP();
        }
        // 0xd is 0x8, 0x4 and 0x1. For example a long-term change alone sets 0x2: 0x2 & 0xd is 0,
        // so this block is skipped, 0x2 & 0xe is 2, so the next runs, and 0x2 & 0xc is 0, so
        // listeners are left as they are.
        if ((dirtyFlags & 0xdL) != 0) {
            // Points observed field 0 at the current LiveData, replacing any earlier one, so its
            // later changes call onFieldChange(0, ...).
            updateLiveDataRegistration(0, hasShortTermVIP);
            Boolean shortTerm = hasShortTermVIP != null ? hasShortTermVIP.getValue() : null;
            // safeUnbox turns a null LiveData or null value into false, so the button is GONE
            // until the value is true.
            clUserLevelInfo.btnShortTermVIP.setVisibility(safeUnbox(shortTerm) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            updateLiveDataRegistration(1, hasLongTermVIP);
            Boolean longTerm = hasLongTermVIP != null ? hasLongTermVIP.getValue() : null;
            clUserLevelInfo.btnLongTermVIP.setVisibility(safeUnbox(longTerm) ? View.VISIBLE : View.GONE);
        }
        // 0xc is 0x8 and 0x4 only; LiveData changes never rebuild listeners. Each lambda captures
        // the final local viewModel.
        if ((dirtyFlags & 0xcL) != 0) {
            for (Button button : menuButtons) {
                button.setOnClickListener(viewModel == null ? null : v -> viewModel.setUserLevel(v.getId()));
            }
            clUserLevelInfo.btnGetOffer.setOnClickListener(viewModel == null ? null : v -> viewModel.setUserLevel(v.getId()));
            clUserLevelInfo.getRoot().setOnClickListener(viewModel == null ? null : v -> viewModel.onMemberLevelClick());
            clUserLevelInfo.btnShortTermVIP.setOnClickListener(viewModel == null ? null
                : v -> viewModel.setUserLevelTitle(MemberViewModel.VipType.ShortTerm));
            clUserLevelInfo.btnLongTermVIP.setOnClickListener(viewModel == null ? null
                : v -> viewModel.setUserLevelTitle(MemberViewModel.VipType.LongTerm));
        }
        // Runs every pass, whatever the flags, so the included layouts bind after this one.
        executeBindingsOn(clUserLevelInfo);
        executeBindingsOn(contentContainer);
    }
}
