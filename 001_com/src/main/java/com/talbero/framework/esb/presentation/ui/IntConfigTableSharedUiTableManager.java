/*
 * Builds the rows of the shared integration configuration table. ESBServerHelper loads the
 * configurations of every IIntegrationConfigurer bean found in the portal bean factory and its
 * ancestors, and the results are merged into one list. An ascending ordering on the ESB
 * configuration-name field is registered on the manager, while the returned list keeps load order
 * and is empty when no such beans exist.
 */
package com.talbero.framework.esb.presentation.ui;

import com.talbero.framework.SystemField;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.configuration.IIntegrationConfigurer;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Table manager for the shared IntegrationConfig table.
 */

public class IntConfigTableSharedUiTableManager extends AbstractSharedUiTableManager {

    /**
     * Create custom model based on configuration names.
     *
     * @param inArgs args
     * @return list of value objects
     * @throws BizViolation thrown when biz violation occurs
     */
    @Override
    public List<ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {
        List<ValueHolder> vos = new ArrayList<ValueHolder>();
        String[] contextBeans = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(), IIntegrationConfigurer.class);
        for (String beanName : contextBeans) {
            IIntegrationConfigurer contextBean = (IIntegrationConfigurer) PortalApplicationContext.getBean(beanName);
            // Results from all configurers are appended as they come; this method removes no
            // duplicates across beans.
            vos.addAll(ESBServerHelper.loadESBConfig(contextBean, true));
        }
        final SortSequence sortSequence = new SortSequence(Ordering.asc(SystemField.ESB_CONFIG_NAME));
        setOrderings(sortSequence);
        return vos;
    }
}
