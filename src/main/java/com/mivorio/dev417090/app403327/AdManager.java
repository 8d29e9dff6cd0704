/*
 * Keeps thirteen ad provider slots in static fields and passes activity start, resume and pause to
 * each slot that is not null, always in the same order. As a SlideDelegate it also steps a
 * fallback index: resetFallbackIndex sets it to 0, and each showFallbackNetwork call with a view
 * moves it on by one, then searches for a panel up to maxFallbackIndex. When a panel is found, the
 * manager makes itself the panel's delegate, marks the panel shown, inflates the panel's layout
 * into the given view and lets the panel configure the result. Because every field is static, all
 * instances share the provider slots and the index.
 */
package com.mivorio.dev417090.app403327;

import android.app.Activity;
import android.view.View;

/**
 * Holds the ad providers, forwards activity lifecycle calls to them and picks
 * the next fallback network.
 */
public final class AdManager implements SlideDelegate {
    /**
     * The provider slots are static, so the static lifecycle methods and every AdManager instance
     * see the same objects. Each slot stays null until something assigns it. In this class the
     * only assignment is the lazy creation of leadBoltProvider inside showFallbackNetwork.
     */
    private static FirstAdProvider firstProvider;
    private static NoOpTabProvider secondProvider;
    private static NoOpMenuProvider thirdProvider;
    private static FourthAdProvider fourthProvider;
    private static NoOpViewProvider fifthProvider;
    private static NoOpViewFeature leadBoltProvider;
    private static SeventhAdProvider seventhProvider;
    private static EighthAdProvider eighthProvider;
    private static EmptyPanel ninthProvider;
    private static NoOpAdProvider tenthProvider;
    private static EmptyPanelB eleventhProvider;
    private static TwelfthAdProvider twelfthProvider;
    private static EmptyPanelC thirteenthProvider;
    /**
     * Shared position in the fallback search. It starts at 0, resetFallbackIndex puts it back to
     * 0, and each showFallbackNetwork call with a non-null view raises it by one.
     */
    private static int currentFallbackIndex;

    /**
     * This is a compile-time constant. It sets maxFallbackIndex, which is max(0, 7) = 7 while the
     * constant is false, and it guards the panel choice inside the fallback loop.
     */
    private static final boolean fallbackEnabled = false;
    private static final boolean loggingEnabled = false;

    private static int firstIndex = -1;
    private static int secondIndex = -1;
    private static int thirdIndex = -1;
    private static int fourthIndex = -1;
    private static int fifthIndex = -1;
    private static int sixthIndex = 0;
    private static int seventhIndex = -1;
    private static int eighthIndex = -1;
    private static int ninthIndex = -1;
    private static int tenthIndex = -1;
    private static int eleventhIndex = -1;
    private static int twelfthIndex = -1;
    private static int thirteenthIndex = -1;
    private static int fourteenthIndex = -1;
    private static int fifteenthIndex = -1;
    private static int sixteenthIndex = -1;
    private static int seventeenthIndex = -1;
    private static int eighteenthIndex = -1;
    private static int nineteenthIndex = -1;
    private static int twentiethIndex = -1;
    private static int twentyFirstIndex = -1;
    private static int twentySecondIndex = -1;
    private static int twentyThirdIndex = -1;
    private static int twentyFourthIndex = -1;
    private static int twentyFifthIndex = -1;
    private static int twentySixthIndex = -1;
    private static boolean adsStarted = false;

    /** Highest index tried when looking for a fallback network */
    private static final int maxFallbackIndex = Math.max(fallbackEnabled ? 1 : 0, 7);

    /**
     * Forwards the activity's start to every configured ad provider.
     */
    static void onActivityStart(Activity activity) {
        // Each slot is checked for null before the call because unassigned slots stay null. The
        // calls run in field order, from firstProvider through thirteenthProvider.
        if (firstProvider != null) {
            firstProvider.onStart(activity);
        }
        if (secondProvider != null) {
            secondProvider.onStart(activity);
        }
        if (thirdProvider != null) {
            thirdProvider.onStart(activity);
        }
        if (fourthProvider != null) {
            fourthProvider.onStart(activity);
        }
        if (fifthProvider != null) {
            fifthProvider.onStart(activity);
        }
        if (leadBoltProvider != null) {
            leadBoltProvider.onStart(activity);
        }
        if (seventhProvider != null) {
            seventhProvider.onStart(activity);
        }
        if (eighthProvider != null) {
            eighthProvider.onStart(activity);
        }
        if (ninthProvider != null) {
            ninthProvider.onStart(activity);
        }
        if (tenthProvider != null) {
            tenthProvider.onStart(activity);
        }
        if (eleventhProvider != null) {
            eleventhProvider.onStart(activity);
        }
        if (twelfthProvider != null) {
            twelfthProvider.onStart(activity);
        }
        if (thirteenthProvider != null) {
            thirteenthProvider.onStart(activity);
        }
    }

