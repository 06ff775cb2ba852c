/*
 * Builds a role form layout from a map of widgets. The top panel holds the labeled name and
 * description fields, plus either the parent-role field or the delegated flag. The bottom panel
 * holds the role privileges field without a label. The two panels are stacked in a top-bottom
 * panel, and its component is returned.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.security.SecurityField;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class ArgoRoleLayoutStrategy extends AbstractSecurityLayoutStrategy {

    protected ULCComponent safeLayout(Map inWidgets) {
        MultipleFieldLayoutPanel topPanel = new MultipleFieldLayoutPanel(inWidgets);
        topPanel.addFieldAndLabel(SecurityField.ROLE_SEC_NAME);
        topPanel.addFieldAndLabel(SecurityField.ROLE_DESCRIPTION);
        // Inherited roles and delegated users get the parent role instead of the delegated flag,
        // so only one of those two fields is added.
        if (getIsInherited() || getIsDelegatedUser()) {
            topPanel.addFieldAndLabel(SecurityField.ROLE_PARENT);
        } else {
            topPanel.addFieldAndLabel(SecurityField.ROLE_IS_DELEGATED);
        }


        SingleFieldLayoutPanel bottomPanel = new SingleFieldLayoutPanel(inWidgets);
        bottomPanel.setFieldWithoutLabel(SecurityBizMetafield.ROLE_PRIVILEGES);

        TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
        panel.setTopPanel(topPanel);
        panel.setBottomPanel(bottomPanel);

        return panel.getComponent();
    }

}
