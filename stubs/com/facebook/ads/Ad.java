// Stand-in for the Audience Network SDK's Ad (not served here): the type its callbacks pass, see README.
package com.facebook.ads;

public interface Ad {
}
