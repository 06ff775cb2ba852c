package com.talbero.extension.model.persistence;

import com.talbero.extension.model.DynamicExtensionConsts;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Dynamic hibernating entity
 */
public class DynamicHibernatingEntity extends HibernatingEntity implements IDynamicHibernatingEntity {
  public DynamicHibernatingEntity(){
  }

  public DynamicHibernatingEntity(String inEntityName) {
    _entityName = inEntityName;
  }


  /**
   * Always true since this class represents dynamic model items
   *
   * @return True always
   */
  @Override
  public boolean isModelExtensible() {
    return true;
  }

  /**
   * Unique identifier
   *
   * @return Id
   */
  public Long getCustomEntityGkey() {
    return _customEntityGkey;
  }

  /**
   * Set unique identifier
   *
   * @param inCustomEntityGkey Identifier
   */
  public void setCustomEntityGkey(Long inCustomEntityGkey) {
    _customEntityGkey = inCustomEntityGkey;
  }

  /**
   * Get dynamic fields
   *
   * @return Map of fields
   */
  public Map getCustomEntityFields() {
    // An empty map is created and stored on first access, so callers never get null and their
    // writes land in the entity's flex fields.
    Map map = getCustomFlexFields();

    if (map == null) {
      map = new HashMap();
      setCustomFlexFields(map);
    }

    return map;
  }

  /**
   * Set dynamic fields
   *
   * @param inCustomEntityDynamicComponent Fields
   */
  public void setCustomEntityFields(Map inCustomEntityDynamicComponent) {
    setCustomFlexFields(inCustomEntityDynamicComponent);
  }

  /**
   * Get dynamic entity name; if not set, it is derived from the entity of the first non-key field.
   *
   * @return Entity Name
   */
  @Override
  public String getEntityName() {
    if (StringUtils.isEmpty(_entityName)) {
      Map<String, Object> map = getCustomEntityFields();
      if (map != null) {
        // The map's iteration order decides which qualifying key wins when fields from several
        // entities are present.
        for (String key : map.keySet()) {
          Metafield field = Roastery.getMetafieldDictionary().findMetafield(MetafieldIdFactory.valueOf(key));
          // Primary key fields and keys without a known metafield are skipped.
          if (field != null && !field.isPrimaryKey()) {
            String entityShortName = field.getEntityName();
            MetafieldEntity entityEntry = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(entityShortName));
            if (entityEntry != null) {
              // Stores the found name so later calls skip the search; if no key qualifies, the
              // name stays empty and the search repeats on the next call.
              setEntityName(entityEntry.getClassName());
              break;
            }
          }
        }
      }
    }
    return _entityName;
  }

  /**
   * Set dynamic entity name
   *
   * @param inEntityName
   */
  @Override
  public void setEntityName(String inEntityName) {
    _entityName = inEntityName;
  }

  @Override
  public Serializable getPrimaryKey() {
    // The custom gkey is the primary key and stays null until assigned.
    return getCustomEntityGkey();
  }

  @Override
  public MetafieldId getPrimaryKeyMetaFieldId() {
    return DynamicExtensionConsts.CUSTOM_ENTITY_GKEY;
  }

  private Long _customEntityGkey;
  private String _entityName;
}
