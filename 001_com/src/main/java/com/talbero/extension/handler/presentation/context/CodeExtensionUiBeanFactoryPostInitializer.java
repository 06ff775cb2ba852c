/*
 * After a UI bean factory is set up, runs each enabled server UI tier lifecycle extension against
 * it. The extensions are listed under the system user context. Each enabled extension is passed,
 * together with the factory, to the lifecycle handler bean taken from that same factory. Errors in
 * a response are logged and the loop continues. Any throwable escaping the step is caught and
 * logged, so post-initialization does not fail outward.
 */
package com.talbero.extension.handler.presentation.context;

import com.talbero.extension.handler.server.ServerExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionBizFacade;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.context.factory.AbstractUiBeanFactoryPostInitializer;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;

public class CodeExtensionUiBeanFactoryPostInitializer extends AbstractUiBeanFactoryPostInitializer {

    public CodeExtensionUiBeanFactoryPostInitializer() {
    }

    @Override
    public void postInitialize(ListableBeanFactory inFactory) {

        try {
            IExtensionBizFacade facade = ExtensionBeanUtils.getExtensionBizFacade();
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            // Extensions are both listed and run under the system user context, not under a
            // request user.
            UserContext userContext = UserContextUtils.getSystemUserContext();
            List<IExtension> extensions = facade.getAllExtensionsForType(userContext, mc, FrameworkExtensionTypes.SERVER_UI_TIER_LIFECYCLE);
            // The handler bean is fetched only when at least one extension exists. A factory
            // lacking that bean therefore still initializes when there are no lifecycle
            // extensions.
            if (!extensions.isEmpty()) {
                ICustomUiServerContextLifecycleHandler handler = (ICustomUiServerContextLifecycleHandler) inFactory.getBean(ICustomUiServerContextLifecycleHandler.BEAN_ID);
                for(IExtension ext : extensions) {
                    // Disabled extensions are skipped. Each enabled one gets its own context bound
                    // to this factory.
                    if (ext.isEnabled()){
                        FactoryAwareExtensionContext context = new FactoryAwareExtensionContext(userContext, ext, inFactory);
                        ServerExtensionResponse response = handler.invoke(context);
                        // An error response is only logged, and later extensions still run.
                        if(response.getMessageCollector().hasError()){
                            LOGGER.error("Invocation of custom SERVER_UI_TIER_LIFECYCLE (code extension=) "+ ext.getExtensionName() + " due to:  " + response.getMessageCollector());
                        }
                    }
                }

            }
        } catch (Throwable t) {
            // Catching Throwable stops a failing lookup or handler from interrupting bean factory
            // initialization. The full stack trace is logged.
            LOGGER.error("Fatal error processing custom extension for tiers due to ..." + t + "\n" + CarinaUtils.getStackTrace(t));
        }
    }

    public static final Logger LOGGER = Logger.getLogger(CodeExtensionUiBeanFactoryPostInitializer.class);
}
