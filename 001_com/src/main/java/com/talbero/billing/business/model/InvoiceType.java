package com.talbero.billing.business.model;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.ArgoSequence;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.BillingEventEnum;
import com.talbero.billing.business.atoms.BillingLogicalEntityEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.StatusCriteriaEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Invoice type entity: besides its own fields it owns a saved predicate filter and a set of role
 * mappings, and as a Serviceable each update is recorded as an event against it.
 */
public class InvoiceType extends InvoiceTypeHbr implements IObsoleteable, Serviceable {

  /**
   * Every new instance starts ACTIVE, including those built by createInvoiceType.
   */
  public InvoiceType() {
    setInvtypeLifeCycleState(LifeCycleStateEnum.ACTIVE);
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.persistence.IObsoleteable#setLifeCycleState(com.talbero.framework.business.atoms.LifeCycleStateEnum)
   */
  @Override
  public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
    setInvtypeLifeCycleState(inLifeCycleState);
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.persistence.IObsoleteable#getLifeCycleState()
   */
  @Override
  public LifeCycleStateEnum getLifeCycleState() {
    return getInvtypeLifeCycleState();
  }

  /* (non-Javadoc)
  * @see com.talbero.framework.persistence.HibernatingEntity#setFieldValue(com.talbero.framework.metafields.MetafieldId, java.lang.Object)
  */
  public void setFieldValue(MetafieldId inMetafieldId, Object inFieldValue) {
    // Roles arrive as an array of role primary keys and are stored as mapping objects, so this
    // field cannot go through the generic setter.
    if (BillingBizMetafield.INVOICE_TYPE_ROLES.equals(inMetafieldId)) {
      Serializable[] roleGkey = (Serializable[])inFieldValue;
      if (roleGkey != null) {
        // A non-null array replaces every existing mapping; an empty array leaves none.
        setInvoiceTypeRoles(roleGkey);
      } else {
        // Null clears the mappings but keeps the collection instance.
        getInvtypeRoleGkeys().clear();
      }

    } else {
      super.setFieldValue(inMetafieldId, inFieldValue);
    }
  }

  /**
   * Invoice type roles are stored as invoicetype role mappings.
   * This method works when an entire list/array of roles are set for an invoice type.
   * @param inRoles
   */
  private void setInvoiceTypeRoles(Serializable[] inRoles) {



    // The existing set is cleared in place so the entity keeps the collection it already holds; a
    // new set is made only when there is none yet.
    Set<InvoiceTypeRolesMapping> invoiceTypeRoles = getInvtypeRoleGkeys();
    if (invoiceTypeRoles != null) {
      invoiceTypeRoles.clear();
    }
    else {
      invoiceTypeRoles = new HashSet<InvoiceTypeRolesMapping>();
      setInvtypeRoleGkeys(invoiceTypeRoles);
    }
    // One new mapping per array element, each pointing back at this invoice type.
    for (Serializable role : inRoles) {
      InvoiceTypeRolesMapping invoiceTypeRolesMapping = new InvoiceTypeRolesMapping();
      invoiceTypeRolesMapping.setInvtyprolemapInvtype(this);
      invoiceTypeRolesMapping.setFieldValue(BillingField.INVTYPROLEMAP_ROLE_GKEY, role);
      invoiceTypeRoles.add(invoiceTypeRolesMapping);
    }
  }

  /**
   * This will return the list of invoice type roles
   * @return the role primary keys of this invoice type
   */
  private Serializable[] getinvoiceTypeRoles() {
    Serializable[] roleGkeys;
    int i = 0;

    // The set holds mapping objects, not keys; each key is read from the mapping's role.
    Set<InvoiceTypeRolesMapping> invoiceTypeRolesMappingSet = getInvtypeRoleGkeys();
    if (invoiceTypeRolesMappingSet == null) {
      // No mapping set yields an empty array rather than null.
      return new Serializable[0];
    }
    // Array order follows the set's iteration order, so callers should not rely on it.
    roleGkeys = new Serializable[invoiceTypeRolesMappingSet.size()];
    for (Iterator<InvoiceTypeRolesMapping> iter = invoiceTypeRolesMappingSet.iterator(); iter.hasNext();) {
      InvoiceTypeRolesMappingHbr mapping = iter.next();
      roleGkeys[i++] = mapping.getInvtyprolemapRoleGkey().getPrimaryKey();
    }
    return roleGkeys;
  }


    /**
     * Utility to find or create an InvoiceType. This is an entry point when given all
     * parms.
     *
     * @param inInvoiceTypeId             : ID of invoice type looking for
     * @param inInvoiceTypeDescription    : Description of invoiceType type looking for
     * @param inInvtypeAppliedToClass     : the class we apply the template to
     * @return InvoiceType for given InvoiceTypeId
     */
    public static InvoiceType findOrCreateInvoiceType(String inInvoiceTypeId, String inInvoiceTypeDescription, ExtractEntityEnum inInvtypeAppliedToClass) {

        // An existing type is returned unchanged; the description and applied-to class are used
        // only when creating.
        InvoiceType type = findInvoiceType(inInvoiceTypeId);
        if (type == null) {
          type = createInvoiceType(inInvoiceTypeId, inInvoiceTypeDescription, inInvtypeAppliedToClass);
        }
        return type;
    }

  /**
   * Method to create InvoiceType entity
   *
   * @param inInvoiceTypeId          : ID of invoice type looking for
   * @param inInvoiceTypeDescription
   * @param inInvtypeAppliedToClass
   * @return new InvoiceType object
   */
  private static InvoiceType createInvoiceType(String inInvoiceTypeId, String inInvoiceTypeDescription, ExtractEntityEnum inInvtypeAppliedToClass) {
    InvoiceType type = new InvoiceType();
    type.setInvtypeId(inInvoiceTypeId);
    type.setInvtypeDescription(inInvoiceTypeDescription);
    type.setInvtypeAppliedToClass(inInvtypeAppliedToClass);
    // Saved at once; the complex is filled in later by preProcessInsertOrUpdate when left null.
    HibernateApi.getInstance().save(type);
    return type;
  }

  /**
   * Find an invoice type given id string.
   *
   * @param inInvoiceTypeId : ID of invoice type looking for
   * @return InvoiceType for given InvoiceTypeId or null.
   */
  public static InvoiceType findInvoiceType(String inInvoiceTypeId) {
    DomainQuery dq = QueryUtils.createDomainQuery("InvoiceType")
            .addDqPredicate(PredicateFactory.eq(BillingField.INVTYPE_ID, inInvoiceTypeId));
     // Unique lookup by id; validateChanges keeps invoice type ids unique.
     return (InvoiceType)Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
  }
  
  public static InvoiceType findInvoiceTypeByGkey(Serializable inGkey) {
		DomainQuery dq = QueryUtils.createDomainQuery("InvoiceType")
				.addDqPredicate(PredicateFactory.eq(BillingField.INVTYPE_GKEY, inGkey));
		return (InvoiceType) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}
/**
 * Wrapper getter to get the predicate VAO that defines this invoice type
 * @return ValueHolder vao from predicate
 */
  @Nullable
  public ValueHolder getInvoiceTypeFilterVao() {
    SavedPredicate filter = getInvtypeFilter();
    // Null when no filter is attached.
    return filter == null ? null : filter.getPredicateVao();
  }

  /**
   * Wrapper setter to set the predicate VAO that defines this invoice type
   * If an old filter exists, it is deleted; a new filter is then built from the given VAO.
   *
   * @param inValue - Predicate VAO for this invoice type.  Null clears filter
   */
  public void setInvoiceTypeFilterVao(Object inValue) {
    SavedPredicate oldFilter = getInvtypeFilter();
    if (oldFilter != null) {
      // The previous predicate is deleted, not just detached, because this entity owns it.
      HibernateApi.getInstance().delete(oldFilter);
    }
    // Null clears the filter; any other value must be a ValueHolder.
    SavedPredicate filter = inValue == null ? null : new SavedPredicate((ValueHolder) inValue);
    setInvtypeFilter(filter);
  }

  /* (non-Javadoc)
   * @see com.talbero.framework.persistence.HibernatingEntity#preProcessInsertOrUpdate
   */
  @Override
  public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
    super.preProcessInsertOrUpdate(inOutMoreChanges);
    // Self-default the complex if not explicitly set.
    if (getInvtypeComplex() == null) {
      // Set through setSelfAndFieldChange so the extra change is reported in inOutMoreChanges as
      // well as applied.
      setSelfAndFieldChange(BillingField.INVTYPE_COMPLEX, ContextHelper.getThreadComplex(), inOutMoreChanges);
    }
  }

