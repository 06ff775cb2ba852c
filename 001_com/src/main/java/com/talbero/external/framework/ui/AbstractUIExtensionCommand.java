package com.talbero.external.framework.ui;

import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionTransactionHandler;
import com.talbero.extension.type.IExtensionTypeId;
import com.talbero.external.framework.AbstractExtensionCallback;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * The superclass for UI Extentions. Provides basic messaging to the UI.
 *
 */

public abstract class AbstractUIExtensionCommand extends AbstractExtensionCallback implements EUICallback {

    @Override
    @Nullable
    protected UserContext getUserContext() {
        // Throws a BizFailure rather than returning null when no presentation request context
        // exists; the user context it holds may still be null.
        RequestContext requestContext = getRequestContext();
        return requestContext.getUserContext();
    }

    protected MessageCollector executeInTransaction(final String inExtensionName, final Map inParameter, final Map inOutResult) {
        // Defaults the extension type to TRANSACTED_BUSINESS_FUNCTION.
        return executeInTransaction(FrameworkExtensionTypes.TRANSACTED_BUSINESS_FUNCTION, inExtensionName, inParameter, inOutResult);
    }

    /**
     * Executes the inputted extension within a transaction.
     * @param inType - The extension type
     * @param inName - The extension id
     * @param inParameter    - The input parameters of the extension
     * @param inOutResult    - The output parameters of the extension
     * @return MessageCollector that should be appended to the MessageCollector by the call-back client.
     */
    protected MessageCollector executeInTransaction(IExtensionTypeId inType ,final String inName, final Map inParameter, final Map inOutResult) {
        // getUserContext runs inside the try, so a missing request context is also reported
        // through the returned collector.
        try{
            UserContext context = getUserContext();
            IExtensionTransactionHandler handler = ExtensionBeanUtils.getExtensionTransactionHandler();
            MessageCollector mc = handler.executeInTransaction(context, inType, inName, inParameter, inOutResult);
            return mc;
        }catch(Throwable t){
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            // The text embeds the throwable's toString, i.e. its class name and message.
            mc.appendMessage(BizFailure.create("error executing library"+t));
            return mc;
        }
    }

    protected RequestContext getRequestContext() {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        if (requestContext == null) {
            throw (BizFailure.createProgrammingFailure("Presentation request context cannot be null."));
        }
        return requestContext;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public final EUIExtensionHelper getExtensionHelper() {
        RequestContext requestContext = getRequestContext();
        // The helper is looked up by bean name on every call, so it always belongs to the current
        // request.
        return (EUIExtensionHelper)requestContext.getBean("UIExtensionHelper");
    }
}
