package com.mivorio.dev417090.app403327;

/**
 * Marker interface.
 */
public interface PhotoPagerMarker {
}
