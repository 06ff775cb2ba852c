package com.talbero.extension.edi;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.EdiTriggerPointEnum;
import com.talbero.extension.edi.handler.business.EdiExtractExtensionContext;
import com.talbero.extension.edi.handler.business.EdiLoadExtensionContext;
import com.talbero.extension.edi.handler.business.EdiPostExtensionContext;
import com.talbero.extension.edi.handler.business.EdiPostExtensionResponse;
import com.talbero.extension.edi.handler.business.IEdiExtractInterceptionHandler;
import com.talbero.extension.edi.handler.business.IEdiLoadInterceptionHandler;
import com.talbero.extension.edi.handler.business.IEdiPostInterceptionHandler;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;

import java.io.Serializable;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;

/**
 * The entry points available for EDI interception for pre-post
 */
public class EdiExtensionInterceptor {

	/**
	 * Invokes the extension script before the EDI transaction is posted.
	 * Returns null when no extension is configured.
	 */
	public static EdiPostExtensionContext invokeBeforeEdiPost(UserContext inEdiUserContext, Serializable inExtensionGkey,
	                                                          XmlObject inXmlTransactionDocument, Map inParams) {
		// Stays null when no extension gkey is given. Callers must null-check the result before
		// reading getResponse().
		EdiPostExtensionContext extensionContext = null;
		if (inExtensionGkey != null) {
			// A null user context falls back to the one bound to the current thread.
			if (inEdiUserContext == null) {
				inEdiUserContext = ContextHelper.getThreadUserContext();
			}

			// There is no posted entity yet, so it is null. The BEFORE trigger point makes the
			// handler call both beforeEdiPost overloads.
			extensionContext = new EdiPostExtensionContext(inEdiUserContext, EdiTriggerPointEnum.BEFORE,
					inExtensionGkey, inXmlTransactionDocument, null, inParams);
            // The handler result is cast to the post response type and stored on the context.
            // Callers read the extension outcome through getResponse().
            EdiPostExtensionResponse extensionResponse = getPostInterceptionHandler().invoke(extensionContext);
			extensionContext.setResponse(extensionResponse);
		}
		return extensionContext;
	}

	/**
	 * Invokes the extension script after the EDI transaction has been posted, passing the resulting HibernatingEntity.
	 * Returns null when no extension is configured.
	 */
	public static EdiPostExtensionContext invokeAfterEdiPost(UserContext inEdiUserContext, Serializable inExtensionGkey,
	                                                         XmlObject inXmlTransactionDocument, HibernatingEntity inHibernatingEntity, Map inParams){
		EdiPostExtensionContext extensionContext = null;
		if (inExtensionGkey != null) {
			if (inEdiUserContext == null) {
				inEdiUserContext = ContextHelper.getThreadUserContext();
			}

			// Unlike the BEFORE call, this context carries the posted entity, which the handler
			// passes to both afterEdiPost overloads.
			extensionContext = new EdiPostExtensionContext(inEdiUserContext, EdiTriggerPointEnum.AFTER, inExtensionGkey,
									   		inXmlTransactionDocument, inHibernatingEntity, inParams);
             EdiPostExtensionResponse extensionResponse = getPostInterceptionHandler().invoke(extensionContext);
			extensionContext.setResponse(extensionResponse);
		}
		return extensionContext;
	}

	/**
	 * Invokes the load extension before the passed in file as String is loaded.
	 * @return EdiLoadExtensionContext
	 */
	public static EdiLoadExtensionContext invokeBeforeEdiLoad(UserContext inEdiUserContext, String inFileAsString, Serializable inExtensionGkey,
															  Serializable inEdiBatchGkey, String inDelimiter){
		// Load hooks have no null-gkey guard and no thread user context fallback. The context is
		// always built, the handler is always invoked, and the user context is passed through as
		// given.
		EdiLoadExtensionContext extensionContext = new EdiLoadExtensionContext(inEdiUserContext, EdiTriggerPointEnum.BEFORE, inFileAsString, inExtensionGkey, inEdiBatchGkey, inDelimiter);
		getLoadInterceptionHandler().invoke(extensionContext);
		return extensionContext;
	}

