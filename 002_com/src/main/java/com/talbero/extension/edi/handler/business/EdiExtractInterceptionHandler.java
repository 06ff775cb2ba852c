/*
 * Runs an extract-side extension script and writes its output back into the passed context. For
 * BEFORE, the context's extract flag chooses between preparing a saved predicate for an extraction
 * and rewriting a single transaction before it is mapped. For AFTER, the script returns the mapped
 * EDI text. getCodeExtension resolves the script from the gkey held in the context, and
 * createExtensionResponse supplies the response whose status safeInvoke sets at the end.
 */
package com.talbero.extension.edi.handler.business;

import com.talbero.argo.business.atoms.EdiTriggerPointEnum;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.external.edi.entity.EEdiExtractInterceptor;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * The implementation for EdiExtractInterceptionHandler
 */
public class EdiExtractInterceptionHandler extends AbstractExtensionHandler<EdiExtractExtensionContext, EEdiExtractInterceptor, EdiExtractExtensionResponse>
		implements IEdiExtractInterceptionHandler {

	@Override
	protected void safeInvoke(EdiExtractExtensionContext inContext, EEdiExtractInterceptor inInterceptor, EdiExtractExtensionResponse inResponse) {
		if(EdiTriggerPointEnum.BEFORE.equals(inContext.getTriggerPointEnum())){
			Map params = inContext.getParams();

			if(inContext.isExtract()){
				// The parameter map must be non-null here, and the predicate is taken from its
				// "PREDICATE" key; initialize runs before beforeEdiExtract, and savedPredicate is
				// read only afterwards, so the value holder is taken once the script has run.
				SavedPredicate existingPredicate = (SavedPredicate)params.get("PREDICATE");
				inInterceptor.initialize(existingPredicate);
				inInterceptor.beforeEdiExtract(params);
				inContext.setValueHolder(inInterceptor.savedPredicate());
			} else {
				// The returned element replaces the context's modified XML, even when it is null.
				Element modifiedTransaction = inInterceptor.beforeEdiMap(params);
				inContext.setModifiedXmlTran(modifiedTransaction);
			}

		} else if (EdiTriggerPointEnum.AFTER.equals(inContext.getTriggerPointEnum())){
			Map params = inContext.getParams();
			// The AFTER branch ignores the extract flag and always calls afterEdiMap.
			String modifiedEdi = inInterceptor.afterEdiMap(params);
			inContext.setModifiedEdiTran(modifiedEdi);
		}
		// OK is set for every trigger value, including one that matched neither branch and called
		// no script.
		inResponse.setStatus(ExtensionResponseStatus.OK);
	}

	@Override
	protected IExtension getCodeExtension(EdiExtractExtensionContext inContext, EdiExtractExtensionResponse inResponse) {
		// The collector is local, so messages the lookup gathers are not returned from this
		// method.
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		Serializable extensionGKey = inContext.getExtensionGkey();
		IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService =
				(IExtensionService)PortalApplicationContext.getBean("extensionService");
		return extensionService.findCodeExtensionByGKey(inContext.getUserContext(), mc, extensionGKey);
	}

	@NotNull
	protected EdiExtractExtensionResponse createExtensionResponse() {
		return new EdiExtractExtensionResponse();
	}
}
