/*
 * Fetches an XML document over HTTP from the universal query URL held in BillingConfig, using the
 * Basic credentials the caller passes in. doQuery first reloads the target through setQueryTarget,
 * which fills both the string field and the parsed URL field. It then builds a GET query string
 * from the filter name, the fixed BILLING mode and any operator, complex and facility ids found on
 * the thread context. A 200 response body is parsed with JDOM into a Document. Non-200 statuses
 * and the checked HTTP, I/O, parse, URL and encoding errors are rethrown as BizFailure.
 */
package com.talbero.billing.business.reference;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.util.BizFailure;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public abstract class AbstractUniversalQueryClient implements IUniversalQueryClient {

	/**
	 * Raw target string, kept beside _queryURL; both are replaced together on each successful
	 * setQueryTarget.
	 */
	private String _queryTarget;
	private URL _queryURL;

	@Override
	public Document doQuery(String inQueryUserName, String inQueryPassword, String inFilterTarget)
	{
		// The target is read from configuration on every call, so a changed setting takes effect
		// on the next query and overrides any earlier setQueryTarget call.
		String queryTarget = BillingConfig.N4_UNIVERSAL_QUERY_URL.getSetting(ContextHelper.getThreadUserContext());
		try
		{
			this.setQueryTarget(queryTarget);
		}
		catch(MalformedURLException e)
		{
			// A malformed configured URL stops the query before any HTTP work, with the bad value
			// passed as the message argument.
			throw BizFailure.create(BillingPropertyKeys.ERRKEY__WEBSERVICE_UNIVERSAL_QUERY_URL, e, queryTarget);
		}
		HttpClient client = new HttpClient();

		Operator operator = ContextHelper.getThreadOperator();
		Complex complex = ContextHelper.getThreadComplex();
    	Facility facility = ContextHelper.getThreadFacility();
		// Each id stays null when its context object is absent, and a null id is left out of the
		// query string entirely.
		Serializable opKey = null;
		Serializable cpxKey = null;
		Serializable fcyKey = null;
		if(operator!=null) {opKey = operator.getOprId();}
		if(complex!=null) {cpxKey = complex.getCpxId();}
		if(facility!=null) {fcyKey = facility.getFcyId();}
		//address the request
		StringBuilder uri = new StringBuilder(this.getQueryTarget()+
		        "?"+FILTER_NAME+"="+inFilterTarget+
		        "&"+FILTER_MODE+"="+"BILLING");
		try
		{
	    	// Example: target T, filter F and only an operator id OP give
	    	// T?filtername=F&mode=BILLING&operatorId=OP, where the ids pass through URLEncoder.
	    	if(opKey!=null) {this.addParameterEncodedUTF8(uri,"operatorId",opKey);}
	    	if(cpxKey!=null) {this.addParameterEncodedUTF8(uri,"complexId",cpxKey);}
	    	if(fcyKey!=null) {this.addParameterEncodedUTF8(uri,"facilityId",fcyKey);}
		}
		catch(UnsupportedEncodingException uee)
		{
			throw BizFailure.create(BillingPropertyKeys.ERRKEY__UNIVERSAL_QUERY_ERROR, uee, uee.getMessage());
		}

		GetMethod method = new GetMethod(uri.toString());
		// Preemptive mode sends the Basic credentials with the first request instead of waiting
		// for a 401 challenge.
		client.getParams().setAuthenticationPreemptive(true);
		Credentials creds = new UsernamePasswordCredentials(inQueryUserName, inQueryPassword);
		// Credentials are scoped to the configured host and port in any realm; URL.getPort returns
		// -1 when no port is written, which AuthScope treats as any port.
		client.getState().setCredentials(
				new AuthScope(_queryURL.getHost(), _queryURL.getPort(), AuthScope.ANY_REALM),
				creds);

		//execute the method
		try
		{
			int statusCode = client.executeMethod(method);
			// Any status other than 200 fails, with the server's status line as the message
			// argument.
			if (statusCode != HttpStatus.SC_OK)
			{
				throw BizFailure.create(BillingPropertyKeys.ERRKEY__UNIVERSAL_QUERY_ERROR, null, method.getStatusLine());
			}

			byte[] responseBody = method.getResponseBody();
			SAXBuilder builder = new SAXBuilder();
			// do not resolve external entities from the response
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The response bytes are decoded with the platform default charset before parsing.
			Document document = builder.build(new StringReader(new String(responseBody)));
			return document;
		}
		catch(HttpException e)
		{
			throw BizFailure.create(BillingPropertyKeys.ERRKEY__UNIVERSAL_QUERY_ERROR, e, e.getMessage());
		}
		catch(IOException e)
		{
			throw BizFailure.create(BillingPropertyKeys.ERRKEY__UNIVERSAL_QUERY_ERROR, e, e.getMessage());
		}
		catch(JDOMException e)
		{
			throw BizFailure.create(BillingPropertyKeys.ERRKEY__UNIVERSAL_QUERY_ERROR, e, e.getMessage());
		}
		finally
		{
			// Runs on every exit path, including the non-200 failure, so the connection is
			// released whether or not a Document is returned.
			method.releaseConnection();
		}
	}

	public String getQueryTarget() {
		return _queryTarget;
	}

	@Override
	public void setQueryTarget(String inQueryTarget) throws MalformedURLException {
		// The URL is parsed before either field is assigned, so a MalformedURLException leaves
		// both previous values in place.
		_queryURL = new URL(inQueryTarget);
		this._queryTarget = inQueryTarget;
	}

	private void addParameterEncodedUTF8(StringBuilder inUri, String inParameterName, Serializable inParameterValue)
		throws UnsupportedEncodingException
	{
		// Appends &name=value with the value cast to String and encoded as UTF-8; for example, an
		// id A B becomes A+B.
		inUri.append("&"+inParameterName+"="+URLEncoder.encode((String)inParameterValue, UTF_8));
	}
}
