/*
 * Post-processes the Hibernate configuration to decide whether the extract data shares the billing
 * database schema. It compares the URL and datasource user name of the dbHelper and
 * extractDbHelper beans. A match sets a static flag that other code can read through
 * isExtractDbIsBillingDb. Otherwise it calls convertNativeIndexToAssigned for four extract entity
 * classes and forceTableRebuildIfColumnIsIdentity on the gkey column of their tables.
 */
package com.talbero.billing.persistence;

import com.talbero.argo.business.extract.ChargeableAppointmentEvent;
import com.talbero.argo.business.extract.ChargeableMarineEvent;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.extract.Guarantee;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.GeneratorOverrideSessionFactory;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.cfg.Configuration;

public class BillingSessionFactory extends GeneratorOverrideSessionFactory {

    private static final Logger LOGGER = Logger.getLogger(BillingSessionFactory.class);

    @Override
      protected void postProcessConfiguration(Configuration inConfig) throws HibernateException {
        LOGGER.warn("Building the session factory with BillingSessionFactory ");
        // The superclass processing runs first, so everything below acts on the configuration it
        // leaves behind.
        super.postProcessConfiguration(inConfig);

        DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
        DatabaseHelper extractDbHelper = (DatabaseHelper) Roastery.getBean(EXTRACT_DB_HELPER);
        // Both beans must exist and must return a non-null URL and user name; a null url or
        // userName throws on the equals calls below.
        String url = dbHelper.getUrl();
        String extractUrl = extractDbHelper.getUrl();
        String userName = dbHelper.getDatasourceUserName();
        String extractUserName = extractDbHelper.getDatasourceUserName();

        // When extract and billing share one schema, the extract tables are left untouched
        if (url.equals(extractUrl) && userName.equals(extractUserName)) {
            LOGGER.warn("Extract db schema is the same as billing schema - not reccomended!");
            // The flag is only ever set to true here; when the branch below runs, the flag keeps
            // whatever value it already had.
            setExtractDbIsBillingDb(true);
        } else {
            // The four class names here line up with the four tables passed to
            // forceTableRebuildIfColumnIsIdentity below.
            convertNativeIndexToAssigned(inConfig, ChargeableUnitEvent.class.getName());
            convertNativeIndexToAssigned(inConfig, ChargeableMarineEvent.class.getName());
            convertNativeIndexToAssigned(inConfig, Guarantee.class.getName());
            convertNativeIndexToAssigned(inConfig, ChargeableAppointmentEvent.class.getName());
            forceTableRebuildIfColumnIsIdentity("argo_chargeable_marine_events", "gkey");
            forceTableRebuildIfColumnIsIdentity("argo_guarantees", "gkey");
            forceTableRebuildIfColumnIsIdentity("argo_chargeable_unit_events", "gkey");
            forceTableRebuildIfColumnIsIdentity("argo_chargeable_appt_events", "gkey");
        }
    }

    public static boolean isExtractDbIsBillingDb() {
        return _extractDbIsBillingDb;
    }

    public static void setExtractDbIsBillingDb(boolean inExtractDbIsBillingDb) {
        _extractDbIsBillingDb = inExtractDbIsBillingDb;
    }

    /**
     * Static, so it is shared by every instance; it stays false until a shared schema is found or
     * the setter is called.
     */
    private static boolean _extractDbIsBillingDb;
    private static final String EXTRACT_DB_HELPER = "extractDbHelper";

}
