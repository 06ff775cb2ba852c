/*
 * Exposes create, update, delete and get operations on stored credit card profiles through a
 * payment service looked up for the calling user. Each operation asks that service which
 * metafields its transaction type needs, reads the matching child elements of the request XML
 * through PROFILE_FIELDS_MAP, and sends them as a PaymentServiceRequest. Any processor status
 * messages in the reply are turned into collected user messages and a BizViolation before the
 * reply is read. On success the result is rebuilt as an "argo" XML document, serialized into a
 * single QueryResultType. All shared state is static: the field-name map and the payment service
 * manager bean.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.CreditCardProfileManager;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.framework.PaymentServicePropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PaymentServiceTransactionTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MetafieldUserMessageImp;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.payment.IPaymentService;
import com.talbero.payment.IPaymentServiceManager;
import com.talbero.payment.PaymentBizMetafield;
import com.talbero.payment.PaymentServiceProfileBeanResponse;
import com.talbero.payment.PaymentServiceProfileResponse;
import com.talbero.payment.PaymentServiceRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * Holds no instance state, so one instance can serve concurrent calls as far as this class is
 * concerned; every lookup goes through static members.
 */
public class CreditCardProfileManagerPea implements CreditCardProfileManager {

  /**
   * XML child element names; the same names are read from incoming requests and written into
   * get-profile responses via PROFILE_FIELDS_MAP.
   */
  public static final String NAME = "name";
  public static final String STREET1 = "street1";
  public static final String STREET2 = "street2";
  public static final String CITY = "city";
  public static final String STATE = "state";
  public static final String ZIP_CODE = "zipCode";
  public static final String PHONE = "phone";
  public static final String EMAIL = "email";
  public static final String COUNTRY = "country";
  public static final String CC_ACCOUNT_NBR = "ccAccountNbr";
  public static final String EXPIRATION_DATE = "expirationDate";
  public static final String CARD_VERIFICATION_NBR = "cardVerificationNbr";
  /**
   * Used both as a mapped request/response field and as the reference element that create, update
   * and delete always return.
   */
  public static final String CUSTOMER_REF_NBR = "customerReferenceNbr";
  /**
   * Only ever written to responses, never read from requests.
   */
  public static final String STATUS = "status";



  /**
   * Creates a credit card profile
   */
@Override
  public QueryResultType[] createProfile(UserContext inUserContext, Element inCreateRootElement) throws BizViolation {

    LOGGER.info("Creating Credit Card Profile");

    // A fresh collector handed to getService; it is separate from the thread-bound collector that
    // parsePaymentServiceProfileError writes processor messages into.
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    IPaymentService service = PAYMENT_SERVICE_MGR.getService(inUserContext, mc);

    // Fails before any request is built, so no partial call reaches a payment processor.
    if (service == null) {
      LOGGER.error("Unable to get Payment Service for User: " + inUserContext.getUserId());
      throw BizViolation.create(PaymentServicePropertyKeys.PPS__SERVICE_NOT_AVAILABLE, null);
    }

    // The service, not this class, decides which fields are sent; a null set leaves the request
    // with no payment fields set at all.
    Set<MetafieldId> metafieldSet = service.getMetafieldsForTransaction(PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_CRE);
    PaymentServiceRequest prequest = new PaymentServiceRequest(inUserContext);
    if (metafieldSet != null) {
      Map<MetafieldId, Object> createProfileFieldsMap = new HashMap<MetafieldId, Object>(metafieldSet.size());
      for (MetafieldId metafieldId : metafieldSet) {
        // Request children absent from the XML are skipped rather than stored as null, e.g. if the
        // service wants name and street2 but only a name child exists, the map holds just the name
        // entry.
        String strElmName = PROFILE_FIELDS_MAP.get(metafieldId);
        // The one-argument JDOM getChild matches only the first direct child with that name in no
        // namespace, so namespaced request children are not picked up.
        Element element = inCreateRootElement.getChild(strElmName);
        if(element!=null){
        // getValue concatenates the text of the element and all its descendants.
        String value = element.getValue();
        createProfileFieldsMap.put(metafieldId, value);
        }
      }
      prequest.setPmtFields(createProfileFieldsMap);
    }
    PaymentServiceProfileResponse presponse = service.createProfile(prequest);
    // Must run before reading the status, because a reply carrying processor messages is reported
    // as a BizViolation instead of a result.
    parsePaymentServiceProfileError(presponse);
    LOGGER.info("Credit Card Profile created status : " + presponse.getStatus().getKey());

    Element customerReferenceNbr = new Element(CUSTOMER_REF_NBR);
    customerReferenceNbr.setText(presponse.getCustomerRefNum());
       Element status = new Element(STATUS);
    status.setText(presponse.getStatus().getKey());

    // The response element is named after the request root, e.g. a root called "foo" gives
    // "foo-response".
    Element responseElm = new Element(inCreateRootElement.getName() + "-response");
    responseElm.addContent(customerReferenceNbr);
    responseElm.addContent(status);

    // Only the outer element carries the argo namespace; the children above are created without
    // one.
    Element argoElm = new Element("argo", XmlUtil.ARGO_NAMESPACE);
    argoElm.addContent(responseElm);

    QueryResultType returnVal = new QueryResultType();
    returnVal.setResult(XmlUtil.toString(argoElm, false));

    // Always a one-element array; failures are reported only by exception.
    return new QueryResultType[]{returnVal};
  }

