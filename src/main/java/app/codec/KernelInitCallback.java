/*
 * Handles the outcome of a kernel load for the initializer held by helper. A successful result
 * reaches then(Object), which casts it and forwards to then(KernelLoader.Result); that method logs
 * the outcome, starts the initializer's security engine unless a base kernel failed, and reports
 * onInitDone. A failure reaches err, which logs KERNEL_INIT_FAILED and reports onInitDone(false).
 * The kernel, engine and SDK callback are each looked up through ApiGuardInitializer at the moment
 * of use, so none of them is cached here. The static counters are shared by every instance.
 */
package app.codec;

/**
 * {@link #then(KernelLoader.Result)} - kernel load result received, engine started and init reported
 * {@link #err(Throwable)} - error
 */
public class KernelInitCallback implements Promise.Callback {

    /**
     * The initializer is read from this helper on every call. It is never copied into this object.
     */
    public final SdkInitializerHelper helper;

    public KernelInitCallback(SdkInitializerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void then(Object o) {
        int divisor = 1;
        try {
            // always ends in ArithmeticException; the work is done in the catch block
            while (true) {
                divisor /= 0;
            }
        } catch (Exception e) {
            scrambleKey = 48;
            if (48 * (one() + 48) % modulus != 0) {
                scrambleKey = fortyEight();
                checkValue = 20;
            }
            // The cast runs inside the catch block, so a non-Result argument's ClassCastException
            // leaves this method instead of being caught.
            then((KernelLoader.Result) o);
        }
    }

    @Override
    public void err(Throwable throwable) {
        SdkLog.log(LogTags.LogCategory.ERROR,
                StatusCodes.ErrorCode.KERNEL_INIT_FAILED);
        // The callback is fetched again for the call below. The null check therefore guards only
        // the result of this first lookup.
        ApiGuardInitializer.SdkInitializedCallback sdkCallback = ApiGuardInitializer.getSdkCallback(helper.initializer);
        if (sdkCallback!=null) {
            int key = scrambleKey;
            if (key * (addend + key) % modulus != 0) {
                scrambleKey = 95;
                checkValue = fortyEight();
                int nextKey = scrambleKey;
                if (nextKey * (addend + nextKey) % modulus != 0) {
                    scrambleKey = fortyEight();
                    checkValue = fortyEight();
                }
            }
            ApiGuardInitializer.getSdkCallback(helper.initializer).onInitDone(false);
        }
    }

    public void then(KernelLoader.Result kernel) {

        // There are four cases. An unloaded base kernel only logs KERNEL_INIT_FAILED and the
        // engine is not started. An unloaded non-base kernel logs NON_BASE_KERNEL_FAILED and still
        // starts the engine. A loaded kernel logs its base or non-base start code and starts the
        // engine.
        if (!kernel.loaded) {
            if (isBaseKernel()) {
                SdkLog.log(LogTags.LogCategory.ERROR,
                        StatusCodes.ErrorCode.KERNEL_INIT_FAILED);
            } else {
                SdkLog.log(LogTags.LogCategory.ERROR,
                        StatusCodes.ErrorCode.NON_BASE_KERNEL_FAILED);
                // A non-base kernel failure is not fatal: the engine is started just as it is
                // after a successful load.
                ApiGuardInitializer.getSecurityEngine(helper.initializer).start();
            }
        } else {
            if (isBaseKernel()) {
                SdkLog.log(LogTags.LogCategory.INFO,
                        StatusCodes.InfoCode.BASE_KERNEL_STARTED);
            } else {
                SdkLog.log(LogTags.LogCategory.INFO,
                        StatusCodes.InfoCode.NON_BASE_KERNEL_STARTED);
            }

            ApiGuardInitializer.getSecurityEngine(helper.initializer).start();
        }

        // onInitDone is reported after every branch above, as long as a callback exists: false for
        // a failed base kernel, whose engine was not started, true otherwise.
        if (null== ApiGuardInitializer.getSdkCallback(helper.initializer)) {
            // With no callback registered, the outcome is only logged.
            return;
        }
        ApiGuardInitializer.getSdkCallback(helper.initializer).onInitDone(kernel.loaded || !isBaseKernel());
        if ((scrambleKey + addend) * scrambleKey % modulus == checkValue) {
            return;
        }
        if ((fortyEight() + one()) * fortyEight() % modulus != checkValue) {
            scrambleKey = 53;
            checkValue = fortyEight();
        }
        scrambleKey = 25;
        checkValue = fortyEight();
    }

    /**
     * The kernel is queried anew on each call. On the unloaded path it is asked twice, here and
     * again for the onInitDone argument.
     */
    private boolean isBaseKernel() {
        if ((fortyEight() + one()) * fortyEight() % modulus != checkValue) {
            scrambleKey = fortyEight();
            checkValue = fortyEight();
        }
        return ApiGuardInitializer.getKernel(helper.initializer).isBaseKernel();
    }

    // Counters driven by the filler arithmetic checks
    public static int modulus = 2;
    public static int scrambleKey = 53;
    public static int addend = 1;
    public static int checkValue;

    public static int one() {
        return 1;
    }
    public static int fortyEight() {
        return 48;
    }
}
