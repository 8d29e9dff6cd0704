/*
 * Opt-out callback that passes the inverted flag, together with the manager's app context, on to
 * AnalyticsUtils.setAnalyticsEnabled.
 */
package com.mivorio.dev417090.app403327;

final class AnalyticsStateCallback implements com.google.analytics.tracking.android.as {
    final AnalyticsManager analytics;

    AnalyticsStateCallback(AnalyticsManager analytics) {
        this.analytics = analytics;
    }

    @Override public void a(boolean optedOut) {
        AnalyticsUtils.setAnalyticsEnabled(analytics.appContext, !optedOut);
    }
}
