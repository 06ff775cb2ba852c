/*
 * Builds the lists of values (LOVs) that billing screens offer in drop-downs and pickers. fetchLov
 * compares the requested key against the LovKey constants declared here. On a match it either
 * builds a DomainQuery over one entity (fields, predicates, ordering) and wraps it in a
 * DomainQueryLov, an ObsoleteFilteredDomainQueryLov or the nested BillingLargeLov, or it fills a
 * BasicLov in memory from enums, metafields or a map carried by the key. Several branches depend
 * on the request: a config switch adds customer tax ids, the superuser check and the user's roles
 * limit invoice types, and a payment gkey from a parent-dependent key is turned into its customer
 * by a query run at once. Keys that match no branch get null, so another factory can handle them.
 */
package com.talbero.billing.presentation;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.portal.reports.IReportableField;
import com.talbero.argo.presentation.ParentDependentLovKey;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.DiscountStatusEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.configuration.CodedConfig;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.IQueryFilter;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.ILargeLov;
import com.talbero.framework.presentation.lovs.LabelValueBeanComparator;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.presentation.lovs.list.ObsoleteFilteredDomainQueryLov;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.reference.ReferenceField;
import com.talbero.security.SecurityField;
import com.talbero.security.authorization.ISuperUserManager;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.jetbrains.annotations.NotNull;

/**
 * This class creates various lovs for custom billing pages.
 * 
 */
public class BillingLovFactory implements LovFactory {

    /**
     * Keys that fetchLov compares against the requested key. Each is made from a string id by
     * LovKeyFactory.valueOf, and a request equal to none of them gets null back.
     */
    public static final LovKey CURRENCY = LovKeyFactory.valueOf("billingLov.currencyId");
    public static final LovKey DISCOUNT_EXTENSIONS = LovKeyFactory.valueOf("billingLov.discountExtensions");
    public static final LovKey INV_PRE_EXTENSIONS = LovKeyFactory.valueOf("billingLov.invPreExtensions");
    public static final LovKey INV_POST_EXTENSIONS = LovKeyFactory.valueOf("billingLov.invPostExtensions");
    public static final LovKey TARIFF = LovKeyFactory.valueOf("billingLov.tariff");
    public static final LovKey TARIFF_NAME = LovKeyFactory.valueOf("billingLov.tariffName");
    public static final LovKey TAX = LovKeyFactory.valueOf("billingLov.tax");
    public static final LovKey TAX_GROUP = LovKeyFactory.valueOf("billingLov.taxGroup");
    public static final LovKey CONTRACT_ID_NAME = LovKeyFactory.valueOf("billingLov.contractIdName");
    public static final LovKey CONTRACT = LovKeyFactory.valueOf("billingLov.contract");
    public static final LovKey BASE_CONTRACT = LovKeyFactory.valueOf("billingLov.baseContract");
    public static final LovKey ADDENDUM_CONTRACT = LovKeyFactory.valueOf("billingLov.addendumContract");
    public static final LovKey CUSTOMER = LovKeyFactory.valueOf("billingLov.customer");
    public static final LovKey CUSTOMER_ID_AS_KEY = LovKeyFactory.valueOf("billingLov.customerIdAsKey");
    public static final LovKey CUSTOMER_NAME = LovKeyFactory.valueOf("billingLov.customerName");
    public static final LovKey INVOICE_TYPE = LovKeyFactory.valueOf("billingLov.invoiceType");
    public static final LovKey INVOICE_TYPE_INV = LovKeyFactory.valueOf("billingLov.invoiceTypeInv");
    public static final LovKey DISCOUNT_TYPE = LovKeyFactory.valueOf("billingLov.discountType");
    public static final LovKey SERVICE_TYPE = LovKeyFactory.valueOf("billingLov.serviceType");
    public static final LovKey EXTRACT_FIELD = LovKeyFactory.valueOf("billingLov.extractField");
    public static final LovKey INVOICE_REPORTABLE_FIELD =  LovKeyFactory.valueOf("billingLov.invoiceReportableField");

    /**
     * The keys from here on are tested inside fetchLov's final else block, after every earlier key
     * has been ruled out.
     */
    public static final LovKey INVOICE = LovKeyFactory.valueOf("billingLov.invoice");
    public static final LovKey FINAL_INVOICE = LovKeyFactory.valueOf("billingLov.finalInvoice");
    public static final LovKey ITEM_EVENT_ENTITY_ID = LovKeyFactory.valueOf("billingLov.itemEventEntityId");
    public static final LovKey ITEM_EVENT_TYPE_ID = LovKeyFactory.valueOf("billingLov.itemEventTypeId");
    public static final LovKey TARIFF_SERVICE = LovKeyFactory.valueOf("billingLov.tariff.service");
    public static final LovKey TARIFF_INVOICE_DATE = LovKeyFactory.valueOf("billingLov.tariff.invoice.date");
    /**
     * These three keys carry the argoExtractLov prefix but are served here. Each lists service
     * type ids limited to one ExtractEntityEnum value: MARINE, INV or APPOINTMENT.
     */
    public static final LovKey EVENT_TYPE_MARINE = LovKeyFactory.valueOf("argoExtractLov.marineEventType");
    public static final LovKey EVENT_TYPE_UNIT = LovKeyFactory.valueOf("argoExtractLov.unitEventType");
    public static final LovKey EVENT_TYPE_APPOINTMENT = LovKeyFactory.valueOf("argoExtractLov.appointmentEventType");
    public static final LovKey INVOICE_FINAL_NBR = LovKeyFactory.valueOf("billingLov.invoiceFinalNbr");
    public static final LovKey INVOICE_FINAL_NBR_SELECT = LovKeyFactory.valueOf("billingLov.invoiceFinalNbrSelect");
    public static final LovKey STATE_BY_COUNTRY = LovKeyFactory.valueOf("billingLov.statesByCountry");
    public static final LovKey LINE_OPERATOR = LovKeyFactory.valueOf("billingLov.lineOperator");
    /**
     * Unlike the other keys, this id has no billingLov prefix; its branch returns a fixed
     * one-entry list rather than a query.
     */
    public static final LovKey EDI_DIRECTION_ENUM = LovKeyFactory.valueOf("EdiMessageDirectionEnum");
    public static final LovKey GL_CODE = LovKeyFactory.valueOf("billingLov.glCode");
    public static final LovKey GL_CODE_ID = LovKeyFactory.valueOf("billingLov.glCodeId");

