/*
 * Lays out the container notice request form as one titled pane of labelled fields. They appear in
 * the order added: event type, container id, description, email address and sent count.
 */
package com.talbero.services.ulc.server.application.view.form;

import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.web.ServicesGuiMetafield;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class CtrNoticeRequestLayoutStrategy extends NullSafeLayoutStrategy {

    @Override
    public ULCComponent safeLayout(Map inOrderedFormWidgets) {
        // The panel looks up each widget in the supplied map by id. The first two ids come from
        // the GUI metafield set and the rest from the domain field set.
        MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
        panel.setTitle(ServicesPropertyKeys.CTR_NOTICE_REQUEST_EVENT_DEFINITION);
        panel.addFieldAndLabel(ServicesGuiMetafield.NOTICE_CTR_EVENT_TYPE);
        panel.addFieldAndLabel(ServicesGuiMetafield.NOTICE_CONTAINER_ID);
        panel.addFieldAndLabel(ServicesField.NOTICE_DESCRIPTION);
        panel.addFieldAndLabel(ServicesField.NOTICE_EMAIL_ADDRESS);
        panel.addFieldAndLabel(ServicesField.NOTICE_SENT_COUNT);

        return panel.getComponent();
     }
   
   
}
