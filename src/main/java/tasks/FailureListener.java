/*
 * Callback for a task that ended with an exception.
 */
package tasks;

public interface FailureListener {

    void onFailure(Exception exception);
}