  /**
   * Throws only when the reply says it has processor messages and the map of them is non-empty; a
   * flagged but null or empty map returns quietly. Each code and its message text is appended as
   * one user message before a single exception is thrown, so the caller sees every code.
   */
  private static void parsePaymentServiceProfileError(PaymentServiceProfileResponse inResponse) throws BizViolation {

    if (inResponse.hasProcessorStatusMsgs()) {
      Map errorMap = inResponse.getProcessorStatusMsgs();
      if (errorMap == null || errorMap.isEmpty()) {
        return;
      }
      Set<String> msgCodes = errorMap.keySet();
      for (String code : msgCodes) {

        String msg = (String) errorMap.get(code);
        // Messages go to the collector bound to the current transaction; when none is bound they
        // are dropped, but the exception below is still thrown.
        MessageCollector messageCollector = TransactionParms.getBoundParms().getMessageCollector();
        if (messageCollector != null) {
          messageCollector.appendMessage(new MetafieldUserMessageImp(ArgoPropertyKeys.CREDIT_CARD_PROCESS_IS_FAILED, null, new String[]{code, msg}));
        }
      }
      throw BizViolation.create(ArgoPropertyKeys.ERROR_WHILE_RECORDING_PREAUTHORIZE_PROFILE, null, null, null);
    }
  }
  
  /**
   * Updates a credit card profile
   */
@Override
  public QueryResultType[] updateProfile(UserContext inUserContext, Element inUpdateRootElement) throws BizViolation {

    LOGGER.info("Updating Credit Card Profile");

    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    IPaymentService service = PAYMENT_SERVICE_MGR.getService(inUserContext, mc);

    if (service == null) {
      LOGGER.error("Unable to get Payment Service for User: " + inUserContext.getUserId());
      throw BizViolation.create(PaymentServicePropertyKeys.PPS__SERVICE_NOT_AVAILABLE, null);
    }

    // Same flow as createProfile, differing only in the transaction type and the service call.
    Set<MetafieldId> metafieldSet = service.getMetafieldsForTransaction(PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_UPD);
    PaymentServiceRequest prequest = new PaymentServiceRequest(inUserContext);
    if (metafieldSet != null) {
      Map<MetafieldId, Object> updateProfileFieldsMap = new HashMap<MetafieldId, Object>(metafieldSet.size());
      for (MetafieldId metafieldId : metafieldSet) {
        String strElmName = PROFILE_FIELDS_MAP.get(metafieldId);
        Element element = inUpdateRootElement.getChild(strElmName);
         if(element!=null){
        String value = element.getValue();
        updateProfileFieldsMap.put(metafieldId, value);
        }
      }
      prequest.setPmtFields(updateProfileFieldsMap);
    }
    // Errors are checked before the status key is logged or copied into the response.
    PaymentServiceProfileResponse presponse = service.updateProfile(prequest);
    parsePaymentServiceProfileError(presponse);

    LOGGER.info("Credit Card Profile updated status : " + presponse.getStatus().getKey());
    Element customerReferenceNbr = new Element(CUSTOMER_REF_NBR);
    customerReferenceNbr.setText(presponse.getCustomerRefNum());
  Element status = new Element(STATUS);
    status.setText(presponse.getStatus().getKey());

    Element responseElm = new Element(inUpdateRootElement.getName() + "-response");
    responseElm.addContent(customerReferenceNbr);
    responseElm.addContent(status);

    Element argoElm = new Element("argo", XmlUtil.ARGO_NAMESPACE);
    argoElm.addContent(responseElm);

    QueryResultType returnVal = new QueryResultType();
    returnVal.setResult(XmlUtil.toString(argoElm, false));

    return new QueryResultType[]{returnVal};
  }

