/*
 * Dagger factory that builds a new SharedPreferenceDataSource on every `get()`, asking the
 * provider for the SharedPreferences each time.
 */
package bbin.mobile.data.source.local;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SharedPreferenceDataSource_Factory implements Factory<SharedPreferenceDataSource> {
    public final Provider<SharedPreferences> sharedPreferProvider;

    public SharedPreferenceDataSource_Factory(Provider<SharedPreferences> provider) {
        this.sharedPreferProvider = provider;
    }

    public static SharedPreferenceDataSource_Factory create(Provider<SharedPreferences> provider) {
        return new SharedPreferenceDataSource_Factory(provider);
    }

    /**
     * Builds the object directly, without Dagger, from preferences the caller supplies.
     */
    public static SharedPreferenceDataSource newInstance(SharedPreferences sharedPreferences) {
        return new SharedPreferenceDataSource(sharedPreferences);
    }

    @Override
    public SharedPreferenceDataSource get() {
        // The provider is queried on every call. Whether the same SharedPreferences comes back
        // depends on how that provider is bound.
        return newInstance(this.sharedPreferProvider.get());
    }
}
