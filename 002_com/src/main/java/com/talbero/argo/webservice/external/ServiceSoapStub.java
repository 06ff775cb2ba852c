/*
 * Client stub for the two operations of ServiceSoap, where each call builds and sends one new Axis
 * Call. Both public methods hand an operation name, parallel arrays of parameter names and
 * arguments to call(). call() reads the endpoint, user name, password and service cached on the
 * Stub base class. It sets up a wrapped, literal operation in NAMESPACE and declares every
 * parameter as an xsd:string input. It then invokes the Call and turns the result into a String.
 * No state of its own is kept between calls.
 */
package com.talbero.argo.webservice.external;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.encoding.XMLType;

/**
 * The client stub of {@link ServiceSoap}: each operation is one document/literal SOAP call whose parameters
 * and result are strings.
 */
public class ServiceSoapStub extends Stub implements ServiceSoap {

    /**
     * Qualifies the operation and parameter names, and is the prefix of the SOAPAction, so it must
     * match the namespace the server expects.
     */
    public static final String NAMESPACE = "http://www.talbero.com/services/argoservice";

    /**
     * The constructor only stores the endpoint and the service; no connection is made until an
     * operation is called.
     */
    public ServiceSoapStub(URL inEndpointUrl, javax.xml.rpc.Service inService) throws AxisFault {
        super.cachedEndpoint = inEndpointUrl;
        // A null service is replaced by a new Axis Service so that call() always has something to
        // create Calls from.
        super.service = inService == null ? new org.apache.axis.client.Service() : inService;
    }

    public String basicInvoke(String inScopeCoordinateIds, String inXmlDoc) throws RemoteException {
        // The name array and the argument array are read position by position, so element i of
        // each must belong together.
        return call("basicInvoke", new String[]{"scopeCoordinateIds", "xmlDoc"}, new Object[]{inScopeCoordinateIds, inXmlDoc});
    }

    public String invoke(String inScopeCoordinateIds, String inXmlDoc, String inHandler, String inLocale) throws RemoteException {
        return call("invoke", new String[]{"scopeCoordinateIds", "xmlDoc", "handler", "locale"},
                new Object[]{inScopeCoordinateIds, inXmlDoc, inHandler, inLocale});
    }

    /**
     * All operations go through here, and each one gets a freshly configured Call, so settings
     * never carry over between requests.
     */
    private String call(String inOperation, String[] inParamNames, Object[] inArgs) throws RemoteException {
        // Fails before any Call is created when the stub was built with a null endpoint.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        Call call;
        try {
            call = (Call) super.service.createCall();
        } catch (ServiceException e) {
            // AxisFault is a RemoteException, so a failure to create the Call reaches callers
            // through the declared throws clause.
            throw AxisFault.makeFault(e);
        }
        call.setTargetEndpointAddress(super.cachedEndpoint);
        // Credentials are applied only when set on the stub, for example as stub properties;
        // otherwise the Call goes out without them.
        if (super.cachedUsername != null) {
            call.setUsername(super.cachedUsername);
        }
        if (super.cachedPassword != null) {
            call.setPassword(super.cachedPassword);
        }
        call.setOperationStyle(Style.WRAPPED);
        call.setOperationUse(Use.LITERAL);
        call.setUseSOAPAction(true);
        // The SOAPAction is NAMESPACE, a slash and the operation name; for basicInvoke the last
        // segment is "basicInvoke".
        call.setSOAPActionURI(NAMESPACE + "/" + inOperation);
        call.setOperationName(new QName(NAMESPACE, inOperation));
        // One string input parameter is declared per name, so passing fewer or more arguments than
        // names would not match the declared operation.
        for (String name : inParamNames) {
            call.addParameter(new QName(NAMESPACE, name), XMLType.XSD_STRING, String.class, ParameterMode.IN);
        }
        call.setReturnType(XMLType.XSD_STRING, String.class);
        // These inherited Stub methods copy any headers and attachments set on this stub onto the
        // Call before it is sent.
        setRequestHeaders(call);
        setAttachments(call);
        Object result = call.invoke(inArgs);
        // A result that is itself a RemoteException is thrown rather than returned as text.
        if (result instanceof RemoteException) {
            throw (RemoteException) result;
        }
        // A null result stays null, and any other object is returned through toString().
        return result == null ? null : result.toString();
    }
}
