/*
 * Declares no methods; it only tags the types that implement it.
 */
package com.mivorio.dev417090.app403327;

public interface ImageEventMarker {
}
