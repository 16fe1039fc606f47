// Stand-in for the in-app voice call SDK (internet calls to the contact centre): no call service can be reached here, so a call reports an error and the state stays idle.
package app.mobile.features.voice.calling;

import android.app.Activity;

public final class CallManager {

    public enum CallState { IDLE, START_CALLING, CONNECTING, IN_CALL }

    public enum CallError { CALL_IN_PROGRESS, SERVICE_UNAVAILABLE }

    public interface CallListener {
        void onError(CallError error);

        void onConnected();

        void onCallStarted();

        void onCallEnded();

        void onCallCancelled();
    }

    private static CallState state = CallState.IDLE;

    private CallManager() {
    }

    public static void startCall(Activity activity, String key, String number, int requestCode, CallListener listener) {
        if (state != CallState.IDLE) {
            listener.onError(CallError.CALL_IN_PROGRESS);
            return;
        }
        listener.onError(CallError.SERVICE_UNAVAILABLE);
    }

    public static CallState state() {
        return state;
    }

    public static void reset() {
        state = CallState.IDLE;
    }
}
