/*
 * Shows a field value as an icon on the inherited label. internalSetValue keeps the raw value in
 * _value and then turns it into something it can display. An atomized enum is replaced by its icon
 * key string when it has one, and a null falls back to the field usage's widget image path. The
 * result is then used directly as an icon, looked up by name in IconFactory, or built from bytes.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.IconFactory;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.internationalization.IconKey;
import com.solvozo.base.application.util.ULCIcon;

import org.apache.log4j.Logger;

public class IconFormWidget extends LabelFormWidget {

    public IconFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
    }

    @Override
    public Class[] getSupportedValueClasses() {
        // These are the types that internalSetValue can turn into an icon.
        return new Class[]{ULCIcon.class, String.class, byte[].class, AtomizedEnum.class};
    }

    @Override
    public void internalSetValue(Object inValue) {
        _value = inValue;
        Object value = inValue;
        // An enum whose icon key is null stays an enum and reaches the last branch, which only
        // logs and leaves the icon unchanged.
        if (value instanceof AtomizedEnum) {
            IconKey iconKey = ((AtomizedEnum) value).getIconKey();
            if (iconKey != null) {
                value = iconKey.getKey();
            }
        }
        if (value == null) {
            value = getFieldUsage().getWidgetImagePath();
        }

        // A null here means there was no value and no image path, so the icon is removed.
        if (value == null) {
            _label.setIcon(null);
        } else if (value instanceof ULCIcon) {
            _label.setIcon((ULCIcon) value);
        } else if (value instanceof String) {
            // A string that IconFactory does not know clears the current icon and is logged.
            if (IconFactory.containsIcon((String)value)) {
                ULCIcon icon = IconFactory.getIcon((String)value);
                // When IconFactory knows the name but returns null, the error is logged and the
                // current icon stays.
                if (icon != null) {
                    _label.setIcon(icon);
                } else {
                    LOGGER.error("Could not find icon for '" + value + "'");
                }
            } else {
                _label.setIcon(null);
                LOGGER.error("Could not find icon for '" + value + "'");
            }
        } else if (value instanceof byte[]) {
            _label.setIcon(new ULCIcon((byte[]) value));
        } else {
            LOGGER.error("Unable to set value for " + getMetafieldId() + ". It has to be an ULCIcon, String, byte array or an atomized enum.");
        }
    }

    private static final Logger LOGGER = Logger.getLogger(IconFormWidget.class);
}
