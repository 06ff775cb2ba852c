/*
 * Reads one chargeable event record (unit, marine or appointment) from the extract database by its
 * gkey and returns its values as a ValueHolder. The three methods follow the same path. Each opens
 * an extract session through the ExtractHibernateApi singleton and runs a domain query that
 * filters on that entity's gkey field. It then takes the first row and ends the session in a
 * finally block. When no row matches, or anything is thrown, the caller gets the default
 * ValueObject built from the entity's short name instead of an exception, and the failure is only
 * logged.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.business.extract.ChargeableAppointmentEvent;
import com.talbero.argo.business.extract.ChargeableMarineEvent;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.billing.business.api.BillingManager;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.classic.Session;

public class BillingManagerPea extends BaseSessionPea implements BillingManager {

    private static final Logger LOGGER = Logger.getLogger(BillingManagerPea.class);

    /**
     * Short names passed to the ValueObject constructor for the default result, one per extract
     * entity queried below.
     */
    private static final String BEXU = "bexu";
    private static final String BEXM = "bexm";
    private static final String BEXA = "bexa";

    //Get the bexu event details which makes to create an invoice from N4 BEXU table
    @Override
    public ValueHolder getChargeableUnitEventInfoFromN4(Serializable inCueExtractGkey) {
        // Starts as null so the finally block can still pass it to endExtractSession when
        // beginExtractSession itself throws.
        Session extractSession = null;
        // Returned unchanged when the query finds no row or when any step fails.
        ValueHolder valueHolder = new ValueObject(BEXU);
        try {
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();

            DomainQuery domainQuery = QueryUtils.createDomainQuery("ChargeableUnitEvent")                          // BEXU entity is ChargeableUnitEvent
                    .addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXU_GKEY, inCueExtractGkey));

            // Only the first row is used, so if several rows carried the same gkey the rest would
            // be ignored.
            List<ChargeableUnitEvent> chargeableArrayList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(domainQuery);
            if (!chargeableArrayList.isEmpty()) {
                valueHolder = chargeableArrayList.get(0).getValueObject();
            }

        } catch (Throwable inThrowable) {
            LOGGER.error("Can not connect N4 DB and thrown error in extract DB: " + inThrowable.getLocalizedMessage());
        } finally {
            // Runs on every path, including after a caught error, so each session opened above is
            // ended here.
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
        }
        return valueHolder;
    }

    //Get the bexm event details which makes to create an invoice from N4 BEXM table
    @Override
    public ValueHolder getChargeableMarineEventInfoFromN4(Serializable inCmeExtractGkey) {
        Session extractSession = null;
        // Default for the marine lookup, returned if nothing matches or the query fails.
        ValueHolder valueHolder = new ValueObject(BEXM);
        try {
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();

            DomainQuery domainQuery = QueryUtils.createDomainQuery("ChargeableMarineEvent")                             // BEXM entity is ChargeableMarineEvent
                    .addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXM_GKEY, inCmeExtractGkey));

            // Same first-row rule as the unit lookup, filtered on BEXM_GKEY.
            List<ChargeableMarineEvent> chargeableArrayList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(domainQuery);
            if (!chargeableArrayList.isEmpty()) {
                valueHolder = chargeableArrayList.get(0).getValueObject();
            }

        } catch (Throwable inThrowable) {
            LOGGER.error("Can not connect N4 DB and thrown error in extract DB: " + inThrowable.getLocalizedMessage());
        } finally {
            // Ends the session whether or not the query succeeded.
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
        }
        return valueHolder;
    }

    //Get the bexa event details which makes to create an invoice from N4 BEXA table
    @Override
    public ValueHolder getChargeableAppoinmentEventInfoFromN4(Serializable inCaeExtractGkey) {
        Session extractSession = null;
        // Default for the appointment lookup, returned if nothing matches or the query fails.
        ValueHolder valueHolder = new ValueObject(BEXA);
        try {
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();

            DomainQuery domainQuery = QueryUtils.createDomainQuery("ChargeableAppointmentEvent")                        // BEXA entity is ChargeableAppointmentEvent
                    .addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXA_GKEY, inCaeExtractGkey));

            // Same first-row rule as the other lookups, filtered on BEXA_GKEY.
            List<ChargeableAppointmentEvent> chargeableArrayList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(domainQuery);
            if (!chargeableArrayList.isEmpty()) {
                valueHolder = chargeableArrayList.get(0).getValueObject();
            }

        } catch (Throwable inThrowable) {
            LOGGER.error("Can not connect N4 DB and thrown error in extract DB: " + inThrowable.getLocalizedMessage());
        } finally {
            // Ends the session whether or not the query succeeded.
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
        }
        return valueHolder;
    }
}
