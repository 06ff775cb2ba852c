/*
 * Runs a post-side extension script around posting one EDI transaction. For both BEFORE and AFTER
 * it calls two overloads of the script's hook in turn: one takes the session gkey read from the
 * parameters, the other takes the whole parameter map. AFTER also passes the posted entity from
 * the context. getCodeExtension finds the script by the context's gkey through the
 * extensionService bean, and createExtensionResponse supplies the response that safeInvoke marks
 * OK.
 */
package com.talbero.extension.edi.handler.business;

import com.talbero.argo.business.atoms.EdiTriggerPointEnum;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.external.edi.entity.EEdiPostInterceptor;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

import org.apache.xmlbeans.XmlObject;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The implementation for EdiPostInterceptionHandler
 */
public class EdiPostInterceptionHandler extends AbstractExtensionHandler<EdiPostExtensionContext, EEdiPostInterceptor, EdiPostExtensionResponse>
		implements IEdiPostInterceptionHandler {

	/**
	 * The real implementation of this service method
	 */
	@Override
	protected void safeInvoke(EdiPostExtensionContext inAbstractExtensionContext, EEdiPostInterceptor inPersistentExtension,
							  EdiPostExtensionResponse inEdiPostExtensionResponse) {
		if(EdiTriggerPointEnum.BEFORE.equals(inAbstractExtensionContext.getTriggerPointEnum())){
				XmlObject xmlTransactionDocument = inAbstractExtensionContext.getXmlTransactionDocument();
				// The parameter map must be non-null. SESSION_GKEY is present only when the caller
				// put it there or the context came from the session-gkey constructor; otherwise
				// null is passed to the hook.
				Serializable sessionGkey = (Serializable) inAbstractExtensionContext.getParams().get("SESSION_GKEY");
				// The session-gkey form runs first and the parameter-map form second, and both
				// receive the same document object.
				inPersistentExtension.beforeEdiPost(sessionGkey,xmlTransactionDocument);
				inPersistentExtension.beforeEdiPost(xmlTransactionDocument,inAbstractExtensionContext.getParams());
		} else if(inAbstractExtensionContext.getTriggerPointEnum().equals(EdiTriggerPointEnum.AFTER)){
			XmlObject xmlTransactionDocument = inAbstractExtensionContext.getXmlTransactionDocument();
			Serializable sessionGkey = (Serializable) inAbstractExtensionContext.getParams().get("SESSION_GKEY");
			HibernatingEntity hibernatingEntity = inAbstractExtensionContext.getHibernatingEntity();
			inPersistentExtension.afterEdiPost(sessionGkey, xmlTransactionDocument, hibernatingEntity);
			// As in BEFORE, the session-gkey overload runs before the parameter-map overload, and
			// both receive the same document and entity.
			inPersistentExtension.afterEdiPost(xmlTransactionDocument, hibernatingEntity, inAbstractExtensionContext.getParams());

		}
		// OK is set for any trigger value, even one that ran no hook.
		inEdiPostExtensionResponse.setStatus(ExtensionResponseStatus.OK);
	}

	@Nullable
	protected IExtension getCodeExtension(EdiPostExtensionContext inContext, EdiPostExtensionResponse inResponse) {
		// The lookup uses the gkey and user context carried by the context, and its collector is
		// local to this call.
		Serializable extensionGKey = inContext.getExtensionGkey();
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService =
				(IExtensionService)PortalApplicationContext.getBean("extensionService");
		return extensionService.findCodeExtensionByGKey(inContext.getUserContext(), mc, extensionGKey);
	}

	/**
	 * Creates a brand new instance of the response class specific to the context.
	 *
	 * @return a brand new response object. Cannot be null.
	 */
	@NotNull
	@Override
	protected EdiPostExtensionResponse createExtensionResponse() {
		return new EdiPostExtensionResponse();
	}
}
