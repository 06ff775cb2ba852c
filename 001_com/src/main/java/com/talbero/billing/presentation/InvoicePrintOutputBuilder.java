/*
 * Turns one invoice, found by primary key, draft number or final number, into a filled
 * JasperReports print. Each public entry point fetches the invoice value object through the
 * billing facade and throws a BizViolation if none comes back. Otherwise it hands the object, with
 * a new message collector, to one shared private method. That method checks the invoice type, its
 * description and its report design, and compiles the design XML. It then queries the report rows
 * for that invoice and fills the report with invoice parameters and images. Jasper compile or fill
 * errors come out as a BizFailure.
 */
package com.talbero.billing.presentation;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.ReportManager;
import com.talbero.argo.business.api.report.IReportDesignProcessor;
import com.talbero.argo.business.metafields.SortField;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.portal.reports.jasper.QueryResultBackedDataSource;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Facade access, report entity lookup and string-to-stream conversion are called here but declared
 * in PrintOutputBuilder; this subclass adds invoice lookup and the row query.
 */
public class InvoicePrintOutputBuilder extends PrintOutputBuilder {


    /**
     * Given the invoice draft number not finding an entry with an invoice and having no invoice type will throw exception.
     *
     * Given the invoice draft number finding an entry but that invoice does not find an entry in invoice type table will
     * throw exception.
     *
     * @param inUserContext
     * @param inLocale
     * @param inDraftNbr
     * @return Jasper print object that can be used later for print out page creation.
     * @throws BizViolation
     */
    public JasperPrint  createJasperPrintFromInvoiceDraftNbr(UserContext inUserContext, Locale inLocale, Long inDraftNbr) throws BizViolation {
        IBillingBizFacade bilBizFacade = getBillingBizFacade();
        // One collector per call is passed to every facade call below, so all messages for one
        // print go to the same collector.
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        ValueObject invoiceVao = bilBizFacade.getInvoiceFromDraftNbrVao(inUserContext, messageCollector, inDraftNbr);
        if (invoiceVao == null) {
            throw BizViolation.create(BillingPropertyKeys.INVOICE_WITH_DRAFT_NBR_NOT_FOUND, null, inDraftNbr);
        }
        return findInvoiceTypeAndItsReportFromInvoiceValueObject(inUserContext, invoiceVao, inLocale, messageCollector);
    }

    /**
     * Given the invoice final number not finding an entry with an invoice and having no invoice type will throw exception.
     *
     * Given the invoice final number finding an entry but that invoice does not find an entry in invoice type table will
     * throw exception.
     *
     * @param inUserContext
     * @param inLocale
     * @param inFinalNbr
     * @return Jasper print object that can be user later for print out page creation.
     * @throws BizViolation
     */
    public JasperPrint createJasperPrintFromInvoiceFinalNbr(UserContext inUserContext, Locale inLocale, String inFinalNbr) throws BizViolation {
        IBillingBizFacade bilBizFacade = getBillingBizFacade();
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        ValueObject invoiceVao = bilBizFacade.getInvoiceFromFinalNbrVao(inUserContext, messageCollector, inFinalNbr);
        if (invoiceVao == null) {
            throw BizViolation.create(BillingPropertyKeys.INVOICE_WITH_FINAL_NBR_NOT_FOUND, null, inFinalNbr);
        }
        return findInvoiceTypeAndItsReportFromInvoiceValueObject(inUserContext, invoiceVao, inLocale, messageCollector);
    }

