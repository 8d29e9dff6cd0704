/*
 * One boolean test, whose result ShareActionCheck returns from onChooseActivity.
 */
package com.mivorio.dev417090.app403327;

public interface Checkable {
    boolean check();
}
