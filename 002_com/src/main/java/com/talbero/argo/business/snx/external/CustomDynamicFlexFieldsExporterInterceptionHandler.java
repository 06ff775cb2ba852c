/*
 * Bridges an SNX template export to a custom extension chosen by class name. safeInvoke pulls the
 * entity name and a METHOD selector from the context parameters. It first initialises the
 * extension with the entity name, then dispatches on METHOD. With "METHOD_GET_FIELDS" it passes
 * INPUT_SET to be filled with metafield ids. With "METHOD_CREATE_ELEMENT" it passes PARENT_ELEMENT
 * and RESULT_MAP so the extension can build its element. Any other selector marks the response
 * FAILED.
 */
package com.talbero.argo.business.snx.external;

import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.framework.metafields.MetafieldId;

import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * This is an interception point to provide custom functionality during SnxLibrary Template Exports.
 * The "METHOD" parameter selects between collecting the custom metafield ids and creating the custom element.
 */
public class CustomDynamicFlexFieldsExporterInterceptionHandler extends AbstractExtensionHandler<ArgoExtensionContext, ECustomDynamicFlexFieldsExporter, ArgoExtensionResponse>
implements ICustomDynamicFlexFieldsExporterInterceptionHandler {


	/**
	 * Precondition: the parameters must hold a non-null METHOD string, since equals is called on
	 * it directly.
	 */
	@Override
	protected void safeInvoke(final ArgoExtensionContext inContext, final ECustomDynamicFlexFieldsExporter inInterceptor,
							  final ArgoExtensionResponse inResponse) {

		final Map theMap = inContext.getParameters();
		String entityName = (String) theMap.get("ENTITY_NAME");
		// init runs before either branch, so the extension always knows its entity before being
		// asked for fields or an element.
		inInterceptor.init(entityName);
		String applicableMethod = (String) theMap.get("METHOD");
		if (applicableMethod.equals("METHOD_GET_FIELDS")) {
			// The set is handed over by reference; whatever the extension adds is visible to the
			// caller that placed it in the parameters.
			Set<MetafieldId> fieldSet = (Set) theMap.get("INPUT_SET");
			inInterceptor.getCustomDynamicMetafieldIds(fieldSet);
		} else if (applicableMethod.equals("METHOD_CREATE_ELEMENT")) {
			Element element = (Element) theMap.get("PARENT_ELEMENT");
			Map dynFlexRowVisitedResultMapByReference = (Map) theMap.get("RESULT_MAP");
			inInterceptor.createCustomDynamicFlexFieldsElement(element, dynFlexRowVisitedResultMapByReference);
		} else {
			// The early return keeps the OK status below from overwriting FAILED.
			inResponse.setStatus(ExtensionResponseStatus.FAILED);
			return;
		}
		inResponse.setStatus(ExtensionResponseStatus.OK);
	}

	@Override
	@NotNull
	protected ArgoExtensionResponse createExtensionResponse() {
		return new ArgoExtensionResponse();
	}

	/**
	 * The extension is looked up by the class name carried in the context, and the response is
	 * passed along to the lookup.
	 */
	@Override
	protected IExtension getCodeExtension(final ArgoExtensionContext inContext, final ArgoExtensionResponse inResponse) {

		final String extensionName = inContext.getClassName();
		return this.findExtensionByName(inContext, extensionName, inResponse);
	}


	public static final Logger LOGGER = Logger.getLogger(CustomDynamicFlexFieldsExporterInterceptionHandler.class);

}
