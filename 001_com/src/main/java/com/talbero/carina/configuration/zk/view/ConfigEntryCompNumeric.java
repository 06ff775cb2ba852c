/*
 * Edits a whole-number setting in a full-width Longbox. Text is turned into a Long by the config's
 * own str2Value. validate checks the entered number against the config's minimum and maximum and
 * leaves an empty box alone.
 */
package com.talbero.carina.configuration.zk.view;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.util.BizViolation;

import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Longbox;

public class ConfigEntryCompNumeric extends AbstractConfigEntryComp {
    private final Longbox _field;

    public ConfigEntryCompNumeric(final LongConfig inConfig) {
        super(inConfig);
        _field = new Longbox();
        _field.setWidth("100%");
    }

    public Component getComponent() {
        return _field;
    }

    /**
     * Both bounds are inclusive. With min 1 and max 10, 0 fails as below the minimum, 11 fails as
     * above the maximum, and 1 or 10 pass. An empty box is never rejected here.
     */
    public void validate() throws BizViolation {
        Long value = _field.getValue();
        if (value == null) {
            return;
        }
        LongConfig config = ((LongConfig) getConfig());
        long longValue = value.longValue();
        if (longValue < config.getMinValue()) {
            throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__SUBCEEDS_MINVALUE, null,
                    getConfig().getConfigId(), longValue, config.getMinValue());
        }
        if (longValue > config.getMaxValue()) {
            throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__EXCEEDS_MAXVALUE, null,
                    getConfig().getConfigId(), longValue, config.getMaxValue());
        }
    }

    public void setValue(final String inValue) {
        if (inValue != null) {
            // The parsed result is cast to Long, so str2Value must return a Long for a LongConfig.
            Long value = (Long)getConfig().str2Value(inValue);
            _field.setValue(value);
        } else {
            _field.setValue(null);
        }
    }

    @Nullable
    public String getValue() {
        // An empty box gives null rather than an empty string.
        Long value = _field.getValue();
        return value != null ? value.toString() : null;
    }
}
