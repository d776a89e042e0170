package galdaLio;

/**
 * Told when the account dialog closes, so the screen that opened it can show the account's new
 * state (logged in or out).
 */
public interface AccountStatusChange {

    void OnAccountStatusChange();
}
