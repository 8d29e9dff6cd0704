package com.mivorio.dev417090.app403327;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

final class FacebookPageChromeClient extends WebChromeClient {
    FacebookPageChromeClient(Facebook42442 facebookPage) {
        this.owner = facebookPage;
    }

    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier,
            long currentQuota, long estimatedSize, long totalUsedQuota,
            WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the estimated size, so a 5 MB estimate yields a 10 MB quota.
        quotaUpdater.updateQuota(2 * estimatedSize);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin,
            GeolocationPermissions.Callback callback) {
        // Grants without retaining, so the origin is asked again next time. When geolocation is
        // disabled, the callback is never invoked.
        if (owner.geolocationEnabled) {
            callback.invoke(origin, true, false);
        }
    }

    final Facebook42442 owner;
}