    static void checkAllProviders() {
        if (firstProvider != null) {
            FirstAdProvider firstAdProvider = firstProvider;
        }
        if (secondProvider != null) {
            NoOpTabProvider noOpTabProvider = secondProvider;
        }
        if (thirdProvider != null) {
            NoOpMenuProvider noOpMenuProvider = thirdProvider;
        }
        if (fourthProvider != null) {
            FourthAdProvider fourthAdProvider = fourthProvider;
        }
        if (fifthProvider != null) {
            NoOpViewProvider noOpViewProvider = fifthProvider;
        }
        if (leadBoltProvider != null) {
            NoOpViewFeature noOpViewFeature = leadBoltProvider;
        }
        if (seventhProvider != null) {
            SeventhAdProvider seventhAdProvider = seventhProvider;
        }
        if (eighthProvider != null) {
            EighthAdProvider eighthAdProvider = eighthProvider;
        }
        if (ninthProvider != null) {
            EmptyPanel emptyPanel = ninthProvider;
        }
        if (tenthProvider != null) {
            NoOpAdProvider noOpAdProvider = tenthProvider;
        }
        if (eleventhProvider != null) {
            EmptyPanelB emptyPanelB = eleventhProvider;
        }
        if (twelfthProvider != null) {
            TwelfthAdProvider twelfthAdProvider = twelfthProvider;
        }
        if (thirteenthProvider != null) {
            EmptyPanelC emptyPanelC = thirteenthProvider;
        }
    }

    /**
     * Forwards the activity's resume to every configured ad provider.
     */
    static void onActivityResume(Activity activity) {
        // Resume uses the same order and the same null checks as start, so each provider is
        // reached in the same place in the sequence.
        if (firstProvider != null) {
            firstProvider.onResume(activity);
        }
        if (secondProvider != null) {
            secondProvider.onResume(activity);
        }
        if (thirdProvider != null) {
            thirdProvider.onResume(activity);
        }
        if (fourthProvider != null) {
            fourthProvider.onResume(activity);
        }
        if (fifthProvider != null) {
            fifthProvider.onResume(activity);
        }
        if (leadBoltProvider != null) {
            leadBoltProvider.onResume(activity);
        }
        if (seventhProvider != null) {
            seventhProvider.onResume(activity);
        }
        if (eighthProvider != null) {
            eighthProvider.onResume(activity);
        }
        if (ninthProvider != null) {
            ninthProvider.onResume(activity);
        }
        if (tenthProvider != null) {
            tenthProvider.onResume(activity);
        }
        if (eleventhProvider != null) {
            eleventhProvider.onResume(activity);
        }
        if (twelfthProvider != null) {
            twelfthProvider.onResume(activity);
        }
        if (thirteenthProvider != null) {
            thirteenthProvider.onResume(activity);
        }
    }

    static void noOp() {
    }

    /**
     * Forwards the activity's pause to every configured ad provider.
     */
    static void onActivityPause(Activity activity) {
        // Pause follows the same field order, so a provider that got start and resume also gets
        // pause, as long as its slot is still set.
        if (firstProvider != null) {
            firstProvider.onPause(activity);
        }
        if (secondProvider != null) {
            secondProvider.onPause(activity);
        }
        if (thirdProvider != null) {
            thirdProvider.onPause(activity);
        }
        if (fourthProvider != null) {
            fourthProvider.onPause(activity);
        }
        if (fifthProvider != null) {
            fifthProvider.onPause(activity);
        }
        if (leadBoltProvider != null) {
            leadBoltProvider.onPause(activity);
        }
        if (seventhProvider != null) {
            seventhProvider.onPause(activity);
        }
        if (eighthProvider != null) {
            eighthProvider.onPause(activity);
        }
        if (ninthProvider != null) {
            ninthProvider.onPause(activity);
        }
        if (tenthProvider != null) {
            tenthProvider.onPause(activity);
        }
        if (eleventhProvider != null) {
            eleventhProvider.onPause(activity);
        }
        if (twelfthProvider != null) {
            twelfthProvider.onPause(activity);
        }
        if (thirteenthProvider != null) {
            thirteenthProvider.onPause(activity);
        }
    }

    /**
     * Resets the fallback index to 0.
     */
    @Override
    public void resetFallbackIndex() {
        // The field is static, so this reset applies to all instances. The next
        // showFallbackNetwork call then begins its search at index 1.
        currentFallbackIndex = 0;
    }

    /**
     * Shows the next configured fallback network inside the given view.
     */
    @Override
    public void showFallbackNetwork(View contentParent) {
        // A null parent returns before the index moves, so the call changes nothing.
        if (contentParent == null) {
            return;
        }
        // The advanced value is saved before the search runs. After a reset, the first call
        // therefore searches from 1 and the second from 2, and each search stops past 7.
        int index = currentFallbackIndex + 1;
        currentFallbackIndex = index;
        SlideInPanel slideInPanel = null;
        // If no index in the range matches, the loop ends with slideInPanel still null, and the
        // steps below are all skipped.
        while (index <= maxFallbackIndex) {
            if (fallbackEnabled && index == -1) {
                if (leadBoltProvider == null) {
                    leadBoltProvider = new NoOpViewFeature();
                }
                slideInPanel = leadBoltProvider;
                break;
            }
            index++;
        }
        // The panel gets this manager as its delegate and is marked shown before its view is
        // inflated and configured.
        if (slideInPanel != null) {
            slideInPanel.slideDelegate = this;
        }
        if (slideInPanel != null) {
            slideInPanel.shown = true;
        }
        // ViewUtils inflates the view using the panel's layout id and contentParent. With no
        // panel, adView is null and configureView is never called.
        View adView = slideInPanel != null ? ViewUtils.inflateAdView(contentParent,
            slideInPanel.getLayoutId()) : null;
        if (adView != null) {
            slideInPanel.configureView(adView);
        }
    }
}
