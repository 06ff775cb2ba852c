package com.talbero.external.edi.entity;

import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.ValueHolder;

import java.util.Map;

import org.jdom.Element;

/**
 * Code extension called around an EDI extract: it may add filters before the extract and
 * adjust the mapping before and after it.
 */
public interface EEdiExtractInterceptor extends EExtensionCallback {

	void initialize(SavedPredicate inSavedPredicate);

	void beforeEdiExtract(Map inParams);

	ValueHolder savedPredicate();

	Element beforeEdiMap(Map inParams);

	String afterEdiMap(Map inParams);
}
