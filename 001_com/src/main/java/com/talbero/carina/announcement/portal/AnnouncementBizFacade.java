/*
 * Fetches the announcements in effect right now for one "applied on" type. An inner query over
 * AnnouncementMapping picks the mapped gkeys whose applied-on value equals the given type. The
 * outer query over Announcement keeps rows whose gkey is among them and whose date range covers
 * the present moment. Matching rows are copied into a new list of value holders, sorted by subject
 * ascending and then by scope level descending.
 */
package com.talbero.carina.announcement.portal;

import com.talbero.framework.AnnouncementField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class AnnouncementBizFacade implements IAnnouncementBizFacade {

	public AnnouncementBizFacade() {
	}
	
	
	public List<ValueHolder> getActiveAnnouncementsByType(   UserContext inUserContext, 
															 MessageCollector inOutMessageCollector, 
															 String inAnncmntType) {
		List<ValueHolder> result = new ArrayList<ValueHolder>();
		// The current time is read once, so both date bounds test the same instant.
		Date date = new GregorianCalendar().getTime();
        
		DomainQuery innerQuery = QueryUtils.createDomainQuery("AnnouncementMapping")
                                        	.addDqField(AnnouncementField.ANNCMNT_MAPPED_GKEY)
                                        	.addDqPredicate(PredicateFactory.eq(AnnouncementField.ANNCMNT_APPLIED_ON, inAnncmntType));

		DomainQuery outerQuery = QueryUtils.createDomainQuery("Announcement")
										.addDqPredicate(PredicateFactory.subQueryIn(innerQuery, AnnouncementField.ANNCMNT_GKEY))
                                      .addDqPredicate(PredicateFactory.le(AnnouncementField.ANNCMNT_START_DATE, date))
                                      .addDqPredicate(PredicateFactory.ge(AnnouncementField.ANNCMNT_END_DATE, date))
                                      .addDqOrderings(new Ordering[] {Ordering.asc(AnnouncementField.ANNCMNT_SUBJECT),
                                                                        Ordering.desc(AnnouncementField.ANNCMNT_SCOPE_LEVEL)});

        QueryResult queryResult = Roastery.getHibernateApi().findValuesByDomainQuery(outerQuery);
        // Copies rows up to the total result count, so no match gives an empty, non-null list.
        for(int i=0; i<queryResult.getTotalResultCount(); i++) {
        	ValueHolder vh = queryResult.getValueHolder(i);
        	result.add(vh);
        }
		
		return result;
	}
	

}
