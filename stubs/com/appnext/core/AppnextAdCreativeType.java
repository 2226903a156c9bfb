// Stand-in for the Appnext SDK's AppnextAdCreativeType (not served here): no ad is ever loaded, so no value is needed, see README.
package com.appnext.core;

public enum AppnextAdCreativeType {
}
