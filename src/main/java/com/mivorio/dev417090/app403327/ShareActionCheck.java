/*
 * A policy that defers to the provider's checkable, read at each call; when none is set,
 * onChooseActivity returns false.
 */
package com.mivorio.dev417090.app403327;

final class ShareActionCheck implements ChooseActivityPolicy {
    final ShareActionProvider provider;

    ShareActionCheck(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean onChooseActivity() {
        if (this.provider.checkable != null) {
            return this.provider.checkable.check();
        }
        return false;
    }
}
