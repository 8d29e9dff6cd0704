/*
 * Declares an empty final class with no fields or methods.
 */
package com.mivorio.dev417090.app403327;

public final class AppConstants {
}
