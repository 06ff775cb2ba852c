/*
 * Edits one config's value: it picks an entry pane by config class, then lays it out with a
 * message label and the buttons pane inside a titled, margined border. prepareComponent creates
 * the parts and then lays them out. Each public accessor first calls initIfNeeded so those parts
 * exist before use. Value reads and writes, enabling and validation are forwarded to the chosen
 * pane.
 */
package com.talbero.carina.configuration.ulc.server.application.view;

import com.talbero.carina.configuration.ulc.server.application.scope.view.AbstractScopedObjectEditComponent;
import com.talbero.framework.business.atoms.ConfigClassEnum;
import com.talbero.framework.configuration.CodedConfig;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.configuration.StringConfig;
import com.talbero.framework.configuration.XmlConfig;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.border.ULCCompoundBorder;
import com.solvozo.base.application.border.ULCTitledBorder;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ConfigEditComponent extends AbstractScopedObjectEditComponent {

    public ConfigEditComponent(Config inConfig) {
        _config = inConfig;
    }

    protected void prepareComponent() {
        // Must run before layoutComponents, which uses the pane, label and border created here.
        initComponents();
        layoutComponents();
    }

    protected void initComponents() {
        super.initComponents();
        _messageLabel = new ULCLabel();
        _configurationPane = createConfigurationPane();
        // The title stays empty until setNodeLabel is called.
        _titledBorder = BorderFactory.createTitledBorder("");
    }

    public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
        _configurationPane.attachHasChangedSource(inHasChangedEnabler);
    }

    /**
     * Dispatch by config class: CODE and CODESET share the codeset pane, NUMERIC, FREETEXT and the
     * coded case cast the config to the matching subtype, and a config of another subtype would
     * throw ClassCastException. A null or unlisted class matches none of the equals checks and
     * falls back to the unknown pane after logging.
     */
    private IConfigEntryPane createConfigurationPane() {
        final ConfigClassEnum configClass = _config.getConfigClass();

        if (ConfigClassEnum.CODE.equals(configClass) || ConfigClassEnum.CODESET.equals(configClass)) {
            return new ConfigEntryPaneCodeset((CodedConfig) _config);
        }

        if (ConfigClassEnum.BOOLEAN.equals(configClass)) {
            return new ConfigEntryPaneBoolean(_config);
        }

        if (ConfigClassEnum.NUMERIC.equals(configClass)) {
            return new ConfigEntryPaneNumeric((LongConfig) _config);
        }

        if (ConfigClassEnum.XML.equals(configClass)) {
            return new ConfigEntryPaneXml(_config);
        }

        if (ConfigClassEnum.FREETEXT.equals(configClass)) {
            return new ConfigEntryPaneString((StringConfig) _config);
        }

        // default config editor pane
        LOGGER.error("Unrecognized configClass = " + configClass);
        return new ConfigEntryPaneUnknown(_config);
    }

    public ULCButton getOverrideButton() {
        initIfNeeded();
        // The override button is the superclass's create button.
        return getCreateButton();
    }


    private void layoutComponents() {

        ULCBorderLayoutPane marginedPane = new ULCBorderLayoutPane();
        marginedPane.add(createContentPane());

        // A 3-pixel empty margin on every side sits inside the titled border.
        ULCCompoundBorder border = BorderFactory.createCompoundBorder(_titledBorder, BorderFactory.createEmptyBorder(3, 3, 3, 3));
        marginedPane.setBorder(border);

        _component = marginedPane;
    }

    private ULCComponent createContentPane() {

        // One column with four cells: the entry pane, a spacer, the message label, and an
        // expanding filler that takes the leftover height.
        ULCBoxPane innerPane = new ULCBoxPane(1, 4);
        innerPane.add(ULCBoxPane.BOX_EXPAND_CENTER, _configurationPane.getComponent());
        // Editable XML gets a 500 by 10 spacer and every other pane a 250 by 10 one.
        if (_config instanceof XmlConfig && ((XmlConfig) _config).isContentsEditable()) {
            innerPane.add(ULCBoxPane.BOX_CENTER_TOP, new ULCFiller(500, 10));
        } else {
            innerPane.add(ULCBoxPane.BOX_CENTER_TOP, new ULCFiller(250, 10));
        }
        innerPane.add(ULCBoxPane.BOX_CENTER_TOP, _messageLabel);
        innerPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());

        // Two rows: the content above and the buttons pane pinned to the bottom.
        ULCBoxPane contentPane = new ULCBoxPane(1, 2);

        contentPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, innerPane);
        contentPane.add(ULCBoxPane.BOX_EXPAND_BOTTOM, createButtonsPane());

        return contentPane;
    }

    @Nullable
    public String getConfigValue() {
        initIfNeeded();
        // May be null, for example a codeset with nothing selected or an empty string field.
        return _configurationPane.getValue();
    }


    public void setConfigValue(String inValue) {
        initIfNeeded();
        _configurationPane.setValue(inValue);
    }

    public void setNodeLabel(String inNodeLabel) {
        initIfNeeded();
        _titledBorder.setTitle(inNodeLabel);
    }

    public void setMessage(String inMessage) {
        initIfNeeded();
        _messageLabel.setText(inMessage);
    }

    /**
     * Enables or disables edit panel according to a passed boolean.
     *
     * @param inCanModify boolean indicating if user can override config on this node.
     */
    public void enableEditPanel(boolean inCanModify) {

        initIfNeeded();
        _configurationPane.enableEditPanel(inCanModify);
    }

    /**
     * Perform config value type validation. Throw a BizViolation if validation fails.
     *
     * @throws com.talbero.framework.util.BizViolation for any validation problem
     */
    public void validate() throws BizViolation {

        initIfNeeded();
        _configurationPane.validate();
    }

    /**
     * Set once in the constructor; createConfigurationPane reads its class to pick the pane.
     */
    private final Config _config;
    private ULCLabel _messageLabel;
    private IConfigEntryPane _configurationPane;
    private ULCTitledBorder _titledBorder;

    private static final Logger LOGGER = Logger.getLogger(ConfigEditComponent.class);

}
