/*
 * Lays out the notice request form as a vertical split. The upper pane defines which event
 * triggers the notice and the lower pane defines the action to take. Each half is a titled column
 * of fields drawn from the same widget map. The filter and the message template are the only
 * widgets placed without a label.
 */
package com.talbero.services.ulc.server.application.view.form;

import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCSplitPane;

import java.util.Map;

public class NoticeRequestLayoutStrategy extends NullSafeLayoutStrategy {

    @Override
    public ULCComponent safeLayout(Map inOrderedFormWidgets) {
        // The order of the two add calls puts the event definition above the action settings.
        ULCSplitPane mainPane = new ULCSplitPane(ULCSplitPane.VERTICAL_SPLIT);
        mainPane.add(createUpperPane(inOrderedFormWidgets));
        mainPane.add(createLowerPane(inOrderedFormWidgets));
        // The split pane is itself a UI component, so it is returned directly, with no
        // getComponent call as in the other strategies.
        return mainPane;
    }

    private ULCComponent createUpperPane(Map inOrderedFormWidgets) {
        MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
        panel.setTitle(ServicesPropertyKeys.NOTICE_REQUEST_EVENT_DEFINITION);
        panel.addFieldAndLabel(ServicesField.NOTICE_APPLIED_TO_CLASS);
        panel.addFieldAndLabel(ServicesField.NOTICE_DESCRIPTION);
        panel.addFieldAndLabel(ServicesField.NOTICE_EVENT_TYPE);
        panel.addFieldAndLabel(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID);
        panel.addFieldAndLabel(ServicesField.NOTICE_SUSPENDED_DATE);
        // The filter widget is added last in the upper pane and has no label, after the scalar
        // fields.
        panel.addFieldWithoutLabel(ServicesBizMetafield.NOTICE_FILTER_VAO);
        return panel.getComponent();
    }

    private ULCComponent createLowerPane(Map inOrderedFormWidgets) {
        MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
        panel.setTitle(ServicesPropertyKeys.NOTICE_REQUEST_ACTION_TO_PERFORM);
        panel.addFieldAndLabel(ServicesField.NOTICE_ACTION);
        panel.addFieldAndLabel(ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT);
        panel.addFieldAndLabel(ServicesField.NOTICE_EMAIL_ADDRESS);
        panel.addFieldAndLabel(ServicesField.NOTICE_PRINTER_HOST_ADDRESS);
        panel.addFieldAndLabel(ServicesField.NOTICE_SMS_ADDRESS);
        panel.addFieldAndLabel(ServicesField.NOTICE_CODE_EXTENSION);
        // The message template has no label and sits between the code extension and the workflow
        // fields.
        panel.addFieldWithoutLabel(ServicesField.NOTICE_MSG_TEMPLATE);
        panel.addFieldAndLabel(ServicesField.NOTICE_WORKFLOW_RESOURCE_GROUP);
        panel.addFieldAndLabel(ServicesField.NOTICE_WORKFLOW_ACTION);
        return panel.getComponent();
    }
}
