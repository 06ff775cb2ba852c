/*
 * Holds the inputs and result of one EDI post extension call: the trigger point, the extension
 * gkey, the XML transaction document, the posted entity for AFTER and a parameter map.
 * EdiExtensionInterceptor builds it with the six-argument constructor, hands it to the post
 * handler's invoke, then stores the returned response on it with setResponse. The five-argument
 * constructor instead builds the parameter map itself and records a session gkey in it, which the
 * handler reads back under the same key.
 */
package com.talbero.extension.edi.handler.business;

import com.talbero.argo.business.atoms.EdiTriggerPointEnum;
import com.talbero.extension.handler.AbstractExtensionContext;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.UserContext;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;

/**
 * Holds data passed during the EDI extension script invocations
 */
public class EdiPostExtensionContext extends AbstractExtensionContext{

    private EdiTriggerPointEnum _triggerPointEnum;
    private Serializable        _extensionGkey;
    private XmlObject _xmlTransactionDocument;
    private HibernatingEntity _hibernatingEntity;
    private Map _params;
    /**
     * EdiExtensionInterceptor sets this only after the handler's invoke has returned.
     */
    private EdiPostExtensionResponse _response;


    @Override
    public String getBriefDescription() {
        // Needs a non-null gkey and trigger point; with a gkey of 42 and AFTER it gives "42:"
        // followed by that trigger's name.
        return _extensionGkey.toString() + ":" + _triggerPointEnum.getName();
    }

    public EdiPostExtensionContext(UserContext inUserContext, EdiTriggerPointEnum inTriggerPointEnum,
                                   Serializable inExtensionGkey, XmlObject inXmlTransactionDocument, HibernatingEntity inHibernatingEntity, Map inParams) {
        super(inUserContext);
        setTriggerPointEnum(inTriggerPointEnum);
        setExtensionGkey(inExtensionGkey);
        setXmlTransactionDocument(inXmlTransactionDocument);
        // EdiExtensionInterceptor passes null here for BEFORE calls.
        setHibernatingEntity(inHibernatingEntity);
        // The map is stored as given and no SESSION_GKEY is added, so the handler finds that key
        // only if the caller put it there.
        setParams(inParams);
    }

    public EdiPostExtensionContext(UserContext inUserContext, Serializable inSessionGkey, EdiTriggerPointEnum inTriggerPointEnum, Serializable inExtensionGkey, Map inParams) {
        super(inUserContext);
        setTriggerPointEnum(inTriggerPointEnum);
        setExtensionGkey(inExtensionGkey);
        // Copies the caller's map so the put below leaves it unchanged, and turns a null map into
        // an empty one; for example, params {A=1} with session gkey 42 give {A=1,
        // SESSION_GKEY=42}, and with a null session gkey the copy is just {A=1}.
        Map params = inParams == null ? new HashMap() : new HashMap(inParams);
        if (inSessionGkey != null) {
            params.put("SESSION_GKEY", inSessionGkey);
        }
        setParams(params);
    }

    public Serializable getExtensionGkey() {
        return _extensionGkey;
    }

    public void setExtensionGkey(Serializable inExtensionGkey) {
        _extensionGkey = inExtensionGkey;
    }

    public XmlObject getXmlTransactionDocument() {
        return _xmlTransactionDocument;
    }

    public void setXmlTransactionDocument(XmlObject inXmlTransact) {
        _xmlTransactionDocument = inXmlTransact;
    }

    public EdiTriggerPointEnum getTriggerPointEnum() {
        return _triggerPointEnum;
    }

    public void setTriggerPointEnum(EdiTriggerPointEnum inTriggerPointEnum) {
        _triggerPointEnum = inTriggerPointEnum;
    }

    public void setHibernatingEntity(HibernatingEntity inHibernatingEntity){
        _hibernatingEntity = inHibernatingEntity;
    }

    public HibernatingEntity getHibernatingEntity(){
        return _hibernatingEntity;
    }

    public Map getParams() {
        return _params;
    }

    public void setParams(Map inParams) {
        _params = inParams;
    }

    public void setResponse(EdiPostExtensionResponse inResponse){
        _response = inResponse;
    }

    public EdiPostExtensionResponse getResponse(){
        return _response;
    }
}
