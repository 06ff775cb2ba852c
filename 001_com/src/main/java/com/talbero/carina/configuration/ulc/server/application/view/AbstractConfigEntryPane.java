/*
 * Base for the config value entry panes: it holds the Config being edited and supplies the
 * defaults that subclasses may override. By default enabling toggles the whole component through
 * ViewHelper, validation accepts any value, and change tracking is not connected.
 */
package com.talbero.carina.configuration.ulc.server.application.view;

import com.talbero.framework.configuration.Config;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

public abstract class AbstractConfigEntryPane extends AbstractPanel implements IConfigEntryPane {

    private final Config _config;

    protected AbstractConfigEntryPane(Config inConfig) {
        _config = inConfig;
    }

    public Config getConfig() {
        return _config;
    }

    public void enableEditPanel(boolean inCanModify) {
        // Enables or disables the component returned by the subclass's getComponent.
        ViewHelper.setEnabled(getComponent(), inCanModify);
    }

    public void validate() throws BizViolation {
        // nothing
    }

    public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
        // nothing
    }

    /**
     * Component name that the numeric, string and fallback panes give to their single edit field.
     */
    public static final String CONFIG_EDIT_FIELD_NAME = "CONFIG_EDIT_FIELD";

}
