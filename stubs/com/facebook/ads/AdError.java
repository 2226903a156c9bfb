// Stand-in for the Audience Network SDK's AdError (not served here): only the no-fill error, see README.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {}
}
