/*
 * Presents a customized metafield under another metafield id within one scope and delegates
 * everything else to that source field. The id is combined with the scope coordinates, and
 * getMappedEntry points back to the source field's id. getMappedByFields returns null, so
 * loadMappedEntries never expands a mapped entry any further.
 */
package com.talbero.framework.configuration.metafield.loaders;

import com.talbero.framework.configuration.customfields.metafields.ScopedMetafieldIdImpl;
import com.talbero.framework.metafields.DelegatingMetafieldEntry;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldCreationTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.scope.IScoped;
import com.talbero.framework.util.scope.ScopeCoordinates;

import org.jetbrains.annotations.Nullable;

/**
 * <p/>
 * Applies mapping
 */
class MappedMetafieldEntry extends DelegatingMetafieldEntry implements IScoped {

    private final ScopeCoordinates _coordinates;
    private final MetafieldId _scopedMetafieldId;

    MappedMetafieldEntry(MetafieldId inMappedId, Metafield inSourceField, ScopeCoordinates inScopeCoord) {
        super(inSourceField);

        _coordinates = inScopeCoord;
        // The mapped id is combined with the scope coordinates given to the constructor.
        _scopedMetafieldId = ScopedMetafieldIdImpl.valueOf(inMappedId, inScopeCoord);

    }

    @Nullable
    @Override
    public String getFieldId() {
        return _scopedMetafieldId.getFieldId();
    }

    @Override
    public MetafieldId getMetafieldId() {
        return _scopedMetafieldId;
    }

    @Override
    public ScopeCoordinates getScopeCoordinates() {
        return _coordinates;
    }

    @Override
    public MetafieldId getMappedEntry() {
        return _sourceMetafield.getMetafieldId();
    }

    @Nullable
    @Override
    public MetafieldIdList getMappedByFields() {
        return null;
    }

    @Override
    public String getDebugMergeHistory() {
        // Reports only the source field id and not the source field's own merge history.
        return "mapped to " + _sourceMetafield.getFieldId();
    }

    @Override
    public MetafieldCreationTypeEnum getFieldCreationType() {
        return _sourceMetafield.getFieldCreationType();
    }
}
