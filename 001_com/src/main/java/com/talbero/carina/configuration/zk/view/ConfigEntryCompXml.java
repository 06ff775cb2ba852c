/*
 * Editor for XML-class configuration settings. It wraps a ZebraXmlFileUpload widget that is bound
 * to the large-text config setting field of the current ZK request context. The form places this
 * widget directly and moves the setting's XML string in and out through it.
 */
package com.talbero.carina.configuration.zk.view;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.ZebraXmlFileUpload;

import org.zkoss.zk.ui.Component;

public class ConfigEntryCompXml extends AbstractConfigEntryComp {

    public ConfigEntryCompXml(Config inConfig) {
        super(inConfig);
        FieldUsageImp usage;
        usage = new FieldUsageImp(ConfigSettingField.CNFIG_LARGE_TEXT_VALUE,
                                  ZkRequestContextFactory.currentZkRequestContext());
        // The usage is built from currentZkRequestContext, so this constructor runs as part of
        // handling a ZK request.
        _xmlWidget = ZebraXmlFileUpload.newInstance(usage, null);
    }

    @Override
    public Component getComponent() {
        return _xmlWidget;
    }

    @Override
    public void setValue(String inValue) {
        _xmlWidget.setXml(inValue);
    }

    @Override
    public String getValue() {
        // The cast holds only while getXml returns a String or null; any other type throws
        // ClassCastException here.
        return (String) _xmlWidget.getXml();
    }

    private final ZebraXmlFileUpload _xmlWidget;
}
