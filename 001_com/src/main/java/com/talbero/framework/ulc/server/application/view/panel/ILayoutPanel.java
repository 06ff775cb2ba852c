package com.talbero.framework.ulc.server.application.view.panel;

import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * A panel that lays out other panels or widgets and carries a title.
 */
public interface ILayoutPanel extends IPanel {

    PropertyKey getTitle();

    void setTitle(PropertyKey inTitle);
}
