package com.talbero.external.edi.entity;

import com.talbero.external.framework.EExtensionCallback;

import java.io.Serializable;

/**
 * Code extension called before and after an EDI file is loaded into a batch.
 */
public interface EEdiLoadInterceptor extends EExtensionCallback {

	String beforeEdiLoad(String inFileAsString, Serializable inEdiBatchGkey, String inDelimiter);

	void afterEdiLoad(Serializable inEdiBatchGkey);
}
