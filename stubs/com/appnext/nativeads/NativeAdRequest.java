// Stand-in for the Appnext SDK's NativeAdRequest (not served here): settings are accepted and ignored, see README.
package com.appnext.nativeads;

public class NativeAdRequest {
    public enum CachingPolicy { STATIC_ONLY }
    public enum CreativeType { ALL }
    public enum VideoLength { SHORT }
    public enum VideoQuality { LOW }

    public NativeAdRequest setCachingPolicy(CachingPolicy cachingPolicy) { return this; }
    public NativeAdRequest setCreativeType(CreativeType creativeType) { return this; }
    public NativeAdRequest setVideoLength(VideoLength videoLength) { return this; }
    public NativeAdRequest setVideoQuality(VideoQuality videoQuality) { return this; }
}
