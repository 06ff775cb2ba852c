package com.talbero.argo.business.snx;

import com.talbero.framework.portal.query.PredicateIntf;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Exports entities as SNX elements. The entities are chosen by primary keys or by a filter; the elements
 * are produced as the iterator is walked.
 */
public interface IEntityXmlExporter {

    void setPrimaryKeys(Serializable[] inPrimaryKeys);

    void setPrimaryKeysViaFilter(PredicateIntf inFilter);

    /**
     * @return the elements of the chosen entities, one per entity
     */
    Iterator getElementIterator();

    /**
     * @return the primary keys of the entities exported so far
     */
    Serializable[] getPrimaryKeysOfExportedEntities();
}
