/*
 * The two ways a shown panel can leave: up or down.
 */
package com.mivorio.dev417090.app403327;

/**
 * The way a shown panel slides away.
 */
public enum SlideDirection {
    UP, DOWN
}
