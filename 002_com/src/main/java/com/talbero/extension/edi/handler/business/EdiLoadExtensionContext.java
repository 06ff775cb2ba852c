/*
 * Holds the inputs and results of one EDI load extension call. For BEFORE it carries the raw file
 * text, batch gkey and delimiter, and the handler replaces the file text with the script's
 * version. For AFTER, EdiExtensionInterceptor passes null file text and delimiter, so only the
 * batch gkey is used.
 */
package com.talbero.extension.edi.handler.business;

import com.talbero.argo.business.atoms.EdiTriggerPointEnum;
import com.talbero.extension.handler.AbstractExtensionContext;
import com.talbero.framework.portal.UserContext;

import java.io.Serializable;

/**
 * Holds data passed during the EDI extension script invocations
 */
public class EdiLoadExtensionContext extends AbstractExtensionContext{


	private Serializable _extensionGkey;
	private Serializable _ediBatchGkey;
	private EdiTriggerPointEnum _triggerPointEnum;
	private String _inDelimiter;
	private String _inFileAsString;


	public EdiLoadExtensionContext(UserContext inUserContext, EdiTriggerPointEnum inTriggerPointEnum, String inFileAsString,
								   Serializable inExtensionGkey, Serializable inEdiBatchGkey, String inDelimiter){
		super(inUserContext);
		setTriggerPointEnum(inTriggerPointEnum);
		setExtensionGkey(inExtensionGkey);
		setFileAsString(inFileAsString);
		setEdiBatchGkey(inEdiBatchGkey);
		setDelimiter(inDelimiter);
	}

	@Override
	public String getBriefDescription() {
		// Needs a non-null extension gkey and trigger point; the load entry points build this
		// context without checking the gkey, so a null one makes this throw a
		// NullPointerException.
		return _extensionGkey.toString() + ":" + _triggerPointEnum.getName();
	}

	public Serializable getExtensionGkey() {
		return _extensionGkey;
	}

	public void setExtensionGkey(Serializable inExtensionGkey) {
		_extensionGkey = inExtensionGkey;
	}

	public Serializable getEdiBatchGkey() {
		return _ediBatchGkey;
	}

	public void setDelimiter(String inDelimiter){
		_inDelimiter = inDelimiter;
	}

	public String getDelimiter(){
		return _inDelimiter;
	}

	public void setEdiBatchGkey(Serializable inEdiBatchGkey) {
		_ediBatchGkey = inEdiBatchGkey;
	}

	public EdiTriggerPointEnum getTriggerPointEnum() {
		return _triggerPointEnum;
	}

	public void setTriggerPointEnum(EdiTriggerPointEnum inTriggerPointEnum) {
		_triggerPointEnum = inTriggerPointEnum;
	}

	public String getFileAsString(){
		return _inFileAsString;
	}

	/**
	 * The BEFORE handler overwrites this with the script's result, so after invoke it holds the
	 * text to load rather than the original.
	 */
	public void setFileAsString(String inFileAsString){
		_inFileAsString = inFileAsString;
	}
}
