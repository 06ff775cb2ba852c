/*
 * Receives entries written to the clustered event map and forwards them to the inherited
 * event-message handlers. Only the add event carries the wrapper onward. Update and remove events
 * pass just the key, and evictions and map-wide events are ignored.
 */
package com.talbero.cache.hazelcast.events.business;

import com.hazelcast.core.EntryEvent;
import com.hazelcast.core.EntryListener;
import com.hazelcast.core.MapEvent;
import com.talbero.carina.diagnostic.cache.AbstractEventMessageCacheListener;
import com.talbero.framework.esb.notification.ClusterNotificationWrapper;

/**
 * Listen for ClusterNotificationWrapper entry objects coming from remote peer nodes,
 * and direct them to the event-handling processor
 */

public class ClusteredEventListener extends AbstractEventMessageCacheListener implements EntryListener
{

	public void entryAdded(EntryEvent inEvent)
	{
		// The casts assume the key is a Long and the value a ClusterNotificationWrapper, as the
		// event transport writes them. The value is present only because the listener is
		// registered with values included.
		Long eventGkey = (Long) inEvent.getKey();
		ClusterNotificationWrapper eventWrapper = (ClusterNotificationWrapper) inEvent.getValue();
		super.entryInserted(eventGkey,eventWrapper);
	}
	/*
	 * @see com.hazelcast.core.EntryListener#entryUpdated(com.hazelcast.core.EntryEvent)
	 */
	@Override
	public void entryUpdated(EntryEvent inEvent)
	{
		// Only the gkey is forwarded, and the value is passed as null.
		super.entryUpdated((Long) inEvent.getKey(), null);
	}
	/*
	 * @see com.hazelcast.core.EntryListener#entryRemoved(com.hazelcast.core.EntryEvent)
	 */
	@Override
	public void entryRemoved(EntryEvent inEvent)
	{
		super.entryDeleted((Long) inEvent.getKey(), null);
	}
	/*
	 * @see com.hazelcast.core.EntryListener#entryEvicted(com.hazelcast.core.EntryEvent)
	 */
	@Override
	public void entryEvicted(EntryEvent inMapEvent)
	{
	}
	/*
	 * @see com.hazelcast.core.EntryListener#mapEvicted(com.hazelcast.core.MapEvent)
	 */
	@Override
	public void mapEvicted(MapEvent inEvent)
	{
	}
	/*
	 * @see com.hazelcast.core.EntryListener#mapCleared(com.hazelcast.core.MapEvent)
	 */
	@Override
	public void mapCleared(MapEvent inEvent)
	{
	}

}
