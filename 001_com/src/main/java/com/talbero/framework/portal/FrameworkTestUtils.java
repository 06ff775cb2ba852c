package com.talbero.framework.portal;

import com.talbero.extension.portal.IEventCheck;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Static helpers for tests. Each helper that uses a PersistenceTemplate or ConfigProvider throws a
 * BizFailure when the returned MessageCollector has an error.
 */
public class FrameworkTestUtils
{
    public static final Logger LOGGER = Logger.getLogger(FrameworkTestUtils.class);


    // --------------------------------------------------------------------------
    /**
     * Small utility function to get the count of a query using the hibernate Count(*)
     */
    public static final int findCount(final UserContext inContext, final DomainQuery inDq)
    {
        // A one-element array lets the anonymous callback pass its result out, because captured
        // locals must be final.
        final int[] counts = new int[1];

        PersistenceTemplate template = new PersistenceTemplate(inContext);
        MessageCollector mc = template.invoke(new CarinaPersistenceCallback()
        {

            protected void doInTransaction()
            {
                counts[0] = HibernateApi.getInstance().findCountByDomainQuery(inDq);
            }
        });
        // Check for errors before returning counts[0], because after a failure it still holds 0
        // and would look like an empty result.
        if (mc.hasError())
        {
            throw BizFailure.create("Count query failed with: " + mc);
        }

        return counts[0];

    }

    // --------------------------------------------------------------------------
    /**
     * Small utility function to get the primary keys matching a domain query
     */
    public static final Serializable[] findKeysByDomainQuery(final UserContext inContext, final DomainQuery inDq)
    {
        PersistenceTemplate template = new PersistenceTemplate(inContext);
        MessageCollector mc = template.invoke(new CarinaPersistenceCallback()
        {

            protected void doInTransaction()
            {
                Serializable[] keys = getHibernateApi().findPrimaryKeysByDomainQuery(inDq);
                // The keys are read back through template.getResult() once invoke returns.
                this.setResult(keys);
            }
        });

        if (mc.hasError())
        {
            throw BizFailure.create("findKeysByDomainQuery query failed with: " + mc);
        }

        return (Serializable[]) template.getResult();


    }

    // --------------------------------------------------------------------------

    public static void updateGlobalConfigSetting(Config inConfig, Object inValue)
    {
        ConfigProvider configProvider = (ConfigProvider) Roastery.getBean("configProvider");
        // Persisted as the system user at ScopeCoordinates.GLOBAL_LEVEL, whatever context the
        // calling test uses.
        MessageCollector messageCollector = configProvider.persistConfigSetting(UserContextUtils.getSystemUserContext(), inConfig, inValue, ScopeCoordinates.GLOBAL_LEVEL, null);
        if (messageCollector.hasError())
        {
            throw BizFailure.create("Failed to updateGlobalConfigSetting" + inConfig + "due to" + messageCollector);
        }
    }

    // --------------------------------------------------------------------------

    public static void clearConfigSetting(Config inConfig)
    {
        ConfigProvider configProvider = (ConfigProvider) Roastery.getBean("configProvider");
        MessageCollector messageCollector = configProvider.clearConfigSetting(UserContextUtils.getSystemUserContext(), inConfig);
        if (messageCollector.hasError())
        {
            throw BizFailure.create("Failed to clearConfigSetting on " + inConfig + "due to" + messageCollector);
        }
    }

    // --------------------------------------------------------------------------
    /**
     * Delete by domain query.  If the delete fails will throw runtime exception
     */
    public static final void deleteByDomainQuery(final UserContext inContext, final DomainQuery inDq)
    {
        PersistenceTemplate template = new PersistenceTemplate(inContext);
        MessageCollector mc = template.invoke(new CarinaPersistenceCallback()
        {

            protected void doInTransaction()
            {
                HibernateApi.getInstance().deleteByDomainQuery(inDq);
            }
        });
        if (mc.hasError())
        {
            throw BizFailure.create("delete by domain query failed with " + mc);
        }

    }

    // --------------------------------------------------------------------------
    /**
     * Given an implementation of the IEventCheck interface, waits for a given time to see if
     * the event has been done. The interface method eventOccurred() will be executed at a given
     * interval until either the max wait time is reached or the eventOccurred() method returns true.
     *
     * @param inEventCheck an implementation of the IEventCheck interface
     * @param inPollIntervalMillis the time to wait between each call in milliseconds
     * @param inMaxWaitTimeMillis the maximum time to wait for the event in milliseconds
     * @return returns true if the event has occurred, else false
     */
    public static boolean waitForEvent(@NotNull IEventCheck inEventCheck, long inPollIntervalMillis, long inMaxWaitTimeMillis)
    {
        // The deadline is fixed once, before the loop. Because time is only tested before each
        // check, the total wait can exceed inMaxWaitTimeMillis by up to one poll interval.
        long endTime = System.currentTimeMillis() + inMaxWaitTimeMillis;
        while (System.currentTimeMillis() <= endTime)
        {
            if (inEventCheck.eventOccurred()) return true;
            try
            {
                Thread.sleep(inPollIntervalMillis);
            }
            catch (InterruptedException ie)
            {
                // An interrupt ends the wait and is reported as false, the same as a timeout.
                LOGGER.error(ie);
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Prevented from instantiating
     */
    private FrameworkTestUtils()
    {
    }


} // FrameworkTestUtils
