/*
 * Singleton with a private constructor; its single instance is created in the nested holder class.
 */
package com.mivorio.dev417090.app403327;

public final class ConstructorTag {
    private ConstructorTag() {
    }

    static final class ConstructorTagHolder {
        public static final ConstructorTag instance = new ConstructorTag();
    }
}
