/*
 * Before a transaction completes, each audit event's entity is matched to a mediator of the
 * thread's yard context, and the XPS object it forms is held as an update or delete task. The
 * contexts touched under each life cycle interceptor are tracked here. After commit their tasks
 * are taken, cleared and written to the yard's data base cache when that cache is on or shadowing.
 * After any other outcome the tasks are only cleared.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.Yard;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.xpscache.XpsKeyFactory;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.business.atoms.XpsCachedObjectActionEnum;
import com.talbero.xpscache.business.model.XpsCachedObject;
import org.apache.log4j.Logger;
import org.hibernate.proxy.HibernateProxy;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Turns the changes of a transaction into message tasks (the XPS objects of the changed entities,
 * formed by the mediators of the yard) and, once the transaction completes, posts them to the data
 * base cache of the yard when that cache is on or shadowing.
 */
public class XpsMessageTransactionInterceptor implements IXpsMessageTransactionInterceptor {

	/**
	 * The mediators receive this as the source of the objects they form, and it is also the
	 * category of the log line.
	 */
	private static final String SOURCE = "n4.tasks";

	private IXpsMessageContextFactory _messageContextFactory;

	/** The contexts a life cycle interceptor holds tasks for. */
	private final Map<IXpsMessageTransactionLifeCycleInterceptor, List<IXpsMessageContext>> _contexts =
			Collections.synchronizedMap(new WeakHashMap<IXpsMessageTransactionLifeCycleInterceptor, List<IXpsMessageContext>>());

	public void setMessageContextFactory(IXpsMessageContextFactory inMessageContextFactory) {
		_messageContextFactory = inMessageContextFactory;
	}

	/**
	 * When no factory was set, the bean named xpsMessageContextFactory is used.
	 */
	private IXpsMessageContextFactory getMessageContextFactory() {
		if (_messageContextFactory == null) {
			_messageContextFactory = (IXpsMessageContextFactory) Roastery.getBean("xpsMessageContextFactory");
		}
		return _messageContextFactory;
	}

	@Override
	public void createTasksBeforeTranCompletion(IXpsMessageTransactionLifeCycleInterceptor inInterceptor, List<AuditEvent> inEvents) {
		Yard yard = ContextHelper.getThreadYard();
		IXpsMessageContext context = yard == null ? null : getMessageContextFactory().getXpsMessageContextForYard(yard);
		// With no yard in the thread there is no context, so the events are dropped rather than
		// held.
		if (context == null) {
			LOGGER.debug("no yard message context in this thread; " + inEvents.size() + " change(s) are not posted");
			return;
		}
		List<IXpsMessageContext> contexts = _contexts.get(inInterceptor);
		if (contexts == null) {
			contexts = new ArrayList<IXpsMessageContext>();
			_contexts.put(inInterceptor, contexts);
		}
		Map<Object, IXpsMessageTask> tasks;
		// On the first call for a context, the context is registered and its task map comes from
		// initXpsMessageTasksSetTranParms. On a later call, or when that map is null, the tasks
		// already held are keyed again and copied into the map returned by a new init call, so the
		// events below add to them.
		if (contexts.contains(context)) {
			tasks = null;
		} else {
			contexts.add(context);
			tasks = inInterceptor.initXpsMessageTasksSetTranParms(context);
		}
		if (tasks == null) {
			tasks = new LinkedHashMap<Object, IXpsMessageTask>();
			for (IXpsMessageTask task : inInterceptor.getThreadXpsMessageTasks(context)) {
				XpsObject object = ((XpsMessageTask) task).getObject();
				tasks.put(XpsKeyFactory.createXpsObjectKey(object.getTableId(), object.getCacheKey()), task);
			}
			Map<Object, IXpsMessageTask> held = inInterceptor.initXpsMessageTasksSetTranParms(context);
			held.putAll(tasks);
			tasks = held;
		}
		// Tasks are keyed by table id and cache key, so a later change of the same object replaces
		// its earlier task. An update followed by a delete leaves only the delete.
		for (AuditEvent event : inEvents) {
			Entity entity = event.getEntity();
			AbstractXpsMediator mediator = findMediator(context, entity);
			if (mediator == null) {
				continue;
			}
			XpsObject object = mediator.formXpsObject(entity, SOURCE);
			if (object == null) {
				continue;
			}
			// A delete is later matched in the cache by gkey, so an object without a gkey takes
			// the entity's numeric primary key.
			if (object.getGkey() == null && entity.getPrimaryKey() instanceof Number) {
				object.setGkey(((Number) entity.getPrimaryKey()).longValue());
			}
			boolean delete = event.getTask() == AuditEvent.TASK_DELETE;
			tasks.put(XpsKeyFactory.createXpsObjectKey(object.getTableId(), object.getCacheKey()), new XpsMessageTask(object, delete));
		}
	}

