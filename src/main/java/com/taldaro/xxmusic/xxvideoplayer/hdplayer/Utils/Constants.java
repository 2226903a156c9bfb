package com.taldaro.xxmusic.xxvideoplayer.hdplayer.Utils;

/**
 * Marker interface that MainActivity implements; it declares nothing.
 */
public interface Constants {
}