    /**
     * Checks run in a fixed order, each throwing its own BizViolation: invoice type present, type
     * description not blank, report design value object present, design XML not blank. Only after
     * all four pass does any Jasper or query work start.
     */
    private JasperPrint findInvoiceTypeAndItsReportFromInvoiceValueObject(
            UserContext inUserContext, ValueObject invoiceVao, Locale inLocale, MessageCollector inMessageCollector) throws BizViolation {

        Object invoiceType = invoiceVao.getFieldValue(BillingField.INVOICE_INVOICE_TYPE);
        Serializable invoiceKey = (Serializable) invoiceVao.getFieldValue(BillingField.INVOICE_GKEY);
        // The cast lets String.valueOf pick its Object overload, so a missing draft number becomes
        // the text "null" rather than an exception, and the error messages below can still be
        // built.
        String invoiceDraftNbr = String.valueOf((Long)invoiceVao.getFieldValue(BillingCompoundField.INVOICE_DRAFT_NBR));

        if (invoiceType == null) {
            throw BizViolation.create(BillingPropertyKeys.INVOICE_TYPE_FOR_INVOICE_NOT_FOUND, null, invoiceDraftNbr);
        }

        String invoiceTypeId = (String) invoiceVao.getFieldValue(BillingCompoundField.INVOICE_TYPE_ID);
        String invoiceTypeDescription = (String) invoiceVao.getFieldValue(BillingCompoundField.INVOICE_TYPE_DESCRIPTION);

        // isBlank rejects null, "" and whitespace-only text such as "  ", and reports the type id.
        if (StringUtils.isBlank(invoiceTypeDescription)) {
            throw BizViolation.create(BillingPropertyKeys.INVOICE_TYPE_WITH_NO_DESCRIPTION, null, invoiceTypeId);
        }

        ValueObject reportDesignVao = (ValueObject) invoiceVao.getFieldValue(BillingBizMetafield.INVOICE_INVOICE_TYPE_REPORT_VAO);

        if (reportDesignVao == null) {
            throw BizViolation.create(BillingPropertyKeys.INVOICE_TYPE_WITH_NO_REPORT_DESIGN, null, invoiceTypeId, invoiceDraftNbr);
        }

        // The design key is read from the invoice value object rather than from the design value
        // object; it is used only to load the design's stored filter.
        Serializable reportDesignGkey = (Serializable) invoiceVao.getFieldValue(BillingCompoundField.INVOICE_TYPE_REPORT_DESIGN);
        String xmlString = (String) reportDesignVao.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);
        String entityName = (String) reportDesignVao.getFieldValue(ArgoReportsField.REPDES_ENTITY);

        if (StringUtils.isBlank(xmlString)) {
            throw BizViolation.create(BillingPropertyKeys.INVOICE_TYPE_REPORT_DESIGN_XML_IS_EMPTY, null, invoiceTypeId);
        }

        try {
            // Compiling first means a malformed design fails before any row query or facade call
            // is made.
            JasperReport jasperReport = JasperCompileManager.compileReport(getInputStreamOfString(xmlString));

            QueryResult report = getReportValueHolder(inUserContext, reportDesignVao, invoiceKey, reportDesignGkey ,inMessageCollector);
            TimeZone timeZone = getBillingBizFacade().getTimeZoneInUserContext(inUserContext, inMessageCollector);
            IReportableEntity reportableEntity = getReportableEntity(inUserContext, inMessageCollector, entityName);
            // The data source reads the query rows through the reportable entity, using the user's
            // time zone and the caller's locale.
            QueryResultBackedDataSource dataSource = new QueryResultBackedDataSource(report, reportableEntity, timeZone, inLocale);
            IBillingBizFacade bilBizFacade = getBillingBizFacade();
            Map<String, Object> parametersMap = bilBizFacade.getInvoiceParamValues(inUserContext, inMessageCollector, invoiceKey);

            // Images go into the same parameter map, so they must be added before the fill below
            // reads that map.
            bilBizFacade.fillInImages(inUserContext, inMessageCollector, jasperReport, parametersMap);
            
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parametersMap, dataSource);
            
