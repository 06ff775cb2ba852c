/*
 * Fills in the names of dynamic metafields from modification field records, so their labels follow
 * those names. Inside one transaction run as the system user, it walks each entity in the
 * dictionary. For entities that have dynamic fields, it queries the ModificationField rows that
 * match that entity's class name and field ids. It copies each stored field name onto the matching
 * DynamicMetafieldEntry. Failures come back in the message collector and are logged, not thrown,
 * so dictionary loading goes on.
 */
package com.talbero.extension.model.metafield;

import com.talbero.extension.model.business.modificationregistry.ModificationField;
import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.metafields.provider.MetafieldDictionaryLoader;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.EntityCollectionUtils;
import com.talbero.framework.util.context.IAutoSpringExclude;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Sets the labels of dynamic metafields from the field names stored in the modification registry.
 */
public class DynamicMetafieldLoader implements MetafieldDictionaryLoader, IAutoSpringExclude {
  @Override
  public void loadDictionary(final IMetafieldDictionaryMutator inMetafieldDictionary) {
    // The system user context lets this run without a logged-in user.
    PersistenceTemplate template = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        List<EntityId> list = inMetafieldDictionary.getAllEntityIds();
        for (EntityId entityId : list) {
          MetafieldEntity entity = inMetafieldDictionary.getEntityEntry(entityId);
          if(entity != null) {
            Set<MetafieldId> dynamicFields = entity.getDynamicFields();
            // Entities without dynamic fields are skipped, so no query is sent for them.
            if(dynamicFields.size() > 0) {
              DomainQuery query = QueryUtils.createDomainQuery("ModificationField");
              // Matches rows whose parent entity name equals this entity's class name.
              query.addDqPredicate(PredicateFactory.eq(MetafieldIdFactory.getCompoundMetafieldId(ExtensionDataModelField.MEXTMF_PARENT_ENTITY, ExtensionDataModelField.MEXTME_ENTITY_NAME), entity.getClassName()));
              String[] fieldIds = EntityCollectionUtils.convertToIds(dynamicFields);
              // Restricts the rows to this entity's dynamic field ids, so one query covers all its
              // fields.
              query.addDqPredicate(PredicateFactory.in(ExtensionDataModelField.MEXTMF_FIELD_ID, fieldIds));
              List<ModificationField> modificationFields = (List<ModificationField>)getHibernateApi().findEntitiesByDomainQuery(query);
              for (ModificationField modField : modificationFields) {
                // Looks the field up again by the id stored on the row, then renames it only if it
                // is a dynamic entry.
                Metafield field = inMetafieldDictionary.findMetafield(MetafieldIdFactory.valueOf(modField.getMextmfFieldId()));
                if(field instanceof DynamicMetafieldEntry) {
                  ((DynamicMetafieldEntry)field).setFieldNameFromModificationEntity(modField.getMextmfFieldName());
                } else {
                  // Fields of any other type keep their label and are only logged.
                  LOGGER.error("Field was not of correct DynamicMetafieldEntry type" + field);
               }
              }
            }
          }
        }
      }
    });
    // Errors raised inside the transaction reach here only through the collector.
    if(mc.hasError()) {
      LOGGER.error("Dynamic field labels could not be loaded from the schema registry due to:" + mc);
    }
  }

  private static final Logger LOGGER = Logger.getLogger(DynamicMetafieldLoader.class);
}
