// Stand-in for the Appnext SDK's AppnextError (not served here): the error the stand-ins report, see README.
package com.appnext.core;

public class AppnextError {
    public AppnextError(String error) {}
}
