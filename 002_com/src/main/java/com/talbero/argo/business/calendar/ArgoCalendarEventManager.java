/*
 * Seeds two calendar event types when the session factory is ready. postInitialize opens a
 * transaction under the system user context and, for EXEMPT_DAY and then GRATIS_DAY, looks the
 * type up by name and creates it only when none is found. Because each lookup comes before any
 * insert, later starts reuse an existing type instead of adding one with the same name.
 */
package com.talbero.argo.business.calendar;

import com.talbero.framework.persistence.hibernate.AbstractSessionFactoryPostInitializer;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;

import org.springframework.beans.factory.ListableBeanFactory;

public class ArgoCalendarEventManager
		extends AbstractSessionFactoryPostInitializer implements IArgoCalendarEventManager
{
	@Override
	public void postInitialize(ListableBeanFactory inBeanFactory) {

		populateDefaultCalendarEventTypes();
	}

	private void populateDefaultCalendarEventTypes() {
		PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		pt.invoke(new CarinaPersistenceCallback()
		{
			protected void doInTransaction ()
			{
				//Look for EXEMPT_DAY, and add it if its not present
				ArgoCalendarEventType.findOrCreateArgoCalendarEventType("EXEMPT_DAY");
				//Look for GRATIS_DAY, and add it if its not present
				ArgoCalendarEventType.findOrCreateArgoCalendarEventType("GRATIS_DAY");
			}
		});
	}
}
