/*
 * Example lifecycle interceptor that logs the entity name on create. On every validation it logs
 * and registers an error through registerError, which adds a BizViolation to the bound message
 * collector or, if none is bound, only logs.
 */
package com.talbero.external.examples;

import com.talbero.external.framework.entity.AbstractEntityLifecycleInterceptor;
import com.talbero.external.framework.entity.EEntityView;
import com.talbero.external.framework.util.EFieldChanges;
import com.talbero.external.framework.util.EFieldChangesView;

/**
 * Example entity lifecycle interceptor that logs on create and always registers a validation error.
 */

public class ExampleEntityInterceptor extends AbstractEntityLifecycleInterceptor {


    @Override
    public void onCreate(EEntityView inEntity, EFieldChangesView inOriginalFieldChanges, EFieldChanges inMoreFieldChanges) {

        log("Groovy called for  " + inEntity.getEntityName());

    }

    @Override
    public void validateChanges(EEntityView inEntity, EFieldChangesView inFieldChanges) {
        log("Validation test failure for  " + inEntity.getEntityName());
        // Concatenating the entity uses its toString, not the entity name used in the log line
        // above.
        registerError("Validation test for " + inEntity);
    }
}
