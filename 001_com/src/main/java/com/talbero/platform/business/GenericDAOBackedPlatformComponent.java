/*
 * Holds a platform component's whole state in one ValueObject keyed by PlatformBizMetafield ids,
 * so every getter and setter reads or writes a field of that object. The constructor copies type
 * data from the given manager and seeds default field values. getValueHolder hands out that same
 * object. getScopeLevel turns the stored level name back into a number by asking the entityScoper
 * bean for its scope levels.
 */
package com.talbero.platform.business;

import com.talbero.framework.PlatformBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.platform.util.CustomizationComponentContentTypeEnum;
import com.talbero.platform.util.IValueHolderHolder;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

public class GenericDAOBackedPlatformComponent implements IPlatformComponentMutator, IValueHolderHolder {

  protected GenericDAOBackedPlatformComponent(IPlatformComponentManager inType,
                                              Serializable inGkey) {
    super();

    _vo = new ValueObject(inType.getEntityName());
    //set this component as the back reference used as the entity primary key of the ValueObject
    _vo.setEntityPrimaryKey(this);

    // The type fields are read from the manager only here; later getters read them from _vo, so a
    // change on the manager afterwards is not seen by this component.
    _vo.setFieldValue(PlatformBizMetafield.PLATCOMP_BACKING_ENTITY, inType.getEntityName());
    _vo.setFieldValue(PlatformBizMetafield.PRIMARY_KEY, inGkey);
    _vo.setFieldValue(PlatformBizMetafield.PLATCOMP_TYPE, inType.getTypeId());
    // The enum is stored by name(), which getComponentContentType turns back with valueOf.
    _vo.setFieldValue(PlatformBizMetafield.PLATCOMP_CONTENT_TYPE, inType.getComponentContentType().name());
    _vo.setFieldValue(PlatformBizMetafield.PLATCOMP_TYPE_SUPPORTED_EXPORT, inType.getSupportedXMLExportType());

    //initialize fields to default values
    _vo.setFieldValue(PlatformBizMetafield.PLATCOMP_ENABLED, Boolean.TRUE);
    // These fields are set to null explicitly at creation, before any setter gives them a value.
    _vo.setFieldValue(PlatformBizMetafield.PLATCOMP_DESC, null);
    _vo.setFieldValue(PlatformBizMetafield.PLATCOMP_SUB_TYPE, null);
    _vo.setFieldValue(PlatformBizMetafield.PLATCOMP_VIEWABLE_CONTENT, null);
    _vo.setFieldValue(PlatformBizMetafield.SCOPE_LEVEL_NAME, null);
    _vo.setFieldValue(PlatformBizMetafield.SCOPE_ID, null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getTypeId() {
    return _vo.getFieldAsString(PlatformBizMetafield.PLATCOMP_TYPE);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public CustomizationComponentContentTypeEnum getComponentContentType() {
    // valueOf throws IllegalArgumentException if the stored string is not the name of a constant
    // of the enum.
    return CustomizationComponentContentTypeEnum.valueOf(_vo.getFieldAsString(PlatformBizMetafield.PLATCOMP_CONTENT_TYPE));
  }

  /**
   * {@inheritDoc}
   */
	@Override
	public String getEntityName() {
    return _vo.getFieldAsString(PlatformBizMetafield.PLATCOMP_BACKING_ENTITY);
	}

  @Override
  public Serializable getPrimaryKey() {
    return  (Serializable)  _vo.getFieldValue(PlatformBizMetafield.PRIMARY_KEY);
  }

  @Override
  public void setBusinessName(String inName) {
    _vo.setFieldValue(PlatformBizMetafield.PLATCOMP_NAME, inName);
  }

  @Override
  public String getComponentBusinessName() {
    return _vo.getFieldAsString(PlatformBizMetafield.PLATCOMP_NAME);
  }

  @Override
  public String getComponentDesc() {
    return _vo.getFieldAsString(PlatformBizMetafield.PLATCOMP_DESC);
  }

  @Override
  public boolean isEnabled() {
    // The cast unboxes the stored Boolean, so a null in this field would throw a
    // NullPointerException.
    return (Boolean)_vo.getFieldValue(PlatformBizMetafield.PLATCOMP_ENABLED);
  }

  @Override
  public void setEnabled(boolean inEnabled) {
    _vo.setFieldValue(PlatformBizMetafield.PLATCOMP_ENABLED, Boolean.valueOf(inEnabled));
  }

  @Override
  public String getComponentSubType() {
    return _vo.getFieldAsString(PlatformBizMetafield.PLATCOMP_SUB_TYPE);
  }

  @Override
  public void setComponentDesc(String inDesc) {
    _vo.setFieldValue(PlatformBizMetafield.PLATCOMP_DESC, inDesc);
  }

  @Override
  public void setComponentSubType(String inSubtype) {
    _vo.setFieldValue(PlatformBizMetafield.PLATCOMP_SUB_TYPE, inSubtype);
  }


  @Override
  public String getComponentContent() {
    return _vo.getFieldAsString(PlatformBizMetafield.PLATCOMP_VIEWABLE_CONTENT);
  }

  /**
   * Set the viewable content of the component.
   *
   * @param inContent the content
   */
  @Override
  public void setComponentContent(String inContent) {
    _vo.setFieldValue(PlatformBizMetafield.PLATCOMP_VIEWABLE_CONTENT,inContent );
  }

  //TODO figure out where to enforce scope
  @Override
  public void setScope(String inScopeLevel, String inScopeDisplayName) {
    // The second argument, the display name, goes into SCOPE_ID, and the first, the level, goes
    // into SCOPE_LEVEL_NAME.
    _vo.setFieldValue(PlatformBizMetafield.SCOPE_ID, inScopeDisplayName);
    _vo.setFieldValue(PlatformBizMetafield.SCOPE_LEVEL_NAME, inScopeLevel);
  }

  //TODO figure out scoping
  @Override
  public int getScopeLevel() {
    // The level is stored by its name, so it is matched back to the level number.
    String levelName = _vo.getFieldAsString(PlatformBizMetafield.SCOPE_LEVEL_NAME);
    // The scoper is fetched on each call, since this object keeps no reference to it.
    EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
    for (IScopeEnum scope : scoper.getScopeEnumList()) {
      // StringUtils.equals accepts nulls, so a level name that was never set is compared without
      // throwing.
      if (StringUtils.equals(levelName, scoper.getScopeLevelName(scope.getScopeLevel()))) {
        // The first scope whose level name matches wins, and its level number is returned.
        return scope.getScopeLevel().intValue();
      }
    }
    // Zero is returned when no configured scope level has a matching name.
    return 0;
  }

  //TODO figure out scoping
  @Override
  public String getScopeId() {
    return null;
  }

  @Override
  public void setAuditFields(Date inCreated, String inCreator, Date inChanged, String inChanger) {
    // The four audit values are written together, so a caller that sets one must pass all four.
    _vo.setFieldValue(PlatformBizMetafield.CREATED, inCreated);
    _vo.setFieldValue(PlatformBizMetafield.CREATOR, inCreator);
    _vo.setFieldValue(PlatformBizMetafield.CHANGED, inChanged);
    _vo.setFieldValue(PlatformBizMetafield.CHANGER, inChanger);
  }

  @Override
  public Date getCreated() {
    return _vo.getFieldDate(PlatformBizMetafield.CREATED);
  }

  @Override
  public String getCreator() {
    return _vo.getFieldAsString(PlatformBizMetafield.CREATOR);
  }

  @Override
  public Date getChanged() {
    return _vo.getFieldDate(PlatformBizMetafield.CHANGED);
  }

  @Override
  public String getChanger() {
    return _vo.getFieldAsString(PlatformBizMetafield.CHANGER);
  }


//************************ IValueHolderHolder methods

  /**
   * {@inheritDoc}
   */
  @Override
  @NotNull
  public ValueHolder getValueHolder() {
    // The live ValueObject is returned, so a change made through the holder also changes this
    // component.
    return _vo;
  }

//******************************  member variables
  private ValueObject _vo;

}