	/**
	 * Invokes the load extension after the batch has been loaded.
	 * @return EdiLoadExtensionContext
	 */
	public static EdiLoadExtensionContext invokeAfterEdiLoad(UserContext inEdiUserContext, Serializable inExtensionGkey,
															 Serializable inEdiBatchGkey){
		// File text and delimiter are null here. The AFTER branch of the handler passes only the
		// batch gkey to the extension.
		EdiLoadExtensionContext extensionContext = new EdiLoadExtensionContext(inEdiUserContext, EdiTriggerPointEnum.AFTER, null, inExtensionGkey, inEdiBatchGkey, null);
		getLoadInterceptionHandler().invoke(extensionContext);
		return extensionContext;
	}

	/**
	 * Invokes the extract extension before the contents of an individual EDI transaction are mapped.
	 * Returns null when no extension is configured.
	 * @return EdiExtractExtensionContext
	 */
	public static EdiExtractExtensionContext invokeBeforeEdiMap(UserContext inEdiUserContext, Serializable inExtensionGkey, Map inParams) {
		EdiExtractExtensionContext extensionContext = null;
		if (inExtensionGkey != null) {
			if (inEdiUserContext == null) {
				inEdiUserContext = ContextHelper.getThreadUserContext();
			}

			// Without the extract flag, this BEFORE context is routed to beforeEdiMap. The mapped
			// element comes back through getModifiedXmlTran().
			extensionContext = new EdiExtractExtensionContext(inEdiUserContext, inExtensionGkey, EdiTriggerPointEnum.BEFORE,inParams);
			extensionContext.setTriggerPointEnum(EdiTriggerPointEnum.BEFORE);
			getExtractInterceptionHandler().invoke(extensionContext);
		}
		return extensionContext;
	}

	/**
	 * Invokes the extract extension after the contents of an individual EDI transaction are mapped.
	 * Returns null when no extension is configured.
	 * @return EdiExtractExtensionContext
	 */
	public static EdiExtractExtensionContext invokeAfterEdiMap(UserContext inEdiUserContext, Serializable inExtensionGkey, Map inParams){
		EdiExtractExtensionContext extensionContext = null;
		if (inExtensionGkey != null) {
			if (inEdiUserContext == null) {
				inEdiUserContext = ContextHelper.getThreadUserContext();
			}

			// AFTER routes to afterEdiMap. Its result comes back through getModifiedEdiTran().
			extensionContext = new EdiExtractExtensionContext(inEdiUserContext, inExtensionGkey, EdiTriggerPointEnum.AFTER, inParams);
			extensionContext.setTriggerPointEnum(EdiTriggerPointEnum.AFTER);
			getExtractInterceptionHandler().invoke(extensionContext);
		}
		return extensionContext;
	}

	/**
	 * Invokes the extract extension before the EDI transactions are extracted.
	 * Returns null when no extension is configured.
	 * @return EdiExtractExtensionContext
	 */
	public static EdiExtractExtensionContext invokeBeforeEdiExtract(UserContext inEdiUserContext, Serializable inExtensionGkey, Map inParams) {
		EdiExtractExtensionContext extensionContext = null;
		if (inExtensionGkey != null) {
			if (inEdiUserContext == null) {
				inEdiUserContext = ContextHelper.getThreadUserContext();
			}

			// The true flag makes the handler treat this BEFORE call as an extract. It reads
			// "PREDICATE" from inParams, so inParams must be non-null here. The resulting
			// predicate comes back through getValueHolder().
			extensionContext = new EdiExtractExtensionContext(inEdiUserContext, inExtensionGkey, EdiTriggerPointEnum.BEFORE,true,inParams);
			extensionContext.setTriggerPointEnum(EdiTriggerPointEnum.BEFORE);
			getExtractInterceptionHandler().invoke(extensionContext);
		}
		return extensionContext;
	}
	/**
	 * The bean is looked up by name on every call rather than held in a field.
	 */
	public static IEdiPostInterceptionHandler getPostInterceptionHandler() {
		return (IEdiPostInterceptionHandler) PortalApplicationContext.getBean("ediPostInterceptionHandler");
	}

	public static IEdiLoadInterceptionHandler getLoadInterceptionHandler(){
		return (IEdiLoadInterceptionHandler) PortalApplicationContext.getBean("ediLoadInterceptionHandler");
	}

	public static IEdiExtractInterceptionHandler getExtractInterceptionHandler(){
		return (IEdiExtractInterceptionHandler) PortalApplicationContext.getBean("ediExtractInterceptionHandler");
	}


}