            return jasperPrint;
        } catch (JRException e) {
            // Only JRException from compile or fill is wrapped here; BizViolations from the
            // lookups pass through as declared.
            throw BizFailure.create(BillingPropertyKeys.JASPER_REPORT_GENERATION_FAILED, e);
        }
    }

    /**
     * Lookup by primary key; after the null check it follows the same shared path as the two
     * number lookups.
     */
    @Override
    @Nullable
    public JasperPrint createJasperPrint(UserContext inUserContext, Locale inLocale, Serializable inPrimaryKey) throws BizViolation {
        IBillingBizFacade bilBizFacade = getBillingBizFacade();
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        ValueObject invoiceVao = bilBizFacade.getInvoiceVao(inUserContext, messageCollector, inPrimaryKey);
        // A null value object means no invoice has this primary key, as for the number lookups.
        if (invoiceVao == null) {
            throw BizViolation.create(BillingPropertyKeys.INVOICE_WITH_GKEY_NOT_FOUND, null, inPrimaryKey);
        }
        return findInvoiceTypeAndItsReportFromInvoiceValueObject(inUserContext, invoiceVao, inLocale, messageCollector);
    }

    /**
     * Builds the row query from the design. Field names come from the design XML and are
     * translated to metafield ids. Group-sorting names are cut down to those the entity lists as
     * sortable and become SortFields. The design's stored filter is applied, and rows are limited
     * to items of the given invoice.
     */
    private QueryResult getReportValueHolder(UserContext inUserContext, ValueObject inReportDesignVao,
                                             Serializable inInvoicePrimaryKey, Serializable inReportDesignGkey, MessageCollector inMessageCollector ) throws BizViolation {

        String xmlString = (String) inReportDesignVao.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);
        String entityName = (String) inReportDesignVao.getFieldValue(ArgoReportsField.REPDES_ENTITY);

        IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
        IReportDesignProcessor processor = reportBizFacade.getReportDesignProcessor(inUserContext, inMessageCollector, xmlString);

        IReportableEntity reportableEntity = getReportableEntity(inUserContext, inMessageCollector, entityName);
        //Collect report query fields.
        List<String> reportQueryFields = processor.getFieldsNeededForReport();
        MetafieldIdList reportQueryFieldIds = reportableEntity.translate(reportQueryFields);

        // A null translation is reported as a report design error, with no detail.
        if (reportQueryFieldIds == null) {
            throw BizViolation.create(ArgoPropertyKeys.REPORT_DESIGN_EXCEPTION, null);
        }

        //Collect group sorting fileds.
        List<String> fieldsNeededForGroupSorting = processor.getFieldsNeededForGroupSorting();
        // An empty group-sorting list skips the filter and yields no sort fields.
        if (fieldsNeededForGroupSorting.size() > 0) {
            Map<String,MetafieldId> sortingFields = reportableEntity.getSortingFields();
            if (sortingFields != null) {
                // Drops names the entity cannot sort on: a design grouping on [a, b] where only a
                // is sortable leaves [a]. If the entity gives no sorting map, the list is kept
                // whole.
                fieldsNeededForGroupSorting.removeIf(e -> !sortingFields.containsKey(e));
            }
        }

        MetafieldIdList reportSortingFieldIds = reportableEntity.translate(fieldsNeededForGroupSorting);
        List reportSortFields = new ArrayList();
        for (int i = 0; i < reportSortingFieldIds.getSize(); i++) {
            MetafieldId id = reportSortingFieldIds.get(i);
            SortField sortField = new SortField(id);
            reportSortFields.add(sortField);
        }

        // The design's stored filter goes in as the only filter value holder passed to
        // createQuery.
        ValueHolder designFilter = getBillingBizFacade().getReportDesignFilterVao(inUserContext, inMessageCollector, inReportDesignGkey);

        DomainQuery domainQuery = new ReportManager().createQuery(inUserContext, reportableEntity, new ValueHolder[]{designFilter}, reportQueryFieldIds, reportSortFields, Collections.emptyMap());
        // Added after createQuery, this predicate narrows the design's query to line items of this
        // one invoice.
        domainQuery.addDqPredicate(PredicateFactory.eq(BillingField.ITEM_INVOICE,inInvoicePrimaryKey));
        return CrudDelegate.doDomainQuery(inUserContext, domainQuery).getQueryResult();
    }

    private static final Logger LOGGER = Logger.getLogger(InvoicePrintOutputBuilder.class);
}
