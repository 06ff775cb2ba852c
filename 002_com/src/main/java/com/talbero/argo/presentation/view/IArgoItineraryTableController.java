/*
 * Deprecated contract for a table controller. It holds a master primary key, its parent master's
 * key and the field that identifies the master, and has a refresh method that reports a boolean
 * result.
 */
package com.talbero.argo.presentation.view;

import com.talbero.framework.metafields.MetafieldId;

import java.io.Serializable;

@Deprecated
public interface IArgoItineraryTableController {
    public Serializable getParentMasterPrimaryKey();

    public void setParentMasterPrimaryKey(Serializable inPrimaryKey);

    public void setMasterPrimaryKey(Serializable inPrimaryKey);

    public Serializable getMasterPrimaryKey();

    public void setMasterPrimaryKeyFieldId(MetafieldId inFieldId);

    public boolean refresh();
}
