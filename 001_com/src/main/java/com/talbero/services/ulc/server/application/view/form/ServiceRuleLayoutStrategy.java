/*
 * Lays out the service rule form as one pane of labelled fields in the order added. It runs from
 * rule name and types through guardian path, flag type and prerequisite service type, and ends
 * with the filter widget placed without a label.
 */
package com.talbero.services.ulc.server.application.view.form;

import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class ServiceRuleLayoutStrategy extends NullSafeLayoutStrategy {

    @Override
    public ULCComponent safeLayout(Map inWidgets) {
        MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgets);
        panel.addFieldAndLabel(ServicesField.SRVRUL_NAME);
        panel.addFieldAndLabel(ServicesField.SRVRUL_SERVICE_TYPE);
        panel.addFieldAndLabel(ServicesField.SRVRUL_RULE_TYPE);
        panel.addFieldAndLabel(ServicesField.SRVRUL_PATH_TO_GUARDIAN);
        panel.addFieldAndLabel(ServicesField.SRVRUL_FLAG_TYPE);
        panel.addFieldAndLabel(ServicesField.SRVRUL_PREREQ_SERVICE_TYPE);
        // The filter id comes from the business metafield set, unlike the plain fields above, and
        // is placed last with no label.
        panel.addFieldWithoutLabel(ServicesBizMetafield.SERVICE_RULE_FILTER_VAO);

        return panel.getComponent();
    }
}