    public static final LovKey ROUNDING_MODE = LovKeyFactory.valueOf("billingLov.roundingMode");
    public static final LovKey SHIPPER_CONSIGNEE = LovKeyFactory.valueOf("billingLov.shipperOrConsignee");
    public static final LovKey VOLUME_DISCOUNT_TYPE = LovKeyFactory.valueOf("billingLov.volumeDiscountType");

    public static final LovKey MERGE_TARGET_INVOICE = LovKeyFactory.valueOf("billingLov.mergeTargetInvoice");
    public static final LovKey MERGE_TARGET_INVOICE_TYPE = LovKeyFactory.valueOf("billingLov.mergeTargetInvoiceType");
    /**
     * PAYMENT_WEBSERVICE_INTERCEPTION is a plain string, not a key. It is the extension type that
     * the branch for PAYMENT_WEBSERVICE_EXTESNIONS passes to getCustomExtensions.
     */
    public static final LovKey PAYMENT_WEBSERVICE_EXTESNIONS = LovKeyFactory.valueOf("billingLov.paymentWebServiceExtensions");
    public static final String PAYMENT_WEBSERVICE_INTERCEPTION = "PAYMENT_WEBSERVICE_INTERCEPTION";
    public static final LovKey AUTOINVOICE_INTERCEPTOR_EXTENSIONS = LovKeyFactory.valueOf("billingLov.autoInvoiceInterceptorExtensions");
    public static final LovKey GROOVY_JOB_ID = LovKeyFactory.valueOf("billingLov.groovyJobId");
    /**
     * Pattern given to PredicateFactory.like for GROOVY_JOB_ID; the trailing % turns it into a
     * prefix match on job definition ids.
     */
    private static final String AUTOINV = "AUTOINV_%";
    /**
     * Get an lov for use in the bill module.
     * @param inDomainQuery domain query to get lov
     * @param inStyle lov style
     * @param inKeyFieldId keyFieldIn
     * @return domainQueryLov
     */
    public static DomainQueryLov getLargeLov(DomainQuery inDomainQuery, Style inStyle, MetafieldId inKeyFieldId){
        // Returns the nested BillingLargeLov, so callers get a DomainQueryLov that also carries
        // the ILargeLov marker. The key field is set only when inKeyFieldId is not null.
        return new BillingLargeLov(inDomainQuery, inStyle, inKeyFieldId);
    }

    /**
     * Same as the three-argument form with no key field, so whatever key field DomainQueryLov uses
     * by default stays in place.
     */
    public static DomainQueryLov getLargeLov(DomainQuery inDomainQuery, Style inStyle){
        return new BillingLargeLov(inDomainQuery, inStyle, null);
    }

