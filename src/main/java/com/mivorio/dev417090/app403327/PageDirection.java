package com.mivorio.dev417090.app403327;

/**
* The possible directions for the slide show to go.
*/
enum PageDirection {
    /**
     * There are exactly two directions; no neutral or stop value exists.
     */
    TO_PREVIOUS,
    TO_NEXT
}
