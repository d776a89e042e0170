/*
 * Integer codes 0 to 13 naming the steps of the easy-install process, from nothing done through
 * account creation; value__ carries the chosen code.
 */
package obreDex;

public final class EEasyInstallAction {
    public static final int kEIActionNone = 0;       /* nothing done yet   */
    public static final int kEILogin = 1;    /* about to log in    */
    public static final int kEIShowProgressBar = 2;
    public static final int kEIAddBundledPIDs = 3;
    public static final int kEIGetPreviousVersions = 4;
    public static final int kEIGetOwnedItems = 5;
    public static final int kEIGetServerInfo = 6;
    public static final int kEIGetFileSizes = 7;
    public static final int kEIGetMissingSizes = 8;
    public static final int kEIUpdateWindow = 9;
    public static final int kEIGetAccountStatus = 10;
    public static final int kEIValidateAccountStatus = 11;
    public static final int kEICheckLogin = 12;
    public static final int kEICreateAccount = 13;
    int value__; // represents enum value
}
