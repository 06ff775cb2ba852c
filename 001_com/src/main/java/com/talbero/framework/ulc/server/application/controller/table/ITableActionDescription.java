/*
 * Describes how a table action appears and where it is placed, from label and icons to keyboard
 * shortcuts and a layout constraint. Each derive method yields a description that differs in one
 * aspect (constraint, text or tooltip), so a shared description can be reused with changes.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.util.KeyStroke;

public interface ITableActionDescription {
    String getName();

    PropertyKey getText();

    IconId getIcon();

    IconId getActivatedIcon();

    PropertyKey getToolTip();

    Character getMnemonic();

    KeyStroke getKeyStroke();

    Object getConstraint();

    boolean isParentMenu();

    boolean isBold();

    ITableActionDescription deriveWithConstraint(Object inConstraint);

    ITableActionDescription deriveWithConstraint(Object inRelativeTo, Object inSide);

    ITableActionDescription deriveWithText(PropertyKey inText);

    ITableActionDescription deriveWithToolTip(PropertyKey inToolTip);
}
