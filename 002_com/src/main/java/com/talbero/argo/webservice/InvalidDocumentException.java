/*
 * Business violation for a rejected document, built only from a message key and its parameters.
 */
package com.talbero.argo.webservice;

import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;

public class InvalidDocumentException extends BizViolation {
	public InvalidDocumentException(PropertyKey inKey, Object[] inParms) {
		super(inKey, null, null, null, inParms);
	}
}
