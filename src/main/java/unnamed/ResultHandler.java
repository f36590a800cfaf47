package unnamed;

/**
 * Callback that handles the success, completion and error cases of an operation.
 */
public interface ResultHandler extends Callback {
    /**
     * Called when the operation succeeds, with its result.
     */
    void onSuccess(Object result);

    /**
     * Called when the operation has completed.
     */
    void onComplete();

    /**
     * Called when an error occurs during the operation.
     *
     * @param error the error that occurred.
     */
    void onError(Throwable error);
}
