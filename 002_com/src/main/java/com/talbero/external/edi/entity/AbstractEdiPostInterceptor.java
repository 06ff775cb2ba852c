/*
 * Default EDI post interceptor with empty before and after hooks. Each hook has two overloads: one
 * takes a session key, the other a parameter map. Subclasses override only the overloads they
 * need.
 */
package com.talbero.external.edi.entity;

import com.talbero.external.framework.AbstractExtensionCallback;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;

public class AbstractEdiPostInterceptor extends AbstractExtensionCallback implements EEdiPostInterceptor {

    @Override
    public void beforeEdiPost(Serializable inSessionGkey, XmlObject inXmlTransactionDocument) {
        
    }

    @Override
    public void beforeEdiPost(XmlObject inXmlTransactionDocument, Map inParams) {
        
    }

    @Override
    public void afterEdiPost(Serializable inSessionGkey, XmlObject inXmlTransactionDocument, HibernatingEntity inHibernatingEntity) {

        
    }

    @Override
    public void afterEdiPost(XmlObject inXmlTransactionDocument, HibernatingEntity inHibernatingEntity, Map inParams) {

    }
}
