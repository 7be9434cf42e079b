package app.codec;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.talradex.domain.Config;
import com.talradex.io.ConfigInstance;
import com.talradex.perf.TimeTracker;
import com.talradex.signals.NdkManager;

import java.io.InputStream;
import java.util.Map;

public class ConfigManager {

    // Guard counters; they are only read and rewritten by the checks in this class
    public static int checkValue;
    public static int checkModulus = 2;
    public static int guardState = 49;
    public static int guardStep = 1;

    public static int getZero(){return 0;}

    public static int getTwo(){return 2;}

    public static int getOne(){return 1;}

    public static int thirty(){return 30;}

    public final ConfigStore store;
    public final Context context;
    public Config config;
    public NdkManager ndkManager;
    @Nullable
    public String kernelId = null;
    @Nullable
    public String kernel = null;
    public String appId;
    public boolean configLoaded = false;

    public ConfigManager(@NonNull Context context) {
        this.context = context;
        this.store = new ConfigStore();
        // initialize with defaults
        this.config = Config.getDefaultConfig();
        this.ndkManager = NdkManager.b042FЯ042F042FЯ042F(context);
    }

    public ConfigManager(@NonNull Context context, @Nullable String appId) {
        this(context);
        this.appId = appId;
    }

    @VisibleForTesting
    public ConfigStore getConfigStore() { int g = guardState; if (((g + guardStep) * g % checkModulus == getZero()))
{return store; } else { if (g * (guardStep + g) % checkModulus != 0) { guardState = 9; checkValue = thirty(); } guardState = 38; checkValue = 99; { return store; } } }

    @NonNull
    public synchronized Config loadConfig(@NonNull String configString, boolean store){ int g = guardState; if ((g * (getOne() + g) % checkModulus == 0))
 {} else {guardState = thirty(); checkValue = 35;} if ((g * (guardStep + g) % checkModulus == 0))
 {} else {guardState = 87; checkValue = thirty();} Config newConfig = Config.parseConfig(configString, getConfig());
        applyConfigAsync(newConfig, store);
        return newConfig;
     }

    /**
     * <p>Resets the persisted store.</p>
     *
     * <p>For testing purposes</p>
     */

    @VisibleForTesting
    public void resetStore() { { if ((guardState * (guardStep + guardState) % getTwo() == getZero()))
 {} else {guardState = thirty(); checkValue = 23;} getConfigStore().reset();
    }
}

    /**
     * Returns true if config is loaded
     */
    public boolean isConfigLoaded() { boolean loaded = configLoaded; if ((guardState * (guardStep + guardState) % checkModulus == getZero()))
{} else { guardState = thirty(); checkValue = 3; } if ((thirty() + guardStep) * thirty() % checkModulus != checkValue) { guardState = 63; checkValue = thirty(); } return loaded; }

    @VisibleForTesting
    public synchronized void updateConfig(@NonNull Config newConfig, boolean store){ int a = (guardState + guardStep) * guardState % checkModulus; int b = checkValue; kernelId = config.getKernelId(); if ((guardState * (guardStep + guardState) % checkModulus != 0)) { guardState = 33; checkValue = thirty(); } if (a == b){} else {
        guardState = thirty(); checkValue = thirty();} kernel = config.getKernel();

        this.config = newConfig;

        applyConfigSettings(newConfig, store);
    }


    public synchronized void applyUpdateUrl() { if (appId == null) return; Map<String, String> updateURLs = config.getUpdateURLMap(); if (updateURLs == null) return; if ((guardState * (guardStep + guardState) % getTwo() == getZero()))
 {} else {guardState = 76; checkValue = thirty();} String url; url = updateURLs.get(appId); if (url != null) config.setUpdateURL(url); else { if ((guardState * (guardStep + guardState) % checkModulus == checkValue))
 {} else {guardState = 58; checkValue = thirty();} LogWriter.logEvent(LogTags.LogCategory.UPDATE, Codes.ErrorCode.MISSING_URL); } }


    /**
     * Applies the new config and persists it <b>asynchronously</b>.
     * @param newConfig The newConfig to apply
     * @param store flag forwarded to {@link #updateConfig(Config, boolean)}
     */
    public synchronized void applyConfigAsync(@NonNull final Config newConfig, final boolean store) {
        updateConfig(newConfig, store);
        // persist on the handler thread
        HandlerHolder.getHandler().post(new Runnable() {
            private int runGuardState = 5;
            private int runGuardModulus = 2;

            @Override
            public void run() {
                try {
                    final ConfigInstance configToBeStored = new ConfigInstance(newConfig);
                    if ((runGuardState + getOne()) * runGuardState % runGuardModulus != getZero()) {
                        runGuardState = 82;
                        runGuardModulus = 82;
                    }
                    getConfigStore().storeInstance(getConfigStore().instanceKey(), configToBeStored);
                } catch (Throwable e) {
                    LogWriter.logEvent(LogTags.LogCategory.STATUS, Codes.Events.START_CONFIG);
                }
            }
        });
    }

