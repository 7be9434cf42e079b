/*
 * Injection target that PatternSwitchHiltFragment.injectIfNecessary calls at most once, guarded by
 * its injected flag.
 */
package app.pattern.settings;

import bbin.mobile.ui.fragment.member.personal.patternsetting.PatternSwitchFragment;

public interface PatternSwitchInjector {
	void injectPatternSwitch(PatternSwitchFragment fragment);
}