  /**
   * Deletes a credit card profile
   */
@Override
  public QueryResultType[] deleteProfile(UserContext inUserContext, Element inDeleteRootElement) throws BizViolation {

    // Same flow as createProfile with the delete transaction type; building the request before
    // looking up the metafields does not change the result.
    LOGGER.info("Deleting Credit Card Profile");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    IPaymentService service = PAYMENT_SERVICE_MGR.getService(inUserContext, mc);

    if (service == null) {
      LOGGER.error("Unable to get Payment Service for User: " + inUserContext.getUserId());
      throw BizViolation.create(PaymentServicePropertyKeys.PPS__SERVICE_NOT_AVAILABLE, null);
    }

    PaymentServiceRequest prequest = new PaymentServiceRequest(inUserContext);
    Set<MetafieldId> metafieldSet = service.getMetafieldsForTransaction(PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_DEL);
    if (metafieldSet != null) {
      Map<MetafieldId, Object> deleteProfileFieldsMap = new HashMap<MetafieldId, Object>(metafieldSet.size());
      for (MetafieldId metafieldId : metafieldSet) {
        String strElmName = PROFILE_FIELDS_MAP.get(metafieldId);
        Element element = inDeleteRootElement.getChild(strElmName);
         if(element!=null){
        String value = element.getValue();
        deleteProfileFieldsMap.put(metafieldId, value);
                 }
      }
      prequest.setPmtFields(deleteProfileFieldsMap);
    }
    PaymentServiceProfileResponse presponse = service.deleteProfile(prequest);
    parsePaymentServiceProfileError(presponse);
    LOGGER.info("Credit Card Profile deleted status : " + presponse.getStatus().getKey());

    Element customerReferenceNbr = new Element(CUSTOMER_REF_NBR);
    customerReferenceNbr.setText(presponse.getCustomerRefNum());
    Element status = new Element(STATUS);
    status.setText(presponse.getStatus().getKey());

    // The delete response carries the same reference and status elements as create and update.
    Element responseElm = new Element(inDeleteRootElement.getName() + "-response");
    responseElm.addContent(customerReferenceNbr);
    responseElm.addContent(status);

    Element argoElm = new Element("argo", XmlUtil.ARGO_NAMESPACE);
    argoElm.addContent(responseElm);

    QueryResultType returnVal = new QueryResultType();
    returnVal.setResult(XmlUtil.toString(argoElm, false));

    return new QueryResultType[]{returnVal};
  }
  /**
   * Unlike the other operations, the response returns every profile field the service sends back,
   * not just the reference number.
   */
  @Override
  public QueryResultType[] getProfile(UserContext inUserContext, Element inGetProfileRootElement) throws BizViolation {
       LOGGER.info("Getting Credit Card Profile");

    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    IPaymentService service = PAYMENT_SERVICE_MGR.getService(inUserContext, mc);

    if (service == null) {
      LOGGER.error("Unable to get Payment Service for User: " + inUserContext.getUserId());
      throw BizViolation.create(PaymentServicePropertyKeys.PPS__SERVICE_NOT_AVAILABLE, null);
    }

    PaymentServiceRequest prequest = new PaymentServiceRequest(inUserContext);
    Set<MetafieldId> metafieldSet = service.getMetafieldsForTransaction(PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_GET);
    if (metafieldSet != null) {
      Map<MetafieldId, Object> getProfileFieldsMap = new HashMap<MetafieldId, Object>(metafieldSet.size());
      for (MetafieldId metafieldId : metafieldSet) {
        String strElmName = PROFILE_FIELDS_MAP.get(metafieldId);
        Element element = inGetProfileRootElement.getChild(strElmName);
         if(element!=null){
        String value = element.getValue();
        getProfileFieldsMap.put(metafieldId, value);
                 }
      }
      prequest.setPmtFields(getProfileFieldsMap);
    }
    // Returns a bean response carrying the stored profile fields alongside the status.
    PaymentServiceProfileBeanResponse presponse = service.getProfile(prequest);
    parsePaymentServiceProfileError(presponse);

    LOGGER.info("Get Credit Card Profile status : " + presponse.getStatus().getKey());
    Map<MetafieldId, Object> getProfileFieldsMap = presponse.getProfileFields();
    Element responseElm = new Element(inGetProfileRootElement.getName() + "-response");
    // Response children follow the iteration order of the returned map, so their order is not
    // fixed; the status element is always added after them.
    for (Map.Entry<MetafieldId, Object> metafieldIdObjectEntry : getProfileFieldsMap.entrySet()) {
      String elmName = PROFILE_FIELDS_MAP.get(metafieldIdObjectEntry.getKey());
      // Returned fields with no entry in PROFILE_FIELDS_MAP are left out of the response.
      if(elmName!=null){
         Element element = new Element(elmName);
           Object value = metafieldIdObjectEntry.getValue();
           // A null field value still yields its element, just with no text.
           if(value!=null){
             element.setText(value.toString());
                  }
         responseElm.addContent(element);
      }
    }

      Element status = new Element(STATUS);
    status.setText(presponse.getStatus().getKey());
    responseElm.addContent(status);

      Element argoElm = new Element("argo", XmlUtil.ARGO_NAMESPACE);
    argoElm.addContent(responseElm);
    QueryResultType returnVal = new QueryResultType();
    returnVal.setResult(XmlUtil.toString(argoElm, false));
    return new QueryResultType[]{returnVal};
  }
  // Map to hold key-values for Profile CRUD operations
  private static final Map<MetafieldId, String> PROFILE_FIELDS_MAP = new HashMap<MetafieldId, String>();

