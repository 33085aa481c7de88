package cn.jpush.android.api;

/**
 * Stand-in for the JPush client (no registry serves it): a custom (pass-through) message, given
 * to the app's receiver's onMessage.
 */
public class CustomMessage {
    public String message;
    public String extra;

    public CustomMessage(String message, String extra) {
        this.message = message;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "', extra='" + extra + "'}";
    }
}
