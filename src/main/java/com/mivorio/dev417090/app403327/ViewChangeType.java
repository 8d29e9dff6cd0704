/*
 * Kinds of view change: center, move, zoom, layout and reset.
 */
package com.mivorio.dev417090.app403327;

public enum ViewChangeType {
    Center, Move, Zoom, Layout, Reset
}
