package com.talbero.external.argo;

import com.talbero.community.bento.BentoNode;
import com.talbero.external.framework.EExtensionCallback;

/**
 * Code extension that may change XPS requests after they arrive and responses before they leave.
 */
public interface EXpsMsgInterceptor extends EExtensionCallback {

	void postProcessXpsRequest(BentoNode inXpsRequest);

	void preProcessXpsResponse(BentoNode inXpsResponse);
}
