package com.talbero.external.framework.web.service;

import com.talbero.external.framework.request.AbstractSimpleRequest;
import com.talbero.external.framework.request.ESimpleResponseConverter;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Template for JSON query requests: subclasses supply the query, and the final execute() fixes the
 * order: build, post-process, run, convert.
 */
public abstract class AbstractJSONDomainQueryExecutor extends AbstractSimpleRequest {

	ESimpleResponseConverter _converter;

	/**
	 * 
	 * Generates the DomainQuery.
	 * 
	 */
	@NotNull
	protected abstract DomainQuery getQuery(UserContext inContext, Map inParameters);

	/**
	 * 
	 * This function is executed before executing your DomainQuery in the query
	 * and converting the QueryResult
	 * 
	 * Override it if you need to manipulate the DomainQuery that is generated.
	 * 
	 * Such as changing the paging size, start index etc.
	 * 
	 */
	protected DomainQuery postProcessQuery(DomainQuery inOutQuery, Map inParameters) {
		return inOutQuery;
	}

	/**
	 * 
	 * Default implementation returns DefaultJSONResponseConverter object. If
	 * the default converter doesn't satisfy your needs, override this method
	 * and return a custom response converter.
	 */
	protected ESimpleResponseConverter getConverter() {
		// Creates the default converter on first use. After setResponseConverter(null), the next
		// call falls back to the default again.
		if (_converter == null) {
			_converter = new DefaultJSONResponseConverter();
		}
		return _converter;
	}

	/**
	 * Set a different translator to convert DomainQuery's QueryResult to string form
	 */
	public void setResponseConverter(ESimpleResponseConverter inConverter) {
		_converter = inConverter;
	}

	@Override
	public final String execute(@NotNull UserContext inContext, @NotNull Map inParameters) {
		DomainQuery query = getQuery(inContext, inParameters);
		// The returned query replaces the original, so an override must return a non-null query.
		query = postProcessQuery(query, inParameters);

		BizResponse response = CrudDelegate.doDomainQuery(inContext, query);
		ESimpleResponseConverter converter = this.getConverter();
		String result = null;
		// On error the converter's output is not used; the message includes the query text, and
		// the failure result comes from failOutsideTransaction.
		if (response.hasError()) {
			registerError("Your custom groovy domain query (" + query.toString() + ") has failed. ");
			return failOutsideTransaction(inContext, response);
		} else {
			result = converter.convertQueryResult(inContext, response.getQueryResult());

		}

		return result;
	}
}
