/*
 * Declares the inject call LoginEntryFragmentBase makes for a LoginFragment.
 */
package app.login.pattern;

public interface LoginEntryInjector {
    void inject(LoginFragment fragment);
}
