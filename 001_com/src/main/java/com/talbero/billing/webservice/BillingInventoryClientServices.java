/*
 * Client for the inventory web service, used by billing to update or propose a unit's paid-thru
 * day. Both operations return early when billing runs as a standalone application: the update does
 * nothing and the proposal yields null. Each call builds a fresh port from the configured address
 * and credentials and sends scope coordinates from the thread's context. Any failure while calling
 * is rethrown as a BizFailure with the inventory error key. The proposal reply is turned into a
 * TieredCalculation: quoted date strings are cleaned and parsed with a per-thread formatter, and
 * period entries are copied into calculation entries.
 */
package com.talbero.billing.webservice;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.ChargeableUnitEventTypeEnum;
import com.talbero.argo.business.services.TieredCalculation;
import com.talbero.argo.business.services.TieredCalculationEntry;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceMessage;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.BaseConfigurationProperties;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.inventory.webservice.types.v1_0.MessageCollectorType;
import com.talbero.inventory.webservice.types.v1_0.MessageType;
import com.talbero.inventory.webservice.types.v1_0.PeriodArrayWsType;
import com.talbero.inventory.webservice.types.v1_0.PeriodEntryWsType;
import com.talbero.inventory.webservice.types.v1_0.ProposePaidThruDayResponseWsType;
import com.talbero.inventory.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.www.services.inventoryservice.InventoryService;
import com.talbero.www.services.inventoryservice.InventoryServiceLocator;
import com.talbero.www.services.inventoryservice.InventoryServicePort;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.rpc.Stub;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class BillingInventoryClientServices {

    /**
     * Sends the new paid-thru day, keyed by the event type's key, and ignores the reply. Any
     * exception raised while building the port or calling, including a malformed-address
     * BizFailure, is rethrown under the inventory error key.
     */
    public void updatePaidThroughDay(String inVesselEqId, String inPtdDate, ChargeableUnitEventTypeEnum inEventType, Long inExtractGkey){
        if(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION.isOn(ContextHelper.getThreadUserContext())) {
            LOGGER.warn("N4Billing is set as standalone application - PaidThruDay will not be updated through web service !");
            return;
        }
        try {
            InventoryService service = new InventoryServiceLocator();
            InventoryServicePort port = service.getInventoryServicePort(getInventoryServiceURL());

            Stub stub = (Stub) port;
            stub._setProperty(Stub.USERNAME_PROPERTY, getN4WebServiceUserId());
            stub._setProperty(Stub.PASSWORD_PROPERTY, getN4WebServicePassWord());

            //Currently we are not capturing returned message . Enhancement could capture failure messages and display to the user
            port.updatePaidThruDay(getScopeCoordinateIds(), inVesselEqId, inEventType.getKey(), inPtdDate, inExtractGkey);
        } catch(Exception e){
            throw BizFailure.create(BillingPropertyKeys.ERRKEY__WEBSERVICE_INVENTORY_ERROR, e);
        }
    }

    /**
     * Returns null only in standalone mode; otherwise it always returns a calculation or throws.
     * With an invoice, severe reply messages become invoice warnings. Without one, reply messages
     * are not examined.
     */
    @Nullable
    public TieredCalculation proposePaidThruDay(String inEqId, String inChargeFor, String inProposedPaidThruDay , String inProposedStartDay, Long inExtractGkey, @Nullable Invoice inInvoice) {
        if(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION.isOn(ContextHelper.getThreadUserContext())) {
            LOGGER.warn("N4Billing is set as standalone application - Proposed PaidThruDay for " + inChargeFor + " cannot be retrieved through web service !");
            return null;
        }
        ProposePaidThruDayResponseWsType response;
        try {
            InventoryService service = new InventoryServiceLocator();
            InventoryServicePort port = service.getInventoryServicePort(BillingInventoryClientServices.getInventoryServiceURL());
            Stub stub = (Stub) port;
            // The guaranteed-day flag is taken from the invoice and is false when no invoice is
            // given.
            boolean isGuaranteeChargeable = inInvoice != null ? inInvoice.getIsGuaranteedDayTobeInvoiced() : false;
            stub._setProperty(Stub.USERNAME_PROPERTY, BillingInventoryClientServices.getN4WebServiceUserId());
            stub._setProperty(Stub.PASSWORD_PROPERTY, BillingInventoryClientServices.getN4WebServicePassWord());
            response = port.proposePaidThruDay(getScopeCoordinateIds(), inEqId, inChargeFor, inProposedPaidThruDay, inProposedStartDay, inExtractGkey, isGuaranteeChargeable);
        } catch (Exception e) {
            throw BizFailure.create(BillingPropertyKeys.ERRKEY__WEBSERVICE_INVENTORY_ERROR, e);
        }
        //If an invoice was passed, severe messages from the web service are registered as invoice warnings instead of interrupting invoice generation
        if (inInvoice != null) {
            // Only SEVERE messages are recorded, each as an invoice warning naming the charge.
            // Other levels are dropped. A missing collector or an empty message array records
            // nothing.
            MessageCollectorType messageCollectorType = response.getCommonResponse().getMessageCollector();
            MessageType[] msgs = messageCollectorType == null ? null : messageCollectorType.getMessages();
            if (msgs != null && msgs.length > 0) {
                for (MessageType m : msgs) {
                    if (MESSAGE_LEVEL_SEVERE.equals(m.getSeverityLevel())) {
                        InvoiceMessage.registerWarning(inInvoice, "ProposePaidThruDay " + inChargeFor + " webservice call returned error in N4 " + m.getMessage());
                    }
                }
            }
        }

        // Both counts must be present, because they are unboxed into doubles when the calculation
        // is built.
        Long daysOwed = response.getDaysOwed();
        Long daysPaid = response.getDaysPaid();
        Date paidThruDay = null;
        Date prevPaidThruDay = null;
        Date outTime = null;
        Date lastFreeDay = null;
        Date firstFreeDay = null;

        // Double quotes in each returned date string are replaced by spaces before logging and
        // parsing. A null string stays null.
        String proposedPtd = response.getProposedPaidThruDay();
        if (proposedPtd != null) {
            proposedPtd = proposedPtd.replaceAll("\"", " ");
        }
        LogUtils.forceLogAtInfo(LOGGER, proposedPtd);

        String previousPaidThruDay = response.getPreviousPaidThruDay();
        if (previousPaidThruDay != null) {
            previousPaidThruDay = previousPaidThruDay.replaceAll("\"", " ");
        }
        LogUtils.forceLogAtInfo(LOGGER, previousPaidThruDay);

        String responseOutTime = response.getOutTime();
        if (responseOutTime != null) {
            responseOutTime = responseOutTime.replaceAll("\"", " ");
        }
        LogUtils.forceLogAtInfo(LOGGER, responseOutTime);

        String responseLastFreeDay = response.getLastFreeDay();
        if (responseLastFreeDay != null) {
            responseLastFreeDay = responseLastFreeDay.replaceAll("\"", " ");
        }
        LogUtils.forceLogAtInfo(LOGGER, responseLastFreeDay);


        String responseFirstFreeDay = response.getFirstFreeDay();
        if (responseFirstFreeDay != null) {
            responseFirstFreeDay = responseFirstFreeDay.replaceAll("\"", " ");
        }
        LogUtils.forceLogAtInfo(LOGGER, responseFirstFreeDay);
        // A blank or null string leaves its date null. A non-blank one must match the formatter's
        // pattern: date, a literal T, time, a space, then a zone such as +0100.
        try {
            if (StringUtils.isNotBlank(proposedPtd)) {
                paidThruDay = _simpleDateFormatThreadLocal.get().parse(proposedPtd);
            }
            if (StringUtils.isNotBlank(previousPaidThruDay)) {
                prevPaidThruDay = _simpleDateFormatThreadLocal.get().parse(previousPaidThruDay);
            }
            if (StringUtils.isNotBlank(responseOutTime)) {
                outTime = _simpleDateFormatThreadLocal.get().parse(responseOutTime);
            }
            if (StringUtils.isNotBlank(responseLastFreeDay)) {
                lastFreeDay = _simpleDateFormatThreadLocal.get().parse(responseLastFreeDay);
            }
            if (StringUtils.isNotBlank(responseFirstFreeDay)) {
                firstFreeDay = _simpleDateFormatThreadLocal.get().parse(responseFirstFreeDay);
            }
        } catch (ParseException e) {
            throw BizFailure.wrap(e);
        }
        //auto boxing converting to double

        TieredCalculation calc = new TieredCalculation(new Double(daysPaid), new Double(daysOwed), paidThruDay, prevPaidThruDay,firstFreeDay,lastFreeDay, outTime);

        // Set entries in the calculation object.
        if (response.getPeriodArray() != null) {
            // When a period array is present, its entry array is read directly, and each day count
            // is unboxed with intValue.
            PeriodArrayWsType periods = response.getPeriodArray();
            PeriodEntryWsType[] entries = periods.getPeriodEntry();
            for (int i = 0; i < entries.length; i++) {
                PeriodEntryWsType wsEntry = entries[i];
                Date startDate = wsEntry.getStartDate();
                Date endDate = wsEntry.getEndDate();
                Long duration = wsEntry.getDayCount();
                Boolean chargeable = wsEntry.getChargeable();
                String description = wsEntry.getName();
                TieredCalculationEntry entry = new TieredCalculationEntry(startDate, endDate, duration.intValue(), chargeable, description);
                calc.addEntry(entry);
            }
        }
        return calc;

    }

    //Overload without an invoice; passes null as the invoice
    @Nullable
    public TieredCalculation proposePaidThruDay(String inEqId, String inChargeFor, String inProposedPaidThruDay,
                                                String inProposedStartDay, Long inExtractGkey) {
        // Passing no invoice means the guaranteed-day flag is false and reply messages are not
        // examined.
        return proposePaidThruDay(inEqId, inChargeFor, inProposedPaidThruDay, inProposedStartDay, inExtractGkey, null);
    }

    /**
     * Each coordinate comes from the thread's current operator, complex, facility or yard, and is
     * null when the thread has none at that level.
     */
    private ScopeCoordinateIdsWsType getScopeCoordinateIds() {
        ScopeCoordinateIdsWsType scopeCoordinates = new ScopeCoordinateIdsWsType();
        scopeCoordinates.setOperatorId(ContextHelper.getThreadOperator() != null ? ContextHelper.getThreadOperator().getOprId() : null);
        scopeCoordinates.setComplexId(ContextHelper.getThreadComplex() != null ? ContextHelper.getThreadComplex().getCpxId() : null);
        scopeCoordinates.setFacilityId(ContextHelper.getThreadFacility() != null ? ContextHelper.getThreadFacility().getFcyId() : null);
        scopeCoordinates.setYardId(ContextHelper.getThreadYard() != null ? ContextHelper.getThreadYard().getYrdId() : null);
        return scopeCoordinates;
    }

    private static URL getInventoryServiceURL() {
        String inventoryURL = BillingConfig.N4_WS_INVENTORY_URL.getSetting(ContextHelper.getThreadUserContext());
        if (inventoryURL == null || inventoryURL.isEmpty()) {
            BaseConfigurationProperties bc = (BaseConfigurationProperties) Roastery.getBean(CONFIGURATION_PROPERTIES);
            inventoryURL = "http://localhost:" + bc.getPort() + "/apex/services/inventoryservice";
        }

        try {
            URL url = new URL(inventoryURL);
            return url;
        }
        catch (MalformedURLException e) {
            throw BizFailure.create(BillingPropertyKeys.ERRKEY__WEBSERVICE_INVENTORY_URL, e, inventoryURL);
        }
    }

    /**
     * Falls back to the configured default when the thread user context's setting is null or
     * empty.
     */
    private static String getN4WebServiceUserId() {
        String userId = BillingConfig.N4_WS_USERID.getSetting(ContextHelper.getThreadUserContext());
        if (userId == null || userId.isEmpty()) {
            userId = (String) BillingConfig.N4_WS_USERID.getConfigDefaultValue();
        }
        return userId;
    }

    /**
     * Falls back to the configured default when the thread user context's setting is null or
     * empty.
     */
    private static String getN4WebServicePassWord() {
        String passWord = BillingConfig.N4_WS_PASSWORD.getSetting(ContextHelper.getThreadUserContext());
        if (passWord == null || passWord.isEmpty()) {
            passWord = (String) BillingConfig.N4_WS_PASSWORD.getConfigDefaultValue();
        }
        return passWord;
    }

    /**
     * Compared with each reply message's severity level string, with case and spelling as they
     * stand.
     */
    private static final String MESSAGE_LEVEL_SEVERE = "SEVERE";
    private static final String CONFIGURATION_PROPERTIES = "ConfigurationProperties";
    private static final Logger LOGGER = Logger.getLogger(BillingInventoryClientServices.class);
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own formatter per instance of
     * this class.
     */
    private ThreadLocal<SimpleDateFormat> _simpleDateFormatThreadLocal = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
        }
    };
}
