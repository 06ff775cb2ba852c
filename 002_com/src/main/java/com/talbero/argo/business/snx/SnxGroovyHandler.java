/*
 * Runs a Groovy handler named by an SNX element. It validates class-name, collects string
 * parameters, and then uses class-location to pick a registered code extension or Groovy source
 * read from a file, the classpath or the database. Source is compiled through the injected
 * GroovyClassCache and instantiated, and its public execute(Map) method is found by reflection.
 * Both routes end in the three-argument invokeWSHandler, which times the call, logs start and end,
 * and posts any non-null String result as an info message on the bound transaction. Failures
 * become BizViolations, and a BizViolation raised inside the script is passed through unchanged.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.GroovyApi;
import com.talbero.argo.business.event.groovy.GroovyClassCache;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.argo.extension.ArgoExtensionTypes;
import com.talbero.argo.util.FileUtil;
import com.talbero.argo.webservice.InvalidDocumentException;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.invocation.dynamiccode.IExtensionClassProvider;
import com.talbero.external.framework.EGeneralN4CodeExtension;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.time.CodeTimer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * This class deserializes the snx xml and makes groovy call.
 */
public class SnxGroovyHandler extends AbstractSnxEntityImporter {

	/**
	 * Set through setGroovyClassCache; it must be present before a file, classpath or database
	 * location is handled, since only those paths compile source.
	 */
	private GroovyClassCache _groovyClassCache;
	private static final String GROOVY_PARAMS = "parameters";
	private static final String GROOVY_CLASS_LOCATION = "class-location";
	private static final String GROOVY_CLASS_DIRECTORY = "class-directory";
	private static final String GROOVY_CLASS_NAME = "class-name";
	private static final String EXECUTE_METHOD_NAME = "execute";
	private static final String LOCATION_CODE_EXTENSION = "code-extension";
	private static final String LOCATION_CLASSPATH = "classpath";
	private static final String LOCATION_FILE = "file";
	private static final String LOCATION_DATABASE = "database";
	private static final String PARAM_ID = "id";
	private static final String PARAM_VALUE = "value";

	@Override
	public void parseElement(Element inElement) throws BizViolation {
		//Groovy class Name can be used as a moniker for uniqueness
		recordIdentifier(inElement, GROOVY_CLASS_NAME);

		Namespace namespace = inElement.getNamespace();

		String className = inElement.getAttributeValue(GROOVY_CLASS_NAME, namespace);
		String classLocation = inElement.getAttributeValue(GROOVY_CLASS_LOCATION, namespace);
		String classDirectory = inElement.getAttributeValue(GROOVY_CLASS_DIRECTORY, namespace);

		// Only class-name is validated here. A missing class-location is handled by the final else
		// branch, and a missing class-directory yields a path such as "null/Foo.groovy" through
		// string concatenation.
		if (className == null) {
			throw BizViolation.create(ArgoPropertyKeys.INVALID_XML, null, new Object[]{"'class-name' attribute is missing"});
		}

		Map<String, Object> params = getParams(inElement);

		// The constant is on the left so a null class-location falls through safely to the
		// invalid-location violation.
		if (LOCATION_CODE_EXTENSION.equals(classLocation)) {	
			// Invoke a groovy code extension
			IExtension extension = ExtensionUtils.findExtension(ContextHelper.getThreadUserContext(),ArgoExtensionTypes.GROOVY_WS_CODE_EXTENSION, className);
			if (extension != null) {
				IExtensionClassProvider provider = (IExtensionClassProvider) PortalApplicationContext.getBean("extensionClassProvider");
				EGeneralN4CodeExtension handler = (EGeneralN4CodeExtension) provider.getExtensionClassInstance(extension);
				// Passing null for the Method selects the Object/Method overload directly, which
				// skips compilation and relies on the instanceof check for
				// EGeneralN4CodeExtension.
				invokeWSHandler(handler, null,  params);
			} else {
				throw genericViolation("Invalid class-name attribute: " +  className);						
			}
		} else if (LOCATION_FILE.equals(classLocation)) {
			// Load groovy class from a script file
			invokeWSHandler(FileUtil.getFileAsStringFromSystem(classDirectory + '/' + className + ".groovy"), className, params);		
		} else if (LOCATION_CLASSPATH.equals(classLocation)) {
			// Load groovy class from classpath resource
			invokeWSHandler(ArgoUtils.loadClasspathFileAsString(classDirectory + '/' + className + ".groovy"), className, params);
		} else if (LOCATION_DATABASE.equals(classLocation)) {
			// Load groovy class from db
			invokeWSHandler(DigitalAsset.findGroovyClassCode(className), className, params);	
		} else {
			throw genericViolation("Invalid class-location attribute: " + classLocation);
		}
	}

	/**
	 * Every child of <parameters> is read whatever its tag name, and each needs both id and value
	 * attributes. Values stay Strings, a repeated id keeps the last value, and an absent
	 * <parameters> gives an empty map.
	 */
	private Map<String, Object> getParams(Element inElement) throws InvalidDocumentException {
		Map<String,Object> args = new HashMap<String,Object>();
		Element eParameters = inElement.getChild(GROOVY_PARAMS, inElement.getNamespace());

		if (eParameters != null) {
			List paramsList = eParameters.getChildren();
			Iterator iter = paramsList.iterator();
			while (iter.hasNext()) {
				Element singlePropertyElement = (Element) iter.next();
				String paramId = singlePropertyElement.getAttributeValue(PARAM_ID, singlePropertyElement.getNamespace());
				String paramValue = singlePropertyElement.getAttributeValue(PARAM_VALUE, singlePropertyElement.getNamespace());
				if (paramId == null || paramValue == null) {
					throw new InvalidDocumentException(ArgoPropertyKeys.INVALID_XML, new Object[]{"parameter id and value must be non-null"});	
				}
				args.put(paramId, paramValue);
			}
		}		
		return args;
	}

