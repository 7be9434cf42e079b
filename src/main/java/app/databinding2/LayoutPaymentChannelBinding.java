/*
 * Holds direct references to the views of the payment-channel layout so callers can reach them
 * without lookups. The static table gives each view id a slot from 1 to 32. The public constructor
 * hands that table to mapBindings, which walks the inflated tree and fills a 33-slot array, and
 * the private constructor casts each slot into its final field. Slot 0 is never read here, and the
 * root is kept only through setRootTag. The layout has no variables, so rebinding does nothing and
 * no pending work is ever reported.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/** Binding of layout_payment_channel, in the data-binding generator's shape: the views the code reads. */
public class LayoutPaymentChannelBinding extends ViewDataBinding {
    /**
     * Each field below is filled once in the private constructor from the slot given to its id in
     * sViewsWithIds. The field's type must match the view class in the layout, or the cast there
     * throws ClassCastException.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout clContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout clRecyclerView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView tvServiceUnAvailable;
    public final android.widget.TextView tvDescription;
    public final android.widget.EditText etMoney;
    public final android.widget.ImageView btnInputClear;
    public final android.widget.TextView tvMoneyErr;
    public final android.widget.GridLayout glFastMoney;
    public final androidx.constraintlayout.widget.ConstraintLayout clDiscount;
    public final android.widget.ImageView ivGift;
    public final android.widget.TextView tvDiscountTxt;
    public final android.widget.TextView tvDiscountTxtWithAmount;
    public final android.widget.CheckBox tvClickToGetOffer;
    public final android.widget.RadioGroup rgVerityWays;
    public final android.widget.RadioButton rbCGPayPwd;
    public final android.widget.EditText etCGPayPassword;
    public final android.widget.TextView tvCGPayAmount;
    public final android.widget.Button btnHowToUse;
    public final androidx.constraintlayout.widget.ConstraintLayout clExchangeRate;
    public final android.widget.TextView tvTransferredValue;
    public final android.widget.TextView tvExchangeRateExpiredMsg;
    public final android.widget.Button btnConfirmExchangeRate;
    public final androidx.constraintlayout.widget.ConstraintLayout clCryptoWallet;
    public final android.widget.TextView tvWalletAddress;
    public final android.widget.ImageView ivCryptoWalletQRCode;
    public final android.widget.Button btnCopyWalletText;
    public final android.widget.Button btnDownloadQRCode;
    public final android.widget.EditText etCryptoWalletAddress;
    public final android.widget.TextView tvCryptoWalletAddressHint;
    public final android.widget.Button btnBindCryptoConfirm;
    public final android.widget.Button btnSend;

    /**
     * Maps an R.id value to the slot in the bindings array where mapBindings stores the view
     * carrying that id. Slots start at 1 and run unbroken to 32, which is why the array size
     * passed to mapBindings is 33.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Adding a view means adding a pair here, a field, a cast in the private constructor, and
        // a larger count for mapBindings. A slot number at or above that count would not fit in
        // the array.
        sViewsWithIds.put(R.id.clContainer, 1);
        sViewsWithIds.put(R.id.clRecyclerView, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tvServiceUnAvailable, 4);
        sViewsWithIds.put(R.id.tvDescription, 5);
        sViewsWithIds.put(R.id.etMoney, 6);
        sViewsWithIds.put(R.id.btnInputClear, 7);
        sViewsWithIds.put(R.id.tvMoneyErr, 8);
        sViewsWithIds.put(R.id.glFastMoney, 9);
        sViewsWithIds.put(R.id.clDiscount, 10);
        sViewsWithIds.put(R.id.ivGift, 11);
        sViewsWithIds.put(R.id.tvDiscountTxt, 12);
        sViewsWithIds.put(R.id.tvDiscountTxtWithAmount, 13);
        sViewsWithIds.put(R.id.tvClickToGetOffer, 14);
        sViewsWithIds.put(R.id.rgVerityWays, 15);
        sViewsWithIds.put(R.id.rbCGPayPwd, 16);
        sViewsWithIds.put(R.id.etCGPayPassword, 17);
        sViewsWithIds.put(R.id.tvCGPayAmount, 18);
        sViewsWithIds.put(R.id.btnHowToUse, 19);
        sViewsWithIds.put(R.id.clExchangeRate, 20);
        sViewsWithIds.put(R.id.tvTransferredValue, 21);
        sViewsWithIds.put(R.id.tvExchangeRateExpiredMsg, 22);
        sViewsWithIds.put(R.id.btnConfirmExchangeRate, 23);
        sViewsWithIds.put(R.id.clCryptoWallet, 24);
        sViewsWithIds.put(R.id.tvWalletAddress, 25);
        sViewsWithIds.put(R.id.ivCryptoWalletQRCode, 26);
        sViewsWithIds.put(R.id.btnCopyWalletText, 27);
        sViewsWithIds.put(R.id.btnDownloadQRCode, 28);
        sViewsWithIds.put(R.id.etCryptoWalletAddress, 29);
        sViewsWithIds.put(R.id.tvCryptoWalletAddressHint, 30);
        sViewsWithIds.put(R.id.btnBindCryptoConfirm, 31);
        sViewsWithIds.put(R.id.btnSend, 32);
    }

    /**
     * mapBindings scans root's tree once, puts each view whose id appears in sViewsWithIds into
     * its numbered slot, and passes the filled array to the private constructor. The null argument
     * means no included layouts are resolved.
     */
    public LayoutPaymentChannelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }

    private LayoutPaymentChannelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no fields, which matches
        // onFieldChange ignoring every change.
        super(bindingComponent, root, 0);
        // Slots are read by the numbers assigned in the static block. A slot whose view is absent
        // from the inflated layout stays null even though the field is final.
        this.clContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.clRecyclerView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.tvServiceUnAvailable = (android.widget.TextView) bindings[4];
        this.tvDescription = (android.widget.TextView) bindings[5];
        this.etMoney = (android.widget.EditText) bindings[6];
        this.btnInputClear = (android.widget.ImageView) bindings[7];
        this.tvMoneyErr = (android.widget.TextView) bindings[8];
        this.glFastMoney = (android.widget.GridLayout) bindings[9];
        this.clDiscount = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.ivGift = (android.widget.ImageView) bindings[11];
        this.tvDiscountTxt = (android.widget.TextView) bindings[12];
        this.tvDiscountTxtWithAmount = (android.widget.TextView) bindings[13];
        this.tvClickToGetOffer = (android.widget.CheckBox) bindings[14];
        this.rgVerityWays = (android.widget.RadioGroup) bindings[15];
        this.rbCGPayPwd = (android.widget.RadioButton) bindings[16];
        this.etCGPayPassword = (android.widget.EditText) bindings[17];
        this.tvCGPayAmount = (android.widget.TextView) bindings[18];
        this.btnHowToUse = (android.widget.Button) bindings[19];
        this.clExchangeRate = (androidx.constraintlayout.widget.ConstraintLayout) bindings[20];
        this.tvTransferredValue = (android.widget.TextView) bindings[21];
        this.tvExchangeRateExpiredMsg = (android.widget.TextView) bindings[22];
        this.btnConfirmExchangeRate = (android.widget.Button) bindings[23];
        this.clCryptoWallet = (androidx.constraintlayout.widget.ConstraintLayout) bindings[24];
        this.tvWalletAddress = (android.widget.TextView) bindings[25];
        this.ivCryptoWalletQRCode = (android.widget.ImageView) bindings[26];
        this.btnCopyWalletText = (android.widget.Button) bindings[27];
        this.btnDownloadQRCode = (android.widget.Button) bindings[28];
        this.etCryptoWalletAddress = (android.widget.EditText) bindings[29];
        this.tvCryptoWalletAddressHint = (android.widget.TextView) bindings[30];
        this.btnBindCryptoConfirm = (android.widget.Button) bindings[31];
        this.btnSend = (android.widget.Button) bindings[32];
        // Tags the root with this binding so DataBindingUtil can find it from the view. This is
        // done last, once every field is set.
        setRootTag(root);
    }

    /**
     * No variable id is accepted, so every call reports false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Left empty because there are no expressions to recompute, so no rebind is ever requested.
     */
    @Override
    public void invalidateAll() {
    }

    /**
     * Always false, since nothing is ever marked dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * There is nothing to bind; the views are only held for callers to use.
     */
    @Override
    protected void executeBindings() {
    }

    /**
     * No observable fields are registered (count 0 in the constructor), so no change can trigger a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
