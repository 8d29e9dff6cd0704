package com.mivorio.dev417090.app403327;

public final class Facebook42442 extends ScreenActivity {
    boolean geolocationEnabled;

    public Facebook42442() {
        super("none");
    }
}
