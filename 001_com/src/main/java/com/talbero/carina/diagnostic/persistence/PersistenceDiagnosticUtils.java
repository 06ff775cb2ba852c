/*
 * Resolves a metafield id to the Hibernate mapping property that stores it, for diagnostics.
 * getMappingProperty walks from the metafield dictionary to the entity entry, then to the class
 * mapping in the Hibernate configuration, and finally to the property. It returns null at the
 * first link that is missing. Fields that sit inside a component are looked up through their
 * compound id.
 */
package com.talbero.carina.diagnostic.persistence;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.util.CarinaUtils;

import org.apache.log4j.Logger;
import org.hibernate.cfg.Configuration;
import org.hibernate.mapping.Component;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Property;
import org.hibernate.mapping.Value;
import org.jetbrains.annotations.Nullable;

public class PersistenceDiagnosticUtils {
    @Nullable
    public static Property getMappingProperty(MetafieldId inFieldId) {
        try {
            IMetafieldDictionary metafieldDictionary = Roastery.getMetafieldDictionary();
            Metafield field = metafieldDictionary.findMetafield(inFieldId);
            // Component-type fields themselves are excluded too; only their member fields are
            // resolved.
            if (field == null || HiberCache.isSyntheticField(inFieldId.getFieldId()) || field.isComponentType()) {
                // Synthetic fields are not in the mapping.
                return null;
            }

            Configuration mappingConfiguration = PersistenceUtils.getMappingConfiguration();
            String entityName = field.getEntityName();
            if (entityName == null) {
                return null;
            }
            MetafieldEntity entityEntry = metafieldDictionary.getEntityEntry(EntityIdFactory.valueOf(entityName));
            if (entityEntry == null) {
                return null;
            }
            // The Hibernate mapping is keyed by the entity's class name, not by the metafield
            // entity name.
            PersistentClass classMapping = mappingConfiguration.getClassMapping(entityEntry.getClassName());
            if (classMapping == null) {
                return null;
            }
            MetafieldId targetFieldId = inFieldId;
            MetafieldId parent = field.getParentComponent();
            // For a member of a component the compound id is tried first; when it names a
            // Component property, the member is read from that component by its bare field id.
            if (parent != null) {
                targetFieldId = MetafieldIdFactory.getCompoundMetafieldId(parent, inFieldId);
                Property property = classMapping.getProperty(targetFieldId.getQualifiedId());
                if (property != null && property.getValue() != null) {
                    Value value = property.getValue();
                    if (value instanceof Component) {
                        Component component = (Component) value;
                        return component.getProperty(inFieldId.getFieldId());
                    }
                }

            }
            // Reached for plain fields and also when the component lookup found nothing, in which
            // case the compound id is looked up again and may give null.
            Property property = classMapping.getProperty(targetFieldId.getQualifiedId());
            return property;
        } catch (Throwable t) {
            LOGGER.error("Trouble getting diagnostics for " + t + CarinaUtils.getStackTrace(t));
        }
        return null;
    }

    private static final Logger LOGGER = Logger.getLogger(PersistenceDiagnosticUtils.class);
}
