/*
 * Records one executed query as a diagnostic event of type QUERY, stamped with the time it is
 * built. The constructor turns the parameters and the original query into text at once, so the
 * event holds only three strings, which toString, getDescription and getDetailedDiagnostics then
 * read.
 */
package com.talbero.framework.persistence.diagnostic;

import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.event.AbstractDiagnosticEvent;
import com.talbero.framework.util.diagnostic.event.FrameworkDiagnosticEventTypes;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class QueryRequestEvent extends AbstractDiagnosticEvent {

	public QueryRequestEvent(DomainQuery inOriginalDq, String inExecutedHql, Object[] inParms) {
		super(FrameworkDiagnosticEventTypes.QUERY.name(), new Date());
		_parms = DiagnosticUtils.getSafeFormattedContents(inParms, ",");
		_executedHql = inExecutedHql;
		_originalDq = DiagnosticUtils.describeGenericBeanProperties(inOriginalDq);
	}
		
	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		
		// If formatting fails, the error is logged and whatever was appended before the failure is
		// still returned.
		try {
			buf.append(super.toString() + " \n      { " + _executedHql + "}");
			
			// Parameters are appended only when their formatted text is neither null nor empty.
			if ( StringUtils.isNotEmpty(_parms) ) {
				buf.append(" parms=[" + _parms +  "]");
			}

		} catch(Throwable t) {
			LOGGER.error(CarinaUtils.getStackTrace(t));
		}
		
		return buf.toString();
		
	}


	@Override
	public String getDescription() {
		return _executedHql;
	}

	@Override
	public String getDetailedDiagnostics() {
		return "original query: " + _originalDq;
	}

    String _originalDq;
	String _executedHql;
	String _parms;
	
	private static final Logger LOGGER = Logger.getLogger(QueryRequestEvent.class);	
}
