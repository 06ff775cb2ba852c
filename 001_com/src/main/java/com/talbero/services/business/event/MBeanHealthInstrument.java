/*
 * Watches one attribute of a JMX MBean, either local or on a remote JMX server, and records a
 * failure event when a reported value breaks the configured rule. register subscribes this object
 * as the listener, and the registry then calls postBeanValue. postBeanValue turns the value into
 * text, trims it to the event column size and checks it with valueOk against numeric bounds or an
 * expected boolean. It records an AHI_MBEAN_FAILURE event on a mismatch or on an exception from
 * the bean. preProcessUpdate subscribes again when connection or rule fields change, and the
 * static helpers prepare the event type and notice requests used for those failures.
 */
package com.talbero.services.business.event;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.extension.business.Extension;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanEnum;
import com.talbero.framework.health.mbean.BeanKey;
import com.talbero.framework.health.mbean.IMBeanListener;
import com.talbero.framework.health.mbean.MBeanMsg;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.services.ServicesField;
import com.talbero.services.business.api.NoticeManager;
import com.talbero.services.business.rules.EventType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.management.ObjectName;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Application Health Instrument implementation that uses MBeans
 *
 */      
public class MBeanHealthInstrument extends MBeanHealthInstrumentHbr	implements IMBeanListener {

