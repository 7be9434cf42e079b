/*
 * Stores a given FeedBackHelper in a PayExtremelyFastResultFragment's feedBackHelper field.
 */
package app.deposit.bank;

import core.app.ui.helper.feedback.FeedBackHelper;
import bbin.mobile.ui.fragment.deposit.PayExtremelyFastResultFragment;

public final class PayExtremelyFastResultInjections {

    /**
     * A plain assignment with no check, so passing null leaves the field null.
     */
    public static void injectUser(PayExtremelyFastResultFragment instance, FeedBackHelper po) {
        instance.feedBackHelper = po ;
    }
}
