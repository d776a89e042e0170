/*
 * Receives a login outcome as a success flag and result string.
 */
package galdaLio;

public interface AccountCallback {

    void HandleLoginResult(boolean success, String result);
}