  static {
    // Translates payment metafields to XML element names; a field missing here can neither be read
    // from a request nor written to a get-profile response. Region maps to "state" and postal code
    // to "zipCode".
    PROFILE_FIELDS_MAP.put(PaymentBizMetafield.PPS_CCH_NAME, NAME);
    PROFILE_FIELDS_MAP.put(PaymentBizMetafield.PPS_CCH_ADDR1, STREET1);
    PROFILE_FIELDS_MAP.put(PaymentBizMetafield.PPS_CCH_ADDR2, STREET2);
    PROFILE_FIELDS_MAP.put(PaymentBizMetafield.PPS_CCH_CITY, CITY);
    PROFILE_FIELDS_MAP.put(PaymentBizMetafield.PPS_CCH_POSTAL_CODE, ZIP_CODE);
    PROFILE_FIELDS_MAP.put(PaymentBizMetafield.PPS_CCH_REGION, STATE);
    PROFILE_FIELDS_MAP.put(PaymentBizMetafield.PPS_CCH_COUNTRY_CODE, COUNTRY);
    PROFILE_FIELDS_MAP.put(PaymentBizMetafield.PPS_CCH_PHONE, PHONE);
    PROFILE_FIELDS_MAP.put(PaymentBizMetafield.PPS_CCH_EMAIL, EMAIL);
    PROFILE_FIELDS_MAP.put(PaymentBizMetafield.PPS_CC_ACCOUNT_NUM, CC_ACCOUNT_NBR);
    PROFILE_FIELDS_MAP.put(PaymentBizMetafield.PPS_CC_EXP_DATE, EXPIRATION_DATE);
    PROFILE_FIELDS_MAP.put(PaymentBizMetafield.PPS_CC_VERIFICATION_NUM, CARD_VERIFICATION_NBR);
    PROFILE_FIELDS_MAP.put(PaymentBizMetafield.PPS_CUSTOMER_REF_NUM, CUSTOMER_REF_NBR);
  }
  /**
   * Looked up once when the class initializes; static fields initialize in textual order, so the
   * map above is filled before this bean is fetched.
   */
  protected static final IPaymentServiceManager PAYMENT_SERVICE_MGR =
          (IPaymentServiceManager) Roastery.getBean("paymentServiceManager");
  private static final Logger LOGGER = Logger.getLogger(CreditCardProfileManagerPea.class);
}