  /* (non-Javadoc)
  * @see com.talbero.framework.persistence.HibernatingEntity#preProcessUpdate(com.talbero.framework.portal.FieldChanges, com.talbero.framework.portal.FieldChanges)
  */
  @Override
  public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
    // Every update records an INVOICE_TYPE_UPDATE event carrying the changed fields, with no
    // message.
    recordFieldChangeEvent(inChanges, null);
  }

  /**
   * Call this method to record Field-Change Event histories for
   * InvoiceType.
   *
   * @param inChanges - Field changes if any.
   * @param inMessage - Event message
   */
  public void recordFieldChangeEvent(FieldChanges inChanges, String inMessage) {
    ServicesManager srvcMgr = (ServicesManager)Roastery.getBean("servicesManager");
    try {
      // The event is tied to this invoice type only; place and user confinement are left null.
      srvcMgr.recordEvent(BillingEventEnum.INVOICE_TYPE_UPDATE, inMessage, null, // place
                          null, // user confinement
                          this, // item confinement
                          inChanges
      );
    } catch (BizViolation inBizViolation) {
      // A failure to record the event does not abort the update; it is reported as a SEVERE
      // message on the thread's collector.
      MessageCollector messageCollector = ContextHelper.getThreadMessageCollector();
      messageCollector.appendMessage(MessageLevel.SEVERE,
                                     inBizViolation.getMessageKey(),
                                     null,
                                     inBizViolation.getParms());
    }
  }

  /**
   * Returns the Invoice Type Gkey which is the Saved Field Table Key for the FieldChanges written to the enity_log
   *
   * @return Invoice Type Gkey as the Saved Field Table Key
   */
  public Object getInvoiceTypeSavedFieldTableKey() {
    // Field-change history is keyed by this gkey.
    return this.getInvtypeGkey();
  }

  /**
   * @see EntityInterceptor#validateChanges(com.talbero.framework.portal.FieldChanges)
   * @param inChanges the changed fields
   */
  public BizViolation validateChanges(FieldChanges inChanges) {
    // Id uniqueness is checked first; the filter checks run only when the id is unique and a
    // filter is set.
    BizViolation bv = super.validateChanges(inChanges);
    // Check to make sure this invoice-type-id isn't the same as a previously-entered one
    MetafieldIdList uniqueFields = new MetafieldIdList();
    uniqueFields.add(BillingField.INVTYPE_ID);
    if (!isUniqueInClass(uniqueFields)) {
      bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_INVOICE_TYPE_ID, bv, null, getInvtypeId());
    }
    else if (getInvtypeFilter() != null) {
      // Check that all required fields are either part of the query or exist as defaults
      List prdctList = getInvtypeFilter().getPrdctChildPrdctList();
      String eventId  = "";
      String statusId = "";
      boolean foundEventId = false;
      boolean foundStatus  = false;
      // Event-type and status field ids depend on the applied-to class: INV, MARINE and
      // APPOINTMENT each use their own extract fields.
      if (getInvtypeAppliedToClass().equals(ExtractEntityEnum.INV)) {
        eventId   = ArgoExtractField.BEXU_EVENT_TYPE.getFieldId();
        statusId  = ArgoExtractField.BEXU_STATUS.getFieldId();
      }
      else if (getInvtypeAppliedToClass().equals(ExtractEntityEnum.MARINE)) {
        eventId   = ArgoExtractField.BEXM_EVENT_TYPE_ID.getFieldId();
        statusId  = ArgoExtractField.BEXM_STATUS.getFieldId();
      }
      else if (getInvtypeAppliedToClass().equals(ExtractEntityEnum.APPOINTMENT)) {
        eventId   = ArgoExtractField.BEXA_EVENT_TYPE_ID.getFieldId();
        statusId  = ArgoExtractField.BEXA_STATUS.getFieldId();
      }

      // Only direct children of the root predicate are scanned for paid-through-day; the event-id
      // and status searches descend into each child's subtree.
      for (Iterator it = prdctList.iterator(); it.hasNext(); ) {
        SavedPredicate sp = (SavedPredicate)it.next();
        // A paid-through-day condition is accepted only as BEFORE with a required parameter.
        if (sp.getPrdctMetafield() != null && (sp.getPrdctMetafield().equals(ArgoExtractField.BEXU_PAID_THRU_DAY.getFieldId()))) {
          // If metafield is paythruday, violate unless verb is BEFORE and parm type is REQUIRED_PARM
          PredicateVerbEnum verbEnum = sp.getPrdctVerb();
          PredicateParmEnum parameterType = sp.getPrdctParameterType();
          if (!(verbEnum.equals(PredicateVerbEnum.BEFORE) && parameterType.equals(PredicateParmEnum.REQUIRED_PARM))) {
            bv = BizViolation.create(BillingPropertyKeys.INVOICE_TYPE_PAY_THRU_DAY_INCORRECT, null);
          }
        }
        // Once a flag is true, the short-circuit skips the search for the remaining children.
        foundEventId = foundEventId  || checkForEventId(sp, eventId);
        foundStatus  = foundStatus   || checkForStatusId(sp,statusId);
      }
      // If no event-id, throw a violation
      if (!foundEventId) {
        bv = BizViolation.create(BillingPropertyKeys.INVOICE_TYPE_NO_EVENT_ID, null);
      }
      // If no status-id, throw a violation
      if (!foundStatus) {
        bv = BizViolation.create(BillingPropertyKeys.INVOICE_TYPE_NO_STATUS_ID, null);
      }
    }
    return bv;
  }

  /**
   * Prevents deletion while invoices, batch invoices, billing addresses or customer invoice types refer to this invoice type.
   */
  @Override
  public BizViolation validateDeletion() {
    BizViolation bv = super.validateDeletion();
    // All four reference checks run, each chaining onto the previous violation, so every kind of
    // reference is reported together.
    if (isReferredBy("Invoice", BillingField.INVOICE_INVOICE_TYPE)) {
      bv = BizViolation.create(BillingPropertyKeys.INVOICE_TYPE_HAS_INVOICE_REFERENCE, bv, getInvtypeId());
    }
    if (isReferredBy("BatchInvoice", BillingField.BATCH_INVOICE_TYPE)) {
      bv = BizViolation.create(BillingPropertyKeys.INVOICE_TYPE_HAS_BATCH_INVOICE_REFERENCE, bv, getInvtypeId());
    }
    if (isReferredBy("BillingAddress", BillingField.BILADDR_INVOICE_TYPE)) {
      bv = BizViolation.create(BillingPropertyKeys.INVOICE_TYPE_HAS_BILLING_ADDRESS_REFERENCE, bv, getInvtypeId());
    }
    if (isReferredBy("CustomerInvoiceType", BillingField.CUSTINVTYP_INVOICE_TYPE)) {
      bv = BizViolation.create(BillingPropertyKeys.INVOICE_TYPE_HAS_CUST_INV_TYPE_REFERENCE, bv, getInvtypeId());
    }
    return bv;
  }

  /**
   * Utility method to check if the predicate or any of its children refers to the event-id metafield.
   * If not, a violation is required.
   * @param sp - Predicate to search
   * @param inEventId String:    Metafield name to search for
   * @return true if the predicate tree contains the metafield
   */
  private static boolean checkForEventId(SavedPredicate sp, String inEventId) {
    // Depth-first search; the first match anywhere in the tree returns true.
    if (inEventId.equals(sp.getPrdctMetafield())) {
      return true;
    }
    if (sp.getPrdctChildPrdctList() != null) {
      for (Iterator it = sp.getPrdctChildPrdctList().iterator(); it.hasNext(); ) {
        SavedPredicate spl = (SavedPredicate)it.next();
        if (checkForEventId(spl, inEventId)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Utility method to check that the status metafield is restricted in the predicate to queued/partial(/draft)
   * or guaranteed values.  If not, a violation is required.
   * @param sp - Predicate to search
   * @param inStatusId String:    Metafield name to search for
   * @return true if the predicate tree contains an accepted status condition
   */
  private static boolean checkForStatusId(SavedPredicate sp, String inStatusId) {
    // A node on the status field is judged by its own verb and value; its children are not
    // searched.
    if (inStatusId.equals(sp.getPrdctMetafield())) {
      // Values are compared as whole strings, so ":PARTIAL|QUEUED|" does not match
      // ":QUEUED|PARTIAL|"; order and trailing bar must be exact.
      if (PredicateVerbEnum.IN.equals(sp.getPrdctVerb()) &&
          (QUEUED_OR_PARTIAL_ARRAY.equals(sp.getPrdctValue())         // ":QUEUED|PARTIAL|"
                || QUEUED_OR_PARTIAL_OR_DRAFT_ARRAY.equals(sp.getPrdctValue())
                || GUARANEED_ARRAY.equals(sp.getPrdctValue()))                 // ":GUARANTEED|"
          )
      {
        return true;
      }
      else if ((PredicateVerbEnum.MATCHES.equals(sp.getPrdctVerb()) || PredicateVerbEnum.EQ.equals(sp.getPrdctVerb())) &&
              StatusCriteriaEnum.GUARANTEED.getKey().equals(sp.getPrdctValue())){
        return true;
      }
    }
    else if (sp.getPrdctChildPrdctList() != null){
      for (Iterator it = sp.getPrdctChildPrdctList().iterator(); it.hasNext(); ) {
        SavedPredicate spl = (SavedPredicate)it.next();
        if (checkForStatusId(spl,inStatusId)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Utility method to update an invoice type with a new predicate.
   * @param inInvoiceTypeId RefInvoiceTypeId of invoicetype to update.
   * @param inFilter Predicate filter to apply.
   */
  public static void updateInvoiceType(String inInvoiceTypeId, SavedPredicate inFilter) {
    // Looked up by id, as in findInvoiceType.
    InvoiceType itv = findInvoiceType(inInvoiceTypeId);
    updateInvoiceType(itv, inFilter);
  }

  /**
   * Utility method to update an invoice type with a new predicate.
   * @param inItv InvoiceType to update
   * @param inFilter SavedPredicate filter to use
   */
  public static void updateInvoiceType(InvoiceType inItv, SavedPredicate inFilter) {
    // Unlike setInvoiceTypeFilterVao, the previous filter is not deleted here.
    inItv.setInvtypeFilter(inFilter);
    HibernateApi hibernateApi = Roastery.getHibernateApi();
    hibernateApi.update(inItv);
  }

  public String getInvtypeReportDesignId(){
    // Resolves the stored report design gkey to the design's name.
    ReportDesign reportDesign = (ReportDesign) HibernateApi.getInstance().get(ReportDesign.class,getInvtypeReportDesignGkey());
    return reportDesign.getRepdesName();
  }

  public  String getInvtypeReportAttachDesignId(){
    // Same lookup for the attachment report design.
    ReportDesign reportDesign = (ReportDesign) HibernateApi.getInstance().get(ReportDesign.class,getInvtypeReportAttachDesignGkey());
    return reportDesign.getRepdesName();
  }

  public String getInvtypeSeqId(){
    // Resolves the stored sequence gkey to the sequence id.
    ArgoSequence sequence = (ArgoSequence) HibernateApi.getInstance().get(ArgoSequence.class,getInvtypeSeqGkey());
    return sequence.getSeqId();
  }

  @Override
  public List getGuardians() {
    // An invoice type has no guardian entities.
    return Collections.emptyList();
  }

  @Nullable
  @Override
  public String getLovKeyNameForPathToGuardian(String inPathToGuardian) {
    return null;
  }

  @Nullable
  @Override
  public String getLovKeyNameForLogicalEntityType(LogicalEntityEnum inLogicalEntityType) {
    return null;
  }

  @Override
  public Boolean skipEventRecording() {
    return false;
  }

  @Override
  public void postEventCreation(IEvent inEventCreated) {
  }

  @Override
  public LogicalEntityEnum getLogicalEntityType() {
    return BillingLogicalEntityEnum.INVOICE_TYPE;
  }

  @Override
  public String getLogEntityId() {
    return getInvtypeId();
  }

  @Override
  public String getLogEntityParentId() {
    // The owning complex id serves as the parent id in entity logs.
    return getInvtypeComplex().getCpxId();
  }

  @Override
  public void calculateFlags() {
  }

  @Override
  @Nullable
  public BizViolation verifyApplyFlagToEntityAllowed() {
    return null;
  }

  @Override
  @Nullable
  public Complex getLogEntityComplex() {
    // Null when no complex has been set yet.
    if (getInvtypeComplex() == null) {
      return null;
    }

    return getInvtypeComplex();
  }



  public static  InvoiceType hydrate(Serializable inPrimaryKey) {
    // Hibernate load may hand back a proxy without reading the row; a missing key surfaces only
    // when the proxy is first used.
    return HibernateApi.getInstance().load(InvoiceType.class, inPrimaryKey);
  }

  /**
   * Checks whether any entity of the given type refers to this invoice type through the given foreign key.
   * @param inEntityName
   * @param inForeignKeyId
   * @return true if at least one referencing entity exists
   */
  private boolean isReferredBy(String inEntityName, MetafieldId inForeignKeyId) {
    // Count query on the referencing entity's foreign key to this gkey.
    DomainQuery dq = QueryUtils.createDomainQuery(inEntityName)
            .addDqPredicate(PredicateFactory.eq(inForeignKeyId, getInvtypeGkey()));
    return (Roastery.getHibernateApi().findCountByDomainQuery(dq) > 0);
  }

  /**
   * These strings are the stored forms of IN predicate values and are matched exactly in
   * checkForStatusId.
   */
  private static String QUEUED_OR_PARTIAL_ARRAY = ":QUEUED|PARTIAL|";
  private static String QUEUED_OR_PARTIAL_OR_DRAFT_ARRAY = ":QUEUED|PARTIAL|DRAFT|";
  private static String GUARANEED_ARRAY = ":GUARANTEED|";
  private static String GUARANEED = "GUARANTEED";

}
