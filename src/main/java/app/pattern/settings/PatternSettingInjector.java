/*
 * Injection target that PatternSettingHiltFragment.injectIfNecessary calls at most once, guarded
 * by its injected flag.
 */
package app.pattern.settings;

import bbin.mobile.ui.fragment.member.personal.patternsetting.PatternSettingFragment;

public interface PatternSettingInjector {
    void injectPatternSetting(PatternSettingFragment fragment);
}
