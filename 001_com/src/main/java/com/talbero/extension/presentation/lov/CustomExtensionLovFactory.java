/*
 * Resolves list-of-values keys that begin with the custom extension prefix by delegating to a
 * custom LOV handler bean and returning the list it builds. The key's parameters give an extension
 * name and an inner LOV key; both must be present, or a bad-URL failure is thrown. The handler
 * gets a context holding the user context, the parsed inner key and the extension name. A response
 * without OK status, or with any error message, becomes a BizFailure carrying the collected
 * messages.
 */
package com.talbero.extension.presentation.lov;

import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.presentation.lov.ICustomLovHandler;
import com.talbero.extension.handler.presentation.lov.LovExtensionContext;
import com.talbero.extension.handler.presentation.lov.LovFactoryExtensionResponse;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.factory.LovUrlUtils;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 *  Custom Extension lov factory
 */
public class CustomExtensionLovFactory implements LovFactory {

	@Override
	public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
		// Keys without the prefix are not handled here, and the method returns null for them.
		if (inLovKey.getKey().startsWith(CUSTOM_CODE_EXTENSION_LOV)) {
			Map<String, String> params = LovUrlUtils.splitParms(inLovKey.getKey());
			String extensionName = params.get(PARM_EXTENSION_NAME);
			String customLovKey = params.get(PARM_LOV_KEY);
			// StringUtils.isEmpty is true for both null and "", so a missing or blank EXTENSION or
			// KEY parameter takes the bad-URL branch.
			if (!StringUtils.isEmpty(extensionName) && !StringUtils.isEmpty(customLovKey)) {
				// The KEY parameter is itself a LOV key string, parsed here into the key that the
				// handler receives.
				LovKey reportKey = LovKeyFactory.valueOf(customLovKey);
				// The handler is looked up by bean name on each call, not cached in this factory.
				ICustomLovHandler lovHandler = (ICustomLovHandler)inRequestContext.getBean("customCodeExtensionLovHandler");
				LovExtensionContext context = new LovExtensionContext(inRequestContext.getUserContext());
				context.setLovKey(reportKey);
				context.setExtensionName(extensionName);
				LovFactoryExtensionResponse response = lovHandler.invoke(context);
				MessageCollector messageCollector = response.getMessageCollector();
				// Both checks are needed: an OK status with errors in the collector still fails,
				// and so does a non-OK status with no errors.
				if (!response.hasStatus(ExtensionResponseStatus.OK) || messageCollector.hasError()) {
					throw BizFailure.create(ExtensionPropertyKeys.ERROR_CREATING_EXTENSION_LOV, new MessageCollectorWrapperException(messageCollector), response.getStatus(), DiagnosticUtils.getBriefDetails(inLovKey), messageCollector.toString());
				}
				return response.getLov();
			} else {
				throw BizFailure.create(ExtensionPropertyKeys.ERROR_EXTENSION_LOV_BAD_URL, null, DiagnosticUtils.getBriefDetails(inLovKey));
			}
		}
		return null;
	}

	/**
	 * Parameter names read from the split key: the extension to run and the inner LOV key it
	 * should build.
	 */
	public static final String PARM_EXTENSION_NAME = "EXTENSION";
	public static final String PARM_LOV_KEY = "KEY";
	public static String CUSTOM_CODE_EXTENSION_LOV = "customCodeExtensionLov";
}
