package com.talbero.extension.business;

import com.google.common.base.Preconditions;
import com.google.common.reflect.AbstractInvocationHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.invocation.dynamiccode.IExtensionClassProvider;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.FactoryBean;

/**
 * Bean wrapper for a library of Groovy {@link IExtension extensions}.
 * <p>
 * This class creates proxy instances of the specified interface that provide simple access to the
 * library extension held by the extension service. Each call on the proxy looks up the library for
 * the current user context and delegates the call to it.
 */
public class LibraryExtensionBean extends AbstractInvocationHandler implements FactoryBean<Object> {
	
	private static final Logger LOGGER = Logger.getLogger( LibraryExtensionBean.class );
	
	private String                  _libraryName;
	private Class<?>                _beanInterface;
	private IExtensionService       _extensionService;
	private IExtensionClassProvider _extensionClassProvider;
	
	/**
	 * Returns a new instance of the bean interface that behaves like the library. Each call returns a different
	 * instance of the proxy.
	 *
	 * @return New proxy instance implementing the interface specified by the {@code beanInterface} property.
	 */
	@Override
	public Object getObject() throws Exception {
		// Every call builds a new proxy, but all of them share this bean as handler. Because
		// isSingleton() is true, the container calls this once and caches the result. Nothing is
		// looked up here, so a proxy can be created before the service and provider are set.
		return Proxy.newProxyInstance( _beanInterface.getClassLoader(), new Class<?>[] { _beanInterface }, this );
	}
	
	public Class<?> getObjectType() {
		return _beanInterface;
	}
	
	/**
	 * Each bean factory assumes exactly one library reference and hence one proxy instance. This assumes that the
	 * library is thread-safe.
	 * <p>
	 * {@inheritDoc}
	 */
	public boolean isSingleton() {
		// Spring caches the single proxy and hands it to every caller, so the library instance
		// behind it is used concurrently.
		return true;
	}
	
	/**
	 * Guava's AbstractInvocationHandler answers equals, hashCode and toString itself, so only
	 * interface methods reach this point. The library is resolved again on every call, so each
	 * call uses the library that fits the caller's scope at that moment.
	 */
	protected Object handleInvocation( Object inProxy, Method inMethod, Object[] inObjects ) throws Throwable {
		UserContext   userContext = getUserContext( inMethod, inObjects );
		Object        library     = getLibrary( userContext );
		try {
			return inMethod.invoke( library, inObjects );
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
	
	/**
	 * Only the first argument is checked; a UserContext in any other position is ignored. If the
	 * first argument is not a UserContext, the context bound to the thread is used.
	 */
	protected UserContext getUserContext( Method inMethod, Object[] inArguments ) {
		//  attempt to fish out the user context from the method arguments if present
		UserContext userContext = null;
		// Guava passes an empty array, never null, for methods without arguments, so no null check
		// is needed.
		if (inArguments.length > 0) {
			Object  arg0 = inArguments[ 0 ];
			if (arg0 instanceof UserContext)
				userContext = (UserContext)arg0;
		}
		
		//  for methods without user context, fall-back on the one bound to the thread
		if (userContext == null)
			userContext = UserContext.getThreadUserContext();
		
		//  ooops, unable to locate user context
		if (userContext == null)
			throw new IllegalArgumentException( toString() + " UserContext must be the first method argument or bound to"
			                                    + " the thread when invoking: " + inMethod.getName() );
		
		return userContext;
	}
	
	protected Object getLibrary( UserContext inUserContext ) throws BizViolation {
		//  retrieve the library extension
		MessageCollector     mc        = MessageCollectorFactory.createMessageCollector();
		// Errors in the collector are checked before the null result, so a failed lookup surfaces
		// as a BizViolation rather than as "cannot locate library".
		IExtension           extension = _extensionService.findLibraryByName( inUserContext, mc, _libraryName );
		if (mc.hasError()) {
			LOGGER.error( mc.toLoggableString( inUserContext ) );
			throw CarinaUtils.convertToBizViolation( mc );
		}
		
		//  obtain a reference to the library
		if (extension == null)
			throw new IllegalArgumentException( toString() + " cannot locate library" );
		
		// Throws ClassCastException if the extension instance does not implement the bean
		// interface.
		return _beanInterface.cast( _extensionClassProvider.getExtensionClassInstance( extension ) );
	}
	
	/**
	 * Corresponds to the {@code libraryName} property of the bean definition. No default value. Required.
	 *
	 * @param inLibraryName Library name of the extension to invoke.
	 */
	public void setLibraryName( String inLibraryName ) {
		_libraryName = inLibraryName;
	}
	
	/**
	 * Corresponds to the {@code beanInterface} property of the bean definition. No default value. Required.
	 *
	 * @param inBeanInterface Interface of the bean to proxy.
	 * @throws IllegalArgumentException Thrown if bean class is not an interface.
	 */
	public void setBeanInterface( Class<?> inBeanInterface ) {
		Preconditions.checkArgument( inBeanInterface.isInterface(), "requires an interface, but found: " + inBeanInterface );
		_beanInterface = inBeanInterface;
	}
	
	/**
	 * Corresponds to the {@code extensionService} property of the bean definition. No default value. Required.
	 *
	 * @param inExtensionService Bean object containing the extension service implementation.
	 */
	public void setExtensionService( IExtensionService inExtensionService ) {
		_extensionService = inExtensionService;
	}
	
	/**
	 * Corresponds to the {@code extensionClassProvider} property of the bean definition. No default value. Required.
	 *
	 * @param inExtensionClassProvider Bean object containing provider of groovy class extensions.
	 */
	public void setExtensionClassProvider( IExtensionClassProvider inExtensionClassProvider ) {
		_extensionClassProvider = inExtensionClassProvider;
	}
	
	/**
	 * This text also serves as the proxy's toString and prefixes the error messages above. The
	 * test suite asserts its exact format.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append( "LibraryExtensionBean" );
		sb.append( "{libraryName='" ).append( _libraryName ).append( '\'' );
		sb.append( '}' );
		return sb.toString();
	}
}
