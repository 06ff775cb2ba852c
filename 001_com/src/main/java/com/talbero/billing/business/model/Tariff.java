package com.talbero.billing.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.argo.business.model.EntityMappingValue;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.INaturallyKeyedEntity;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Tariff entity, identified by its natural key TARIFF_ID. It can be marked obsolete through its
 * lifecycle state.
 */
public class Tariff extends TariffHbr implements INaturallyKeyedEntity, IObsoleteable {

  /**
   * A new tariff starts ACTIVE and does not add an invoice item when the amount is zero, so
   * neither field is null before the first save.
   */
  public Tariff() {
    setTariffLifeCycleState(LifeCycleStateEnum.ACTIVE);
    setTariffAddInvoiceItemIfZero(Boolean.FALSE);
  }

  /**
   * Update the lifecycle state
   *
   * @param inLifeCycleState The new lifecycle state
   */
  public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
      setTariffLifeCycleState(inLifeCycleState);
  }

  /**
   * Return the lifecycle state
   */
  public LifeCycleStateEnum getLifeCycleState() {
    return getTariffLifeCycleState();
  }

  /**
   * Find or create a Tariff
   */
  public static Tariff findOrCreateTariff(ServiceType inServiceType, String inTariffId, String inTariffDescription) {
    // The lookup is by id alone, so any existing tariff with this id is returned whatever its
    // service type. That tariff's service type is then overwritten with the one given here.
    Tariff tariff = findTariff(inTariffId);
    if (tariff == null) {
      tariff = createTariff(inServiceType, inTariffId, inTariffDescription);
    } else {
      // Reset the tariff's service type to its new value
      tariff.setTariffServiceType(inServiceType);
    }
    return tariff;
  }

  /**
   * Find a Tariff
   */
  @Nullable
  public static Tariff findTariff(String inTariffId) {
    // Matches on TARIFF_ID only and returns null when no tariff has that id.
    DomainQuery dq = QueryUtils.createDomainQuery("Tariff")
        .addDqPredicate(PredicateFactory.eq(BillingField.TARIFF_ID, inTariffId));
    return (Tariff)Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
  }

  /**
   * Set the tariff to active status
   */
  public Tariff active() {
    // Saves immediately, so calling this on a transient tariff makes it persistent.
    setTariffLifeCycleState(LifeCycleStateEnum.ACTIVE);
    HibernateApi.getInstance().saveOrUpdate(this);
    return this;
  }

  /**
   * Create a tariff
   */
  public static Tariff createTariff(String inTariffId, String inTariffDescription) {
    // The tariff is created with no service type. It can then be found by findTariff(id, null).
    return createTariff(null, inTariffId, inTariffDescription);
  }

  /**
   * Saves at once. Id uniqueness is not checked here; validateChanges reports a duplicate id.
   */
  private static Tariff createTariff(ServiceType inServiceType, String inTariffId, String inTariffDescription) {
    Tariff tariff = new Tariff();
    tariff.setTariffServiceType(inServiceType);
    tariff.setTariffId(inTariffId);
    tariff.setTariffDescription(inTariffDescription);
    HibernateApi.getInstance().save(tariff);
    return tariff;
  }

  /**
   * Find a Tariff by service type and Tariff Id
   */
  @Nullable
  public static Tariff findTariff(String inTariffId, ServiceType inServiceType) {
    // A null service type matches only tariffs whose service type is null, not tariffs of every
    // service type.
    DomainQuery dq = QueryUtils.createDomainQuery("Tariff")
        .addDqPredicate(PredicateFactory.eq(BillingField.TARIFF_ID, inTariffId));
    if (inServiceType != null) {
      dq.addDqPredicate(PredicateFactory.eq(BillingField.TARIFF_SERVICE_TYPE, inServiceType.getSrvctypeGkey()));
    } else {
      dq.addDqPredicate(PredicateFactory.isNull(BillingField.TARIFF_SERVICE_TYPE));
    }
    return (Tariff)Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
  }

  /**
   * Find a Tariff by tariff gkey
   */
  public static Tariff loadTariffByGkey(Serializable inTariffGkey) {
    return Roastery.getHibernateApi().load(Tariff.class, inTariffGkey);
  }

  /**
   * Returns one TaxType per TariffTax link, in set iteration order. A null link set gives an empty
   * list, never null.
   */
  public ArrayList getTaxTypes() {
    ArrayList taxTypes = new ArrayList();

    if (getTariffTaxTypes() != null) {
      for (Iterator it = getTariffTaxTypes().iterator(); it.hasNext();) {
        TariffTax tariffTax = (TariffTax) it.next();
        TaxType taxType    = tariffTax.getTartaxTaxType();
        taxTypes.add(taxType);
      }
    }
    return taxTypes;
  }

  /**
   * Preprocess the insert or update.  Set the tariff's complex if not yet set
   */
  public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
    // The complex is stamped from the thread's context only while it is unset, so an existing
    // complex is never replaced. Passing it through inOutMoreChanges makes the save record it.
    super.preProcessInsertOrUpdate(inOutMoreChanges);
    if (getTariffComplex() == null) {
      setSelfAndFieldChange(BillingField.TARIFF_COMPLEX, ContextHelper.getThreadComplex(), inOutMoreChanges);
    }
  }

  /**
   * Update the service tariff rules with a new id
   *
   * @param inChanges The original changes on the tariff
   * @param inOutMoreChanges More changes if extra work is needed
   */
  public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
    // Rule predicates show the tariff id as a UI value, so a change to TARIFF_ID (or to the id as
    // the tariff form edits it) rebuilds every tariff rule tree of this tariff's service type.
    // Other updates skip this work.
    super.preProcessUpdate(inChanges, inOutMoreChanges);
    if (inChanges.hasFieldChange(BillingField.TARIFF_ID) || inChanges.hasFieldChange(BillingGuiMetafield.TARIFF_ID_EDIT)) {
      Tariff tariff = loadTariffByGkey(getTariffGkey());
      if (tariff != null) {
        ServiceType tariffServiceType = tariff.getTariffServiceType();
        if (tariffServiceType != null) {
          Set srvctypeTariffRules = tariffServiceType.getSrvctypeTariffRules();
          for (Iterator iterator = srvctypeTariffRules.iterator(); iterator.hasNext();) {
            ServiceTariffRule serviceTariffRule = (ServiceTariffRule) iterator.next();
            EntityMappingPredicate tariffRulesPred = serviceTariffRule.getSrvctarTariffRules();
            // The map holds only this tariff, keyed by its gkey string. Values that point at it
            // take the new id; values that point at other tariffs are reloaded by gkey.
            Map tariffMap = new HashMap();
            tariffMap.put(tariff.getTariffGkey().toString(), tariff);
            EntityMappingPredicate newTariffPred = copyEntityMappingPredicate(null, null, tariffRulesPred, tariffMap);//Copy Created Tariff rule with new changes

            // Each rule gets the newly copied tree, and it is saved and flushed before the next
            // rule is processed.
            serviceTariffRule.setSrvctarTariffRules(newTariffPred);
            HibernateApi.getInstance().saveOrUpdate(serviceTariffRule);
            HibernateApi.getInstance().flush();
          }
        }
      }
    }

  }


  /**
   * Confirm ID uniqueness
   * @param inChanges Changes
   */
  public BizViolation validateChanges(FieldChanges inChanges) {
    // Uniqueness is checked on TARIFF_ID alone, across all tariffs regardless of service type.
    BizViolation bv = super.validateChanges(inChanges);

    MetafieldIdList uniqueFields = new MetafieldIdList();

    uniqueFields.add(BillingField.TARIFF_ID);

    if (!isUniqueInClass(uniqueFields)) {
      String srvType = getTariffServiceType() != null ? getTariffServiceType().getSrvctypeId() : "null";
      bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_TARIFF_ID,
                                              bv,
                                              null,
                                              getTariffId());
    }

    return bv;

  }

  /**
   * Check against all tariffs and service rules for referrential integrity
   * @return Violation
   */
  public BizViolation validateDeletion() {
    // Each reference check chains its own violation onto bv, so every blocking reason is reported
    // together rather than only the first.
    BizViolation bv = super.validateDeletion();

    //Check if there is any reference (as tariffIncluded) for this tariff
    DomainQuery dq = QueryUtils.createDomainQuery("TariffIncludedTariff")
        .addDqPredicate(PredicateFactory.eq(BillingField.TARTAR_INCLUDED_TARIFF, getTariffGkey()));

    if(HibernateApi.getInstance().findCountByDomainQuery(dq) > 0){
      bv = BizViolation.create(BillingPropertyKeys.TARIFF_HAS_INCLUDED_TARIFF_REFERENCE, bv);
    }

    //Check if there is any reference (as tariffTax)
    dq = QueryUtils.createDomainQuery("TariffTax")
          .addDqPredicate(PredicateFactory.eq(BillingField.TARTAX_TARIFF, getTariffGkey()));

    if(HibernateApi.getInstance().findCountByDomainQuery(dq) > 0){
      bv = BizViolation.create(BillingPropertyKeys.TARIFF_HAS_TARIFF_TAX_REFERENCE, bv);
    }

    //Check if there is any reference (as tariffRate)
    dq = QueryUtils.createDomainQuery("TariffRate")
          .addDqPredicate(PredicateFactory.eq(BillingField.RATE_TARIFF, getTariffGkey()));

    // Adds one violation per rate, naming that rate's contract id and effective date.
    List tariffRates = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

    if (!tariffRates.isEmpty()) {
      for (int i = 0; i < tariffRates.size(); i++) {
        TariffRate trfRate = (TariffRate) tariffRates.get(i);
        bv = BizViolation.create(BillingPropertyKeys.TARIFF_HAS_TARIFF_RATE_REFERENCE,
                                 bv,
                                 trfRate.getRateContract().getContractId(),
                                 trfRate.getRateEffectiveDate().toString());
      }
    }

    //Check if there is any reference (as tariffRule)
   Long tariffGkey = getTariffGkey();
    // Rule values store the gkey as a string, so a tariff that has never been saved has no gkey
    // and this check is skipped.
    if (tariffGkey != null) {
      dq = QueryUtils.createDomainQuery("EntityMappingValue")
           .addDqPredicate(PredicateFactory.eq(ArgoField.EMAPV_VALUE, tariffGkey.toString()))
           .addDqPredicate(PredicateFactory.eq(ArgoField.EMAPV_METAFIELD, BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY.getFieldId()));

      List mapv = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

      if (!mapv.isEmpty()) {
        bv = BizViolation.create(BillingPropertyKeys.TARIFF_HAS_TARIFF_RULE_REFERENCE, bv, getTariffId());
      }
    }

    return bv;
  }

  /**
   * The tariff id as the include-tariff form edits it (BillingGuiMetafield.TARIFF_ID_EDIT).
   */
  public String getTariffIdEdit() {
    return getTariffId();
  }

  public void setTariffIdEdit(String inTariffId) {
    setTariffId(inTariffId);
  }

  public Object getTariffIncludedTableKey() {
    return this.getTariffGkey();
  }

  public Object getTariffTaxTableKey() {
    return this.getTariffGkey();
  }

  /**
   * Display the ID and description
   *
   * @return String
   */
  public String toString() {
    // Prints "null" for a missing service type instead of failing.
    StringBuffer buffer = new StringBuffer("Tariff[ ");
    buffer.append("Tariff Id:");
    buffer.append(getTariffId());
    buffer.append(" Description:");
    buffer.append(getTariffDescription());
    buffer.append(" ServiceType:");
    buffer.append(getTariffServiceType() != null ? getTariffServiceType().getSrvctypeId() : "null");
    buffer.append("]");
    return buffer.toString();
  }

  /**
   * Queries by entity name and TARIFF_ID, so the natural key is the tariff id.
   */
  public INaturallyKeyedEntity findByNaturalKey(String inNaturalKey) {
    DomainQuery dq = QueryUtils.createDomainQuery(getEntityName())
        .addDqPredicate(PredicateFactory.eq(getNaturalKeyField(), inNaturalKey));
    return (Tariff)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
  }

  public String getNaturalKey() {
    return (String)getFieldValue(getNaturalKeyField());
  }

  public MetafieldId getNaturalKeyField() {
    return BillingField.TARIFF_ID;
  }

  /**
   * Utility to copy a mapping predicate
   *
   * @param inParent        The parent
   * @param inSibling       The sibling
   * @param inToCopy        The object to copy
   * @param inTariffMap     Tariffs keyed by their gkey string
   *
   * @return EntityMappingPredicate The copied predicate
   */
  private EntityMappingPredicate copyEntityMappingPredicate(EntityMappingPredicate inParent, EntityMappingPredicate inSibling,
                                                            EntityMappingPredicate inToCopy, Map inTariffMap) {
    // Create a copy of the mapping predicate
    EntityMappingPredicate outPredicate = new EntityMappingPredicate();
    // Copies every scalar predicate field. The values, sub predicate and next predicate are
    // rebuilt below as new rows.
    outPredicate.setFieldValue(ArgoField.EMAPP_METAFIELD, inToCopy.getFieldValue(ArgoField.EMAPP_METAFIELD));
    outPredicate.setFieldValue(ArgoField.EMAPP_VERB, inToCopy.getFieldValue(ArgoField.EMAPP_VERB));
    outPredicate.setFieldValue(ArgoField.EMAPP_VALUE, inToCopy.getFieldValue(ArgoField.EMAPP_VALUE));
    outPredicate.setFieldValue(ArgoField.EMAPP_UI_VALUE, inToCopy.getFieldValue(ArgoField.EMAPP_UI_VALUE));
    outPredicate.setFieldValue(ArgoField.EMAPP_NEGATED, inToCopy.getFieldValue(ArgoField.EMAPP_NEGATED));

    // Set the predicate on the inParent
    if (inParent != null) {
      inParent.setFieldValue(ArgoField.EMAPP_SUB_PREDICATE, outPredicate);
    } else if (inSibling != null) {
      inSibling.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE, outPredicate);
    }

    // Save the new predicate and refresh it
    HibernateApi.getInstance().save(outPredicate);
    // The copy is saved and refreshed before values and children are attached to it.
    HibernateApi.getInstance().refresh(outPredicate);

    // If there are values to copy, get the first one
    List emappValues = inToCopy.getEmappValues();
    // Only the first value is copied. A predicate with no values gets a copy with no values.
    if (!emappValues.isEmpty()) {
      EntityMappingValue eMappedVal = (EntityMappingValue)emappValues.get(0);
      //If New created tariff is used then we need to use new id
      EntityMappingValue newMappedValue = new EntityMappingValue();
      String value = eMappedVal.getEmapvValue();
      Tariff tariff = (Tariff) inTariffMap.get(value);
      // A value pointing at this tariff takes this tariff's current id as its UI value.
      if (tariff != null) {
        newMappedValue.setFieldValue(ArgoField.EMAPV_VALUE, tariff.getTariffGkey().toString());
        newMappedValue.setFieldValue(ArgoField.EMAPV_METAFIELD, eMappedVal.getEmapvMetafield());
        newMappedValue.setFieldValue(ArgoField.EMAPV_UI_VALUE, getTariffId());
        newMappedValue.setFieldValue(ArgoField.EMAPV_EMAPP, outPredicate);
      } else { //If value is other existed tariffId then that id need to add to copied object
        Tariff oldTariff = loadTariffByGkey(value);
        newMappedValue.setFieldValue(ArgoField.EMAPV_VALUE, oldTariff.getTariffGkey().toString());
        newMappedValue.setFieldValue(ArgoField.EMAPV_METAFIELD, eMappedVal.getEmapvMetafield());
        newMappedValue.setFieldValue(ArgoField.EMAPV_UI_VALUE, oldTariff.getTariffId());
        newMappedValue.setFieldValue(ArgoField.EMAPV_EMAPP, outPredicate);
      }
      // save returns the generated gkey, and the value is fetched again by that gkey before being
      // added to the predicate.
      Long newGkey = (Long)HibernateApi.getInstance().save(newMappedValue);
      newMappedValue = (EntityMappingValue)HibernateApi.getInstance().get(EntityMappingValue.class, newGkey);
      // Add the value to the predicate
      outPredicate.getEmappValues().add(newMappedValue);
    }
    // Get the next and sub predicates.
    EntityMappingPredicate nextPredicate = inToCopy.getEmappNextPredicate();
    EntityMappingPredicate subPredicate = inToCopy.getEmappSubPredicate();

    // Recurse to handle any sub predicates
    if (subPredicate != null) {
      copyEntityMappingPredicate(outPredicate, null, subPredicate, inTariffMap);
    }

    // Recurse to handle any next predicates
    if (nextPredicate != null) {
      copyEntityMappingPredicate(null, outPredicate, nextPredicate, inTariffMap);
    }
    return outPredicate;
  }

  /**
   * Find all the nested or included tariffs
   */
  public static Set<TariffIncludedTariff> pickAllNestedTariffs(Tariff inTariff) {
    // Collects inclusion links transitively. The HashSet merges duplicates reached by more than
    // one path, and a null link set counts as empty.
    Set<TariffIncludedTariff> includedTariffs = new HashSet<TariffIncludedTariff>();
    Set<TariffIncludedTariff> tariffs = inTariff.getTariffIncludedTariffs();
    if (tariffs != null && !tariffs.isEmpty()) {
      includedTariffs.addAll(tariffs);
      Iterator<TariffIncludedTariff> iter = tariffs.iterator();
      while (iter.hasNext()) {
        TariffIncludedTariff eachTariff = iter.next();
        // The recursion keeps no record of visited tariffs, so it ends only if the inclusion links
        // form no cycle.
        includedTariffs.addAll(pickAllNestedTariffs(eachTariff.getTartarTariff()));
      }
    }
    return includedTariffs;

  }

}
