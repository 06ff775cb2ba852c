package com.talbero.services.business.event;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.INoticeRequest;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.portal.context.ArgoUserContext;
import com.talbero.argo.security.ArgoPrivs;
import com.talbero.extension.business.Extension;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.atoms.NoticeActionEnum;
import com.talbero.services.business.rules.EventType;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * NoticeRequest is domain encapsulation of a request to get notice by some method when some event occurs for some entity
 */
@SuppressWarnings("serial")
public class NoticeRequest extends NoticeRequestHbr implements INoticeRequest {

  /**
   * New requests default to EMAIL. The factory methods below set the action explicitly, and
   * createCntrRequest may set it to null.
   */
  public NoticeRequest() {
    setNoticeAction(NoticeActionEnum.EMAIL); // The default
  }


  /**
   * The complex always comes from the thread. Email language and address are filled only when a
   * thread user context exists; it must be an ArgoUserContext, or the cast throws.
   */
  protected void setDefaultAttributes() {

    // Default Complex
    setNoticeComplex(ContextHelper.getThreadComplex());

    ArgoUserContext userContext = (ArgoUserContext) ContextHelper.getThreadUserContext();
    if (userContext != null) {
      setNoticeEmailLanguage(userContext.getUserLocale().getLanguage());
      setNoticeEmailAddress(userContext.getUserEmailAddress());
    }
  }


  /**
   * Returns null when no filter is set.
   */
  @Nullable
  public ValueHolder getNoticeFilterVao() {
    SavedPredicate pred = getNoticeFilter();
    return pred == null ? null : pred.getPredicateVao();
  }

  /**
   * The filter is written as a ValueHolder and stored as a new SavedPredicate. A value of any
   * other type is logged and ignored without an exception. The old predicate is deleted only after
   * the new one has replaced it, and null clears the filter.
   */
  @Override
  public void setFieldValue(MetafieldId inMetafieldId, Object inFieldValue) {
    if (ServicesBizMetafield.NOTICE_FILTER_VAO.equals(inMetafieldId)) {
      if (inFieldValue != null && !(inFieldValue instanceof ValueHolder)) {
        LOGGER.error("setFieldValue: invalid input " + inFieldValue);
      } else {
        SavedPredicate oldPredicate = getNoticeFilter();
        if (inFieldValue == null) {
          setNoticeFilter(null);
        } else {
          SavedPredicate newPredicate = new SavedPredicate((ValueHolder) inFieldValue);
          setNoticeFilter(newPredicate);
        }
        if (oldPredicate != null) {
          ArgoUtils.carefulDelete(oldPredicate);
        }
      }
    } else {
      super.setFieldValue(inMetafieldId, inFieldValue);
    }
  }


  /**
   * Changes the field values of this object, applying the filter VAO change after all other changes.
   *
   * @param inFieldChanges The FieldChanges object encapsulating the field changes.
   */
  @Override
  public void applyFieldChanges(FieldChanges inFieldChanges) {
    //Move the filter VAO change to the end of the list
    FieldChanges sortedFieldChanges = new FieldChanges();
    // If several changes target the filter VAO, only the last one is kept and applied.
    FieldChange vaoFieldChange = null;
    Iterator iterator = inFieldChanges.getIterator();
    while (iterator.hasNext()) {
      FieldChange fieldChange = (FieldChange) iterator.next();
      if (ServicesBizMetafield.NOTICE_FILTER_VAO.equals(fieldChange.getMetafieldId())) {
        vaoFieldChange = fieldChange;
        continue;
      }
      sortedFieldChanges.setFieldChange(fieldChange);
    }
    sortedFieldChanges.setFieldChange(vaoFieldChange);

    super.applyFieldChanges(sortedFieldChanges);
  }


  /**
   * update NoticeRequest from the input parameters. Does not change the associated logicalEntityEnum class and PK.
   *
   * @param inEventType
   * @param inCtrId
   * @param inEmailAddress
   */
  public void updateNoticeRequest(EventType inEventType, String inCtrId, String inEmailAddress) {
    // Saves immediately. The applied-to class and primary key are left unchanged.
    setNoticeEventType(inEventType);
    setNoticeAppliedToNaturalId(inCtrId);
    setNoticeEmailAddress(inEmailAddress);
    HibernateApi.getInstance().save(this);
  }


