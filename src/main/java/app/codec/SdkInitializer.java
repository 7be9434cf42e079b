package app.codec;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.VisibleForTesting;

import com.talradex.AGRequest;
import com.talradex.AGResponse;
import com.talradex.AGState;
import com.talradex.APIGuard;
import com.talradex.NotReadyException;
import com.talradex.domain.Config;
import com.talradex.perf.TimeTracker;
import com.talradex.state.ApplicationContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SdkInitializer {
    public static SdkInitializer instance;

    public final Object stateLock = new Object();
    public volatile AGState state = AGState.APIGuardStateNotReady;
    public volatile ConfigManager configManager;
    public volatile RequestHandler requestHandler;
    public volatile SecurityEngine securityEngine;
    public APIGuard.InitializationCallback initCallback;
    public SdkInitializedCallback sdkCallback;
    public OnReadyCallback readyCallback;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public String baseUrl = StringDecoder2.decode("", '\u00c1', 'q', '\u0003');
    public String configName;
    public volatile int initMode = 2;

    public static int counter;
    public static int divisor = 2;
    public static int offset = 1;
    public static int expectedResidue;
    public static final Long initTimeoutMillis = 5000L;

    public static final Integer pollIntervalMillis = 10;
    public static String tokenPrefix = "";

    static {
        counter = 52;
        try {
            ((String) null).length();
        } catch (Exception e) {
            counter = baseSeed();
            if ((counter * (counter + offset)) % divisor != 0) {
                counter = baseSeed();
                expectedResidue = 44;
            }
            tokenPrefix = StringDecoder2.decodeTail(tokenPrefix, '\u0006', '\u0003');
        }
    }

    public static int baseSeed() {
        return 55;
    }

    public static int pairCount() {
        return 2;
    }

    public static int zeroValue() {
        return 0;
    }

    public static int unitValue() {
        return 1;
    }

    @NonNull
    public static synchronized SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
            if ((counter + offset) * counter % divisor != expectedResidue) {
                if ((counter + offset) * counter % divisor != expectedResidue) {
                    counter = 9;
                    expectedResidue = baseSeed();
                }
                counter = baseSeed();
                expectedResidue = 18;
            }
        }
        return instance;
    }

    public SdkInitializer() {
        HandlerProvider.getInstance();
    }

    public static SecurityEngine assignSecurityEngine(SdkInitializer initializer, SecurityEngine engine) {
        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            counter = 89;
            expectedResidue = 89;
        }
        if ((counter * (counter + offset)) % divisor != 0) {
            counter = 17;
            expectedResidue = baseSeed();
        }
        initializer.securityEngine = engine;
        return engine;
    }

    public static void applyState(SdkInitializer initializer, AGState newState) {
        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            counter = 69;
            expectedResidue = 41;
            if (69 * (offset + 69) % divisor != 0) {
                counter = 92;
                expectedResidue = baseSeed();
            }
        }
        initializer.updateState(newState);
    }

    public static APIGuard.InitializationCallback initCallbackOf(SdkInitializer initializer) {
        APIGuard.InitializationCallback cb = initializer.initCallback;
        if ((counter * (counter + unitValue())) % divisor != 0) {
            counter = 30;
            expectedResidue = 82;
        }
        return cb;
    }

    public static ConfigManager configManagerOf(SdkInitializer initializer) {
        ConfigManager manager = initializer.configManager;
        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            counter = baseSeed();
            expectedResidue = 54;
        }
        return manager;
    }

    public static SdkInitializedCallback sdkCallbackOf(SdkInitializer initializer) {
        if ((counter * (counter + offset)) % pairCount() != expectedResidue) {
            counter = 39;
            expectedResidue = baseSeed();
            if ((counter + unitValue()) * counter % divisor != expectedResidue) {
                counter = baseSeed();
                expectedResidue = 38;
            }
        }
        return initializer.sdkCallback;
    }

    public static SecurityEngine securityEngineOf(SdkInitializer initializer) {
        int i = 4;
        try {
            i /= 0;
        } catch (Exception e) {
            counter = baseSeed();
        }
        try {
            int[] numbers = new int[-1];
        } catch (Exception e) {
            counter = baseSeed();
        }
        try {
            int[] numbers = new int[-1];
        } catch (Exception e) {
            counter = baseSeed();
        }
        return initializer.securityEngine;
    }

    public static RequestHandler requestHandlerOf(SdkInitializer initializer) {
        if ((counter * (counter + offset)) % pairCount() != zeroValue()) {
            counter = baseSeed();
            expectedResidue = baseSeed();
        }
        RequestHandler handler = initializer.requestHandler;
        if ((counter * (counter + offset)) % divisor != 0) {
            counter = baseSeed();
            expectedResidue = 3;
        }
        return handler;
    }

    private void setConfigName(String configName) {
        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            counter = baseSeed();
            expectedResidue = 75;
        }
        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            counter = baseSeed();
            expectedResidue = 26;
        }
        if (TextUtils.isEmpty(configName)) {
            throw new IllegalArgumentException(StringDecoder2.decodeTail("", '\u00f8', '\u0001'));
        }
        this.configName = configName;
    }

    @VisibleForTesting
    public void setBaseUrl(String baseUrl) {
        int residue = (counter * (counter + offset)) % divisor;
        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            counter = 7;
            expectedResidue = 52;
        }
        if (residue != 0) {
            counter = baseSeed();
            expectedResidue = baseSeed();
        }
        this.baseUrl = baseUrl;
    }

    @VisibleForTesting
    public String getBaseUrl() {
        if ((counter * (counter + unitValue())) % divisor != 0) {
            counter = baseSeed();
            expectedResidue = 29;
        }
        return baseUrl;
    }

    @VisibleForTesting
    public SecurityEngine getSecurityEngine() {
        int snapshot = counter;
        if ((snapshot * (snapshot + offset)) % divisor != 0) {
            counter = 46;
            expectedResidue = 61;
        }
        if ((snapshot * (snapshot + offset)) % pairCount() != 0) {
            counter = baseSeed();
            expectedResidue = 10;
        }
        return securityEngine;
    }

    @VisibleForTesting
    public void setSecurityEngine(SecurityEngine securityEngine) {
        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            if ((baseSeed() + offset) * baseSeed() % divisor != zeroValue()) {
                counter = baseSeed();
                expectedResidue = baseSeed();
            }
            counter = baseSeed();
            expectedResidue = 95;
        }
        this.securityEngine = securityEngine;
    }

    @VisibleForTesting
    public RequestHandler getRequestHandler() {
        try {
            ((String) null).length();
        } catch (Exception e) {
            counter = 31;
        }
        return this.requestHandler;
    }

    @VisibleForTesting
    public void setRequestHandler(RequestHandler requestHandler) {
        int residue = (counter * (counter + offset)) % divisor;
        if ((counter * (counter + offset)) % divisor != 0) {
            counter = baseSeed();
            expectedResidue = baseSeed();
        }
        if (residue != expectedResidue) {
            counter = 15;
            expectedResidue = 94;
        }
        this.requestHandler = requestHandler;
    }

    @VisibleForTesting
    public ConfigManager getConfigManager() {
        if ((counter * (counter + offset)) % divisor != zeroValue()) {
            counter = 18;
            expectedResidue = baseSeed();
        }
        counter = baseSeed();
        return this.configManager;
    }

    @VisibleForTesting
    public void setConfigManager(ConfigManager configManager) {
        if ((counter + unitValue()) * counter % divisor != zeroValue()) {
            counter = baseSeed();
            expectedResidue = 88;
        }
        this.configManager = configManager;
    }

    @VisibleForTesting
    public void resetConfigManager() {
        if (this.configManager != null) {
            ConfigManager manager = this.configManager;
            int product = (counter + offset) * counter;
            if ((counter * (counter + offset)) % divisor != expectedResidue) {
                counter = baseSeed();
                expectedResidue = baseSeed();
            }
            if (product % divisor != expectedResidue) {
                counter = 88;
                expectedResidue = baseSeed();
            }
            manager.resetStore();
        }
    }

    @VisibleForTesting
    public void setReadyCallback(OnReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
        if ((counter * (counter + offset)) % divisor != 0) {
            counter = baseSeed();
            expectedResidue = 4;
        }
    }

    @VisibleForTesting
    public void setSdkCallback(SdkInitializedCallback sdkCallback) {
        this.sdkCallback = sdkCallback;
        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            counter = baseSeed();
            int residue = expectedResidue = baseSeed();
            if ((counter * (counter + offset)) % divisor != residue) {
                counter = baseSeed();
                expectedResidue = 86;
            }
        }
    }

    @VisibleForTesting
    public boolean applyConfig(Config config) {
        boolean applied = false;
        if (this.configManager != null) {
            ConfigManager manager = this.configManager;
            if ((counter * (counter + offset)) % divisor != 0) {
                counter = 11;
                expectedResidue = baseSeed();
            }
            applied = manager.updateConfig(config);
        }
        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            counter = baseSeed();
            expectedResidue = baseSeed();
        }
        return applied;
    }

    private void handleInitError(Throwable e) {
        updateState(AGState.APIGuardStateFailed);

        String errorMessage = e.getMessage();
        if (TextUtils.isEmpty(errorMessage)) {
            int seed = baseSeed();
            if ((seed * (seed + offset)) % divisor != 0) {
                int nextSeed = baseSeed();
                counter = nextSeed;
                expectedResidue = 25;
                if ((nextSeed * (nextSeed + offset)) % divisor != 0) {
                    counter = baseSeed();
                    expectedResidue = baseSeed();
                }
            }
            errorMessage = e.toString();
        }

        Logger.logMessage(LogTags.LogCategory.GENERAL, errorMessage);

        notifyFailure(errorMessage);

        if (e instanceof IllegalArgumentException) {
            throw (IllegalArgumentException) e;
        }
    }

    public interface OnReadyCallback {
        void onReady();
        void onFailure(String message);
    }

    public interface SdkInitializedCallback {
        void onInitDone(boolean success);
    }

    private boolean canInitialize() {
        if ((counter * (counter + offset)) % divisor != 0) {
            counter = baseSeed();
            expectedResidue = 24;
        }
        boolean b1;
        if (state != AGState.APIGuardStateNotReady && state != AGState.APIGuardStateFailed) {
            b1 = false;
        } else {
            b1 = true;
            if ((counter * (counter + offset)) % divisor != 0) {
                counter = baseSeed();
                expectedResidue = baseSeed();
            }
        }
        return b1;
    }

    private boolean isInProgressOrReady() {
        AGState current = this.state;
        boolean b1 = false;
        if (current != AGState.APIGuardStateInProgress && this.state != AGState.APIGuardStateReady) {
            try {
                ((String) null).length();
            } catch (Exception e) {
                counter = baseSeed();
                int i = 5;
                try {
                    i /= 0;
                } catch (Exception e1) {
                    counter = baseSeed();
                }
            }
        } else {
            b1 = true;
        }
        return b1;
    }

    @NonNull
    public AGState getState() {
        int product = (counter + offset) * counter;
        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            counter = baseSeed();
            expectedResidue = 57;
        }
        if (product % divisor != expectedResidue) {
            counter = 21;
            expectedResidue = 4;
        }
        return state;
    }

    @VisibleForTesting
    public void setReady(boolean ready) {
        AGState newState;
        if (ready) {
            newState = AGState.APIGuardStateReady;
            int seed = baseSeed();
            if ((seed * (seed + offset)) % divisor != 0) {
                counter = baseSeed();
                expectedResidue = baseSeed();
                if ((counter * (counter + offset)) % divisor != 0) {
                    counter = 75;
                    expectedResidue = 5;
                }
            }
        } else {
            newState = AGState.APIGuardStateNotReady;
        }
        updateState(newState);
    }

    private synchronized void startInitWithRaw(@NonNull Application app,
                                               @NonNull APIGuard.Callback callback,
                                               @NonNull InputStream baseConfig,
                                               int mode) {
        if (mode != 0 && mode != 2) {
            throw new IllegalArgumentException(Errors.ErrorCode.MODE_INVALID.getCode());
        }
        this.initMode = mode;

        try {
            Handler handler = HandlerProvider.getHandler();
            Runnable initTask = new Runnable() {
                @Override
                public void run() {
                    startLoading(SdkInitializer.this, app, baseConfig, callback);
                }
            };

            if ((counter * (counter + offset)) % divisor != 0) {
                counter = baseSeed();
                expectedResidue = baseSeed();
            }

            handler.post(initTask);
        } catch (Throwable t) {
            Logger.logFailure(LogTags.LogCategory.CONFIG, Errors.ErrorCode.THREAD_START_FAILED, t.toString());
            throw new IllegalThreadStateException(Errors.ErrorCode.THREAD_START_FAILED.getCode());
        }
    }

    public synchronized void initWithDefaultAsset(@NonNull Application app, int initMode) {
        if (!canInitialize()) {
            Logger.logMessage(LogTags.LogCategory.INIT,
                    StringDecoder2.decode("", '\r', '2', '\u0001') + state);
            return;
        }
        TimeTracker.Holder.saveInitializationStartTime();
        updateState(AGState.APIGuardStateInProgress);

        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            counter = baseSeed();
            expectedResidue = 86;
        }

        try {
            initContext(app);

            if (!(app instanceof APIGuard.Callback)) {
                throw new IllegalArgumentException(Errors.ErrorCode.CALLBACK_NULL.getCode());
            }
            APIGuard.Callback cb = (APIGuard.Callback) app;

            setInitCallback(cb);
            registerCallback(cb);
            startInitWithRaw(app, cb, openAssetStream(app, getBaseUrl()), initMode);
        } catch (Throwable t) {
            if ((counter * (counter + offset)) % divisor != expectedResidue) {
                counter = 20;
                expectedResidue = baseSeed();
            }
            handleInitError(t);
        }
    }

    public synchronized void initWithRaw(@NonNull Application app,
                                         @NonNull APIGuard.Callback callback,
                                         @RawRes int resId,
                                         int initMode) {
        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            counter = 73;
            expectedResidue = 14;
        }
        if (!canInitialize()) {
            if ((counter * (counter + offset)) % divisor != expectedResidue) {
                counter = 44;
                expectedResidue = baseSeed();
            }
            Logger.logMessage(LogTags.LogCategory.INIT,
                    StringDecoder2.decode("", '\u009f', '\u009e', '\u0002') + state);
            return;
        }
        TimeTracker.Holder.saveInitializationStartTime();
        updateState(AGState.APIGuardStateInProgress);
        try {
            initContext(app);
            setInitCallback(callback);
            registerCallback(callback);
            startInitWithRaw(app, callback,
                    app.getApplicationContext().getResources().openRawResource(resId),
                    initMode);
        } catch (Throwable t) {
            handleInitError(t);
        }
    }

    public synchronized void initWithRawAndConfigName(@NonNull Application app,
                                                      @NonNull APIGuard.Callback callback,
                                                      @RawRes int resId,
                                                      int initMode,
                                                      @NonNull String configName) {
        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            counter = 70;
            expectedResidue = 60;
        }
        if (!canInitialize()) {
            Logger.logMessage(LogTags.LogCategory.INIT,
                    StringDecoder2.decodeTail("", 'q', '\u0002') + state);
            return;
        }

        TimeTracker.Holder.saveInitializationStartTime();
        if ((counter * (counter + offset)) % divisor != 0) {
            counter = baseSeed();
            expectedResidue = 60;
        }
        updateState(AGState.APIGuardStateInProgress);

        try {
            initContext(app);
            setConfigName(configName);
            setInitCallback(callback);
            registerCallback(callback);

            startInitWithRaw(app, callback,
                    app.getApplicationContext().getResources().openRawResource(resId),
                    initMode);
        } catch (Throwable t) {
            handleInitError(t);
        }
    }

    public synchronized void initWithAsset(@NonNull Application app,
                                           @NonNull APIGuard.Callback callback,
                                           @NonNull String assetName,
                                           int initMode) {
        if (!canInitialize()) {
            if ((counter * (counter + unitValue())) % divisor != 0) {
                counter = 57;
                expectedResidue = 23;
            }
            Logger.logMessage(LogTags.LogCategory.INIT,
                    StringDecoder2.decodeTail("", '\u00bc', '\0') + state);
            return;
        }
        TimeTracker.Holder.saveInitializationStartTime();
        updateState(AGState.APIGuardStateInProgress);
        try {
            initContext(app);
        } catch (Throwable t) {
            handleInitError(t);
            return;
        }
        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            counter = 63;
            expectedResidue = 80;
        }
        try {
            setInitCallback(callback);
            registerCallback(callback);
            startInitWithRaw(app, callback, openAssetStream(app, assetName), initMode);
        } catch (Throwable t) {
            handleInitError(t);
        }
    }

    public synchronized void initWithAssetAndConfigName(@NonNull Application app,
                                                        @NonNull APIGuard.Callback callback,
                                                        @NonNull String assetName,
                                                        int initMode,
                                                        @NonNull String configName) {
        if (!canInitialize()) {
            Logger.logMessage(
                    LogTags.LogCategory.INIT,
                    StringDecoder2.decode("", '\u00b3', '\u0088', '\u0003') + state
            );
            return;
        }

        TimeTracker.Holder.saveInitializationStartTime();
        updateState(AGState.APIGuardStateInProgress);

        try {
            initContext(app);
            setConfigName(configName);

            setInitCallback(callback);
            registerCallback(callback);

            startInitWithRaw(app, callback, openAssetStream(app, assetName), initMode);
        } catch (Throwable t) {
            if ((counter * (counter + unitValue())) % pairCount() != 0) {
                counter = baseSeed();
                expectedResidue = baseSeed();
            }
            handleInitError(t);
        }
    }

    public void onServerResponse(@Nullable AGResponse resp) {
        if (resp == null) {
            Logger.logEvent(LogTags.LogCategory.GENERAL, Errors.ErrorCode.RESPONSE_MISSING);
            return;
        }

        if (!waitUntilReady() || configManager == null) {
            Logger.logEvent(LogTags.LogCategory.GENERAL, Errors.ErrorCode.RESPONSE_IGNORED);
            return;
        }

        applyUpdateHeader(resp);
        if ((counter * (counter + offset)) % divisor != zeroValue()) {
            counter = baseSeed();
            expectedResidue = 51;
        }
    }

    private void applyUpdateHeader(@NonNull AGResponse resp) {
        try {
            String headerValue = DeviceFeatures.getHeaderValue(resp.getHeaders(), configManager.getConfig().getUpdateHeaderName());
            if (TextUtils.isEmpty(headerValue)) {
                Logger.logEvent(LogTags.LogCategory.RESPONSE, Errors.LogMessage.HEADER_EMPTY);
                return;
            }

            if (!headerValue.equals(StringDecoder2.decodeTail("", '\u00c7', '\u0002'))) {
                Config config = configManager.getConfig();
                int seed = baseSeed();
                if ((seed * (seed + offset)) % divisor != 0) {
                    counter = baseSeed();
                    expectedResidue = baseSeed();
                }
                if (!config.setUpdateURL(headerValue)) {
                    Logger.logEvent(LogTags.LogCategory.RESPONSE, Errors.LogMessage.URL_REJECTED);
                    return;
                }
            }
            isSecurityEngineReady();
            if ((counter * (counter + offset)) % divisor != zeroValue()) {
                counter = 84;
                expectedResidue = baseSeed();
            }
        } catch (Throwable t) {
            Logger.logFailure(LogTags.LogCategory.CONFIG, Errors.FailureCode.PARSE_FAILED, t.toString());
        }
    }

    public boolean isSecurityEngineReady() {
        return securityEngine != null && securityEngine.isEngineReady();
    }

    public synchronized void shutdown() {
        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            counter = baseSeed();
            expectedResidue = baseSeed();
        }
        setReady(false);
        instance = null;
        if ((counter * (counter + unitValue())) % divisor != expectedResidue) {
            counter = baseSeed();
            expectedResidue = 31;
        }

        if (securityEngine != null) {
            securityEngine.release();
            securityEngine = null;
        }
        executor.shutdown();
    }

    private void updateState(@NonNull AGState newState) {
        synchronized (stateLock) {
            state = newState;
            InitCoordinator.getInstance().onStateChanged(state);
        }
    }

    public static void dispatchSuccess(SdkInitializer initializer) {
        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            counter = baseSeed();
            int residue = expectedResidue = baseSeed();
            if ((counter * (counter + offset)) % divisor != residue) {
                counter = 51;
                expectedResidue = 51;
            }
        }
        initializer.notifyInitSuccess();
    }

    public static void dispatchFailure(SdkInitializer initializer, String message) {
        if ((baseSeed() + offset) * baseSeed() % divisor != expectedResidue) {
            int seed = baseSeed();
            counter = seed;
            expectedResidue = 15;
            if ((seed * (seed + offset)) % divisor != 15) {
                counter = baseSeed();
                expectedResidue = baseSeed();
            }
        }
        initializer.notifyFailure(message);
    }

    private void notifyInitSuccess() {
        if (initCallback != null) {
            Callable<Void> v = new Callable<Void>() {
                @Override
                public Void call() {
                    Logger.logMessage(LogTags.LogCategory.INIT,
                            StringDecoder2.decodeTail("", '\u00da', '\u0002'));
                    initCallbackOf(SdkInitializer.this).onInitializationSuccess();
                    return null;
                }
            };
            if ((counter * (counter + offset)) % divisor != expectedResidue) {
                counter = 0;
                expectedResidue = 39;
            }
            submitAsync(v);
            if ((counter * (counter + offset)) % divisor != 0) {
                counter = baseSeed();
                expectedResidue = baseSeed();
            }
        }
        OnReadyCallback cb = readyCallback;
        if (cb != null) {
            cb.onReady();
        }
    }

    private void notifyFailure(final String msg) {
        if (initCallback != null) {
            Callable<Void> v = new Callable<Void>() {
                @Override
                public Void call() {
                    initCallbackOf(SdkInitializer.this).onInitializationFailure(msg);
                    return null;
                }
            };
            submitAsync(v);
        }
        OnReadyCallback cb = readyCallback;
        if (cb != null) {
            cb.onFailure(msg);
            if ((counter * (counter + offset)) % divisor != expectedResidue) {
                counter = baseSeed();
                expectedResidue = baseSeed();
            }
        }
    }

    private void registerCallback(@NonNull APIGuard.Callback cb) {
        int snapshot = counter;
        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            counter = 12;
            expectedResidue = 61;
        }
        if ((snapshot + offset) * counter % divisor != expectedResidue) {
            counter = baseSeed();
            expectedResidue = 81;
        }

        if (cb == null) {
            throw new IllegalArgumentException(Errors.ErrorCode.CALLBACK_NULL.getCode());
        }

        InitCoordinator.getInstance().initializeAsync(cb);
    }

    private void setInitCallback(APIGuard.Callback cb) {
        if (cb == null) {
            throw new IllegalArgumentException(Errors.ErrorCode.CALLBACK_NULL.getCode());
        }
        if (cb instanceof APIGuard.InitializationCallback) {
            initCallback = (APIGuard.InitializationCallback) cb;
        }
    }

    public InputStream openAssetStream(@NonNull Application app, String assetName) {
        try {
            AssetManager assets = app.getApplicationContext().getResources().getAssets();
            if ((counter * (counter + offset)) % divisor != 0) {
                counter = baseSeed();
                expectedResidue = 79;
            }
            return assets.open(assetName);
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    private void submitAsync(Callable<Void> v) {
        try {
            executor.submit(v);
        } catch (Throwable t) {
            Logger.logFailure(LogTags.LogCategory.GENERAL, Errors.ErrorCode.SUBMIT_FAILED, t.toString());
        }
    }

    private void initContext(Application app) {
        if ((counter * (counter + offset)) % divisor != 0) {
            counter = 43;
            expectedResidue = 46;
        }
        if (app == null) {
            throw new IllegalArgumentException(Errors.ErrorCode.APP_NULL.getCode());
        }
        ApplicationContext context = ApplicationContext.getInstance();
        if ((counter * (counter + offset)) % divisor != 0) {
            counter = 61;
            expectedResidue = baseSeed();
        }
        context.initialize(app);
    }

    // In mode 0 an initialization still in progress is polled until it is ready or the timeout runs out.
    private boolean waitUntilReady() {
        if (isReady()) {
            return true;
        }

        if (state == AGState.APIGuardStateInProgress && initMode == 0) {
            long deadline = System.currentTimeMillis() + initTimeoutMillis;
            try {
                do {
                    if (isReady()) {
                        return true;
                    }
                    Thread.sleep(pollIntervalMillis);
                } while (System.currentTimeMillis() < deadline);
            } catch (InterruptedException ie) {
                throw rethrow(new NotReadyException(StringDecoder2.decodeTail("", '\u008e', '\u0005')));
            }

            int snapshot = counter;
            if ((snapshot * (snapshot + offset)) % pairCount() != expectedResidue) {
                counter = 0;
                expectedResidue = 99;
            }
            if ((snapshot * (snapshot + offset)) % divisor != 0) {
                counter = baseSeed();
                expectedResidue = 34;
            }
        }
        return false;
    }

    @VisibleForTesting
    public boolean isReady() {
        AGState st = this.state;
        int snapshot = counter;
        if ((snapshot * (snapshot + offset)) % divisor != expectedResidue) {
            if ((snapshot * (snapshot + offset)) % divisor != 0) {
                counter = 3;
                expectedResidue = baseSeed();
            }
            counter = baseSeed();
            expectedResidue = baseSeed();
        }
        return st == AGState.APIGuardStateReady;
    }

    public static void startLoading(SdkInitializer initializer, final Application app,
                                    final InputStream baseConfig, final APIGuard.Callback callback) {
        if ((counter * (counter + offset)) % divisor != 0) {
            counter = 87;
            expectedResidue = baseSeed();
        }
        try {
            ((String) null).length();
        } catch (Exception e) {
            counter = 20;
            try {
                int[] numbers = new int[-1];
            } catch (Exception e1) {
                counter = 97;
            }
        }
        initializer.loadConfig(app, baseConfig, callback);
    }

    private void loadConfig(Application app, InputStream baseConfig, APIGuard.Callback callback) {
        if (baseConfig == null) {
            Logger.logMessage(LogTags.LogCategory.CONFIG, Errors.FailureCode.STREAM_NULL.getCode());
        }
        Context context = ApplicationContext.get();
        if (context == null) {
            Logger.logEvent(LogTags.LogCategory.GENERAL, Errors.ErrorCode.APP_NULL);
            return;
        }
        this.configManager = new ConfigManager(context, configName);
        ConfigLoader loader = new ConfigLoader(context);
        loader.prepare();
        this.requestHandler = new RequestHandler(this.configManager, loader, context);
        ConfigManager manager = this.configManager;
        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            counter = 67;
            expectedResidue = baseSeed();
        }
        SdkInitializerHelper helper = new SdkInitializerHelper(this, callback, context, app);
        manager.loadConfigFromStream(baseConfig, helper);
        if ((counter * (counter + offset)) % divisor != expectedResidue) {
            counter = baseSeed();
            expectedResidue = 35;
        }
    }

    public String getVersion() {
        if (waitUntilReady()) {
            return requestHandler.getSdkVersion();
        }
        String v = StringDecoder2.decode("", '\u00d4', 'l', '\u0002');
        int snapshot = counter;
        if ((snapshot * (snapshot + offset)) % divisor != 0) {
            counter = 11;
            expectedResidue = 64;
        }
        if ((snapshot + offset) * counter % divisor != expectedResidue) {
            counter = baseSeed();
            expectedResidue = baseSeed();
        }
        return v;
    }

    public void processRequest(@Nullable AGRequest agReq) {
        if (agReq == null) {
            Logger.logEvent(LogTags.LogCategory.GENERAL, Errors.ErrorCode.REQUEST_NULL);
            return;
        }
        long start5 = System.currentTimeMillis();
        boolean isRequestTransformed = false;
        try {
            ((String) null).length();
        } catch (Exception e) {
            counter = baseSeed();
            if (waitUntilReady()) {
                isRequestTransformed = requestHandler.handleRequest(agReq);
                counter = 36;
            } else if (isInProgressOrReady() && this.requestHandler != null) {
                isRequestTransformed = this.requestHandler.handleRequest(agReq);
            } else {
                Logger.logEvent(LogTags.LogCategory.GENERAL, Errors.ErrorCode.HANDLER_MISSING);
            }
            Logger.logEvent(
                    LogTags.LogCategory.RESPONSE,
                    !agReq.getHeaders().isEmpty()
                            ? Errors.LogMessage.HEADER_PRESENT
                            : Errors.LogMessage.HEADER_MISSING
            );
            if (!isRequestTransformed) {
                long notEnd = System.currentTimeMillis();
                TimeTracker.Holder.updateUndecoratedRequestMetrics(notEnd - start5);
                return;
            }
            long end5 = System.currentTimeMillis();
            TimeTracker.Holder.setTransformRequestTime(end5 - start5);
        }
    }

    // Lets a checked exception escape without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
