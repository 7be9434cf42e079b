package app.deposit.bank;

import app.main.ui.register.form.FeedBackHelper;
import bbin.mobile.ui.fragment.deposit.PayExtremelyFastResultFragment;

public final class PayExtremelyFastResultInjections {

    /**
     * Overwrites feedBackHelper without a null check, so a null po clears it.
     */
    public static void injectUser(PayExtremelyFastResultFragment instance, FeedBackHelper po) {
        instance.feedBackHelper = po ;
    }
}
