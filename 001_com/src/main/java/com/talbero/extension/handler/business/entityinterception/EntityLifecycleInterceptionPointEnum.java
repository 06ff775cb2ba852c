/*
 * Lists the five entity lifecycle points at which interceptors are called.
 */
package com.talbero.extension.handler.business.entityinterception;

public enum EntityLifecycleInterceptionPointEnum {
    PREPROCESS_CREATE, PREPROCESS_UPDATE,  VALIDATE_CHANGES,  VALIDATE_DELETE, PRE_DELETE

}
