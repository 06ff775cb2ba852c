/*
 * Contract each config editor meets: a component to place, string values in and out, and
 * validation that can raise BizViolation.
 */
package com.talbero.carina.configuration.zk.view;

import com.talbero.framework.util.BizViolation;

import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;

public interface IConfigEntryComp {

    void validate() throws BizViolation;

    @Nullable String getValue();
    void setValue(String inValue);

    Component getComponent();
}