  /**
   * Predicate test made directly against the serviceable.
   *
   * @param inServiceable Serviceable object to be tested.
   * @return boolean true if the input satisfies the predicate.
   */
  protected boolean isFilterMatched(Serviceable inServiceable) {
    // Callers must make sure a filter is set; a null filter throws here.
    return getNoticeFilter().getExecutablePredicate().isSatisfiedBy(inServiceable);
  }

  /**
   * Get the email party dynamically.
   *
   * @param inServiceable the serviceable holding the biz unit at the path to email biz unit.
   * @return the scopedBizUnit, or null if no path to email biz unit is set.
   */
  @Nullable
  protected ScopedBizUnit resolveDynamicEmailParty(Serviceable inServiceable) {
    ScopedBizUnit bizUnit = null;

    // The path is a metafield id. The serviceable's value at that path is used as the gkey of a
    // ScopedBizUnit.
    String pathToEmail = getNoticePathToEmailBizUnit();
    MetafieldId emailParty = pathToEmail == null ? null : MetafieldIdFactory.valueOf(pathToEmail);

    if (emailParty != null) {
      Serializable scopedBizunitGkey = (Serializable) inServiceable.getFieldValue(emailParty);
      // Using LOAD to get a lazy instance of the biz unit.
      bizUnit = Roastery.getHibernateApi().load(ScopedBizUnit.class, scopedBizunitGkey);
    }

    return bizUnit;
  }

  /**
   * Helper method to increment notice sent count
   */
  public void incrementSentCount() {
    // A null count counts as zero, so the first call stores 1 and a count of 4 becomes 5.
    if (getNoticeSentCount() == null) {
      setNoticeSentCount(1L);
    } else {
      long count = getNoticeSentCount();
      setNoticeSentCount(count + 1L);
    }
  }

  /**
   * Overridden to catch some common errors.
   *
   * @param inFieldChanges Contains field changes proposed.
   * @return violation NoticeRequest violations.
   */
  @Override
  @Nullable
  public BizViolation validateChanges(FieldChanges inFieldChanges) {
    // Violations are chained: each BizViolation.create wraps the previous bv, so every failed
    // check is reported together.
    BizViolation bv = super.validateChanges(inFieldChanges);

    //Check fields that are required (according to their actions)
    bv = checkRequiredField(bv, ServicesField.NOTICE_APPLIED_TO_CLASS);
    bv = checkRequiredField(bv, ServicesField.NOTICE_EVENT_TYPE);

    if (NoticeActionEnum.EMAIL.equals(getNoticeAction())) {

      // An email request needs either a fixed address or a path for resolving the party
      // dynamically.
      if (getNoticeEmailAddress() == null && getNoticePathToEmailBizUnit() == null) {
        bv = BizViolation.create(ServicesPropertyKeys.NOTICE_NO_EMAIL_ADDRESS_OR_PARTY, bv);
      }
    }
    else if (NoticeActionEnum.PRINT.equals(getNoticeAction())) {
      bv = checkRequiredField(bv, ServicesField.NOTICE_PRINTER_HOST_ADDRESS);
    }
    else if (NoticeActionEnum.SMS.equals(getNoticeAction())) {
      bv = checkRequiredField(bv, ServicesField.NOTICE_SMS_ADDRESS);
    }
    else if (NoticeActionEnum.GROOVY.equals(getNoticeAction())) {
      // The privilege and compile checks run only when this change set touches the template. The
      // compile check runs even when the privilege check has failed.
      if (inFieldChanges.hasFieldChange(ServicesField.NOTICE_MSG_TEMPLATE)) {
        //Because, it's not required  but if adding/changing groovy, make sure user has privilege
        if (!ArgoPrivs.EVENT_RULES_GROOVY.isAllowed(ContextHelper.getThreadUserContext())) {
          bv = BizViolation.create(ServicesPropertyKeys.NOTICE__NO_PRIV_FOR_GROOVY, bv);
        }

        //If we are running groovy, then compile check it
        if (!ArgoConfig.DISABLE_GROOVY_EXECUTION.isOn(ContextHelper.getThreadUserContext())) {

          IGroovyEventHandler groovyHandler = (IGroovyEventHandler) Roastery.getBean("servicesGroovyEventHandler");
          String script = (String) inFieldChanges.getFieldChange(ServicesField.NOTICE_MSG_TEMPLATE).getNewValue();

          groovyHandler.validateGroovyActionCode(script);


        }

      }
    }
    else if (NoticeActionEnum.CODE_EXTENSION.equals(getNoticeAction())) {
      bv = checkRequiredField(bv, ServicesField.NOTICE_CODE_EXTENSION);
    }
    else if (NoticeActionEnum.WORK_FLOW.equals(getNoticeAction())) {
      bv = checkRequiredField(bv, ServicesField.NOTICE_WORKFLOW_RESOURCE_GROUP);
      bv = checkRequiredField(bv, ServicesField.NOTICE_WORKFLOW_ACTION);
    }

    //If updating, AppliedToNaturalId cannot change
    if (getNoticeAppliedToPrimaryKey() != null && inFieldChanges.hasFieldChange(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID)) {
      bv = BizViolation.create(ServicesPropertyKeys.NOTICE_CANNOT_CHANGE_ID, bv);
    }

    //If there are no violations, see if there are obvious duplicates
    if (bv == null) {
      // The duplicate query runs only when every other check has passed.
      bv = checkForObviousDuplicates();
    }
    return bv;
  }


