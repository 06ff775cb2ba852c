package com.talbero.argo.business.snx;

import java.io.Serializable;

/**
 * Exports the child entities of the entities exported by a parent exporter.
 */
public interface IChildEntityXmlExporter {

    /**
     * @return the exporter of the child entities
     */
    IEntityXmlExporter getEntityXmlExporter();

    /**
     * Chooses the children of the parents with the given primary keys.
     */
    void setPrimaryKeys(Serializable[] inParentPrimaryKeys);
}
