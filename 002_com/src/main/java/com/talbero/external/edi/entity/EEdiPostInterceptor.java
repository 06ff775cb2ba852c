/*
 * Callbacks run before and after one XML transaction document is posted. Each side has two
 * overloads: one takes a session gkey, the other a parameter map.
 */
package com.talbero.external.edi.entity;

import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;

/**
 * Code extension called before and after an EDI transaction is posted.
 */
public interface EEdiPostInterceptor extends EExtensionCallback {

	void beforeEdiPost(Serializable inSessionGkey, XmlObject inXmlTransactionDocument);

	void beforeEdiPost(XmlObject inXmlTransactionDocument, Map inParams);

	/**
	 * The after callbacks also receive a HibernatingEntity together with the document.
	 */
	void afterEdiPost(Serializable inSessionGkey, XmlObject inXmlTransactionDocument, HibernatingEntity inHibernatingEntity);

	void afterEdiPost(XmlObject inXmlTransactionDocument, HibernatingEntity inHibernatingEntity, Map inParams);
}