  /**
   * Sets the complex from the thread context.
   */
  @Override
  public void preProcessInsert(FieldChanges inOutMoreChanges) {

    // Any complex supplied by the caller is overwritten with the thread complex.
    super.preProcessInsert(inOutMoreChanges);

    //Always set the complex from the thread context
    setSelfAndFieldChange(ServicesField.NOTICE_COMPLEX, ContextHelper.getThreadComplex(),
            inOutMoreChanges);

  }


  @Override
  public void preProcessUpdate(FieldChanges inFieldChanges, FieldChanges inOutMoreChanges) {


    super.preProcessUpdate(inFieldChanges, inOutMoreChanges);

    // On update, a code extension left over from an earlier action is cleared by appending a
    // change for it.
    if (!NoticeActionEnum.CODE_EXTENSION.equals(getNoticeAction()) && getNoticeCodeExtension() != null) {
      // Clear the code extension if the action does not use it
      FieldChanges extraChanges = new FieldChanges();
      extraChanges.setFieldChange(ServicesField.NOTICE_CODE_EXTENSION, null);

      // Add changes on to the end of list
      inOutMoreChanges.addFieldChanges(extraChanges);
    }

  }


  //Check to see if there are other notice requests that are almost the same
  // (if so, bizviolation).

  @Nullable
  private BizViolation checkForObviousDuplicates() {
    // Only requests without a filter are checked; filtered requests are never reported as
    // duplicates. Event type and complex must be set, or the query build throws.
    BizViolation bv = null;

    if (getNoticeFilter() == null) {
      DomainQuery dq = QueryUtils.createDomainQuery("NoticeRequest")
              .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_EVENT_TYPE, getNoticeEventType().getEvnttypeGkey()))
              .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_CLASS, getNoticeAppliedToClass()))
              .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_COMPLEX, getNoticeComplex().getCpxGkey()))
              .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_SMS_ADDRESS, getNoticeSmsAddress()))
              .addDqPredicate(PredicateFactory.isNull(ServicesField.NOTICE_FILTER));

      // Once persisted, the request excludes itself so an update does not match its own row.
      if (getNoticeGkey() != null) {
        dq.addDqPredicate(PredicateFactory.ne(ServicesField.NOTICE_GKEY, getNoticeGkey()));
      }

      //You're applied just to PK -> look for other PK.  Else look for other Natural Id
      if (getNoticeAppliedToPrimaryKey() != null) {
        dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_PRIMARY_KEY, getNoticeAppliedToPrimaryKey()));
      }
      else {
        dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID, getNoticeAppliedToNaturalId()));
      }

      // Each action adds its own keys. For GROOVY and SNXJMS the only extra key is the action
      // itself.
      if (NoticeActionEnum.EMAIL.equals(getNoticeAction())) {
        dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_EMAIL_ADDRESS, getNoticeEmailAddress()))
                .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT, getNoticePathToEmailBizUnit()));
        //Can't have multiple dynamic rules to same place
      }

      if (NoticeActionEnum.PRINT.equals(getNoticeAction())) {
        dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_PRINTER_HOST_ADDRESS, getNoticePrinterHostAddress()));
      }

      if (NoticeActionEnum.GROOVY.equals(getNoticeAction())) {
        dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_ACTION, getNoticeAction()));
      }

      if (getNoticeCodeExtension() != null) {
        dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_CODE_EXTENSION, getNoticeCodeExtension().getPrimaryKey()));
      }

      if (NoticeActionEnum.WORK_FLOW.equals(getNoticeAction())) {
        dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_WORKFLOW_ACTION, getNoticeWorkflowAction().getKey()))
                .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_WORKFLOW_RESOURCE_GROUP, getNoticeWorkflowResourceGroup().getResgrpGkey()));
      }
      if (NoticeActionEnum.SNXJMS.equals(getNoticeAction())) {
        dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_ACTION, getNoticeAction()));
      }


      List requests = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
      if (!requests.isEmpty()) {
        bv = BizViolation.create(ServicesPropertyKeys.NOTICE_DUPLICATE, bv);
      }
    }

    return bv;
  }


  /**
   * Finds the NoticeRequest, which applies, to the input keys, for which no notice filter applies.  (if any).
   *
   * @param inEventType
   * @param inAppliedToClass
   * @param inComplex
   * @param inEmailAddress
   * @param inPathToEmailBizUnit
   * @param inAppliedToPrimaryKey
   * @param inAppliedToNaturalId
   * @param inCodeExtension
   * @return the NoticeRequest if exactly one matches, otherwise null
   */
  @Nullable
  @SuppressWarnings("unchecked")
  static NoticeRequest findNoticeRequestForNullFilter(
          EventType inEventType,
          LogicalEntityEnum inAppliedToClass,
          Complex inComplex,
          String inEmailAddress,
          String inPathToEmailBizUnit,
          Serializable inAppliedToPrimaryKey,
          String inAppliedToNaturalId,
          Extension inCodeExtension
  ) {
    // Matches on the addresses and the applied-to key, as in the duplicate check, but never on the
    // action.
    DomainQuery dq = QueryUtils.createDomainQuery("NoticeRequest")
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_EVENT_TYPE, inEventType.getEvnttypeGkey()))
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_CLASS, inAppliedToClass))
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_COMPLEX, inComplex.getCpxGkey()))
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_EMAIL_ADDRESS, inEmailAddress))
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT, inPathToEmailBizUnit))
            .addDqPredicate(PredicateFactory.isNull(ServicesField.NOTICE_FILTER));

    //You're applied just to PK -> look for other PK.  Else look for other Natural Id
    if (inAppliedToPrimaryKey != null) {
      dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_PRIMARY_KEY, inAppliedToPrimaryKey));
    }
    else {
      dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID, inAppliedToNaturalId));
    }

    if (inCodeExtension != null) {
      dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_CODE_EXTENSION, inCodeExtension.getExtGkey()));
    }

    List<NoticeRequest> requests = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

    // Zero or several matches both give null, so an ambiguous match is treated as no match.
    if (requests.size() == 1) {
      return requests.get(0);
    }
    else {
      return null;
    }
  }

  /**
   * Finds any/all the NoticeRequests which might match the specified keys
   *
   * @param inEventType
   * @param inAppliedToClass
   * @param inComplex
   * @param inEmailAddress
   * @param inPathToEmailBizUnit
   * @param inAppliedToPrimaryKey
   * @param inAppliedToNaturalId
   * @return the list of matching NoticeRequests
   */
  @SuppressWarnings("unchecked")
  static List<NoticeRequest> findNoticeRequests(
          EventType inEventType,
          LogicalEntityEnum inAppliedToClass,
          Complex inComplex,
          String inEmailAddress,
          String inPathToEmailBizUnit,
          Serializable inAppliedToPrimaryKey,
          String inAppliedToNaturalId
  ) {

    // Unlike the method above, this query has no filter or code extension condition, so filtered
    // requests are also returned.
    DomainQuery dq = QueryUtils.createDomainQuery("NoticeRequest")
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_EVENT_TYPE, inEventType.getEvnttypeGkey()))
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_CLASS, inAppliedToClass))
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_COMPLEX, inComplex.getCpxGkey()))
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_EMAIL_ADDRESS, inEmailAddress))
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT, inPathToEmailBizUnit));


    //You're applied just to PK -> look for other PK.  Else look for other Natural Id
    if (inAppliedToPrimaryKey != null) {
      dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_PRIMARY_KEY, inAppliedToPrimaryKey));
    }
    else {
      dq.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID, inAppliedToNaturalId));
    }

    List<NoticeRequest> requests = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

    return requests;
  }


  /**
   * Exposes the gkey under the name that INoticeRequest uses.
   */
  @Override
  public Object getNoticeGKey() {
    return getNoticeGkey();
  }

  @Override
  public String getNoticeEventTypeId() {
    // Throws if no event type is set.
    return getNoticeEventType().getId();
  }

  /**
   * Returns the expanded message
   *
   * @return _expandedMessage
   */
  public String getExpandedMessage() {
    return _expandedMessage;
  }

  /**
   * Sets the expanded Message
   *
   * @param inExpandedMessage
   */
  public void setExpandedMessage(String inExpandedMessage) {
    _expandedMessage = inExpandedMessage;
  }


  /**
   * Orders notice requests by creation time, newest first; requests without a creation time come last.
   */
  @Override
  public int compareTo(final Object inObject) {

    // Null or a non-NoticeRequest argument yields -1.
    int value = -1;

    if ((inObject != null) && (inObject instanceof NoticeRequest)) {

      final Date timeCreated = this.getNoticeCreated();
      final Date inTimeCreated = ((NoticeRequest) inObject).getNoticeCreated();


      //This one hasn't been persisted yet, put it last
      if (timeCreated == null) {
        if (inTimeCreated == null) {
          value = 0;
        }
        else {
          value = 1;
        }
      }
      else if (inTimeCreated == null) {
        value = -1;
      }
      else {

        //It's time descending.
        value = -timeCreated.compareTo(inTimeCreated);
      }
    }

    return value;
  }

  /**
   * Use this carefully, it will delete the old filter.
   *
   * @param inNewFilter A new filter (delete the old one, could be null) or clear the filter (make it null, delete the old one)
   */
  void updateFilter(SavedPredicate inNewFilter) {

    // The old filter is deleted after the reference has been moved to the new one.
    SavedPredicate oldFilter = this.getNoticeFilter();

    this.setNoticeFilter(inNewFilter);
    ArgoUtils.carefulDelete(oldFilter);
  }

  /**
   * Creates and saves an email notice request for a unit.
   * @param inCtrId      The CTR ID to apply rule
   * @param inEventType  The EventType
   * @param inDesc       The Description of the rule
   * @param inEmailAddress The email address for the rule
   * @return the new NoticeRequest
   */
  public static NoticeRequest createCtrRequest(String inCtrId, EventType inEventType, String inDesc, String inEmailAddress) {
    // Saved at once, with no duplicate check, unlike createCntrRequest.
    NoticeRequest nr = new NoticeRequest();

    nr.setNoticeAppliedToClass(LogicalEntityEnum.UNIT);
    nr.setNoticeDescription(inDesc);
    nr.setNoticeAppliedToNaturalId(inCtrId);
    nr.setNoticeEventType(inEventType);
    nr.setNoticeAction(NoticeActionEnum.EMAIL);
    nr.setNoticeEmailAddress(inEmailAddress);

    HibernateApi.getInstance().save(nr);
    return nr;
  }

  /**
   * Creates and saves a notice request that triggers the given code extension.
   * @param inLogicalEntityEnum
   * @param inEventType
   * @param inCodeExtension
   * @return the new NoticeRequest
   */
  public static NoticeRequest createNoticeRequestTriggeringCodeExtension(
          LogicalEntityEnum inLogicalEntityEnum, EventType inEventType, Extension inCodeExtension) {

    // Saved at once, with no duplicate check. No natural id or primary key is set.
    NoticeRequest nr = new NoticeRequest();

    nr.setNoticeAppliedToClass(inLogicalEntityEnum);
    nr.setNoticeEventType(inEventType);
    nr.setNoticeAction(NoticeActionEnum.CODE_EXTENSION);
    nr.setNoticeCodeExtension(inCodeExtension);
    HibernateApi.getInstance().save(nr);

    return nr;

  }

  /**
   * Only the SMS and EMAIL keys are recognised. Any other key sets the action to null and looks
   * for duplicates whose action is null. A match throws NOTICE_DUPLICATE before anything is saved.
   */
  public static NoticeRequest createCntrRequest(String inCtrId, EventType inEventType, String inDesc,
                                                String inNoticeAction, @Nullable String inEmailAddress, @Nullable String inSmsNumber)
          throws BizViolation {

    NoticeRequest noticeRequest = new NoticeRequest();
    noticeRequest.setNoticeAppliedToClass(LogicalEntityEnum.UNIT);
    noticeRequest.setNoticeDescription(inDesc);
    noticeRequest.setNoticeAppliedToNaturalId(inCtrId);
    noticeRequest.setNoticeEventType(inEventType);

    //Map the action key to the notice action
    NoticeActionEnum noticeAction = null;
    String noticeActionKey = null;
    if (NoticeActionEnum.SMS.getKey().equals(inNoticeAction)) {
      noticeAction = NoticeActionEnum.SMS;
      noticeActionKey = noticeAction.getKey();
    } else if (NoticeActionEnum.EMAIL.getKey().equals(inNoticeAction)) {
      noticeAction = NoticeActionEnum.EMAIL;
      noticeActionKey = noticeAction.getKey();
    }
    noticeRequest.setNoticeAction(noticeAction);

    //Reject a duplicate request
    DomainQuery query = QueryUtils.createDomainQuery("NoticeRequest")
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_CLASS, LogicalEntityEnum.UNIT))
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID, inCtrId))
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_EVENT_TYPE, inEventType.getEvnttypeGkey()))
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_ACTION, noticeActionKey));

    // The address is stored, and becomes part of the duplicate key, only for EMAIL with a non-null
    // address; the SMS number below follows the same rule.
    if (NoticeActionEnum.EMAIL.getKey().equals(inNoticeAction) && inEmailAddress != null ) {
      noticeRequest.setNoticeEmailAddress(inEmailAddress);
      query = query.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_EMAIL_ADDRESS, inEmailAddress));
    }

    if (NoticeActionEnum.SMS.getKey().equals(inNoticeAction) && inSmsNumber != null ) {
      query = query.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_SMS_ADDRESS, inSmsNumber));
      noticeRequest.setNoticeSmsAddress(inSmsNumber);
    }

    if (HibernateApi.getInstance().existsByDomainQuery(query)) {
      throw BizViolation.create(ServicesPropertyKeys.NOTICE_DUPLICATE, null);
    }

    HibernateApi.getInstance().save(noticeRequest);
    return noticeRequest;
  }

  /**
   * Transient and held only by this instance; it is never persisted.
   */
  private transient String _expandedMessage;

  private static final Logger LOGGER = Logger.getLogger(NoticeRequest.class);

}
