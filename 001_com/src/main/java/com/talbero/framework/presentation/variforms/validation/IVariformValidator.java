package com.talbero.framework.presentation.variforms.validation;

import com.talbero.framework.util.BizViolation;

public interface IVariformValidator {

	String[] validateXML(String inXml) throws BizViolation;
}
