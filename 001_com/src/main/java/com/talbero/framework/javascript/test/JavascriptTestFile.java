package com.talbero.framework.javascript.test;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the script a test class run by {@link JavascriptTestRunner} executes, and the script engine
 * that runs it.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JavascriptTestFile {

    /**
     * Directory of the script; a relative one is resolved against the working directory.
     */
    String directory();

    /**
     * File name of the script within the directory.
     */
    String filename();

    /**
     * Name of the script engine that runs the script.
     */
    String engine() default "nashorn";
}
