/*
 * Declares the billing operations offered to the portal layer: creating credit items for invoices
 * or invoice items, reading billing settings, rounding mode and time zone, resolving printers,
 * looking up invoices by gkey, draft number or final number, building invoice report parameters,
 * and checks on rates and credits. Every method takes a UserContext and a MessageCollector as its
 * first two arguments, so callers supply the user's context and a collector for messages on each
 * call. Only signatures are declared here, and the interface imposes no call order.
 */
package com.talbero.billing.portal;

import com.talbero.argo.business.reference.ArgoPrinter;
import com.talbero.billing.business.atoms.CreditByEnum;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.print.PrintService;

import net.sf.jasperreports.engine.JasperReport;

import org.jetbrains.annotations.Nullable;

public interface IBillingBizFacade {

    /**
     * Name string for this facade, kept as a constant so every lookup by name uses the same
     * spelling.
     */
    public static final String BEAN_ID = "billingBizFacade";

    public void createCreditItemForInvoice(UserContext inContext, MessageCollector inMsgCollector, Serializable inInvoiceGKey, Serializable inCreditInvoiceGkey);
    /**
     * The amount, rate and quantity are boxed Double values passed with a CreditByEnum and a
     * reason, so the signature accepts null for any of them.
     */
    public void createCreditItemForInvoiceItem(UserContext inContext, MessageCollector inMsgCollector, Serializable inInvoiceGKey, Serializable[] inInvItemGkeys, Double inCreditAmt, Double inCreditRate, Double inCreditQty, CreditByEnum inCreditByEnum, String inReason);

    @Nullable
    public Date getDueDateBasedOnRule(final UserContext inContext, final MessageCollector inMsgCollector, final Serializable invoiceGkey, final Date terminationDate);

    @Nullable
    public Serializable[] getBatchInvoiceGkeysForInvoices(final UserContext inContext, final MessageCollector inMsgCollector, final Serializable[] inInvoiceGkeysArr);

    RoundingMode getRoundingModeFromBillingSetting(final UserContext inContext, final MessageCollector inMsgCollector);

    @Nullable
    public BillingSetting getBillingSettingForFacility(UserContext userContext, MessageCollector msgCollector, Serializable inFacilityGkey);

    @Nullable
    public PrintService getPrintServiceByPrinterGkey(UserContext inContext, MessageCollector msgCollector, Serializable printerGkey);

    @Nullable
    public ArgoPrinter getDefaultPrinter(UserContext inContext, MessageCollector msgCollector);

    public boolean isInvoiceGeneratedThroBatch(final UserContext inUserContext, final MessageCollector inMessageCollector, final Serializable[] inInvoiceGkeysArr);

    public BillingSetting getBillingSettingForCurrentFacility(UserContext inContext, MessageCollector msgCollector);

    public DynamicLovKey getCreditItemTariffRateMapLov(UserContext context, MessageCollector mc, Serializable invoiceGkey, Date effectiveDatTime);

    boolean isRateUsedInInvoice(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inRateGkey);

    /**
     * Unlike the draft-number and final-number lookups below, this lookup declares the checked
     * BizViolation, which callers must catch or rethrow.
     */
    public ValueObject getInvoiceVao(UserContext inUserContext, MessageCollector InMessageCollector, Serializable inInvoiceGkey) throws BizViolation;

    public ValueObject getInvoiceFromDraftNbrVao(UserContext inUserContext, MessageCollector InMessageCollector, Long inDraftNbr);

    public ValueObject getInvoiceFromFinalNbrVao(UserContext inUserContext, MessageCollector InMessageCollector, String inFinalNbr);

    public Map<String, Object> getInvoiceParamValues(UserContext context, MessageCollector messages, Serializable inInvoiceGkey);

    /**
     * Returns nothing and may throw BizViolation; the caller passes in both the compiled report
     * and the parameter map.
     */
    void fillInImages(UserContext context, MessageCollector messages, JasperReport jasperReport, Map<String, Object> params) throws BizViolation;

    boolean isCreditItemInCredit(UserContext context, MessageCollector messages, Serializable inCrditItemGkey);

    /**
     * May return null instead of a ValueHolder.
     */
    @Nullable
    ValueHolder getReportDesignFilterVao(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inReportDesignGkey);

    public TimeZone getTimeZoneInUserContext(UserContext inContext, MessageCollector msgCollector);

    public boolean canEditDiscountRate(UserContext inContext, MessageCollector msgCollector, Serializable rateGkey);

    /**
     * The invoice gkey may be null, as the annotation on that parameter allows.
     */
    public DomainQuery extractInvoiceDomainQuery(UserContext context, MessageCollector mc, @Nullable Serializable invoiceGkey);

    void validatePaymentItem(UserContext inUserContext, MessageCollector inMessageCollector, FieldChanges inFieldChanges);

    public List<Serializable> mergerHasRegeneratedInv(UserContext context, MessageCollector messages, Serializable[] eventGkeys);

    public void purgeArgoLock(UserContext context, MessageCollector messages);
}
