/*
 * Holds the result of preparing a schema extension before it runs: a pre-execution status, the
 * Hibernate mapping extensions to apply, and the message collector filled during preparation. The
 * status defaults to NO_EXTENSION. The mappings and the collector stay null until their setters
 * are called.
 */
package com.talbero.extension.model.schema;

import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.portal.entity.AbstractPersistenceSource;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class DefaultExecutableSchemaExtension extends AbstractPersistenceSource implements IExecutableSchemaExtension {

    protected DefaultExecutableSchemaExtension() {
        // Every instance is tagged as a persistence source with the ModelExtensionSnapshot entity
        // id.
        setEntityId( EntityIdFactory.valueOf( "ModelExtensionSnapshot"));
    }

    @Override
    @NotNull
    public SchemalExtensionPreExecutionStatus getPreExecutionStatus() {
        return _preStatus;
    }

    /**
     * Package-private, so only code in this package can change the status.
     */
    void setPreStatus( SchemalExtensionPreExecutionStatus inPreStatus) {
        _preStatus = inPreStatus;
    }

    @Override
    public Collection<IHibernateMappingExtension> getMappings() {
        return _mappings;
    }

    public void setMappings( Collection<IHibernateMappingExtension> inMappings) {
        _mappings = inMappings;
    }

    public void setMessageCollector(MessageCollector inCollector) {
        _collector = inCollector;
    }

    @Override
    public MessageCollector getPreExecutionMessageCollector() {
        return _collector;
    }


    SchemalExtensionPreExecutionStatus _preStatus = SchemalExtensionPreExecutionStatus.NO_EXTENSION;
    Collection<IHibernateMappingExtension> _mappings;
    MessageCollector _collector;
}