	private static AbstractXpsMediator findMediator(IXpsMessageContext inContext, Entity inEntity) {
		Object entity = inEntity;
		// Unwrapping a Hibernate proxy lets the class test see the loaded entity instead of the
		// proxy.
		if (entity instanceof HibernateProxy) {
			entity = ((HibernateProxy) entity).getHibernateLazyInitializer().getImplementation();
		}
		for (IXpsMediator mediator : inContext.getMediators()) {
			// The first accepting mediator in the context's array wins. Empty array slots fail the
			// instanceof test and are skipped.
			if (mediator instanceof AbstractXpsMediator && mediator.getMediatedClass().isInstance(entity)) {
				return (AbstractXpsMediator) mediator;
			}
		}
		return null;
	}

	@Override
	public void postTasksAfterTranCompletion(final IXpsMessageTransactionLifeCycleInterceptor inInterceptor) {
		// Inside a Spring-synchronized transaction the work waits for the outcome: it posts after
		// commit and discards after any other completion status. Without synchronization it posts
		// at once.
		if (TransactionSynchronizationManager.isSynchronizationActive()) {
			TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
				@Override
				public void afterCommit() {
					post(inInterceptor);
				}

				@Override
				public void afterCompletion(int inStatus) {
					if (inStatus != STATUS_COMMITTED) {
						discard(inInterceptor);
					}
				}
			});
		} else {
			post(inInterceptor);
		}
	}

	private void discard(IXpsMessageTransactionLifeCycleInterceptor inInterceptor) {
		// The entry is removed first, so a later post or discard for the same interceptor finds
		// nothing to do.
		List<IXpsMessageContext> contexts = _contexts.remove(inInterceptor);
		if (contexts != null) {
			for (IXpsMessageContext context : contexts) {
				inInterceptor.clearThreadXpsMessageTasks(context);
			}
		}
	}

	private void post(IXpsMessageTransactionLifeCycleInterceptor inInterceptor) {
		List<IXpsMessageContext> contexts = _contexts.remove(inInterceptor);
		if (contexts == null) {
			return;
		}
		for (final IXpsMessageContext context : contexts) {
			// The tasks are copied before being cleared, so the write below still has them. A
			// context whose cache is off has its tasks cleared all the same.
			final Collection<IXpsMessageTask> tasks = new ArrayList<IXpsMessageTask>(inInterceptor.getThreadXpsMessageTasks(context));
			inInterceptor.clearThreadXpsMessageTasks(context);
			if (tasks.isEmpty() || !context.isDbCacheOnOrShadowing()) {
				continue;
			}
			// Each context is written in its own persistence transaction under the system user
			// context.
			new PersistenceTemplate(UserContextUtils.getSystemUserContext()).invoke(new CarinaPersistenceCallback() {
				protected void doInTransaction() {
					writeToDbCache(context, tasks);
				}
			});
		}
	}

	private static void writeToDbCache(IXpsMessageContext inContext, Collection<IXpsMessageTask> inTasks) {
		Serializable yardGkey = inContext.getYardPrimaryKey();
		// A numeric yard key is used as it is, and any other key is parsed from its text. Text
		// that is not a number throws NumberFormatException.
		Long yard = yardGkey instanceof Number ? ((Number) yardGkey).longValue() : Long.valueOf(String.valueOf(yardGkey));
		List<XpsObject> updates = new ArrayList<XpsObject>();
		int deletes = 0;
		for (IXpsMessageTask task : inTasks) {
			XpsMessageTask messageTask = (XpsMessageTask) task;
			XpsObject object = messageTask.getObject();
			// A delete marks the cached row of this yard, table id and gkey with the DELETE
			// action. A delete that finds no cached row is not counted.
			if (messageTask.isDelete()) {
				XpsCachedObject cached = XpsCachedObject.findByN4Gkey(yard, object.getTableId(), object.getGkey());
				if (cached != null) {
					cached.setXpsobjAction(XpsCachedObjectActionEnum.DELETE);
					deletes++;
				}
			} else {
				updates.add(object);
			}
		}
		XpsCachedObject.insertAll(yard, updates);
		LOGGER.debug(inContext.formMessage(SOURCE, "posted " + updates.size() + " update(s) and " + deletes + " deletion(s) to the data base cache"));
	}

	private static final Logger LOGGER = Logger.getLogger(XpsMessageTransactionInterceptor.class);
}
