/*
 * Holds the target URL, store package, installer name and package manager while a review page is
 * opened; isStoreAppInstalled reports whether a package's info can be fetched, with any throwable
 * giving false.
 */
package com.braveria.accordance;

import android.content.pm.PackageManager;

final class StoreReviewLocals {
    public String url;
    public String storeAppID;
    public String installerPkgName;
    public PackageManager pm;
    
  
    boolean isStoreAppInstalled(String packageName) {
        boolean Result = false;
        try {
            pm.getPackageInfo(packageName, 0);
            Result = true;
        } catch (java.lang.Throwable e) {
            // Do nothing
        }
        return Result;
    }
    
    public StoreReviewLocals () {
    }
}
