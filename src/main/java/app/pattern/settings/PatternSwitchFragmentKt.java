/*
 * Stores a FeedBackHelper into a PatternSwitchFragment's field, replacing any value it held
 * before.
 */
package app.pattern.settings;

import bbin.mobile.ui.fragment.member.personal.patternsetting.PatternSwitchFragment;
import core.app.ui.helper.feedback.FeedBackHelper;

public final class PatternSwitchFragmentKt {
	public static void assignModel(
			PatternSwitchFragment patternSwitchFragment,
			FeedBackHelper feedBackHelper
	) {
		// Plain field assignment with no checks, so a null helper is stored as given.
		patternSwitchFragment.feedBackHelper = feedBackHelper;
	}
}
