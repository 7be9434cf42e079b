/*
 * Starts push registration for a sender ID and reports the outcome through a SettableFuture of
 * Boolean. When Trace.isEnabled() is true, the future is completed later by a callback. Otherwise
 * registration runs inline and the future is set to true before it is returned. Any Throwable
 * thrown during setup is logged with device details and turns into false.
 */
package app.codec;

import android.content.Context;

public final class PushRegistrar {

    /**
     * Registers the channel and returns a value that is set to whether registration
     * was successful.
     */
    public static SettableFuture<Boolean> registerChannel(Context context, String senderId) {
        SettableFuture<Boolean> result = new SettableFuture<>();

        try {
            // On this path the returned future stays unset until PushClient calls one of the
            // callback methods.
            if (Trace.isEnabled()) {
                class PushCallback implements PushClient.Callback {
                    @Override
                    public void onSuccess() {
                        result.setValue(true);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failure is logged twice, first with the error text plus device details
                        // and then as a bare event, before the future is completed with false.
                        Logger.log(
                                LogTags.LogCategory.PUSH,
                                ErrorCodes.ErrorCode.REGISTRATION_FAILED,
                                error.toString() + DeviceFeatures.getDeviceInfo(context)
                        );
                        Logger.logEvent(LogTags.LogCategory.PUSH_ERROR, ErrorCodes.ErrorCode.REGISTRATION_FAILED);
                        result.setValue(false);
                    }
                }

                PushClient.register(context, senderId, new PushCallback());
            } else {
                PushClient.registerNow(context, senderId);
                result.setValue(true);
            }
        } catch (Throwable e) {
            Logger.log(
                    LogTags.LogCategory.PUSH,
                    ErrorCodes.ErrorCode.REGISTRATION_FAILED,
                    e.toString() + DeviceFeatures.getDeviceInfo(context));
            result.setValue(false);
        }

        return result;
    }
}
