package com.mivorio.dev417090.app403327;

public final class Custompage200186 extends ScreenActivity {
    boolean geolocationEnabled;

    public Custompage200186() {
        super("none");
    }
}