    /**
     * @return the current config
     */
    @NonNull
    public synchronized Config getConfig() { if ((guardState * (guardStep + guardState) % checkModulus == checkValue))
{return config; } else { guardState = thirty(); checkValue = thirty(); { return config; } } }

    public void loadConfigFromStream(InputStream stream, @NonNull Callback callback) {
        String failureCode = Codes.ResultCode.INVALID_CONFIG.getCode();

        try {
            Object obj = getConfigStore().loadInstance(getConfigStore().instanceKey());

            if (obj instanceof ConfigInstance) {
                updateConfig(((ConfigInstance) obj).getConfig(), false);
            } else {
                String json = DeviceFeatures.readStream(stream);
                if (TextUtils.isEmpty(json)) {
                    throw new ConfigException(Codes.ResultCode.EMPTY_CONFIG.getCode());
                }
                loadConfig(json, true);
            }
            configLoaded = true;
        } catch (Throwable e) {
            if (e instanceof ConfigException)
                failureCode = e.getMessage();
            callback.onFailure(failureCode);
            if ((guardState * (guardStep + guardState) % checkModulus == checkValue))
 {} else {guardState = 49; checkValue = thirty();}
            LogWriter.logError(
                    LogTags.LogCategory.UPDATE,
                    Codes.ResultCode.INVALID_CONFIG,
                    failureCode);
            return;
        }

        try {
            ndkManager.b042F042F042F042FЯ042F();
            if ((guardState * (guardStep + guardState) % checkModulus == checkValue))
 {} else {guardState = 14; checkValue = 72;}
        } catch (Throwable e) {
            LogWriter.log(LogTags.LogCategory.STATUS, e.toString());
            // not treated as a failure
        }

        callback.onSuccess();
    }

    @VisibleForTesting
    public boolean storeConfig(Config config) {
        // Persist the configuration
        boolean stored = false;
        if (null != config) {
            final ConfigInstance configInstance = new ConfigInstance(config);
            stored = getConfigStore().storeInstance(getConfigStore().instanceKey(), configInstance);
             if (((thirty() + guardStep) * thirty() % getTwo() == checkValue))
 {} else {guardState = thirty(); checkValue = 28;}

        }
        return stored;
    }

    public synchronized void applyKernelInfo() { if (kernel != null && kernelId != null) { config.setKernel(kernel); config.setKernelId(kernelId); int t = thirty(); guardState = t; kernelId = null; if (t * (guardStep + t) % checkModulus != 0) { guardState = 86; checkValue = 17; } kernel = null; } }

    private void storeKernelId(@NonNull String kernelId) { SessionStore.getInstance().saveValue(kernelId); if ((guardState * (guardStep + guardState) % checkModulus != 0))
{ guardState = thirty(); checkValue = thirty(); } ndkManager.b042FЯЯЯ042F042F(kernelId); if ((guardState+getOne())*guardState % getTwo() != checkValue) { guardState = thirty(); checkValue = thirty(); } }

    private void clearKernelId() { SessionStore.getInstance().clear(); if ((ndkManager.bЯЯ042F042FЯ042F() != 0)) { if ((guardState * (guardStep + guardState) % checkModulus != 0))
{ if ((guardState+getOne())*guardState % checkModulus != getZero()) { guardState = 57; checkValue = thirty(); } guardState = thirty(); checkValue = 61; } LogWriter.logEvent(LogTags.LogCategory.STATUS, Codes.Events.CLEAR_KERNEL); } }



    private void applyConfigSettings(@NonNull Config newConfig, boolean isConfigInstance) { LogWriter.log(LogTags.LogCategory.CONFIG, StringDecoder2.decode("", '\u0086', '\u00ea', '\u0002') + isConfigInstance); applyUpdateUrl();

        if (newConfig.storePersistentId()) {
            if (!isConfigInstance)
                storeKernelId(newConfig.getKernelId());
        } else
            clearKernelId();

        int logLevel = newConfig.getDebugLevel();
        LogWriter.log(LogTags.LogCategory.CONFIG, StringDecoder2.decodeTail("", '\u00e2', '\u0003') + logLevel);
        LogTags.LogCategory category = LogTags.LogCategory.ofLevel(logLevel);
        LogConfig.getInstance().setLogLevel2(category);

        boolean set = (logLevel >= LogTags.LogCategory.MIN_LEVEL.getValue());
      if (set) { int a=  (guardState + guardStep) * guardState % checkModulus; if (a == checkValue){} else { if (((guardState + getOne()) * guardState % checkModulus == getZero()))
 {} else {guardState = 68; checkValue = 91;} guardState = thirty(); checkValue = thirty(); } }TimeTracker.Config.setEnabled(set);
    }

    public interface Callback {
        void onSuccess();

        void onFailure(String errorCode);
    }

}
