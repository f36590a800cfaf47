/*
 * Implements TaskCallback with empty bodies for its seven notification methods, so a subclass
 * overrides only the events it needs. It also keeps a RequestContext handler and an argument
 * array, both stored by reference as passed to the setters.
 */
package unnamed;

public class CallbackAdapter implements TaskCallback {
    Object[] arguments;
    RequestContext handler;

    public void setHandler(RequestContext handler) {
        this.handler = handler;
    }

    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public RequestContext getHandler() {
        return this.handler;
    }

    public void onMessage(String message) {
    }

    public void onError(Throwable t) {
    }

    public void onErrorInfo(ErrorInfo info) {
    }

    public void onWarning(String warning) {
    }

    public void onStatus(String status) {
    }

    public void onBytesTransferred(long total) {
    }

    public void onProgress(ProgressInfo progress) {
    }
}
