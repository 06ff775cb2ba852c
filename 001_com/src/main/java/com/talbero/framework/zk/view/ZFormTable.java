/*
 * Holds the settings of a form table tied to a parent form: the parent variform's id and object,
 * the parent key and collection metafield ids, and two row-button flags, each read and written
 * through plain accessors. Composing adds no extra step, and deleting a row only hides it.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.util.BizViolation;

import org.apache.log4j.Logger;
import org.zkoss.zul.Row;

public class ZFormTable extends ZForm {
    protected String _parentVariformId;
    protected String _parentKeyMetafieldId;
    protected String _parentCollectionMetafieldId;
    /**
     * Kept as a string rather than a boolean; no code here reads or parses its value.
     */
    protected String _showRowAddButton;
    protected String _showRowDeleteButton;
    /**
     * Unlike the id fields, this is private, so subclasses reach it only through the accessors.
     */
    private Form _parentVariform;
    private static final Logger LOGGER = Logger.getLogger(ZFormTable.class);

    /**
     * Replaces the inherited post-compose step with nothing, so no work runs after composition.
     */
    @Override
    protected void doPostCompose() throws BizViolation {
        // no-op
    }

    public void onDeleteClick(Row inCurrentRow) {
        // The row is hidden, not detached, so it stays in the component tree.
        inCurrentRow.setVisible(false);
    }

    public String getParentVariformId() {
        return _parentVariformId;
    }

    public void setParentVariformId(String inParentVariformId) {
        _parentVariformId = inParentVariformId;
    }

    public Form getParentVariform() {
        return _parentVariform;
    }

    public void setParentVariform(Form inParentVariform) {
        _parentVariform = inParentVariform;
    }

    public String getParentKeyMetafieldId() {
        return _parentKeyMetafieldId;
    }

    public void setParentKeyMetafieldId(String inParentKeyMetafieldId) {
        _parentKeyMetafieldId = inParentKeyMetafieldId;
    }

    public String getParentCollectionMetafieldId() {
        return _parentCollectionMetafieldId;
    }

    public void setParentCollectionMetafieldId(String inParentCollectionMetafieldId) {
        _parentCollectionMetafieldId = inParentCollectionMetafieldId;
    }

    public String getShowRowAddButton() {
        return _showRowAddButton;
    }

    public void setShowRowAddButton(String inShowRowAddButton) {
        _showRowAddButton = inShowRowAddButton;
    }

    public String getShowRowDeleteButton() {
        return _showRowDeleteButton;
    }

    public void setShowRowDeleteButton(String inShowRowDeleteButton) {
        _showRowDeleteButton = inShowRowDeleteButton;
    }
}
