package com.talbero.extension.handler.presentation.lov;

import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.external.framework.ui.lov.ELovFactory;

/**
 *
 * Interface for retrieving a Lov for a given named extension at runtime.
 *
 */

public interface ICustomLovHandler extends ICodeExtensionHandler<LovExtensionContext, ELovFactory, LovFactoryExtensionResponse>
{
	/**
	 * Bean id for this handler; code that finds it by name must use this exact string.
	 */
	String BEAN_ID = "customCodeExtensionLovHandler";
}
