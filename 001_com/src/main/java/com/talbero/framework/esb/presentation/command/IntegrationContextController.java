/*
 * Fills the ESB contexts list widget of a form with the integration contexts known to the Spring
 * Integration lifecycle service. Each context's configuration type gives one entry, with its
 * translated description as the label and its name as the value. Contexts without a configuration
 * type are dropped.
 */
package com.talbero.framework.esb.presentation.command;

import com.talbero.framework.esb.server.configuration.IIntegrationConfigurer;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.service.SpringIntegrationLifecycleService;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.form.SimpleWidgetValueCollectorController;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Controller class for integration contexts
 */
public class IntegrationContextController extends SimpleWidgetValueCollectorController {
    @Override
    protected void configure() {
        super.configure();

        ICarinaLovWidget esbContextsWidget = (ICarinaLovWidget) getFormWidget(FrameworkGuiMetafield.ESB_CONTEXTS);
        // Forms without this widget keep the parent's configuration.
        if (esbContextsWidget != null) {
            // The lambda below reads the translator and the map, so neither may be reassigned
            // after this point.
            final MessageTranslator translator = PresentationContextUtils.getRequestContext().getMessageTranslator();
            LinkedHashMap<String, String> metafieldList = new LinkedHashMap<String, String>();
            SpringIntegrationLifecycleService service = (SpringIntegrationLifecycleService) PortalApplicationContext.getBean("springIntegrationLifecycleService");
            service.getListOfIntegrationContexts().stream().
                    map(IIntegrationConfigurer::getConfigurationType).
                    filter(Objects::nonNull).forEach((enumType) -> {
                String label = translator.getMessage(enumType.getDescriptionPropertyKey());
                metafieldList.put(label, enumType.getName());
            });
            esbContextsWidget.setLovKey(new DynamicLovKey("com.talbero.framework.lov.DYNAMIC", metafieldList));
        }
    }
}
