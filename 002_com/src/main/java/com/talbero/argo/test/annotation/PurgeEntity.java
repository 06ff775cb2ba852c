package com.talbero.argo.test.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the archive-prior-to-purge setting a test turns on while it runs, and off again afterwards.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Repeatable(PurgeSettings.class)
public @interface PurgeEntity {

    /**
     * @return the id of the setting
     */
    String value();
}
