/*
 * Declares the inject call LoginFragmentBase makes for a PatternLockFailFragment.
 */
package app.login.pattern;

public interface LoginFragmentBaseInjector {
    void inject(PatternLockFailFragment fragment);
}
