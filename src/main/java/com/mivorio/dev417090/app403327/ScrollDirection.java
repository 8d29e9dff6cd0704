/*
 * Names a scroll direction: none, left or right.
 */
package com.mivorio.dev417090.app403327;

enum ScrollDirection {
    NONE, LEFT, RIGHT
}
