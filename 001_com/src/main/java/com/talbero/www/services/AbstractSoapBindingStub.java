/*
 * Builds and sends SOAP rpc calls for the typed client stubs that extend it. A subclass gives the
 * constructor its service namespace, types namespace and bean classes. Each of its operations then
 * calls invoke with parameter names, arguments, parameter classes and the return class. For every
 * call, invoke sets up a fresh Axis call with the endpoint, credentials and timeout cached on the
 * stub. It registers bean mappings, declares the parameters and return type, sends the call and
 * converts the result.
 */
package com.talbero.www.services;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.utils.JavaUtils;

/**
 * Base of the SOAP client stubs of the web services. Each operation is sent as an rpc call in the namespace
 * of the service; the bean types of the service are (de)serialized as beans in the namespace of their types.
 * Credentials, endpoint and timeout are those set on the stub.
 */
public abstract class AbstractSoapBindingStub extends org.apache.axis.client.Stub {

	protected AbstractSoapBindingStub(URL inEndpoint, javax.xml.rpc.Service inService, String inServiceNamespace,
									  String inTypesNamespace, Class[] inBeanClasses) {
		// When no service is given, a new Axis client service is made, so the stub always has one.
		service = inService != null ? inService : new org.apache.axis.client.Service();
		cachedEndpoint = inEndpoint;
		_serviceNamespace = inServiceNamespace;
		_typesNamespace = inTypesNamespace;
		// The array is cloned, so later changes to the caller's array do not change the mappings
		// registered on each call; null means no bean classes.
		_beanClasses = inBeanClasses == null ? new Class[0] : inBeanClasses.clone();
	}

	/**
	 * Calls the operation with the named arguments and converts the result to the return class.
	 */
	protected Object invoke(String inOperation, String[] inParameterNames, Object[] inArguments, Class[] inParameterClasses,
							Class inReturnClass) throws RemoteException {
		// Without an endpoint the operation fails before any call is built.
		if (cachedEndpoint == null) {
			throw new AxisFault("No endpoint address set for operation " + inOperation);
		}
		Call call;
		try {
			call = _createCall();
		} catch (ServiceException e) {
			throw new AxisFault("Failure creating the call for " + inOperation, e);
		}
		call.setTargetEndpointAddress(cachedEndpoint);
		if (cachedUsername != null) {
			call.setUsername(cachedUsername);
		}
		if (cachedPassword != null) {
			call.setPassword(cachedPassword);
		}
		if (cachedTimeout != null) {
			call.setTimeout(cachedTimeout);
		}
		// Each bean class is registered under its simple name in the types namespace, for example
		// PeriodEntryWsType, on every call.
		for (Class beanClass : _beanClasses) {
			QName typeName = getTypeQName(beanClass);
			call.registerTypeMapping(beanClass, typeName, new BeanSerializerFactory(beanClass, typeName),
					new BeanDeserializerFactory(beanClass, typeName));
		}
		call.setOperationName(new QName(_serviceNamespace, inOperation));
		call.setUseSOAPAction(true);
		call.setSOAPActionURI("");
		// Names, classes and arguments are matched by index, so the three arrays must list the
		// parameters in the same order. The classes array must be at least as long as the names
		// array.
		for (int i = 0; i < inParameterNames.length; i++) {
			call.addParameter(new QName("", inParameterNames[i]), getXmlType(inParameterClasses[i]), inParameterClasses[i], ParameterMode.IN);
		}
		call.setReturnType(getXmlType(inReturnClass), inReturnClass);
		setRequestHeaders(call);
		setAttachments(call);
		Object result = call.invoke(inArguments);
		// A RemoteException returned as the result is thrown instead of returned.
		if (result instanceof RemoteException) {
			throw (RemoteException) result;
		}
		extractAttachments(call);
		// Null passes through unchanged; a result not already of the return class is converted by
		// JavaUtils.convert.
		return result == null || inReturnClass.isInstance(result) ? result : JavaUtils.convert(result, inReturnClass);
	}

	/**
	 * String, long, int and boolean map to their XML schema types, primitive and boxed alike; any
	 * other class is taken as a bean of the types namespace.
	 */
	private QName getXmlType(Class inClass) {
		if (inClass == String.class) {
			return XMLType.XSD_STRING;
		} else if (inClass == Long.class || inClass == long.class) {
			return XMLType.XSD_LONG;
		} else if (inClass == Integer.class || inClass == int.class) {
			return XMLType.XSD_INT;
		} else if (inClass == Boolean.class || inClass == boolean.class) {
			return XMLType.XSD_BOOLEAN;
		}
		return getTypeQName(inClass);
	}

	private QName getTypeQName(Class inClass) {
		return new QName(_typesNamespace, inClass.getSimpleName());
	}

	private final String _serviceNamespace;
	private final String _typesNamespace;
	private final Class[] _beanClasses;
}
