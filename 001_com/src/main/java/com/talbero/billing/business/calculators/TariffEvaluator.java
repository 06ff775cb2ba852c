package com.talbero.billing.business.calculators;

import com.talbero.argo.business.services.IServiceExtract;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceMessage;
import com.talbero.billing.business.model.ServiceTariffRule;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.framework.metafields.IMapper;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FieldValue;

import java.util.Date;

/**
 * This class evaluates the tariff-rule of service
 * to derive the tariff for the service
 *
 */

public class TariffEvaluator {


     /**
      * Identifies the appropriate {@link Tariff} for the service by evaluating the service tariff rule
      * of its service type that is effective on the given date.
      * @param inService
      * @param inInvoice
      * @param inEffectiveDate -- date used to find the effective service tariff rule
      * @return the tariff, or null if none could be derived
      * @throws BizViolation if the service type is unknown
      */
    public static Tariff identifyTariff(IServiceExtract inService, Invoice inInvoice,Date inEffectiveDate) throws BizViolation {

        //From service extract find the service type
        String serviceId = inService.getServiceId();

        // An unknown service id is the only case that throws; every later lookup failure ends in a
        // null tariff.
        ServiceType type = ServiceType.findServiceType(serviceId);
        if(type==null){
            throw BizViolation.create(BillingPropertyKeys.  ERRKEY__UNKNOWN_SERVICE_TYPE, null, serviceId);
        }

        InvoiceMessage.registerDebug(inInvoice, "Find effective Service Tariff Rule ");
        ServiceTariffRule rule = type.findEffectiveServiceTariffRule(inEffectiveDate);

        // A missing rule is only logged as an invoice error; evaluation still runs and returns
        // null for it.
        if (rule == null) {
            InvoiceMessage.registerError(inInvoice,
                    "ServiceTariffRule is not found for effective date " + inEffectiveDate.toString() + " for the unit " + inService.getServiceEntityId());
        }
        
        InvoiceMessage.registerDebug(inInvoice, "Evaluate the rule and find the valid Tariff Id from Service rule : " + inService.toString());
        return evaluateRule(inService, rule);
    }


    /**
     * Evaluate the tariff rule and return the tariff
     * @param inService
     * @param inTariffRule
     * @return Tariff
     */

    private static Tariff evaluateRule(IServiceExtract inService, ServiceTariffRule inTariffRule) {

        Tariff tariff = null;
        if (inTariffRule != null) {
            IMapper entityMapper = inTariffRule.getSrvctarTariffRules();
            if (entityMapper != null) {
                FieldValue[] fieldValues;
                // The rule maps the service extract to field values. A null result, like a null
                // rule or mapper, yields no tariff.
                fieldValues = entityMapper.mapEntity(inService);
                if (fieldValues != null) {
                    tariff = loadTariff(fieldValues);
                }
            }
        }
        return tariff;
    }


    /**
     * Loads the tariff whose gkey is given by the tariff-rule field values
     * @param inFieldValues
     * @return Tariff
     */

    private static Tariff loadTariff(FieldValue[] inFieldValues) {

        Long tariffGkey = null;
        Tariff tariff = null;

        // If several values carry the tariff gkey field id, the last Long one wins, and values of
        // any other type are skipped.
        for (int i = 0; i < inFieldValues.length; i++) {

            FieldValue fv = inFieldValues[i];
            if (BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY.equals(fv.getFieldId()) && fv.getValue() instanceof Long) {
                tariffGkey = (Long) fv.getValue();
            }
        }
        // No tariff lookup happens unless a gkey was found.
        if (tariffGkey != null) {
            tariff = Tariff.loadTariffByGkey(tariffGkey);
        }
        return tariff;
    }

}
