package app.di

import app.pattern.settings.PatternSettingInjector
import bbin.mobile.ui.fragment.member.personal.patternsetting.PatternSettingFragment

/** Field injection of the gesture-pattern setting page: it has no injected fields. */
interface PatternInjectors : ComponentScope, PatternSettingInjector {
    override fun injectPatternSetting(fragment: PatternSettingFragment) {}
}
