/*
 * Enables or disables the CHE GPS positions action each time the tab becomes active, depending on
 * whether the location store holds any last-known CHE locations for the active yard. The yard key
 * comes from the request context. If that is missing, it comes from the thread's default yard,
 * read inside a persistence transaction run as the system user. If neither gives a key, a warning
 * is logged and the action is left unchanged.
 */
package com.talbero.argo.presentation.view;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.portal.CheLastLocation;
import com.talbero.argo.portal.store.ICheLocationStore;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;

import java.util.Collection;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CheSharedUiTableManager extends AbstractSharedUiTableManager {
	@Override
	public void onTabActivation(CarinaUIEvent inCarinaUIEvent)
	{
		super.onTabActivation(inCarinaUIEvent);
		ICheLocationStore cheLocationStore = (ICheLocationStore) PortalApplicationContext.getBean("cheLocationStore");
		// A one-element array rather than a plain local, because the anonymous callback below can
		// only capture effectively final variables yet must write the fallback key back.
		final Long[] yardKey = {(Long) ContextHelper.getYardKey(getRequestContext())};
		if(yardKey[0] == null)
		{
			final PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
			pt.invoke(new CarinaPersistenceCallback() {
				@Override
				protected void doInTransaction() {
					Yard yard = ContextHelper.getThreadDefaultYard();
					yardKey[0] = (yard != null) ? yard.getYrdGkey() : null;
				}
			});
		}
		if(yardKey[0] == null) {LOGGER.warn("The active yard could not be determined"); return;}
		Collection<CheLastLocation> cheBinPositionList = cheLocationStore.getCheLastLocations(yardKey[0]);
		if (cheBinPositionList.isEmpty())
			enableActionElements(ArgoUserActions.CHE_GPS_POSITIONS, false);
		else
			enableActionElements(ArgoUserActions.CHE_GPS_POSITIONS, true);
	}

	private static Logger LOGGER = LogManager.getLogger(CheSharedUiTableManager.class);

}
