/*
 * Abstract holder for the member centre's views and its MemberViewModel. The subclass maps the
 * view tree, then passes the buttons, containers, text views and the two nested bindings for the
 * included layouts to this constructor in a fixed order; it also implements setViewModel, which
 * fills mViewModel that getViewModel returns.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import bbin.mobile.viewmodel.member.MemberViewModel;

/**
 * Binding of fragment_member (the member centre), in the data-binding generator's shape;
 * FragmentMemberBinding2 implements it. Only the fields the code reads are kept.
 */
public abstract class FragmentMemberBinding extends ViewDataBinding {
    public final Button btnDeposit;
    public final Button btnFeedBack;
    public final Button btnGameMessage;
    public final Button btnMessage;
    public final Button btnNews;
    public final Button btnProcessingOrder;
    public final Button btnPushNotification;
    public final Button btnTrans;
    public final Button btnWelfare;
    public final Button btnWithdrawal;
    public final LinearLayout clDepositMenu;
    public final LinearLayout clMember;
    /**
     * A nested binding for the included user-level layout; the subclass reaches its VIP buttons
     * and root through it and runs its bindings after its own.
     */
    public final ItemMemberUserLevelBinding clUserLevelInfo;
    /**
     * A nested binding for the included content layout; only its pending bindings are run by the
     * subclass.
     */
    public final LayoutMemberContentBinding contentContainer;
    public final TextView tvAccount;
    public final TextView tvMessageBulletin;

    /**
     * Null until the subclass's setViewModel runs; getViewModel may therefore return null.
     */
    protected MemberViewModel mViewModel;

    /**
     * Argument order matters: each argument is stored in the field of the same name, and the
     * subclass passes slots by position, so a swapped pair would put two views in the wrong fields
     * without any error where both are Buttons.
     */
    protected FragmentMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnDeposit,
            Button btnFeedBack,
            Button btnGameMessage,
            Button btnMessage,
            Button btnNews,
            Button btnProcessingOrder,
            Button btnPushNotification,
            Button btnTrans,
            Button btnWelfare,
            Button btnWithdrawal,
            LinearLayout clDepositMenu,
            LinearLayout clMember,
            ItemMemberUserLevelBinding clUserLevelInfo,
            LayoutMemberContentBinding contentContainer,
            TextView tvAccount,
            TextView tvMessageBulletin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDeposit = btnDeposit;
        this.btnFeedBack = btnFeedBack;
        this.btnGameMessage = btnGameMessage;
        this.btnMessage = btnMessage;
        this.btnNews = btnNews;
        this.btnProcessingOrder = btnProcessingOrder;
        this.btnPushNotification = btnPushNotification;
        this.btnTrans = btnTrans;
        this.btnWelfare = btnWelfare;
        this.btnWithdrawal = btnWithdrawal;
        this.clDepositMenu = clDepositMenu;
        this.clMember = clMember;
        this.clUserLevelInfo = clUserLevelInfo;
        this.contentContainer = contentContainer;
        this.tvAccount = tvAccount;
        this.tvMessageBulletin = tvMessageBulletin;
    }

    public MemberViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(MemberViewModel viewModel);
}
