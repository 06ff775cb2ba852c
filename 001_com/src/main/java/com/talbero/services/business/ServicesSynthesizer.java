/*
 * Computes derived field values on request, choosing the path by the requested metafield id. Event
 * field changes are read from the EventFieldChange query, either as one comma-joined "prev->new"
 * string or as a list of value objects. A given set of changes can also be joined into a
 * description string, and an application health instrument's last event time can be looked up. The
 * string paths share the two description helpers, which drop any change whose before and after
 * values render the same. Query results are read row by row by column field, and ids not handled
 * here are logged and yield null.
 */
package com.talbero.services.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.IServiceEventFieldChange;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.metafield.providers.IMetafieldDictionaryScopedProvider;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Measured;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.synthesizer.AbstractFieldSynthesizer;
import com.talbero.framework.util.unit.UnitUtils;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;
import com.talbero.services.business.event.ApplicationHealthEvent;
import com.talbero.services.business.event.ApplicationHealthInstrument;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ServicesSynthesizer extends AbstractFieldSynthesizer {


  public static String BEAN_ID = "servicesSynthesizer";

  @Override
  public Object synthesizeFieldValue(MetafieldId inMetafieldId, MetafieldIdList inDependentFields,
                                     ValueSource inValues) {


    //Event Field Changes as String for an Event
    if (ServicesBizMetafield.EVNT_FIELD_CHANGES_STRING.equals(inMetafieldId) ||
        ArgoBizMetafield.EVENT_FIELD_CHANGES_STRING.equals(inMetafieldId)) {
      // The event's gkey limits the query to that event's change rows; the same three columns are
      // selected here and in the next branch, and both helpers read them back by these field ids.
      Object eventGkey = inValues.getFieldValue(ServicesField.EVNT_GKEY);

      DomainQuery dq = QueryUtils.createDomainQuery("EventFieldChange").
          addDqField(ServicesField.EVNTFC_METAFIELD_ID).
          addDqField(ServicesField.EVNTFC_PREV_VAL).
          addDqField(ServicesField.EVNTFC_NEW_VAL).
          addDqPredicate(PredicateFactory.eq(ServicesField.EVNTFC_EVENT, eventGkey));
      return extractEventFieldChangesStringByDq(dq);
    }
    //Event Field Changes for an Event
    if (ArgoBizMetafield.EVENT_FIELD_CHANGES.equals(inMetafieldId)) {

      Object eventGkey = inValues.getFieldValue(ServicesField.EVNT_GKEY);

      DomainQuery dq = QueryUtils.createDomainQuery("EventFieldChange").
          addDqField(ServicesField.EVNTFC_METAFIELD_ID).
          addDqField(ServicesField.EVNTFC_PREV_VAL).
          addDqField(ServicesField.EVNTFC_NEW_VAL).
          addDqPredicate(PredicateFactory.eq(ServicesField.EVNTFC_EVENT, eventGkey));

      return extractEventFieldChangesVaoByDq(dq);
    }

    //Event field change description
    else if (ServicesBizMetafield.EVNTFC_DESCRIPTION.equals(inMetafieldId)) {
      StringBuilder buf = new StringBuilder();
      // The value source itself is used as the set of changes; a null or empty set gives an empty
      // string.
      Set<IServiceEventFieldChange> changes = (Set<IServiceEventFieldChange>) inValues;
      if (changes != null && !changes.isEmpty()) {
        for (IServiceEventFieldChange fc : changes) {
          String description = getEvntfcDescription
              (fc.getMetafieldId(),
                  fc.getPrevVal(),
                  fc.getNewVal());
          // Unchanged fields give a null description and are skipped, so separators appear only
          // between kept entries, e.g. two changes give "A->B, C->D".
          if (description != null) {
            if (buf.length() > 0) {
              buf.append(", ");
            }
            buf.append(description);
          }
        }
      }
      return buf.toString();
    } else if (ServicesBizMetafield.AHI_LAST_EVENT_TIME.equals(inMetafieldId)) {
      Object eventGkey = inValues.getFieldValue(ServicesField.AHI_GKEY);
      // The instrument gkey is loaded as the Hibernate entity and its events are fetched through
      // the instrument; the first element's check time is returned, and null is returned when the
      // list is null or empty or its first element is null.
      ApplicationHealthInstrument applicationHealthInstrument = HibernateApi.getInstance().load(ApplicationHealthInstrument.class, (Serializable) eventGkey);

      List<ApplicationHealthEvent> events = applicationHealthInstrument.findHealthEventsForInstrument();

      if(events != null && !events.isEmpty()) {
        ApplicationHealthEvent healthEvent = events.get(0);
        if(healthEvent != null) {
          return healthEvent.getAheCheckTime();
        }
      }
      return null;
    } else {
      LOGGER.error(inMetafieldId + "not handled by ServicesSynthesizer");
      return null;
    }
  }

  /**
   * Builds the display string for one event. Each row's metafield is looked up in the dictionary
   * for the current user's scope: measured fields have both values converted from data to user
   * units with a locale number format, and other fields go through the UI string formatter.
   * Non-null descriptions are joined with ", ".
   */
  private static String extractEventFieldChangesStringByDq(DomainQuery inDomainQuery) {
    StringBuilder buf = new StringBuilder();
    String changes = null;

    QueryResult result = Roastery.getHibernateApi().findValuesByDomainQuery(inDomainQuery);
    IMetafieldDictionaryScopedProvider scopedProvider =
        (IMetafieldDictionaryScopedProvider) Roastery.getBean("MetafieldDictionaryProvider");
    IMetafieldDictionary metafieldDictionary =
        scopedProvider.getMetafieldDictionary(ContextHelper.getThreadUserContext().getScopeCoordinate());
    for (int i = 0; i < result.getTotalResultCount(); i++) {
      String evntfcMetafieldId = (String) result.getValue(i, ServicesField.EVNTFC_METAFIELD_ID);
      String evntfcPrevVal = (String) result.getValue(i, ServicesField.EVNTFC_PREV_VAL);
      String evntfcNewVal = (String) result.getValue(i, ServicesField.EVNTFC_NEW_VAL);

      MetafieldId  metafieldId = MetafieldIdFactory.valueOf(evntfcMetafieldId);
      Metafield metafield = metafieldDictionary.findMetafield(metafieldId);
      // Measured is null when the dictionary has no such metafield, which sends the row down the
      // plain formatting path.
      Measured measured = (metafield!=null)?metafield.getMeasured():null;

      NumberFormat numberFormat = NumberFormat.getNumberInstance(ContextHelper.getThreadUserContext().getUserLocale());
      if(measured!=null && numberFormat!=null){
      	// Blank values become null before conversion, so two blank sides compare equal in the
      	// description helper and the row is dropped; a single blank side is concatenated as the
      	// text null.
      	evntfcPrevVal = StringUtils.isBlank(evntfcPrevVal)? null : UnitUtils.convertToValueStringWithUnits
          (evntfcPrevVal,measured.getDataUnit(), measured.getUserUnit(),numberFormat, false);
        evntfcNewVal = StringUtils.isBlank(evntfcNewVal)? null : UnitUtils.convertToValueStringWithUnits
            (evntfcNewVal,measured.getDataUnit(), measured.getUserUnit(),numberFormat, false);
        changes = getEvntMeasuredfcDescription(evntfcPrevVal, evntfcNewVal);
      } else {
        evntfcPrevVal = StringUtils.isBlank(evntfcPrevVal) ? null : evntfcPrevVal;
        evntfcNewVal = StringUtils.isBlank(evntfcNewVal) ? null : evntfcNewVal;
        changes = getEvntfcDescription(evntfcMetafieldId, evntfcPrevVal, evntfcNewVal);
      }
      if (changes != null) {
        if (buf.length() > 0) {
          buf.append(", ");
        }
        buf.append(changes);
      }
    }

    return buf.toString();
  }

  /**
   * Returns one value object per change row, in query order, holding the metafield id and both
   * values formatted for the UI; unlike the string path, no units are converted and rows whose
   * values are equal are kept.
   */
  private static List<ValueObject> extractEventFieldChangesVaoByDq(DomainQuery inDomainQuery){
    List<ValueObject> fieldChangesVaoList = new ArrayList<ValueObject>();
    ValueObject fcVao = null;

    QueryResult result = Roastery.getHibernateApi().findValuesByDomainQuery(inDomainQuery);
    for (int i = 0; i < result.getTotalResultCount(); i++) {
      String evntfcMetafieldId = (String) result.getValue(i, ServicesField.EVNTFC_METAFIELD_ID);
      String evntfcPrevVal = (String) result.getValue(i, ServicesField.EVNTFC_PREV_VAL);
      String evntfcNewVal = (String) result.getValue(i, ServicesField.EVNTFC_NEW_VAL);

      fcVao = new ValueObject("IServiceEventFieldChange");

      // Map the CV/CVD metafields to their compound id forms
      MetafieldId mfId = MetafieldIdFactory.valueOf(evntfcMetafieldId);
      // Only these two ids are remapped; any other id is stored as parsed.
      if (ArgoField.CV_CVD.equals(mfId)) {
        mfId = ArgoCompoundField.CV_CVD_ID;
      }

      if (ArgoField.CVD_CV.equals(mfId)) {
        mfId = ArgoCompoundField.CVD_CV_ID;
      }

      fcVao.setFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGE_METAFIELD_ID, mfId);
      fcVao.setFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGE_PREV_VALUE, ArgoUtils.getPropertyValueAsUiString(mfId, evntfcPrevVal));
      fcVao.setFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGE_NEW_VALUE, ArgoUtils.getPropertyValueAsUiString(mfId, evntfcNewVal));

      fieldChangesVaoList.add(fcVao);
    }


    return fieldChangesVaoList;
  }


  /**
   * Both values are formatted for the UI before comparing, so raw values that render alike count
   * as unchanged and give null; otherwise, e.g. prev "A" and new "B", the result is "A->B".
   */
  private static String getEvntfcDescription(String inEvntFcMetafield, String inEvntFcPrevVal, String inEvntFcNewVal) {
    String evntFcDesc = null;
    MetafieldId mfId = MetafieldIdFactory.valueOf(inEvntFcMetafield);
    String prev = ArgoUtils.getPropertyValueAsUiString(mfId, inEvntFcPrevVal);
    String post = ArgoUtils.getPropertyValueAsUiString(mfId, inEvntFcNewVal);
    if (!StringUtils.equals(prev, post)) {
      evntFcDesc = prev + ARROW + post;
    }
    return evntFcDesc;
  }

  /**
   * Compares the already converted strings directly, e.g. "10" and "12" give "10->12", and equal
   * strings give null.
   */
  private static String getEvntMeasuredfcDescription(String inEvntFcPrevVal, String inEvntFcNewVal) {
    String evntFcDesc = null;
    if (!StringUtils.equals(inEvntFcPrevVal, inEvntFcNewVal)) {
      evntFcDesc = inEvntFcPrevVal + ARROW + inEvntFcNewVal;
    }
    return evntFcDesc;
  }

  private static final String ARROW = String.valueOf("->");
  private static final Logger LOGGER = Logger.getLogger(ServicesSynthesizer.class);
}
