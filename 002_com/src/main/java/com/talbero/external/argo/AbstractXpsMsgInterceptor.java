/*
 * An interceptor for XPS messages that does nothing: both hooks receive a BentoNode request or
 * response and leave it unchanged for subclasses to override.
 */
package com.talbero.external.argo;

import com.talbero.community.bento.BentoNode;
import com.talbero.external.framework.AbstractExtensionCallback;

public class AbstractXpsMsgInterceptor extends AbstractExtensionCallback implements EXpsMsgInterceptor {

    @Override
    public void postProcessXpsRequest(BentoNode inXpsRequest) {
    }

    @Override
    public void preProcessXpsResponse(BentoNode inXpsResponse) {
    }
}