    /**
     * @see com.talbero.framework.presentation.lovs.LovFactory#fetchLov(com.talbero.framework.presentation.lovs.key.LovKey, com.talbero.framework.presentation.context.RequestContext)
     */
    @Override
    public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {

        // could use inLovKey.equals(key) here too
        if (ObjectUtils.equals(CURRENCY, inLovKey)) {
            // Each branch builds a new query and Lov on every call, and nothing is cached in this
            // class. This one lists every currency id as a bare label, with no filter or ordering.
            DomainQuery dq = QueryUtils.createDomainQuery("Currency")
                    .addDqField(BillingField.CURRENCY_ID);
            return new DomainQueryLov(dq, Style.LABEL_ONLY);
        } else if(LINE_OPERATOR.equals(inLovKey)){
            // Customers with the line-operator role, ordered by descending id and shown as id
            // (name). CUST_ID is set as the key field.
            DomainQuery domainQuery = QueryUtils.createDomainQuery("Customer")
                    .addDqField(BillingField.CUST_ID).addDqField(BillingField.CUST_NAME)
                    .addDqOrdering(Ordering.desc(BillingField.CUST_ID))
                    .addDqPredicate(PredicateFactory.eq(BillingField.CUST_ROLE, BizRoleEnum.LINEOP));
            DomainQueryLov lov = new DomainQueryLov(domainQuery, Style.LABEL1_PAREN_LABEL2);
            lov.setKeyFieldId(BillingField.CUST_ID);
            return lov;
        } else if (DISCOUNT_EXTENSIONS.equals(inLovKey)) {

            // The three extension branches differ only in the extension type string, and each
            // lists the names of extensions of that type. Unlike getCustomExtensions, they do not
            // check the enabled or system-seeded flags.
            String[] extTypes = {"INVOICE_DISCOUNT_CALCULATION"};
            DomainQuery dq = QueryUtils.createDomainQuery("Extension");
            dq.addDqPredicate(PredicateFactory.in(ExtensionField.EXT_TYPE, extTypes));
            dq.addDqField(ExtensionField.EXT_NAME);

            // Scoping is switched off, so this query runs without the framework's scoping;
            // getCustomExtensions does the same.
            dq.setScopingEnabled(false);
            return new DomainQueryLov(dq, Style.LABEL_ONLY);
        } else if (INV_PRE_EXTENSIONS.equals(inLovKey)) {

            String[] extTypes = {"BEFORE_INVOICE_GENERATION"};
            DomainQuery dq = QueryUtils.createDomainQuery("Extension");
            dq.addDqPredicate(PredicateFactory.in(ExtensionField.EXT_TYPE, extTypes));
            dq.addDqField(ExtensionField.EXT_NAME);

            dq.setScopingEnabled(false);
            return new DomainQueryLov(dq, Style.LABEL_ONLY);
        } else if (INV_POST_EXTENSIONS.equals(inLovKey)) {

            String[] extTypes = {"AFTER_INVOICE_GENERATION"};
            DomainQuery dq = QueryUtils.createDomainQuery("Extension");
            dq.addDqPredicate(PredicateFactory.in(ExtensionField.EXT_TYPE, extTypes));
            dq.addDqField(ExtensionField.EXT_NAME);

            dq.setScopingEnabled(false);
            return new DomainQueryLov(dq, Style.LABEL_ONLY);
        } else if (ObjectUtils.equals(TARIFF, inLovKey)) {
            // Tariffs shown as id (description) through the obsolete-filtered lov, with null
            // passed as the filter.
            DomainQuery dq = QueryUtils.createDomainQuery("Tariff")
                    .addDqField(BillingField.TARIFF_ID)
                    .addDqField(BillingField.TARIFF_DESCRIPTION);
            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, null);
        } else if (ObjectUtils.equals(TARIFF_NAME, inLovKey)) {
            // Same query as TARIFF, but as a plain DomainQueryLov without the obsolete-filtering
            // wrapper, and with TARIFF_ID as the key field.
            DomainQuery dq = QueryUtils.createDomainQuery("Tariff")
                    .addDqField(BillingField.TARIFF_ID)
                    .addDqField(BillingField.TARIFF_DESCRIPTION);
            DomainQueryLov dql=new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
            dql.setKeyFieldId(BillingField.TARIFF_ID);
            return dql;
        } else if (ObjectUtils.equals(TARIFF_SERVICE, inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("Tariff")
                    .addDqField(BillingField.TARIFF_ID)
                    .addDqField(BillingField.TARIFF_SERVICE_TYPE)
                    .addDqField(BillingField.TARIFF_DESCRIPTION);
            // When the key is parent-dependent, its parent gkey is treated as a service type and
            // only tariffs of that service are listed. Any other key lists tariffs of every
            // service.
            if (inLovKey instanceof ParentDependentLovKey) {
                Serializable serviceGkey = ((ParentDependentLovKey)inLovKey).getParentGkey();
                dq.addDqPredicate(PredicateFactory.eq(BillingField.TARIFF_SERVICE_TYPE, serviceGkey));
            }
            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, null);
        } else if (ObjectUtils.equals(TARIFF_INVOICE_DATE, inLovKey) && inLovKey instanceof DynamicLovKey) {
            DynamicLovKey dLovKey = (DynamicLovKey)inLovKey;
            // The key's elements hold, under TARIFF_GKEY, a map whose values are TariffRate
            // objects; the loop reads only the values and ignores the map keys.
            Map map = (Map)dLovKey.getElements().get(BillingField.TARIFF_GKEY);
            BasicLov lov = new BasicLov();
            List labelValues = new ArrayList();
            for (Iterator it=map.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry)it.next();
                // entry value is TariffRate object
                TariffRate rate = (TariffRate)entry.getValue();
                // Each rate becomes one entry: label is the id of the rate's tariff, value is the
                // rate gkey as a string. Two rates of the same tariff therefore give two entries
                // with the same label.
                labelValues.add(new LocalizedLovValue(rate.getRateTariff().getTariffId(), rate.getRateGkey().toString()));
            }
            // Sorting makes the displayed order follow LabelValueBeanComparator instead of the
            // map's iteration order.
            Collections.sort(labelValues, new LabelValueBeanComparator());         // label is tariff, value is rate gkey
            lov.setCollection(labelValues);
            return lov;
        } else if (ObjectUtils.equals(TAX, inLovKey)) {
            // Tax types as id (description) through the obsolete-filtered lov with a null filter.
            DomainQuery dq = QueryUtils.createDomainQuery("TaxType")
                    .addDqField(BillingField.TAX_ID)
                    .addDqField(BillingField.TAX_DESCRIPTION);
            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, null);

        } else if (ObjectUtils.equals(TAX_GROUP, inLovKey)) {
            // Only tax groups in the ACTIVE life-cycle state are listed, through a plain
            // DomainQueryLov.
            DomainQuery dq = QueryUtils.createDomainQuery("TaxGroup")
                    .addDqField(BillingField.TAXGRP_ID)
                    .addDqField(BillingField.TAXGRP_DESCRIPTION)
                    .addDqPredicate(PredicateFactory.eq(BillingField.TAXGRP_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));
            return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);

        } else if (ObjectUtils.equals(CONTRACT_ID_NAME, inLovKey)) {
            // Same fields as CONTRACT but with no life-cycle filter, so inactive contracts appear
            // too. CONTRACT_ID is set as the key field.
            DomainQuery dq = QueryUtils.createDomainQuery("Contract")
                    .addDqField(BillingField.CONTRACT_ID)
                    .addDqField(BillingField.CONTRACT_DESCRIPTION);
            DomainQueryLov queryLov = new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
            queryLov.setKeyFieldId(BillingField.CONTRACT_ID);
            return queryLov;
            
         } else if (ObjectUtils.equals(CONTRACT, inLovKey)) {
            // Only ACTIVE contracts, with no key field set.
            DomainQuery dq = QueryUtils.createDomainQuery("Contract")
                    .addDqField(BillingField.CONTRACT_ID)
                    .addDqField(BillingField.CONTRACT_DESCRIPTION)
                    .addDqPredicate(PredicateFactory.eq(BillingField.CONTRACT_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));
            return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);

         }
         else if (ObjectUtils.equals(BASE_CONTRACT, inLovKey)) {
            // BASE and ADDENDUM contracts are split by contract type here and in the next branch.
            // Both use the obsolete-filtered lov rather than a life-cycle predicate.
            DomainQuery dq = QueryUtils.createDomainQuery("Contract")
                    .addDqField(BillingField.CONTRACT_ID)
                    .addDqField(BillingField.CONTRACT_DESCRIPTION)
                    .addDqPredicate(PredicateFactory.eq(BillingField.CONTRACT_TYPE, ContractTypeEnum.BASE));
            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, null);

        }
         else if (ObjectUtils.equals(ADDENDUM_CONTRACT, inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("Contract")
                    .addDqField(BillingField.CONTRACT_ID)
                    .addDqField(BillingField.CONTRACT_DESCRIPTION)
                    .addDqPredicate(PredicateFactory.eq(BillingField.CONTRACT_TYPE, ContractTypeEnum.ADDENDUM));
            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, null);

        } else if (ObjectUtils.equals(CUSTOMER, inLovKey)) {

            // When the tax-id config is on for this user, the list comes from
            // customerLovWithTaxId. That helper adds CUST_TAX_ID to the fetched fields and has no
            // ordering, unlike the ascending-id ordering below.
            if (BillingConfig.IS_TAX_ID_TO_BE_INCLUDED_IN_CUSTOMER_LOV.isOn(inRequestContext.getUserContext())) {

                return customerLovWithTaxId();
            }

            // Active customers with id, name and role fetched. Wrapping the query in
            // BillingLargeLov marks the result as ILargeLov.
            DomainQuery dq = QueryUtils.createDomainQuery("Customer")
                    .addDqField(BillingField.CUST_ID)
                    .addDqField(BillingField.CUST_NAME)
                    .addDqField(BillingField.CUST_ROLE)
                    .addDqPredicate(PredicateFactory.eq(BillingField.CUST_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));
            dq.addDqOrdering(Ordering.asc(BillingField.CUST_ID));
            return new BillingLargeLov(dq, Style.LABEL1_PAREN_LABEL2);

        } else if (ObjectUtils.equals(CUSTOMER_ID_AS_KEY, inLovKey)) {

            // The tax-id variant also sets CUST_ID as the key field, so both paths give the same
            // kind of key.
            if (BillingConfig.IS_TAX_ID_TO_BE_INCLUDED_IN_CUSTOMER_LOV.isOn(inRequestContext.getUserContext())) {

                return customerIdLovWithTaxId();
            }

            // Same query as CUSTOMER but without ordering; CUST_ID is set as the key field.
            DomainQuery dq = QueryUtils.createDomainQuery("Customer")
                    .addDqField(BillingField.CUST_ID)
                    .addDqField(BillingField.CUST_NAME)
                    .addDqField(BillingField.CUST_ROLE)
                    .addDqPredicate(PredicateFactory.eq(BillingField.CUST_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));
            DomainQueryLov queryLov = new BillingLargeLov(dq, Style.LABEL1_PAREN_LABEL2);
            queryLov.setKeyFieldId(BillingField.CUST_ID);
            return queryLov;

        } else if (ObjectUtils.equals(CUSTOMER_NAME, inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("Customer")
                    .addDqField(BillingField.CUST_ID)
                    .addDqField(BillingField.CUST_NAME)
                    .addDqPredicate(PredicateFactory.eq(BillingField.CUST_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));
            // The name is both the only field and the key field, so the selected value is the
            // customer name. Two active customers with the same name give equal keys.
            DomainQueryLov queryLov = new BillingLargeLov(dq, Style.LABEL_ONLY);
            queryLov.setKeyFieldId(BillingField.CUST_NAME);
            return queryLov;
        }
        else if (ObjectUtils.equals(INVOICE_TYPE, inLovKey)) {
            // The superuser check uses the superAdminRoleVoter bean and the user id from the
            // framework's user context. A superuser sees every active invoice type, with no role
            // filtering.
            ISuperUserManager superUser = (ISuperUserManager)PortalApplicationContext.getBean("superAdminRoleVoter");
            if(superUser.isSuperUser(FrameworkPresentationUtils.getUserContext().getUserId())){
                DomainQuery dq = QueryUtils.createDomainQuery("InvoiceType").
                        addDqPredicate(PredicateFactory.eq(BillingField.INVTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE)).
                        addDqField(BillingField.INVTYPE_ID).
                        addDqField(BillingField.INVTYPE_DESCRIPTION);
                    return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
            }else{
                // For other users, the role list of their BaseUser record is read, using the user
                // gkey from BillingDelegate's request context.
                UserContext userContext = BillingDelegate.getRequestContext().getUserContext();
                Serializable[] secRoles = (Serializable[])FrameworkPresentationUtils.getEntityFieldValue("BaseUser", userContext.getUserGkey(),
                        SecurityField.BUSER_ROLE_LIST);

                // notInSubQuery collects, without duplicates, every invoice type that has any role
                // mapping. inSubQuery collects the types mapped to at least one of the user's
                // roles.
                DomainQuery notInSubQuery = QueryUtils.createDomainQuery("InvoiceTypeRolesMapping")
                        .addDqField(BillingField.INVTYPROLEMAP_INVTYPE);
                notInSubQuery.setDqFieldsDistinct(true);
                DomainQuery inSubQuery = QueryUtils.createDomainQuery("InvoiceTypeRolesMapping").
                        addDqField(BillingField.INVTYPROLEMAP_INVTYPE).
                        addDqPredicate(PredicateFactory.in(BillingField.INVTYPROLEMAP_ROLE_GKEY, secRoles));
                    // A type passes if it is mapped to one of the user's roles or has no role
                    // mapping at all. Example: A is mapped to R1, B to R2, C to nothing; a user
                    // holding only R1 sees A and C.
                    Disjunction orCondition = PredicateFactoryBase.disjunction();
                orCondition.add(PredicateFactory.subQueryIn(inSubQuery, BillingField.INVTYPE_GKEY)).
                        add(PredicateFactory.subQueryNotIn(notInSubQuery,BillingField.INVTYPE_GKEY));
                // The role condition is combined with the ACTIVE life-cycle predicate, so both
                // must hold.
                DomainQuery dq = QueryUtils.createDomainQuery("InvoiceType").
                        addDqField(BillingField.INVTYPE_ID).
                        addDqField(BillingField.INVTYPE_DESCRIPTION).
                        addDqPredicate(PredicateFactory.eq(BillingField.INVTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE)).
                        addDqPredicate(orCondition);
                return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
            }
       } else if (ObjectUtils.equals(INVOICE_TYPE_INV, inLovKey)) {
             ISuperUserManager superUser = (ISuperUserManager)PortalApplicationContext.getBean("superAdminRoleVoter");
            if(superUser.isSuperUser(FrameworkPresentationUtils.getUserContext().getUserId())){
                // Same rules as INVOICE_TYPE, plus one predicate that keeps only types whose
                // applied-to class is ExtractEntityEnum.INV; this holds for superusers too.
                DomainQuery dq = QueryUtils.createDomainQuery("InvoiceType").
                                  addDqPredicate(PredicateFactory.eq(BillingField.INVTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE)).
                                  addDqPredicate(PredicateFactory.eq(BillingField.INVTYPE_APPLIED_TO_CLASS, ExtractEntityEnum.INV)).
                                  addDqField(BillingField.INVTYPE_ID).
                                  addDqField(BillingField.INVTYPE_DESCRIPTION);
                return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
            }else{
                // Same role lookup and any-role-or-unmapped condition as in the INVOICE_TYPE
                // branch.
                UserContext userContext = BillingDelegate.getRequestContext().getUserContext();
                Serializable[] secRoles = (Serializable[])FrameworkPresentationUtils.getEntityFieldValue("BaseUser", userContext.getUserGkey(),
                        SecurityField.BUSER_ROLE_LIST);

                DomainQuery notInSubQuery = QueryUtils.createDomainQuery("InvoiceTypeRolesMapping")
                        .addDqField(BillingField.INVTYPROLEMAP_INVTYPE);
                notInSubQuery.setDqFieldsDistinct(true);
                DomainQuery inSubQuery = QueryUtils.createDomainQuery("InvoiceTypeRolesMapping").
                        addDqField(BillingField.INVTYPROLEMAP_INVTYPE).
                        addDqPredicate(PredicateFactory.in(BillingField.INVTYPROLEMAP_ROLE_GKEY, secRoles));
                Disjunction orCondition = PredicateFactoryBase.disjunction();
                orCondition.add(PredicateFactory.subQueryIn(inSubQuery, BillingField.INVTYPE_GKEY)).
                        add(PredicateFactory.subQueryNotIn(notInSubQuery,BillingField.INVTYPE_GKEY));
                DomainQuery dq = QueryUtils.createDomainQuery("InvoiceType").
                        addDqField(BillingField.INVTYPE_ID).
                        addDqField(BillingField.INVTYPE_DESCRIPTION).
                        addDqPredicate(PredicateFactory.eq(BillingField.INVTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE)).
                        addDqPredicate(PredicateFactory.eq(BillingField.INVTYPE_APPLIED_TO_CLASS, ExtractEntityEnum.INV)).
                        addDqPredicate(orCondition);
                return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
            }
        } else if (ObjectUtils.equals(DISCOUNT_TYPE, inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("DiscountType")
                    .addDqField(BillingField.DISCOUNT_ID)
                    .addDqField(BillingField.DISCOUNT_DESCRIPTION);
            // With a parent-dependent key, the parent gkey is a customer. Only discount types tied
            // to that customer or to no customer, and with ACTIVE status, are kept. Otherwise
            // every discount type is listed, whatever its status or customer.
            if (inLovKey instanceof ParentDependentLovKey) {
                Serializable customerGkey = ((ParentDependentLovKey)inLovKey).getParentGkey();
                Disjunction disjunction = PredicateFactoryBase.disjunction();
                disjunction.add(PredicateFactory.eq(BillingField.DISCOUNT_CUSTOMER, customerGkey));
                disjunction.add(PredicateFactory.isNull(BillingField.DISCOUNT_CUSTOMER));
                dq.addDqPredicate(disjunction);
                dq.addDqPredicate(PredicateFactory.eq(BillingField.DISCOUNT_STATUS, DiscountStatusEnum.ACTIVE));
            }
            return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);

        } else if (ObjectUtils.equals(SERVICE_TYPE, inLovKey)) {
            DomainQuery dq = QueryUtils.createDomainQuery("ServiceType")
                    .addDqField(BillingField.SRVCTYPE_ID)
                    .addDqField(BillingField.SRVCTYPE_DESCRIPTION);
            return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, null);

        } 
	    else {
			// Every remaining key is tested inside this else. The config is looked up once per
			// call here, though only the INVOICE and FINAL_INVOICE branches read it.
			CodedConfig config = ArgoConfig.BILLING_LIST_ZERO_AND_NON_ZERO_AMOUNT_INVOICES_PAYMENT_ITEM_FORM;
			if (ObjectUtils.equals(INVOICE, inLovKey)) {
				// Invoices shown as draft number (payee customer id), with cancelled and discarded
				// ones excluded.
				DomainQuery dq = QueryUtils.createDomainQuery("Invoice")
						.addDqField(BillingField.INVOICE_DRAFT_NBR)
						.addDqField(BillingCompoundField.INVOICE_PAYEE_CUSTOMER_ID)
						.addDqField(BillingField.INVOICE_GKEY)
						.addDqPredicate(PredicateFactory.ne(BillingField.INVOICE_STATUS, InvoiceStatusEnum.CANCELLED))//we want to display none of the Cancelled Invoice
						.addDqPredicate(PredicateFactory.ne(BillingField.INVOICE_STATUS, InvoiceStatusEnum.DISCARDED));//we want to display none of the Discarded Invoice

				// When the config is set to LIST_NON_ZERO_AMOUNT_INVOICES_ONLY, invoices whose
				// paid-in-full flag is true are dropped. Both false and null pass, so an invoice
				// whose flag is not yet set still shows.
				if (config.isSetTo("LIST_NON_ZERO_AMOUNT_INVOICES_ONLY", inRequestContext.getUserContext())) {
					dq.addDqPredicate(new Disjunction().add(PredicateFactory.eq(BillingField.INVOICE_PAID_IN_FULL, Boolean.FALSE)).
							add(PredicateFactory.isNull(BillingField.INVOICE_PAID_IN_FULL)));
				}
				// Oldest effective date first.
				dq.addDqOrdering(Ordering.asc(BillingField.INVOICE_EFFECTIVE_DATE));
				// For a parent-dependent key, the parent gkey is a payment. A query runs at once
				// to get that payment's customer, and the list is narrowed to invoices whose payee
				// is that customer.
				if (inLovKey instanceof ParentDependentLovKey) {
					Serializable paymentGkey = ((ParentDependentLovKey) inLovKey).getParentGkey();
					DomainQuery payDq = QueryUtils.createDomainQuery("Payment").
							addDqField(BillingField.PAY_CUSTOMER).
							addDqPredicate(PredicateFactory.eq(BillingField.PAY_GKEY, paymentGkey));
					BizResponse response = CrudDelegate.doDomainQuery(inRequestContext.getUserContext(), payDq);
					QueryResult result = response.getQueryResult();
					// Only the first result row is read; the payment gkey is expected to match one
					// payment.
					ValueHolder vh = result.getValueHolder(0);
					Serializable customerGkey = (Serializable) vh.getFieldValue(BillingField.PAY_CUSTOMER);
					dq.addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_PAYEE_CUSTOMER, customerGkey));
				}
				// This branch hands the key's own filter to the lov, while the other
				// obsolete-filtered branches pass null.
				return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());

			} else if (ObjectUtils.equals(FINAL_INVOICE, inLovKey)) {
				// Like INVOICE, but it shows the final number and requires one to exist. It
				// returns the large-list subclass, which takes no key filter.
				DomainQuery dq = QueryUtils.createDomainQuery("Invoice")
						.addDqField(BillingField.INVOICE_FINAL_NBR)
						.addDqField(BillingCompoundField.INVOICE_PAYEE_CUSTOMER_ID)
						.addDqField(BillingField.INVOICE_GKEY)
						.addDqPredicate(PredicateFactory.ne(BillingField.INVOICE_STATUS, InvoiceStatusEnum.CANCELLED))//we want to display none of the Cancelled Invoice
						.addDqPredicate(PredicateFactory.ne(BillingField.INVOICE_STATUS, InvoiceStatusEnum.DISCARDED))//we want to display none of the Discarded Invoice
						.addDqPredicate(PredicateFactory.isNotNull(BillingField.INVOICE_FINAL_NBR));

				// Same paid-in-full rule as the INVOICE branch.
				if (config.isSetTo("LIST_NON_ZERO_AMOUNT_INVOICES_ONLY", inRequestContext.getUserContext())) {
					dq.addDqPredicate(new Disjunction().add(PredicateFactory.eq(BillingField.INVOICE_PAID_IN_FULL, Boolean.FALSE)).
							add(PredicateFactory.isNull(BillingField.INVOICE_PAID_IN_FULL)));
				}
				dq.addDqOrdering(Ordering.asc(BillingField.INVOICE_EFFECTIVE_DATE));
				// Same payment-to-customer lookup as the INVOICE branch, narrowing the list to
				// that customer's invoices.
				if (inLovKey instanceof ParentDependentLovKey) {
					Serializable paymentGkey = ((ParentDependentLovKey) inLovKey).getParentGkey();
					DomainQuery payDq = QueryUtils.createDomainQuery("Payment").
							addDqField(BillingField.PAY_CUSTOMER).
							addDqPredicate(PredicateFactory.eq(BillingField.PAY_GKEY, paymentGkey));
					BizResponse response = CrudDelegate.doDomainQuery(inRequestContext.getUserContext(), payDq);
					QueryResult result = response.getQueryResult();
					ValueHolder vh = result.getValueHolder(0);
					Serializable customerGkey = (Serializable) vh.getFieldValue(BillingField.PAY_CUSTOMER);
					dq.addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_PAYEE_CUSTOMER, customerGkey));
				}
				return new BillingLargeLov(dq, Style.LABEL1_PAREN_LABEL2);

			} else if (ObjectUtils.equals(ITEM_EVENT_TYPE_ID, inLovKey)) {
				// Event type ids taken from invoice items, null ids excluded and sorted ascending.
				// The id is both label and key field.
				DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem")
						.addDqField(BillingField.ITEM_EVENT_TYPE_ID)
						.addDqPredicate(PredicateFactory.isNotNull(BillingField.ITEM_EVENT_TYPE_ID))
						.addDqOrdering(Ordering.asc(BillingField.ITEM_EVENT_TYPE_ID));
				DomainQueryLov domainQueryLov = new DomainQueryLov(dq, Style.LABEL_ONLY);
				domainQueryLov.setKeyFieldId(BillingField.ITEM_EVENT_TYPE_ID);
				return domainQueryLov;
			} else if (ObjectUtils.equals(ITEM_EVENT_ENTITY_ID, inLovKey)) {
				// Same shape for the event entity id, but returned as the large-list subclass.
				DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem")
						.addDqField(BillingField.ITEM_EVENT_ENTITY_ID)
						.addDqPredicate(PredicateFactory.isNotNull(BillingField.ITEM_EVENT_ENTITY_ID))
						.addDqOrdering(Ordering.asc(BillingField.ITEM_EVENT_ENTITY_ID));
				DomainQueryLov domainQueryLov = new BillingLargeLov(dq, Style.LABEL_ONLY);
				domainQueryLov.setKeyFieldId(BillingField.ITEM_EVENT_ENTITY_ID);
				return domainQueryLov;
			} else if (ObjectUtils.equals(EVENT_TYPE_MARINE, inLovKey)) {
				// Service type ids that apply to MARINE events; the two following branches do the
				// same for INV and APPOINTMENT.
				DomainQuery dq = QueryUtils.createDomainQuery("ServiceType")
						.addDqField(BillingField.SRVCTYPE_ID)
						.addDqPredicate(PredicateFactory.eq(BillingField.SRVCTYPE_APPLIES_TO, ExtractEntityEnum.MARINE));
				DomainQueryLov dql = new DomainQueryLov(dq, Style.LABEL_ONLY);
				dql.setKeyFieldId(BillingField.SRVCTYPE_ID);
				return dql;
			} else if (ObjectUtils.equals(EVENT_TYPE_UNIT, inLovKey)) {
				DomainQuery dq = QueryUtils.createDomainQuery("ServiceType")
						.addDqField(BillingField.SRVCTYPE_ID)
						.addDqPredicate(PredicateFactory.eq(BillingField.SRVCTYPE_APPLIES_TO, ExtractEntityEnum.INV));
				DomainQueryLov dql = new DomainQueryLov(dq, Style.LABEL_ONLY);
				dql.setKeyFieldId(BillingField.SRVCTYPE_ID);
				return dql;
			} else if (ObjectUtils.equals(EVENT_TYPE_APPOINTMENT, inLovKey)) {
				DomainQuery dq = QueryUtils.createDomainQuery("ServiceType")
						.addDqField(BillingField.SRVCTYPE_ID)
						.addDqPredicate(PredicateFactory.eq(BillingField.SRVCTYPE_APPLIES_TO, ExtractEntityEnum.APPOINTMENT));
				DomainQueryLov dql = new DomainQueryLov(dq, Style.LABEL_ONLY);
				dql.setKeyFieldId(BillingField.SRVCTYPE_ID);
				return dql;
			} else if (EXTRACT_FIELD.equals(inLovKey) && inLovKey instanceof PredicateFieldLovKey) {
				IMetafieldDictionary dictionary = inRequestContext.getIMetafieldDictionary();
				ExtractEntityEnum entityType = ((PredicateFieldLovKey) inLovKey).getExtractEntityEnum();
				String subset = ((PredicateFieldLovKey) inLovKey).getSubset();
				MetafieldIdList fields;
				// The subset string NUMERIC selects the entity's numeric predicate fields. Any
				// other value, including null, selects all of its predicate fields.
				if ("NUMERIC".equals(subset)) {
					fields = entityType.getNumericPredicateFields();
				} else {
					fields = entityType.getPredicateFields();
				}
				List list = new ArrayList();
				for (Iterator it = fields.iterator(); it.hasNext(); ) {
					MetafieldId field = (MetafieldId) it.next();
					// Each field becomes a translated long label with the field id as value. The
					// list keeps the enum's field order and is not sorted.
					addMetafieldToLov(field, list, dictionary);
				}
				BasicLov basicLov = new BasicLov();
				basicLov.setStyle(Style.LABEL_ONLY);
				basicLov.setCollection(list);
				return basicLov;

			} else if (INVOICE_REPORTABLE_FIELD.equals(inLovKey)
					&& inLovKey instanceof PredicateFieldLovKey) {
				// Labels come from the reportable entity named by the simple class name of the
				// entity's domain class; for example, a domain class x.y.Invoice gives Invoice.
				ExtractEntityEnum entityType = ((PredicateFieldLovKey) inLovKey).getExtractEntityEnum();
				MetafieldIdList fields = entityType.getPredicateFields();
				String name = entityType.getDomainClass().getName();
				// For a name without a dot, lastIndexOf returns -1 and adding 1 gives 0, so the
				// whole name is kept.
				String simpleName = name.substring(name.lastIndexOf('.') + 1);
				IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");

				IReportableEntity entity = reportBizFacade.getReportableEntity(inRequestContext.getUserContext(),
						MessageCollectorFactory.createMessageCollector(), simpleName);
				List list = new ArrayList();
				for (Iterator it = fields.iterator(); it.hasNext(); ) {
					MetafieldId metaField = (MetafieldId) it.next();
					// Predicate fields that the reportable entity does not expose come back null
					// and are skipped.
					IReportableField field = entity.getReportableField(metaField);
					if (field != null) {
						addReportableMetafieldToLov(list, field);
					}
				}
				BasicLov basicLov = new BasicLov();
				basicLov.setStyle(Style.LABEL_ONLY);
				// Orders entries by label, resolved against this request. Any pair that is not two
				// LocalizedLovValue objects compares as equal.
				Comparator reportableEntityComparator = new Comparator() {
					@Override
					public int compare(Object inObj1, Object inObj2) {
						if (inObj1 instanceof LocalizedLovValue && inObj2 instanceof LocalizedLovValue) {
							return compare((LocalizedLovValue) inObj1, (LocalizedLovValue) inObj2);
						}
						return 0;
					}

					// Overload reached from compare(Object, Object). Labels are resolved per
					// request, so the order follows the labels as localized for this user.
					public int compare(LocalizedLovValue inLov1, LocalizedLovValue inLov2) {
						return inLov1.getLabel(inRequestContext).compareTo(inLov2.getLabel(inRequestContext));
					}
				};
				Collections.sort(list, reportableEntityComparator);
				basicLov.setCollection(list);
				return basicLov;
			} else if (ObjectUtils.equals(INVOICE_FINAL_NBR_SELECT, inLovKey) || ObjectUtils.equals(INVOICE_FINAL_NBR, inLovKey)) {
				DomainQuery dq = QueryUtils.createDomainQuery("Invoice")
						.addDqPredicate(PredicateFactory.isNotNull(BillingField.INVOICE_FINAL_NBR))
						.addDqField(BillingField.INVOICE_FINAL_NBR);

				DomainQueryLov queryLov = new BillingLargeLov(dq, Style.LABEL_ONLY);
				queryLov.setKeyFieldId(BillingField.INVOICE_FINAL_NBR);
				return queryLov;
			} else if (ObjectUtils.equals(STATE_BY_COUNTRY, inLovKey)) {
				DomainQuery dq = QueryUtils.createDomainQuery("RefState")
						.addDqField(ReferenceField.STATE_CODE)
						.addDqField(ReferenceField.STATE_NAME);
				// A parent-dependent key's parent gkey is used as the country, so only that
				// country's states are listed; other keys get states of every country.
				if (inLovKey instanceof ParentDependentLovKey) {
					Serializable countryGkey = ((ParentDependentLovKey) inLovKey).getParentGkey();
					dq.addDqPredicate(PredicateFactory.eq(ReferenceField.STATE_CNTRY, countryGkey));
				}
				return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);
			} else if (ObjectUtils.equals(EDI_DIRECTION_ENUM, inLovKey)) {
				BasicLov basicLov = new BasicLov();
				basicLov.setStyle(Style.LABEL_ONLY);
				List list = new ArrayList();
				// The list holds one entry, for direction S, with the enum key as label and the
				// enum name as value.
				LocalizedLovValue value = new LocalizedLovValue(EdiMessageDirectionEnum.S.getKey(), EdiMessageDirectionEnum.S.getName());
				list.add(value);
				basicLov.setCollection(list);
				return basicLov;

			} else if (ObjectUtils.equals(GL_CODE, inLovKey)) {
				// GL code ids as bare labels through the obsolete-filtered lov with a null filter.
				DomainQuery dq = QueryUtils.createDomainQuery("GlCode")
						.addDqField(BillingField.GLCD_ID);
				return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, null);

			} else if (ObjectUtils.equals(GL_CODE_ID, inLovKey)) {
				// Same query as GL_CODE, with GLCD_ID also set as the key field.
				DomainQuery dq = QueryUtils.createDomainQuery("GlCode")
						.addDqField(BillingField.GLCD_ID);
				ObsoleteFilteredDomainQueryLov obsoleteFilteredDomainQueryLov = new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL_ONLY, null);
				obsoleteFilteredDomainQueryLov.setKeyFieldId(BillingField.GLCD_ID);
				return obsoleteFilteredDomainQueryLov;

			} else if (ObjectUtils.equals(ROUNDING_MODE, inLovKey)) {
				// A BasicLov filled in memory. No style is set here, unlike the other BasicLov
				// branches, which set LABEL_ONLY.
				BasicLov lov = new BasicLov();
				Collection<LocalizedLovValue> values = getRoundingModeLovValues();
				lov.setCollection(values);
				return lov;

			} else if (SHIPPER_CONSIGNEE.equals(inLovKey)) {
				// Same shape as LINE_OPERATOR, but for customers with the SHIPPER role.
				DomainQuery domainQuery = QueryUtils.createDomainQuery("Customer")
						.addDqField(BillingField.CUST_ID).addDqField(BillingField.CUST_NAME)
						.addDqOrdering(Ordering.desc(BillingField.CUST_ID))
						.addDqPredicate(PredicateFactory.eq(BillingField.CUST_ROLE, BizRoleEnum.SHIPPER));
				DomainQueryLov lov = new DomainQueryLov(domainQuery, Style.LABEL1_PAREN_LABEL2);
				lov.setKeyFieldId(BillingField.CUST_ID);
				return lov;

			} else if (VOLUME_DISCOUNT_TYPE.equals(inLovKey)) {
				DomainQuery domainQuery = QueryUtils.createDomainQuery("VolumeDiscountType")
						.addDqField(BillingField.VOLMTYPE_ID).addDqField(BillingField.VOLMTYPE_DESCRIPTION);
				return new ObsoleteFilteredDomainQueryLov(domainQuery, Style.LABEL1_PAREN_LABEL2, null);
			} else if (MERGE_TARGET_INVOICE.equals(inLovKey)) {
				// Only DRAFT invoices. The second field is a biz metafield built from payee
				// details and invoice type, shown after the draft number and a dash.
				DomainQuery dq = QueryUtils.createDomainQuery("Invoice")
						.addDqField(BillingField.INVOICE_DRAFT_NBR)
						.addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_STATUS, InvoiceStatusEnum.DRAFT))
						.addDqField(BillingBizMetafield.INVOICE_WITH_PAYEE_DETAILS_AND_TYPE);
				return new DomainQueryLov(dq, Style.LABEL1_DASH_LABEL2);

			} else if (MERGE_TARGET_INVOICE_TYPE.equals(inLovKey)) {
				// Every invoice type, with no life-cycle or role filter, unlike INVOICE_TYPE.
				DomainQuery dq = QueryUtils.createDomainQuery("InvoiceType")
						.addDqField(BillingField.INVTYPE_ID).
								addDqField(BillingField.INVTYPE_DESCRIPTION);
				return new DomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2);

			} else if (PAYMENT_WEBSERVICE_EXTESNIONS.equals(inLovKey)) {
				// Extension types are passed as an array, so getCustomExtensions can match several
				// types with one in predicate.
				String[] extTypes = {PAYMENT_WEBSERVICE_INTERCEPTION};
				return getCustomExtensions(extTypes);

			} else if (AUTOINVOICE_INTERCEPTOR_EXTENSIONS.equals(inLovKey)) {
				// Same helper for auto-invoice interceptor extensions.
				String[] extTypes = {"AUTOINVOICE_INTERCEPTOR"};
				return getCustomExtensions(extTypes);

			} else if (GROOVY_JOB_ID.equals(inLovKey)) {
				// Groovy job definitions whose id starts with the AUTOINV_ prefix, listed by id.
				DomainQuery dq = QueryUtils.createDomainQuery("ArgoGroovyJobDefinition")
						.addDqPredicate(PredicateFactory.like(ArgoJobField.JOBDEF_ID, AUTOINV))
						.addDqField(ArgoJobField.JOBDEF_ID);
				return new DomainQueryLov(dq, Style.LABEL_ONLY);

			}
		}
        // otherwise, let the default do the work.
        return null;
    }

	@NotNull
	private Lov getCustomExtensions(String[] inExtTypes) {
		DomainQuery dq = QueryUtils.createDomainQuery("Extension")
				.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_ENABLED, true))
				.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_SYS_SEEDED, false))
				.addDqPredicate(PredicateFactory.in(ExtensionField.EXT_TYPE, inExtTypes))
				.addDqField(ExtensionField.EXT_NAME);

		dq.setScopingEnabled(false);
		return new DomainQueryLov(dq, Style.LABEL_ONLY);
	}

	/**
	 * Every RoundingMode constant except UNNECESSARY, in declaration order, with the enum name as
	 * both label and value: UP, DOWN, CEILING, FLOOR, HALF_UP, HALF_DOWN and HALF_EVEN.
	 */
	private Collection<LocalizedLovValue> getRoundingModeLovValues() {
        List<LocalizedLovValue> values = new ArrayList<LocalizedLovValue>();
        final RoundingMode[] modes = RoundingMode.values();
        List<RoundingMode> roundingModeList = Arrays.asList(modes);
        if (!roundingModeList.isEmpty()) {
            for (RoundingMode roundingMode : roundingModeList) {
                if (!RoundingMode.UNNECESSARY.equals(roundingMode)) {
                    values.add(new LocalizedLovValue(roundingMode.name(), roundingMode.name()));
                }
            }
        }
        return values;
    }

    /**
     * Looks the field up in the request's metafield dictionary and uses the translation of its
     * long label key as the label. The value stored is the field id string, not the translated
     * text.
     */
    private static void addMetafieldToLov(MetafieldId inField, List inList, IMetafieldDictionary inDictionary) {
        Metafield metafield = inDictionary.findMetafield(inField);
        inList.add(new LocalizedLovValue(ViewHelper.getTranslation(metafield.getLongLabelKey()),
                inField.getFieldId()));
    }

    /**
     * Uses the reportable field's external tag as the label, without translation, and its
     * metafield's field id as the value.
     */
    private static void addReportableMetafieldToLov(List inList, IReportableField inField) {
        inList.add(new LocalizedLovValue(inField.getExternalTag(), inField.getMetafieldId().getFieldId()));
    }

    /**
     * Active customers with the tax id as an extra fetched field; no ordering and no key field are
     * set.
     */
    private Lov customerLovWithTaxId() {
        DomainQuery dq = QueryUtils.createDomainQuery("Customer")
                .addDqField(BillingField.CUST_ID)
                .addDqField(BillingField.CUST_NAME)
                .addDqField(BillingField.CUST_ROLE)
                .addDqField(BillingField.CUST_TAX_ID)
                .addDqPredicate(PredicateFactory.eq(BillingField.CUST_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));
        return new BillingLargeLov(dq, Style.LABEL1_PAREN_LABEL2);
    }

    /**
     * Same query as customerLovWithTaxId, with CUST_ID set as the key field to match
     * CUSTOMER_ID_AS_KEY.
     */
    private Lov customerIdLovWithTaxId() {
        DomainQuery dq = QueryUtils.createDomainQuery("Customer")
                .addDqField(BillingField.CUST_ID)
                .addDqField(BillingField.CUST_NAME)
                .addDqField(BillingField.CUST_ROLE)
                .addDqField(BillingField.CUST_TAX_ID)
                .addDqPredicate(PredicateFactory.eq(BillingField.CUST_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));
        DomainQueryLov queryLov = new BillingLargeLov(dq, Style.LABEL1_PAREN_LABEL2);
        queryLov.setKeyFieldId(BillingField.CUST_ID);
        return queryLov;
    }

    /**
     * A subclass of DomainQueryLov marked as a large lov (ILargeLov).
     */
    private static class BillingLargeLov extends DomainQueryLov implements ILargeLov {

        /**
         * Leaves the key field unset; branches that need one call setKeyFieldId after
         * construction.
         */
        private BillingLargeLov(DomainQuery inDomainQuery, Style inLovStyle) {
            super(inDomainQuery, inLovStyle);
        }

        /**
         * Sets the key field only when one is given. This is the form getLargeLov uses, and a null
         * argument behaves like the two-argument constructor.
         */
        private BillingLargeLov(DomainQuery inDomainQuery, Style inLovStyle, MetafieldId inKeyFieldId) {
            super(inDomainQuery, inLovStyle);
            if(inKeyFieldId!=null){
                setKeyFieldId(inKeyFieldId);
            }
        }
    }


    /**
     * A subclass of ObsoleteFilteredDomainQueryLov marked as a large lov (ILargeLov).
     */
    private static class LargeObsoleteFilteredLov extends ObsoleteFilteredDomainQueryLov implements ILargeLov {

        /**
         * Passes the query, style and filter straight to ObsoleteFilteredDomainQueryLov; the only
         * addition is the ILargeLov marker.
         */
        LargeObsoleteFilteredLov(DomainQuery inDomainQuery, Style inLovStyle, IQueryFilter inFilter) {
            super(inDomainQuery, inLovStyle, inFilter);
        }

    }

}
