package com.mivorio.dev417090.app403327;

/**
 * An object that is interested in photo viewer pager events.
 */
public interface PhotoPagerListener extends ClassNameProvider {
}
