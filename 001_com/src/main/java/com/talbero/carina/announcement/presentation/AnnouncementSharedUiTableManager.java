/*
 * Supplies the announcement table's query. It limits rows to the broadest scope the current user
 * may view and orders them as the announcement facade does. The query is built inside a
 * persistence template callback and handed back to createQuery.
 */
package com.talbero.carina.announcement.presentation;

import com.talbero.framework.AnnouncementField;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

public class AnnouncementSharedUiTableManager extends DefaultSharedUiTableManager {
	
	public AnnouncementSharedUiTableManager() {
    }

    public DomainQuery createQuery() {
    	// A one-element array lets the anonymous callback pass its query out, since captured
    	// locals must be final.
    	final Object returnValue[] = {new Object()};
        PersistenceTemplate persistenceTemplate = new PersistenceTemplate(FrameworkPresentationUtils.getUserContext());
        persistenceTemplate.invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    DomainQuery dq = ScopedQueryUtils.getEntityQueryForBroadestViewableScope(FrameworkPresentationUtils.getUserContext(), 
                                                "Announcement", AnnouncementField.ANNCMNT_SCOPE_LEVEL, AnnouncementField.ANNCMNT_SCOPE_GKEY);
                    dq.addDqOrderings(new Ordering[] {Ordering.asc(AnnouncementField.ANNCMNT_SUBJECT),
                                                        Ordering.desc(AnnouncementField.ANNCMNT_SCOPE_LEVEL)});                        
                    // If the callback never reaches this assignment, the cast on return throws
                    // ClassCastException, because the slot still holds a plain Object.
                    returnValue[0] = dq;
                }
            });
        return (DomainQuery)returnValue[0];
    }

}
