package com.mivorio.dev417090.app403327;

/**
 * A class name source.
 */
public interface ClassNameSource extends ClassNameProvider {}
