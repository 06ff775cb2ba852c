/*
 * Edits an XML config through an XmlFormWidget, choosing the widget's metafield by whether the
 * contents are editable. Enabling and change tracking go to the widget itself rather than the base
 * class defaults, and values pass through as strings.
 */
package com.talbero.carina.configuration.ulc.server.application.view;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.XmlConfig;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.XmlFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

public class ConfigEntryPaneXml extends AbstractConfigEntryPane {

    public ConfigEntryPaneXml(Config inConfig) {
        super(inConfig);

        // The cast requires an XmlConfig; ConfigEditComponent builds this pane for the XML class.
        boolean isContentsEditable = ((XmlConfig) inConfig).isContentsEditable();

        FieldUsageImp usage = new FieldUsageImp(isContentsEditable ?
                FrameworkGuiMetafield.CNFIG_LARGE_XML_TEXT :
                ConfigSettingField.CNFIG_LARGE_TEXT_VALUE, UlcRequestContextFactory.currentUlcRequestContext());
        _xmlWidget = new XmlFormWidget(usage);

        _pane = new ULCBoxPane(false);
        _pane.add(ULCBoxPane.BOX_LEFT_CENTER, _xmlWidget.getComponent());
    }

    public void enableEditPanel(boolean inCanModify) {
        // Only the widget is toggled, not every component inside the pane as the base class would
        // do.
        _xmlWidget.setEnabled(inCanModify);
    }

    public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
        // Wires widget edits into the change enabler, where the base class does nothing.
        _xmlWidget.attachHasChangedSource(inHasChangedEnabler);
    }

    public ULCComponent getComponent() {
        return _pane;
    }

    public void setValue(String inValue) {
        _xmlWidget.setValue(inValue);
    }

    public String getValue() {
        // The cast assumes the widget's value is a String.
        return (String)_xmlWidget.getValue();
    }

    private final IFormWidget _xmlWidget;
    private final ULCBoxPane _pane;
}
