package com.mivorio.dev417090.app403327;

/**
 * This is a single-method contract: refresh() takes no arguments and returns nothing.
 */
public interface Refreshable {

    /**
     * Refresh the screen
     */
    public void refresh();
}
