package com.mivorio.dev417090.app403327;

/**
 * The full-screen photo pager.
 */
public final class Gallery48451_Content extends ScreenActivity {
    boolean wallpaperChangePending;
    boolean overlayVisible = true;
    int overlayStyle;

    public Gallery48451_Content() {
        super("up");
    }

    static void access$2700(Gallery48451_Content content) {
        content.wallpaperChangePending = false;
    }
}
