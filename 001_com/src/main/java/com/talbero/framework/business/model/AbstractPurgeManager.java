package com.talbero.framework.business.model;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Date;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Base for purge managers. Provides cutoff-date helpers and a single-field lookup by primary key.
 */
public abstract class AbstractPurgeManager implements IPurgeManager {

    /**
     * Utility to help convert from days to retain settings
     * to a cutoff date, given a time now.
     */

    public Date getCutoffDate(UserContext inUc, long inTimeNowMillis, LongConfig inConfigAttr) {
        // Example: 7 days to retain gives now - 7 * 86,400,000 = now - 604,800,000 ms. A value of
        // 0 gives now itself, and a negative value gives a future date.
        long daysToRetain = inConfigAttr.getValue(inUc);
        return new Date(inTimeNowMillis - (86400000L * daysToRetain));
    }
    /**
     * Utility to help convert from hours to retain settings
     * to a cutoff date, given a time now.
     */

    public Date getCutoffDateByHours(UserContext inUc, long inTimeNowMillis, LongConfig inConfigAttr) {
        long hoursToRetain = inConfigAttr.getValue(inUc);
        // The int constant is multiplied by a long, so the arithmetic is done in long. Example: 24
        // hours gives now - 86,400,000 ms.
        return new Date(inTimeNowMillis - (3600000 * hoursToRetain));
    }

    /**
     * Utility to grab a single field's value for the entity with the given primary key.
     * (NOTE: a left outer join is used to get the field!)
     * @return the field value, or null if no such entity was found
     */

    @Nullable
    public Object getEntityFieldValue(UserContext inUc, String inEntityClass, final Serializable inPrimaryKey, MetafieldId inFieldId) {

        MetafieldIdList mf = new MetafieldIdList();
        mf.add(inFieldId);

        // A primary key matches at most one row, hence one result. The left outer join keeps the
        // row even when the field path crosses an empty relation.
        final DomainQuery dq = QueryUtils.createDomainQuery(inEntityClass)
                .addDqPredicate(PredicateFactory.pkEq(inPrimaryKey))
                .addDqFields(mf)
                .setDqMaxResults(1)
                .setFullLeftOuterJoin(true)
                .setFormatResultsForUI(false);

        // A one-element array lets the anonymous callback pass its result out, because the locals
        // it captures must be final.
        final ValueHolder[] vh = new ValueHolder[1];

        PersistenceTemplate pt = new PersistenceTemplate(inUc);
        pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                QueryResult qr = Roastery.getHibernateApi().findValuesByDomainQuery(dq);
                vh[0] = qr.getValueHolder(0);
            }
        });

        // A missing row is reported as a warning and returned as null, not thrown.
        if (vh[0] == null) {
            LOGGER.warn("getEntityFieldValues: found no object of class <" + inEntityClass + "> with key <" + inPrimaryKey + ">");
            return null;
        }

        return vh[0].getFieldValue(inFieldId);
    }

    protected static final Logger LOGGER = Logger.getLogger(AbstractPurgeManager.class);



}
