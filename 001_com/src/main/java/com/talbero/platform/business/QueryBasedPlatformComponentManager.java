package com.talbero.platform.business;

import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.platform.util.CustomizationComponentContentTypeEnum;
import com.talbero.platform.util.IPlatformComponentKey;
import com.talbero.platform.util.type.AbstractType;

import java.util.List;

/**
 * Component manager that finds user-defined instances by querying its backing entity. The content
 * type and export type are set as bean properties.
 */
public class QueryBasedPlatformComponentManager extends AbstractType implements IPlatformComponentManager {


  public QueryBasedPlatformComponentManager(String inComponentType, String inBackingEntity) {

    super();
    setTypeId(inComponentType);
    _backingEntity=inBackingEntity;

  }  


  /**
   * Get the user defined component instances of this type.
   *
   * @return
   */
  @Override
  public List<IPlatformComponent> getUserDefinedCustomizations() {
    DomainQuery dq =createDomainQuery();
    return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
  }

  protected DomainQuery createDomainQuery() {
    DomainQuery query = QueryUtils.createDomainQuery(getBackingEntity());
    // Scoping is turned off, so instances of every scope are returned.
    query.setScopingEnabled(false);
    return query;
  }

  public String getBackingEntity() {
    return _backingEntity;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public CustomizationComponentContentTypeEnum getComponentContentType() {
    // valueOf throws if the configured string is not an exact enum constant name. The default is
    // CONFIGURATION.
    return  CustomizationComponentContentTypeEnum.valueOf(_supportedContentType);
  }

  /**
   * This should attempt to load the IPlatformComponent using the load method on HibernateApi.
   *
   * @param inKey
   * @return
   */
  @Override
  public IPlatformComponent getComponent(IPlatformComponentKey inKey) {
    // The entity class comes from the key's own entity name, not from this manager's backing
    // entity.
    return  (IPlatformComponent) HibernateApi.getInstance().load(HiberCache.entityName2EntityClass(inKey.getEntityName()), inKey.getPrimaryKey());
  }

  /**
   * The backing entity name that the implementation uses to instantiate components. 
   *
   * @return
   */
  @Override
  public String getEntityName() {
    // Returns the same value as getBackingEntity.
    return _backingEntity;
  }

  /**
   * Returns the content type that must be supported by content creators.
   *
   * @return
   */
  @Override
  public String getSupportedContentType() {
    return _supportedContentType;
  }

  public void setSupportedContentType(String inSupportedContentType) {
    _supportedContentType = inSupportedContentType;
  }

  /**
   * This is the supported string that corresponds to an IXmlTypeEnum name object that is used during the export of an
   * instance.
   *
   * @return
   */
  @Override
  public String getSupportedXMLExportType() {
    return _supportedExportType;
  }

  public void setSupportedExportType(String inSupportedExportType) {
    _supportedExportType = inSupportedExportType;
  }

  @Override
  public String toString() {
    return super.toString() + ", _supportedExportType=" +_supportedExportType;
  }

  private String _backingEntity;
  
  //************************* Dependent Spring bean properties

  /**
   * This is the supported string that corresponds to an IXmlTypeEnum name object that is used during the export of an
   * instance.
   */
  private String _supportedExportType;

  /**
   * This defines what content type is supported by this manager.
   *
   */
  private String _supportedContentType = CustomizationComponentContentTypeEnum.CONFIGURATION.name();

  
}
