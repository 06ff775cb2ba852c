/*
 * Fills the ESB contexts list widget of a form with the reloadable ESB configuration contexts
 * found as beans in the portal bean factory and its ancestors. Each entry maps the translated
 * description of a context's configuration type to that type's name, and the name is the value the
 * form submits.
 */
package com.talbero.framework.esb.presentation.command;

import com.talbero.framework.esb.server.configuration.IESBConfigContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.form.SimpleWidgetValueCollectorController;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.LinkedHashMap;

/**
 * The form controller class for Esb Context reload
 */
public class EsbContextsController extends SimpleWidgetValueCollectorController {

    @Override
    protected void configure() {
        super.configure();

        // Forms without this widget are left as the parent configured them.
        ICarinaLovWidget esbContextsWidget = (ICarinaLovWidget) getFormWidget(FrameworkGuiMetafield.ESB_CONTEXTS);
        if (esbContextsWidget != null) {
            // A linked map keeps the entries in bean-name order; if two contexts translate to the
            // same label, the later value replaces the earlier one under that label.
            LinkedHashMap<String, String> metafieldList = new LinkedHashMap<String, String>();
            String[] contextBeans = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(), IESBConfigContext.class);
            MessageTranslator translator = PresentationContextUtils.getRequestContext().getMessageTranslator();
            for (String beanName : contextBeans) {
                IESBConfigContext muleContextBean = (IESBConfigContext) PortalApplicationContext.getBean(beanName);
                // Contexts that cannot be reloaded are left out, so they cannot be picked.
                if (muleContextBean.isReloadable()) {
                    String label = translator.getMessage(muleContextBean.getConfigurationType().getDescriptionPropertyKey());
                    metafieldList.put(label, muleContextBean.getConfigurationType().getName());
                }
            }
            esbContextsWidget.setLovKey(new DynamicLovKey("com.talbero.framework.lov.DYNAMIC", metafieldList));
        }
    }

}
