/*
 * Default EDI load interceptor whose hooks do nothing: beforeEdiLoad returns null and afterEdiLoad
 * is empty, so subclasses override only what they need.
 */
package com.talbero.external.edi.entity;

import com.talbero.external.framework.AbstractExtensionCallback;

import java.io.Serializable;

public class AbstractEdiLoadInterceptor extends AbstractExtensionCallback implements EEdiLoadInterceptor {

    @Override
    public String beforeEdiLoad(String inFileAsString, Serializable inEdiBatchGkey, String inDelimiter) {
        return null;
    }

    @Override
    public void afterEdiLoad(Serializable inEdiBatchGkey) {

    }
}
