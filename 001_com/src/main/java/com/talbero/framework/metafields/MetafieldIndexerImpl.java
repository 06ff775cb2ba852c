package com.talbero.framework.metafields;

import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * The metafield indexer defines a mapping from metafields to an integer index.
 * Metafields are mapped to their zero-based position in the metafield list.
 * <p/>
 * The PRIMARY_KEY is also a metafield that can have an index.
 */
public class MetafieldIndexerImpl implements MetafieldIndexer {

    /**
     * Beyond each field's list position, this map may also hold a PRIMARY_KEY entry that shares a
     * field's index.
     */
    private final Map _metafield2Index;
    private final MetafieldIdList _idList;


    public MetafieldIndexerImpl(MetafieldIdList inMetafieldIdList) {
        _idList = inMetafieldIdList;
        final int count = inMetafieldIdList.getSize();
        _metafield2Index = new HashMap(count);

        int i;
        MetafieldId id;

        for (ListIterator iter = inMetafieldIdList.listIterator(); iter.hasNext(); ) {
            i = iter.nextIndex();
            id = (MetafieldId) iter.next();
            // If an id appears more than once in the list, the last position wins.
            _metafield2Index.put(id, i);
        }
    }


    public void setPrimaryKeyField(MetafieldId inMetafieldId) {
        // PRIMARY_KEY may not be named as its own key field.
        if (MetafieldId.PRIMARY_KEY.equals(inMetafieldId)) {
            throw new IllegalArgumentException();
        }
        int index = getIndexForMetafieldId(inMetafieldId);

        if (index != -1) {
            _metafield2Index.put(MetafieldId.PRIMARY_KEY, index);

        } else {
            // A field missing from the list is given the next index above the highest in the map. It is not
            // added to _idList, so getMetafieldIdForIndex cannot resolve that index.
            index = 0;
            for (Iterator iter = _metafield2Index.values().iterator(); iter.hasNext(); ) {
                index = Math.max(index, ((Integer) iter.next()).intValue() + 1);
            }
            _metafield2Index.put(inMetafieldId, index);
            _metafield2Index.put(MetafieldId.PRIMARY_KEY, index);
        }
    }


    @Nullable
    public MetafieldId getPrimaryKeyField() {
        // This is a reverse lookup that scans for a non-PRIMARY_KEY entry sharing the key's index.
        // It returns null when no key field has been set.
        Integer index = (Integer) _metafield2Index.get(MetafieldId.PRIMARY_KEY);
        if (index != null) {
            Set metafieldIds = _metafield2Index.keySet();
            MetafieldId metafieldId;
            for (Iterator iterator = metafieldIds.iterator(); iterator.hasNext();) {
                metafieldId = (MetafieldId) iterator.next();
                if (!MetafieldId.PRIMARY_KEY.equals(metafieldId)) {
                    if (index.equals(_metafield2Index.get(metafieldId))) {
                        return metafieldId;
                    }
                }
            }
        }
        return null;
    }



    public MetafieldId getMetafieldIdForIndex(int inIndex) {
        return _idList.get(inIndex);
    }


    public int getIndexForMetafieldId(MetafieldId inMetafieldId) {
        Integer i = (Integer) _metafield2Index.get(inMetafieldId);
        // Unknown ids map to -1.
        return (i != null ? i : -1);
    }


    public MetafieldIdList getFieldList() {
        return _idList;
    }
}