	private void invokeWSHandler(String inGroovyScript, String inClassName, Map<String, Object> inParams) throws BizViolation {
		// A null source means nothing was found at the chosen location, so it is reported as
		// class-not-found before any compilation.
		if (inGroovyScript == null) {
			throw BizViolation.create(ArgoPropertyKeys.CLASS_NOT_FOUND, null, inClassName);
		}

		Class groovyClass = getGroovyClassCache().getGroovyClass(inGroovyScript);
		if (groovyClass == null) {
			throw BizViolation.create(ArgoPropertyKeys.COULD_NOT_COMPILE_CLASS, null, inClassName);
		}

		Object handler;
		try {
			// This needs an accessible no-argument constructor; any failure is reported with the
			// exception message.
			handler = groovyClass.newInstance();
		} catch (Exception e) {
			throw BizViolation.create(ArgoPropertyKeys.INSTANTIATION_ERROR, null, inClassName, e.getMessage());
		}

		Method executeMethod;
		try {
			// The method must be public and take exactly one Map parameter; getMethod also finds
			// inherited public methods.
			executeMethod = groovyClass.getMethod(EXECUTE_METHOD_NAME, Map.class);
		} catch (NoSuchMethodException e) {
			throw BizViolation.create(ArgoPropertyKeys.EXECUTE_METHOD_NOT_FOUND, null, inClassName + "." + EXECUTE_METHOD_NAME);
		}

		// handler is typed Object, so this calls the reflective overload rather than recursing
		// into this method.
		invokeWSHandler(handler, executeMethod, inParams);
	}

	private void invokeWSHandler(Object inHandler, Method inExecuteMethod, Map<String, Object> inParams) throws BizViolation {
		try{
			CodeTimer codeTimer = new CodeTimer(LOGGER, Level.WARN);
			codeTimer.enableDiagnostic("N4 SNX Groovy");

			String result = null;

			// For code extensions the Method is null, so the logged name is empty.
			String groovyName = (inExecuteMethod == null? "" : inExecuteMethod.getDeclaringClass().getName());
			String eventTypeId = "";
			String trigger = "Snx Importer";

			// Code extensions run through executeInternal directly. Other handlers need a non-null
			// Method, and if both checks fail nothing runs but the timer still reports.
			if (inHandler instanceof EGeneralN4CodeExtension){
				GroovyApi.logCustomCodeExecution("START", groovyName, trigger, "", null);
				// The cast requires a String or null return; any other type throws
				// ClassCastException, which the Throwable clause reports as an execution failure.
				result = (String)((EGeneralN4CodeExtension) inHandler).executeInternal(inParams);
				GroovyApi.logCustomCodeExecution("END", groovyName, trigger, eventTypeId, codeTimer.getTotalMillis());

			} else  if (inExecuteMethod != null) {
				GroovyApi.logCustomCodeExecution("START", groovyName, trigger, eventTypeId, null);
				result = (String) inExecuteMethod.invoke(inHandler, inParams);	
				GroovyApi.logCustomCodeExecution("END", groovyName, trigger, eventTypeId, codeTimer.getTotalMillis());
			}
			codeTimer.report("Groovy for " + inHandler.getClass().getName() + " executed in " );

			if (LOGGER.isDebugEnabled()) {
				LOGGER.info("GroovyGenericWebservice returned the result : " + result);
			}

			// Only a non-null result is surfaced, as an info message on the message collector
			// bound to the current transaction.
			if (result != null) {
				TransactionParms parms = TransactionParms.getBoundParms();
				MessageCollector msgCollector = parms.getMessageCollector();
				// Just notify the user that the result is returned
				msgCollector.appendMessage(MessageLevel.INFO, ArgoPropertyKeys.GROOVY_RESULT, result, new Object[] { result });
			}
		} catch (InvocationTargetException ex) {
			// throw the original BizViolation thrown from within Groovy
			Throwable cause = ex.getTargetException();
			// InvocationTargetException comes only from the reflective invoke; it is unwrapped so
			// that a script's own BizViolation reaches the caller unchanged. A throw from this
			// catch clause is not caught by the Throwable clause below.
			if (cause instanceof BizViolation) {
				BizViolation bv = (BizViolation) cause;
				throw bv;
			} else {
				// Other script failures are logged with their stack trace before being wrapped,
				// keeping only the localized message.
				LOGGER.error("Groovy Error: " + cause.getLocalizedMessage(), cause);
				throw BizViolation.create(ArgoPropertyKeys.GROOVY_EXECUTION_FAILURE, null, cause.getLocalizedMessage());			
			}
		} catch (Throwable e) {
			// Every remaining failure, including cast errors and Errors, becomes the same
			// execution-failure violation without logging.
			throw BizViolation.create(ArgoPropertyKeys.GROOVY_EXECUTION_FAILURE, null,	e.getLocalizedMessage());
		}
	}

	public GroovyClassCache getGroovyClassCache() {
		return _groovyClassCache;
	}

	public void setGroovyClassCache(GroovyClassCache inGroovyClassCache) {
		this._groovyClassCache = inGroovyClassCache;
	}

	private static final Logger LOGGER = Logger.getLogger(SnxGroovyHandler.class);

}
