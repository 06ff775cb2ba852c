/*
 * Checks variform xml text, returning an array of strings or throwing a BizViolation.
 */
package com.talbero.framework.presentation.variforms.validation;

import com.talbero.framework.util.BizViolation;

/**
 * Checks a variform definition.
 */
public interface IVariformValidator {

	String[] validateXML(String inXml) throws BizViolation;
}
