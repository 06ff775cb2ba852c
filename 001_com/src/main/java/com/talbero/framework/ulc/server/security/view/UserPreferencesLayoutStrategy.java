/*
 * Lays out the user-preferences form as tabs: contact details, then a password tab only when user
 * authentication is not external, then behaviour settings. The flag is computed once in the
 * constructor from the current request context, so the strategy must be created while that context
 * exists. safeLayout builds the details pane, lets postProcessDetailsPane extend it, and then adds
 * the tabs in a fixed order. All panes draw their fields from the same widget map.
 */
package com.talbero.framework.ulc.server.security.view;

import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.security.SecurityField;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class UserPreferencesLayoutStrategy extends AbstractPasswordFormLayoutStrategy {
    /**
     * This is fixed at construction, so later layouts by the same instance do not re-check the
     * authentication mode.
     */
    private final boolean _isSecureTabEnabled;

    public UserPreferencesLayoutStrategy() {
        _isSecureTabEnabled = !SecurityRequestContextUtils.isUserAuthenticationExternal(UlcRequestContextFactory.currentUlcRequestContext());
    }

    /**
     * The tab order is contact, optional security, then behaviours, and the security tab is simply
     * omitted when disabled.
     */
    protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
        TabLayoutPanel tabLayoutPanel = new TabLayoutPanel();
        AbstractLayoutPanel detailsPane = createDetailsPane(inOrderedFormWidgets);
        // The hook runs before the tab is added, so the time zone field appears after the locale
        // fields. The default hook casts to MultipleFieldLayoutPanel, so an override of
        // createDetailsPane that returns another panel type also needs its own hook.
        postProcessDetailsPane(detailsPane);
        tabLayoutPanel.addTab(new TabPanel(SecurityGuiPropertyKeys.LABEL__CONTACT, FrameworkIcons.USER_16x16_NORMAL, detailsPane));
        if (_isSecureTabEnabled) {
            // This reuses the base class password pane, including the policy help lines.
            tabLayoutPanel.addTab(new TabPanel(SecurityGuiPropertyKeys.LABEL__SECURITY, FrameworkIcons.LOGIN_16x16_NORMAL, createPasswordPane(inOrderedFormWidgets)));
        }
        tabLayoutPanel.addTab(new TabPanel(SecurityGuiPropertyKeys.LABEL__BEHAVIORS, FrameworkIcons.MORE_DETAILS_16x16_NORMAL, createBehaviorsPane(inOrderedFormWidgets)));
        return tabLayoutPanel.getComponent();
    }

    /**
     * Create Details Pane
     *
     * @param inOrderedFormWidgets - Widgets for the Pane
     * @return Created Pane
     */
    protected AbstractLayoutPanel createDetailsPane(Map inOrderedFormWidgets) {
        // Fields are added in display order, one label and field per row.
        MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
        panel.addFieldAndLabel(SecurityField.BUSER_SALUTATION);
        panel.addFieldAndLabel(SecurityField.BUSER_FIRST_NAME);
        panel.addFieldAndLabel(SecurityField.BUSER_LAST_NAME);
        panel.addFieldAndLabel(SecurityField.BUSER_TELEPHONE);
        panel.addFieldAndLabel(SecurityField.BUSER_E_MAIL);
        panel.addFieldAndLabel(SecurityField.BUSER_PAGER);
        panel.addFieldAndLabel(SecurityField.BUSER_SMS);
        panel.addFieldAndLabel(SecurityField.BUSER_FAX);
        panel.addFieldAndLabel(SecurityField.BUSER_LOCALE_LANGUAGE);
        panel.addFieldAndLabel(SecurityField.BUSER_LOCALE_COUNTRY);
        return panel;
    }

    /**
     * Create Behaviors Pane
     *
     * @param inOrderedFormWidgets - Widgets for the Pane
     * @return Created Pane
     */
    protected AbstractLayoutPanel createBehaviorsPane(Map inOrderedFormWidgets) {
        // This pane holds table row and fetch limits plus list auto-refresh, and it is always
        // present regardless of the authentication mode.
        MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
        panel.addFieldAndLabel(SecurityField.BUSER_MAX_TABLE_ROWS);
        panel.addFieldAndLabel(SecurityField.USER_FETCH_ROW_LIMIT_CMPND);
        panel.addFieldAndLabel(SecurityField.USER_AUTO_REFRESH_LIST_VIEW);
        return panel;
    }

    /**
     * Post processing of the details pane. Adds the time zone field; subclasses may override.
     */
    protected void postProcessDetailsPane(AbstractLayoutPanel inDetailsPanel) {
        ((MultipleFieldLayoutPanel) inDetailsPanel).addFieldAndLabel(SecurityField.BUSER_TIME_ZONE);
    }

}
