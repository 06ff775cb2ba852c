/*
 * Adapts an Axis message context to the framework's lifecycle interface and answers each query by
 * reading the wrapped context. The context must be supplied through the setter first, because most
 * methods dereference it. Axis faults and other errors raised while setting the endpoint or
 * reading the envelope are rethrown as the framework's runtime lifecycle exception, with the cause
 * kept.
 */
package com.talbero.framework.webservice.lifecycle.axis;

import com.talbero.framework.webservice.lifecycle.IWebserviceFrameworkLifecycleSupport;
import com.talbero.framework.webservice.lifecycle.WebserviceLifecycleException;

import java.nio.charset.Charset;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.log4j.Logger;

public final class AxisWebserviceFrameworkLifecycleSupport implements IWebserviceFrameworkLifecycleSupport
{
	
	private static final Logger LOGGER = Logger.getLogger(AxisWebserviceFrameworkLifecycleSupport.class);

	private MessageContext _axisMessageContext;
	
	@Override
	public String getServiceEndpoint() {
		return _axisMessageContext.getTargetService();
	}

	@Override
	public void setServiceEndpoint(String inServiceEndpoint) throws WebserviceLifecycleException {
		
		try
		{
			_axisMessageContext.setTargetService(inServiceEndpoint);
			
		}
		catch (AxisFault axisFault)
		{
			throw new WebserviceLifecycleException("Unexpected error: Could not set the Target Service Endpoint '"+inServiceEndpoint+"'.",axisFault);
		}
	}

	@Override
	public String getRawSoapRequestAsString() throws WebserviceLifecycleException 
	{
		try
		{
			String soapEnvelope;
			
			// Before the pivot the request envelope is returned. Once Axis has passed the pivot,
			// the response envelope is returned instead, so the same call serves request-side and
			// response-side handlers.
			if (!_axisMessageContext.getPastPivot()) {
				soapEnvelope = _axisMessageContext.getRequestMessage().getSOAPEnvelope().getAsString();
			}
			else {
				soapEnvelope = _axisMessageContext.getResponseMessage().getSOAPEnvelope().getAsString();
			}
			
			return soapEnvelope;
		}
		catch (Throwable axisFault)
		{
			// Any Throwable is caught here, including one from a missing request or response
			// message. It is logged and then rethrown wrapped, with the cause kept.
			LOGGER.error("Received the following error trying to capture to raw soap request: "+axisFault);
			throw new WebserviceLifecycleException("Unexpected error: Could not get Soap Envelope.'",axisFault);
		}
	}

	@Override
  public byte[] getRawSoapRequestAsBytes() throws WebserviceLifecycleException {
    // Encodes the same envelope text as UTF-8, so callers get bytes in that encoding whatever the
    // platform default is.
    return getRawSoapRequestAsString().getBytes(Charset.forName("UTF-8")).clone();
  }
	
	@Override
	public String getXsdURISchemaVersion() {
		return  _axisMessageContext.getSchemaVersion().getXsdURI();
	}

	@Override
	public String getXsiURISchemaVersion() {
		return  _axisMessageContext.getSchemaVersion().getXsiURI();
	}

	@Override
	public String getTransportType() {
		return _axisMessageContext.getTransportName();
	}

	@Override
	public String getOperationName() {
		return _axisMessageContext.getOperation().getName();
	}
  
	@Override
	public String getUserName() {
    return _axisMessageContext.getUsername();
  }
	
  @Override
  public String getPassword() {
    return _axisMessageContext.getPassword();
  }

  @Override
  public MessageContext getAxisMessageContext()
	{
		return this._axisMessageContext;
	}

	@Override
	public void setAxisMessageContext(javax.xml.rpc.handler.MessageContext inMessageContext) 
	{
		// The cast requires the Axis implementation of the JAX-RPC context, and any other type
		// fails here with ClassCastException.
		this._axisMessageContext = (org.apache.axis.MessageContext)inMessageContext;
	}
	

}