    /**
     * Filters on MBean name and attribute together and expects a single match from the
     * unique-result lookup.
     */
    @Nullable
    public static MBeanHealthInstrument findApplicationHealthInstrumentsByName(
            @NotNull String inMbeanName,
            @NotNull String inMbeanAttr) {

        DomainQuery dq = QueryUtils.createDomainQuery("MBeanHealthInstrument")
                .addDqPredicate(PredicateFactory.eq(ServicesField.AHI_MBEAN_NAME, inMbeanName))
                .addDqPredicate(PredicateFactory.eq(ServicesField.AHI_MBEAN_ATTR, inMbeanAttr));
        return (MBeanHealthInstrument) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    @Override
    public void register() {
        // A disabled instrument subscribes to nothing. Any failure, such as a malformed MBean name
        // rejected by the ObjectName constructor, is logged and not rethrown.
        if (getAhiEnabled()) {
            try {
                ObjectName objectName = new ObjectName(getAhiMbeanName());
                String ip = getAhiIpAddr();
                Long port = getAhiPort();

                // A remote connection needs both the address and the port. If either is missing,
                // the listener goes to the in-process MBean server, so an address with no port
                // still monitors locally.
                if (ip == null || port == null) {
                    //Subscribe to local jmx mbean server
                    _mbeanRegistry.registerBeanListener(objectName, getAhiMbeanAttr(), this, getAhiInstrumentName());
                } else {
                    String attr = getAhiMbeanAttr();
                    String name = getAhiInstrumentName();
                    _mbeanRegistry.registerBeanListener(ip, port, objectName, attr, this, name);
                }
            } catch (Exception e) {
                LOGGER.error("failed to register mbean instrument:" + getAhiInstrumentName(), e);
            }
        }
    }

    @Override
    public void unregister() {
        // Runs whether or not the instrument is enabled, and reads the fields as they stand when
        // it is called. It must therefore run before those fields change, so that it removes the
        // subscription made under the old name and attribute.
        try {
            ObjectName objectName = new ObjectName(getAhiMbeanName());
            String attrName = getAhiMbeanAttr();
            String instName = getAhiInstrumentName();
            Long port = getAhiPort();
            String ip = getAhiIpAddr();
            _mbeanRegistry.unregisterBeanListener(objectName, attrName, this, instName);
        } catch (Exception e) {
            LOGGER.error("failed to unregister mbean instrument:" + getAhiInstrumentName(), e);
        }
    }

    @Override
    protected void setServer(FieldChanges inOutFieldChanges) {
        // The address always becomes localhost. The port is set only when a local JMX remote port
        // is known; otherwise no port change is added.
        inOutFieldChanges.setFieldChange(new FieldChange(ServicesField.AHI_IP_ADDR, "localhost"));
        Long portNumber = BeanKey.getLocalJMXRemotePort();
        if (portNumber != null) {
            inOutFieldChanges.setFieldChange(new FieldChange(ServicesField.AHI_PORT, portNumber));
        }
    }

    private static int getMaxValueSize() {
        // Reads the declared varchar size of the event table's value column on each call, so the
        // limit follows the schema.
        DatabaseHelper databaseHelper = (DatabaseHelper) Roastery.getBean( DATABASE_HELPER);
        int max = databaseHelper.getVarcharTypeColumnSize(APP_HEALTH_EVENT_TABLE, APP_HEALTH_EVENT_VALUE_COL);
        return max;
    }

    /**
     * Takes a message, extracts String value, and compares against given value, rules & invokes failure instrument event handler
     *
     * @param inMBeanMsg
     */
    @Override
    public void postBeanValue(@NotNull MBeanMsg inMBeanMsg) {
        // Any RuntimeException raised while checking or recording is logged here. That message
        // then produces no event and nothing reaches the caller.
        try {
            // Get desired attribute value (or exception)
            Object valueObj = inMBeanMsg.getValue();
            if (valueObj != null) {
                String value = null;
                // Array values are wrapped in a one-element Object array so that deepToString also
                // renders primitive arrays, and the outer brackets are then cut off. For example,
                // int {1, 2} gives "[[1, 2]]" and then "[1, 2]".
                if (valueObj.getClass().isArray()) {
                    value = Arrays.deepToString(new Object[]{valueObj});
                    value = value.substring(1, value.length() - 1);
                } else {
                    value = valueObj.toString();
                }
                // Over-long text is cut to the column size so the event can be stored. With a
                // limit of 255, a 300-character value keeps its first 255 characters.
                if (value != null && value.length() > getMaxValueSize()) {
                    LOGGER.warn(String.format("MBean [%s] value size exceeds limit of %d", getAhiInstrumentName(), getMaxValueSize()));
                    value = value.substring(0, getMaxValueSize());
                }
                if (!valueOk(value)) {
                    recordInstrumentEvent(value, "AHI_MBEAN_FAILURE");
                }
            } else {
                // A null value with no exception produces no event. When the read failed, the
                // exception's simple class name and message are recorded without a threshold
                // check, e.g. "IOException:timeout".
                Exception exception = inMBeanMsg.getException();
                if (exception != null) {
                    // may be exception is being thrown from mbean, handle accordingly
                    String value = exception.getClass().getSimpleName() + ":" + exception.getMessage();
                    recordInstrumentEvent(value, "AHI_MBEAN_FAILURE");
                }
            }
        } catch (RuntimeException e) {
            LOGGER.error("failed to process mbean value for instrument:" + getAhiInstrumentName(), e);
        }
    }

    private boolean valueOk(@Nullable String inValue) {

        String type = getAhiMbeanAttrType();
        if (HealthInstrumentHelper.isNumberTypeString(type)) {

            Double max = getAhiUpperValue();
            Double min = getAhiLowerValue();
            // Only plain decimals such as "42" or "-3.5" match. "1e5", "+4", ".5" and null fall to
            // the false below, so an unparseable numeric reading counts as a failure.
            if (inValue != null && inValue.matches("-?\\d+(\\.\\d+)?")) {
                double val = Double.parseDouble(inValue);
                // Both bounds are inclusive and either may be absent. With lower 10 and upper 100,
                // "100" passes, "150" fails and "9.9" fails.
                if (max != null && val > max) {
                    return false;
                }
                if (min != null && val < min) {
                    return false;
                }
                return true;
            }
            return false;
        } else {
            BooleanEnum expectedBoolValue = getAhiBooleanValue();
            if (expectedBoolValue != null) {
                // Boolean.valueOf returns the shared TRUE or FALSE instance, so == compares the
                // parsed values. Only "true", ignoring case, parses as true; any other reading,
                // null included, compares as false.
                return (Boolean.valueOf(expectedBoolValue.getKey()) == Boolean.valueOf(inValue));
            } else {
                // If there is no expected boolean value in the metadata, any value is accepted
                return true;
            }
        }
    }

	@Override
	@NotNull
	public LogicalEntityEnum getLogicalEntityType() {
		// always MBEAN, but must return something
		return LogicalEntityEnum.MBEAN;
	}

	@Override
	@NotNull
	public String getLogEntityId() {
		return String.valueOf("MBEAN");
	}

	@Override
	@NotNull
	public String getLogEntityParentId() {
		return String.valueOf("AHI");
	}

      @Override
      public void preProcessUpdate(FieldChanges inFieldChanges, FieldChanges inOutMoreChanges) {
        // unregister is called before the setters run, so that it removes the subscription under
        // the old name and attribute.
        super.preProcessUpdate(inFieldChanges, inOutMoreChanges);
        // If any MBean setting or threshold is updated, re-set them and re-register the mbean
        if (inFieldChanges.hasFieldChange(ServicesField.AHI_PORT)
                || inFieldChanges.hasFieldChange(ServicesField.AHI_IP_ADDR)
                || inFieldChanges.hasFieldChange(ServicesField.AHI_MBEAN_NAME)
                || inFieldChanges.hasFieldChange(ServicesField.AHI_MBEAN_ATTR)
                || inFieldChanges.hasFieldChange(ServicesField.AHI_LOWER_VALUE)
                || inFieldChanges.hasFieldChange(ServicesField.AHI_UPPER_VALUE)
                || inFieldChanges.hasFieldChange(ServicesField.AHI_BOOLEAN_VALUE)) {
            unregister();
            // Copies the new values onto this object at once, because register below reads them
            // through the getters.
            for (Iterator<FieldChange> iter = inFieldChanges.getIterator(); iter.hasNext(); ) {
                FieldChange fc = iter.next();
                MetafieldId metafieldId = fc.getMetafieldId();
                if (ServicesField.AHI_MBEAN_NAME.equals(metafieldId)) {
                    // Name and attribute must arrive with a non-null new value, since toString
                    // is called on it. Address and port may be cleared; a given port must parse as a long.
                    setAhiMbeanName(fc.getNewValue().toString());
                } else if (ServicesField.AHI_MBEAN_ATTR.equals(metafieldId)) {
                    setAhiMbeanAttr(fc.getNewValue().toString());
                } else if (ServicesField.AHI_IP_ADDR.equals(metafieldId)) {
                    setAhiIpAddr(fc.getNewValue() == null ? null : fc.getNewValue().toString());
                } else if (ServicesField.AHI_PORT.equals(metafieldId)) {
                    // Port text such as "9010" becomes 9010L. Text that is not a whole number
                    // makes Long.parseLong throw NumberFormatException out of this method.
                    setAhiPort(fc.getNewValue() == null ? null : Long.valueOf(Long.parseLong(fc.getNewValue().toString())));
                } else if (ServicesField.AHI_LOWER_VALUE.equals(metafieldId)) {
                    Object newValue = fc.getNewValue();
                    if (newValue != null) {
                        // A bound is parsed from its text, e.g. "5.5" becomes 5.5. A null new
                        // value clears the bound, which leaves that side unchecked in valueOk.
                        setAhiLowerValue(Double.parseDouble(newValue.toString()));
                    } else {
                        setAhiLowerValue(null);
                    }
                } else if (ServicesField.AHI_UPPER_VALUE.equals(metafieldId)) {
                    Object newValue = fc.getNewValue();
                    if (newValue != null) {
                        setAhiUpperValue(Double.parseDouble(newValue.toString()));
                    } else {
                        setAhiUpperValue(null);
                    }
                }  else if (ServicesField.AHI_BOOLEAN_VALUE.equals(metafieldId)) {
                    Object newValue = fc.getNewValue();
                    if (newValue != null) {
                        // The new value must already be a BooleanEnum, or the cast throws
                        // ClassCastException.
                        setAhiBooleanValue((BooleanEnum) newValue);
                    } else {
                        setAhiBooleanValue(null);
                    }
                }
            }
            // Subscribes again with the updated settings. A disabled instrument is not registered.
            register();
        }
    }

	public static MetafieldIdList getPredicateFields(LogicalEntityEnum inEntity) {
		return getFields(inEntity);
	}


	public static MetafieldIdList getUpdateFields(LogicalEntityEnum inEntity) {
		return getFields(inEntity);
	}


	/**
	 * The entity argument is not read. Each call returns a new list of the same eight fields.
	 */
	private static MetafieldIdList getFields(LogicalEntityEnum inEntity) {
		MetafieldIdList fields = new MetafieldIdList();
		fields.add(ServicesField.AHI_IP_ADDR);
		fields.add(ServicesField.AHI_PORT);
        fields.add(ServicesField.AHI_MBEAN_NAME);
        fields.add(ServicesField.AHI_MBEAN_ATTR);
        fields.add(ServicesField.AHI_MBEAN_ATTR_TYPE);
        fields.add(ServicesField.AHI_BOOLEAN_VALUE);
        fields.add(ServicesField.AHI_LOWER_VALUE);
        fields.add(ServicesField.AHI_UPPER_VALUE);
		return fields;
	}

	@Override
	protected void createEventType() {
	    // Reuses the failure event type if it exists, or creates it, then marks it notifiable and
	    // saves it.
	    EventType eventType = EventType.findOrCreateEventType(
	            "AHI_MBEAN_FAILURE",
	            "EventType indicates MBEAN failure",
	            LogicalEntityEnum.MBEAN, null);
	    eventType.setFieldValue(ServicesField.EVNTTYPE_IS_NOTIFIABLE, Boolean.valueOf(true));
	    HibernateApi.getInstance().save(eventType);
	}

	@Override
	protected void createGeneralNotice() {
	    // Null adds no address. Existing requests keep their lists, requests without a list stay
	    // without one, and if there are no requests, one is created with a null address.
	    createEmailNotification(null);
	}

	private static void createExtensionNotification() {
	    NoticeManager noticeManager = (NoticeManager) Roastery.getBean("noticeManager");
	    // A request is created only when none exist for MBean failures. It goes to the first
	    // extension found under a fixed name, and nothing is created when no such extension
	    // exists.
	    List<NoticeRequest> noticeRequests = noticeManager.findAppHealthNoticeRequestsForUser(LogicalEntityEnum.MBEAN,
	                EventType.findEventType("AHI_MBEAN_FAILURE"));
	    if (noticeRequests.isEmpty()) {
	        List<Extension> extensions = Extension.findExtensions("FailureNotificationViaHipChat");
	        if (!extensions.isEmpty()) {
	            noticeManager.createHealthEventNoticeRequest(EventType.findEventType("AHI_MBEAN_FAILURE"), LogicalEntityEnum.MBEAN, extensions.get(0));
	        }
	    }
	}

	private static void createEmailNotification(String inEmailAddr) {
	    NoticeManager noticeManager = (NoticeManager)Roastery.getBean("noticeManager");
	    EventType eventType = EventType.findEventType("AHI_MBEAN_FAILURE");
	    // Does nothing until the failure event type exists, so createEventType has to run first.
	    if (eventType != null) {
	        List<NoticeRequest> noticeRequests = noticeManager.findAppHealthNoticeRequestsForUser(LogicalEntityEnum.MBEAN,
	                eventType);
	        for (NoticeRequest req : noticeRequests) {
	            String emailList = req.getNoticeEmailAddress();
	            if (emailList != null) {
	                // Splits the list on ';' or ','. A missing address is appended and the list is
	                // rejoined with ';', so "a,b" plus "c" gives "a;b;c". A list that already
	                // holds the address keeps its separators.
	                List<String> emails = new ArrayList<String>(Arrays.asList(StringUtils.split(emailList, ";,")));
	                if (inEmailAddr != null && !emails.contains(inEmailAddr)) {
	                    emails.add(inEmailAddr);
	                    emailList = StringUtils.join(emails.toArray(new String[emails.size()]), ";");
	                    req.setNoticeEmailAddress(emailList);
	                }
	            } else {
	                req.setNoticeEmailAddress(inEmailAddr);
	            }
	        }
	        if (noticeRequests.isEmpty()) {
	            noticeManager.createHealthEventNoticeRequest(eventType, LogicalEntityEnum.MBEAN, inEmailAddr);
	        }
	    }
	}

	private static final Logger LOGGER = Logger.getLogger(MBeanHealthInstrument.class);

    /**
     * getMaxValueSize uses these names to find the size limit for values.
     */
    private static final String DATABASE_HELPER = "dbHelper";
    private static final String APP_HEALTH_EVENT_TABLE = "srv_app_health_event";
    private static final String APP_HEALTH_EVENT_VALUE_COL = "instrument_value";
}
