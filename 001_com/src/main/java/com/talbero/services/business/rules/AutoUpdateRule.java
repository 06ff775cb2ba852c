/*
 * Models a named auto update rule tied to an event type, with an optional saved filter predicate
 * and sets of update fields and flags. Static finders look up one rule by name, or all active
 * rules, optionally for one event type, and createAutoUpdateRule builds and saves a new rule.
 * filterAppliesToEntity tests an entity against the filter and treats a missing filter as a match.
 * setFieldValue and updateFilter both replace the filter and delete the old SavedPredicate.
 * validateChanges enforces unique rule names.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("serial")
public class AutoUpdateRule extends AutoUpdateRuleHbr implements IObsoleteable {

  private static final Logger LOGGER = Logger.getLogger(AutoUpdateRule.class);

  /**
   * New rules start ACTIVE, the only state getAutoUpdateRules returns, so a fresh rule is found by
   * it at once.
   */
  public AutoUpdateRule() {
    super();
    setAutorlLifeCycleState(LifeCycleStateEnum.ACTIVE);
  }

  /**
   * These map the generic life cycle, scope and natural-key accessors onto the rule's own fields,
   * with the rule name serving as the natural key.
   */
  public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) { setAutorlLifeCycleState(inLifeCycleState);}
  public LifeCycleStateEnum getLifeCycleState() {return getAutorlLifeCycleState();}
  public MetafieldId getScopeFieldId() {return ServicesField.AUTORL_SCOPE;}
  public MetafieldId getNaturalKeyField() {return ServicesField.AUTORL_NAME;}

  /**
   * validateChanges keeps names unique, so at most one rule should match the given name.
   */
  public static AutoUpdateRule findAutoUpdateRule(String inRuleName) {

    DomainQuery dq = QueryUtils.createDomainQuery("AutoUpdateRule")
            .addDqPredicate(PredicateFactory.eq(ServicesField.AUTORL_NAME, inRuleName));
    HibernateApi hibernateApi = Roastery.getHibernateApi();
    return (AutoUpdateRule) hibernateApi.getUniqueEntityByDomainQuery(dq);
  }

  /**
   * Results are always limited to ACTIVE rules; a null event type returns active rules for every
   * event type instead of none.
   */
  public static Collection getAutoUpdateRules(EventType inEventType) {

    DomainQuery dq = QueryUtils.createDomainQuery("AutoUpdateRule")
            .addDqPredicate(PredicateFactory.eq(ServicesField.AUTORL_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));
    if (inEventType != null) {
      dq.addDqPredicate(PredicateFactory.eq(ServicesField.AUTORL_EVENT_TYPE, inEventType.getEvnttypeGkey()));
    }
    HibernateApi hibernateApi = Roastery.getHibernateApi();
    return hibernateApi.findEntitiesByDomainQuery(dq);
  }

  /**
   * Unlike createAutoUpdateFlag, this saves the rule at once; no name check is made here.
   */
  static AutoUpdateRule createAutoUpdateRule(String inName, EventType inEventType) {

    //Create a new Auto Update Rule
    AutoUpdateRule autorl = new AutoUpdateRule();
    autorl.setAutorlName(inName);
    autorl.setAutorlEventType(inEventType);
    HibernateApi.getInstance().save(autorl);
    return autorl;
  }

  public boolean filterAppliesToEntity(LogicalEntity inEntity) {

    SavedPredicate filter = getAutorlFilter();
    // A rule without a filter applies to every entity.
    if (filter == null) {
      return true;
    }

    // The stored predicate is turned into an executable form and evaluated against the given
    // entity.
    PredicateIntf predicate = filter.getExecutablePredicate();
    return predicate.isSatisfiedBy(inEntity);
  }

  public BizViolation validateChanges(FieldChanges inFieldChanges) {

    BizViolation bizViolation = super.validateChanges(inFieldChanges);
    //Check if trying to create a rule with the same name
    if (!isUniqueInClass(ServicesField.AUTORL_NAME)) {
      bizViolation = BizViolation.create(ServicesPropertyKeys.AUTO_UPDATE_RULE_WITH_SAME_NAME_ALREADY_EXISTS, bizViolation, getAutorlName());
    }
    return bizViolation;
  }

  /**
   * Both table keys return the rule's own gkey, so the update field and update flag tables are
   * keyed by the owning rule.
   */
  public Object getAutorlUpdateFieldTableKey() {
    return getAutorlGkey();
  }

  public Object getAutorlUpdateFlagTableKey() {
    return getAutorlGkey();
  }

  //----------------------
// ---- begin pseudo implementation of IPredicateEditor
  @Nullable
  public ValueHolder getAutoRuleFilterVao() {
    // Returns null when no filter is stored, otherwise the filter's value holder.
    SavedPredicate predicate = getAutorlFilter();
    return (predicate == null) ? null : predicate.getPredicateVao();
  }

  public void setFieldValue(MetafieldId inMetafieldId, Object inFieldValue) {
    // Only the filter value-holder field is handled here; every other field goes to the
    // superclass.
    if (ServicesBizMetafield.AUTO_RULE_FILTER_VAO.equals(inMetafieldId)) {
      // Any non-null value that is not a ValueHolder is logged and ignored, leaving the current
      // filter untouched.
      if (inFieldValue != null && !(inFieldValue instanceof ValueHolder)) {
        LOGGER.error("setFieldValue: invalid input " + inFieldValue);
        return;
      }
      SavedPredicate predicate = getAutorlFilter();
      // The reference is cleared before the old predicate is deleted, so the rule never points at
      // a deleted predicate.
      if (predicate != null) {
        setAutorlFilter(null);
        ArgoUtils.carefulDelete(predicate);
      }
      // A null value leaves no filter, which makes filterAppliesToEntity match every entity;
      // otherwise a new SavedPredicate is built from the value holder.
      if (inFieldValue == null) {
        setAutorlFilter(null);
      } else {
        predicate = new SavedPredicate((ValueHolder)inFieldValue);
        setAutorlFilter(predicate);
      }
      return;
    }
    super.setFieldValue(inMetafieldId, inFieldValue);
  }

// ----- end of: pseudo implementation of IPredicateEditor
  //----------------------

  public String toString() {
    return "AutoUpdateRule:" + getAutorlName();
  }

  public Object clone() throws CloneNotSupportedException {

    // The copy's update field set is cleared; the other references stay as super.clone left them.
    AutoUpdateRule rule = (AutoUpdateRule) super.clone();
    rule.setAutorlAutoUpdateFields(null);
    return rule;
  }

  /**
   * Change auto rule filter predicate.
   * The original predicate is deleted after its reference is cleared.
   * @param inNewFilter new filter predicate
   */
  void updateFilter(SavedPredicate inNewFilter) {
    // Same order as setFieldValue: the new filter is set first and only then is the old one
    // deleted, even when the old filter is null.
    SavedPredicate oldFilter = getAutorlFilter();
    setAutorlFilter(inNewFilter);
    ArgoUtils.carefulDelete(oldFilter);
  }
}
