/*
 * The hook that ActivityChooserModel.chooseActivity asks before it records a choice.
 */
package com.mivorio.dev417090.app403327;

/**
 * Asked before a chosen activity is started; true means the choice is handled elsewhere.
 */
public interface ChooseActivityPolicy {
    boolean onChooseActivity();
}
