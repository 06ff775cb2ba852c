package com.talbero.argo.presentation.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the buttons (such as "HELP" or "CANCEL") to remove from the form of the annotated form controller.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RemoveButton {

    /**
     * @return the ids of the buttons to remove
     */
    String[] value();
}
