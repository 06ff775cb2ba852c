/*
 * Carries the data for one extract-side EDI extension call: the trigger point, extension gkey and
 * parameter map go in, and the script's results come back out through the modified XML element,
 * the modified EDI text and the value holder. The four-argument constructor serves the
 * per-transaction mapping calls. The five-argument constructor also sets the extract flag, which
 * sends a BEFORE call down the saved-predicate path in the handler instead of the mapping path.
 */
package com.talbero.extension.edi.handler.business;

import com.talbero.argo.business.atoms.EdiTriggerPointEnum;
import com.talbero.extension.handler.AbstractExtensionContext;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Map;

import org.jdom.Element;

/**
 * Holds data passed during the EDI extension script invocations
 */
public class EdiExtractExtensionContext extends AbstractExtensionContext{

	private EdiTriggerPointEnum _triggerPointEnum;
	private Serializable        _extensionGkey;
	private Element _modifiedXmlTran;
	private String _modifiedEdiTran;
	private Map _params;

	private ValueHolder _valueHolder;

	@Override
	public String getBriefDescription() {
		// Needs both the gkey and the trigger point to be set, since toString and getName are
		// called on them directly; a gkey of 42 with BEFORE gives "42:" followed by that trigger's
		// name.
		return _extensionGkey.toString() + ":" + _triggerPointEnum.getName();
	}

	public ValueHolder getValueHolder() {
		return _valueHolder;
	}

	public void setValueHolder(ValueHolder inValueObject) {
		this._valueHolder = inValueObject;
	}

	/**
	 * True only when built through the five-argument constructor with true.
	 */
	public boolean isExtract() {
		return _extract;
	}

	public String getModifiedEdiTran() {
		return _modifiedEdiTran;
	}

	public void setModifiedEdiTran(String inModifiedEdiTran) {
		_modifiedEdiTran = inModifiedEdiTran;
	}

	public Element getModifiedXmlTran() {
		return _modifiedXmlTran;
	}

	public void setModifiedXmlTran(Element inModifiedXmlTran) {
		_modifiedXmlTran = inModifiedXmlTran;
	}

	public EdiExtractExtensionContext(UserContext inUserContext, Serializable inExtensionGkey, EdiTriggerPointEnum inTriggerPointEnum, Map inParams) {
		super(inUserContext);
		setTriggerPointEnum(inTriggerPointEnum);
		setExtensionGkey(inExtensionGkey);
		setParams(inParams);
	}
	
	public EdiExtractExtensionContext(UserContext inUserContext, Serializable inExtensionGkey, EdiTriggerPointEnum inTriggerPointEnum, boolean inExtract,Map inParams) {
		super(inUserContext);
		setTriggerPointEnum(inTriggerPointEnum);
		setExtensionGkey(inExtensionGkey);
		setParams(inParams);
		_extract = inExtract;
	}
	
	public Serializable getExtensionGkey() {
		return _extensionGkey;
	}

	public void setExtensionGkey(Serializable inExtensionGkey) {
		_extensionGkey = inExtensionGkey;
	}
	
	public EdiTriggerPointEnum getTriggerPointEnum() {
		return _triggerPointEnum;
	}

	public void setTriggerPointEnum(EdiTriggerPointEnum inTriggerPointEnum) {
		_triggerPointEnum = inTriggerPointEnum;
	}

	public Map getParams() {
		return _params;
	}

	public void setParams(Map inParams) {
		_params = inParams;
	}
	
	/**
	 * Field initializers run before any constructor body, so declaring this last still leaves the
	 * five-argument constructor's assignment in place, and the four-argument constructor keeps
	 * false.
	 */
	private boolean _extract = false;
}
