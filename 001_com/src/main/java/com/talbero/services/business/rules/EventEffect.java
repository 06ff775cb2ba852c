/*
 * Links one field name to an event type, with four behaviour flags and an optional automatic
 * value. Static helpers find an effect by field name and event type, create one and link it both
 * ways to its type, or do either one. Another helper lists a type's effects in field-order
 * sequence. validateChanges adds rules on top of the base checks and passes each earlier violation
 * into the next one, so one result can carry several. getResolvedEventEffAutoValue turns the
 * stored auto value string into an enum constant or an entity's readable key.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.api.IEventEffect;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventEffect extends EventEffectHbr implements IEventEffect {

  /**
   * All four flags start false. A new effect therefore fails the at-least-one-flag rule in
   * validateChanges until one of them is set.
   */
  public EventEffect() {
    this.setEvnteffIsRequired(Boolean.FALSE);
    this.setEvnteffIsUpdatable(Boolean.FALSE);
    this.setEvnteffIsAutoUpdated(Boolean.FALSE);
    this.setEvnteffIsTraceable(Boolean.FALSE);
  }

  /**
   * Matches on both field name and event-type gkey and returns null when no effect matches.
   */
  public static EventEffect findEventEffect(String inFieldName, EventType inEvnttype) {

    DomainQuery dq = QueryUtils.createDomainQuery("EventEffect")
            .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTEFF_FIELD_NAME, inFieldName))
            .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTEFF_EVENT_TYPE, inEvnttype.getEvnttypeGkey()));

    return (EventEffect) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
  }

  public static EventEffect createEventEffect(String inFieldName, EventType inEvnttype) {

    EventEffect eventEffect = new EventEffect();
    eventEffect.setEvnteffFieldName(inFieldName);

    // Both sides of the link are set: the effect joins its type's set, which is created here if it
    // is null, and gets the type as its back-reference.
    Set effects = inEvnttype.getEvnttypeEventEffects();
    if (effects == null) {
      effects = new HashSet();
      inEvnttype.setEvnttypeEventEffects(effects);
    }
    effects.add(eventEffect);
    eventEffect.setEvnteffEventType(inEvnttype);

    return eventEffect;
  }

  /**
   * Looks up first and creates only when nothing is found, so an existing effect for the pair is
   * reused.
   */
  public static EventEffect findOrCreateEventEffect(String inFieldName, EventType inEvnttype) {
    EventEffect effect = findEventEffect(inFieldName, inEvnttype);
    if (effect == null) {
      effect = createEventEffect(inFieldName, inEvnttype);
    }

    return effect;
  }

  /**
   * Takes the event type's gkey rather than the entity and sorts ascending by field order.
   */
  public static List getOrderedEventEffectsForEvent(Serializable inEventGkey) {
    DomainQuery query = QueryUtils.createDomainQuery("EventEffect").
            addDqPredicate(PredicateFactory.eq(ServicesField.EVNTEFF_EVENT_TYPE, inEventGkey)).
            addDqOrdering(Ordering.asc(ServicesField.EVNTEFF_FIELD_ORDER));
    return Roastery.getHibernateApi().findEntitiesByDomainQuery(query);
  }

  public BizViolation validateChanges(FieldChanges inFieldChanges) {
    // The base result may be null. Each later violation is created with the current one passed in,
    // so every failing rule below is kept.
    BizViolation bizViolation = super.validateChanges(inFieldChanges);

    //make sure that we don't have a duplicate metafield name for this EventType
    MetafieldIdList compositeIds = new MetafieldIdList();
    compositeIds.add(ServicesField.EVNTEFF_FIELD_NAME);
    compositeIds.add(ServicesField.EVNTEFF_EVENT_TYPE);
    // Uniqueness covers the pair of field name and event type, so the same field may have effects
    // under different event types.
    if (!isUniqueInClass(compositeIds)) {
      bizViolation = BizViolation.create(ServicesPropertyKeys.EVENT_EFFECT_FOR_THE_SELECTED_FIELD_ALREADY_EXISTS, bizViolation, getMetafieldName());
    }

    boolean isAutoUpdate = getEvnteffIsAutoUpdated();
    boolean isUpdate = getEvnteffIsUpdatable();
    boolean isRequired = getEvnteffIsRequired();
    boolean isTracable = getEvnteffIsTraceable();

    // At least one of the four flags must be set; an effect with all four false is rejected.
    if (!isAutoUpdate && !isUpdate && !isRequired && !isTracable) {
      bizViolation = BizViolation.create(ServicesPropertyKeys.EVENT_EFFECT_NOT_VALID, bizViolation);
    }

    // Required plus auto-update with no auto value fails. Required with neither auto-update nor
    // updatable fails, for example required and traceable only. Required plus updatable passes.
    if (isRequired) {
      if (isAutoUpdate && (getEvnteffAutoValue() == null)) {
        bizViolation = BizViolation.create(ServicesPropertyKeys.EVENT_EFFECT_NOT_VALID_REQUIRED_AND_AUTOUPDATE_SET_MISSING_AUTOVALUE, bizViolation);
      } else if (!isAutoUpdate && !isUpdate) {
        bizViolation = BizViolation.create(ServicesPropertyKeys.EVENT_EFFECT_NOT_VALID_REQUIRED_NO_UPDATE_OR_AUTOUPDATE, bizViolation);
      }
    }

    //If the EventType is Built In (ie: created by the system) then only UNIT_STRIP and UNIT_STUFF
    //may have updatable, auto-updated or required EventEffects
    boolean eventIsBuiltIn = getEvnteffEventType().getEvnttypeIsBuiltInEvent();
    // The two exceptions are recognised by comparing the event type's id with the UNIT_STRIP and
    // UNIT_STUFF ids.
    boolean isSpecialCase =  getEvnteffEventType().getId().equals(EventEnum.UNIT_STRIP.getId()) || getEvnteffEventType().getId().equals(EventEnum.UNIT_STUFF.getId());
    // For any other built-in type, only the traceable flag may be set; traceable plus updatable,
    // for example, is rejected.
    if (eventIsBuiltIn && !isSpecialCase) {
      if (isAutoUpdate || isUpdate || isRequired) {
        bizViolation = BizViolation.create(ServicesPropertyKeys.EVENT_EFFECT_NOT_ALLOWED_FOR_BUILT_IN_EVENT_TYPES, bizViolation);
      }
    }

    return bizViolation;
  }

  public String getMetafieldName() {
    return this.getEvnteffFieldName();
  }

  public String getAutoValue() {
    return getEvnteffAutoValue();
  }

  public Object getResolvedEventEffAutoValue() {
    String mfidString = getEvnteffFieldName();
    if (mfidString != null) {
      // Keeps the part after the last dot, so "x.y.fieldId" becomes "fieldId". A name with no dot
      // is used whole.
      int index = mfidString.lastIndexOf('.');
      if (index >= 0) {
        mfidString = mfidString.substring(index + 1);
      }
    }
    String savedValue = getEvnteffAutoValue();
    Object returnValue = savedValue;
    Class clazz = HiberCache.getFieldClass(mfidString);
    // If no field class is found, the raw stored string is returned.
    if (clazz != null) {
      if (AtomizedEnum.class.isAssignableFrom(clazz)) {
        // Enum-typed fields resolve the stored string to the matching atomized enum constant.
        returnValue = AtomizedEnumUtils.safeGetEnum(clazz, savedValue);
      } else{
        try {
          // Any other field class is treated as an entity, with the stored string as its key. If
          // loading it or reading its readable key throws, the raw string is returned instead.
          Entity entity = (Entity)Roastery.getHibernateApi().load(clazz, savedValue);
          returnValue = entity.getHumanReadableKey();
        } catch(Exception ignore){}
      }
    }
    return returnValue;
  }

  /**
   * These accessors unbox the stored Boolean flags to satisfy IEventEffect.
   */
  public boolean isUpdatable() {
    return getEvnteffIsUpdatable();
  }

  public boolean isAutoUpdate() {
    return getEvnteffIsAutoUpdated();
  }

  public boolean isTraceable() {
    return getEvnteffIsTraceable()
            ;
  }

  public boolean isRequired() {
    return getEvnteffIsRequired();
  }

}
