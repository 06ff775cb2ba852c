/*
 * Variform diagnostics read through a RequestContext: the attributes of all variforms as
 * ValueObject rows, or one form's diagnostics as text.
 */
package com.talbero.carina.diagnostic.presentation.variforms;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.ValueObject;
import java.util.List;

/**
 * The variform diagnostics.
 */
public interface IVariformDiagnostics {

	List<ValueObject> getAllVariformAttributes(RequestContext inRequestContext);

	String getDiagnosticsForVariform(RequestContext inRequestContext, String inFormId);
}

