/*
 * Joins the panel base to the table view contract and adds nothing, so subclasses supply the
 * component and each view method.
 */
package com.talbero.framework.ulc.server.application.view.table;

import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;

/**
 * Base class of metafield table views.
 */
public abstract class AbstractMetafieldTableView extends AbstractPanel implements IMetafieldTableView {

    protected AbstractMetafieldTableView() {
    }
}
