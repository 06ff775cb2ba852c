/*
 * Exports a modification field record, then writes the fields of its current version into the same
 * element. The version fields are added as a relation, prefixed by the current-version metafield.
 */
package com.talbero.extension.model.business.data;

import com.talbero.extension.model.business.modificationregistry.ModificationField;
import com.talbero.extension.model.business.modificationregistry.ModificationFieldVersion;
import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.data.exchange.business.AbstractEntityExporter;
import com.talbero.framework.data.exchange.portal.ExchangeModeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;

import java.io.Serializable;

import org.hibernate.type.Type;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

public class SchemaModificationFieldExporter extends AbstractEntityExporter {


    @Override
    protected boolean shouldExclude(ExchangeModeEnum inMode, Type inType, MetafieldId inId) {
        return super.shouldExclude(inMode, inType, inId);
    }

    /**
     * The field's own columns are written first. The field is then loaded by class name and key to
     * reach its current version, whose fields are added in RELATION mode under the
     * MEXTMF_MODIFICATION_CURRENT_VERSION prefix. The field must have a current version, or
     * getMextmfvGkey is called on null.
     */
    @Override
    protected void addEntityFields(ExchangeModeEnum inMode, Element inElement, String inClassName, Serializable inGkey, @Nullable MetafieldId inPrefix) {
        super.addEntityFields(inMode, inElement, inClassName, inGkey, inPrefix);


        ModificationField modField = (ModificationField) HibernateApi.getInstance().load(inClassName, inGkey);

        // Now add the field Version
        super.addEntityFields(ExchangeModeEnum.RELATION, inElement, ModificationFieldVersion.class.getName(), modField.getMextmfModificationCurrentVersion().getMextmfvGkey(), ExtensionDataModelField.MEXTMF_MODIFICATION_CURRENT_VERSION);
    }


    @Override
    public String getSupportedEntityClass() {

        // Registers this exporter for ModificationField records.
        final String clazzName = ModificationField.class.getName();
        return clazzName;
    }
}
