/*
 * Wraps each given entity in a synthetic audit event and hands the list to the
 * xpsMessageTransactionInterceptor bean, first to create tasks and then to post them. A fresh
 * private lifecycle interceptor is passed to both calls. Between the calls it holds the created
 * tasks in maps keyed by the message context's scope coordinates, so the create call has to run
 * before the post call on the same instance.
 */
package com.talbero.argo.business.xps;

import com.talbero.argo.ContextHelper;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.TransactionParms;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;
import com.talbero.xpscache.xpsmessage.IXpsMessageTask;
import com.talbero.xpscache.xpsmessage.IXpsMessageTransactionInterceptor;
import com.talbero.xpscache.xpsmessage.IXpsMessageTransactionLifeCycleInterceptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.springframework.transaction.support.TransactionSynchronizationManager;

 /**
  * <p/>
  * Creates XPS update tasks for given entities and posts them through the XPS message transaction interceptor.
  */
 public class XpsTaskPoster {

     /**
      * Schedules the given entities to be posted to XPS. The post is scheduled before the end of the current transaction.
      *
      * @param inEntities List<Entity>
      */
     public void postUpdateTasksForEntities(List<Entity> inEntities)

     {
         // The thread's user id and the transaction's business action id are stamped onto every
         // event built below.
         String userId = ContextHelper.getThreadUserId();
         String businessActionId = getBusinessActionId();

         // A new instance on every call, so tasks from one invocation never share storage with
         // another invocation's tasks.
         IXpsMessageTransactionLifeCycleInterceptor interceptor = createLifecyleInterceptor();

         List<AuditEvent> eventList = new ArrayList<AuditEvent>();

         // One event per entity, in list order; an empty list still reaches both interceptor
         // calls, just with no events.
         for (Entity entity : inEntities)
         {
             // Make a bogus AuditEvent for this entity
             eventList.add(new AuditEvent(new Date(), userId, 2, businessActionId, entity, new FieldChanges()));
         }
         // Comes first because getThreadXpsMessageTasks throws a NullPointerException for scope
         // coordinates that initXpsMessageTasksSetTranParms never registered on this lifecycle
         // interceptor.
         getXpsMessageTranInterceptor().createTasksBeforeTranCompletion(interceptor, eventList);
         getXpsMessageTranInterceptor().postTasksAfterTranCompletion(interceptor);
     }

     private String getBusinessActionId()
     {
         // Reads the TransactionParms bound to the current thread through Spring's transaction
         // synchronization; the result is null when none is bound, and the literal "*unknown*" is
         // used instead.
         TransactionParms parms = (TransactionParms) TransactionSynchronizationManager.getResource(TransactionParms.class);
         return parms != null ? parms.getBusinessActionId() : "*unknown*";
     }


     /**
      * Package-private and non-final, so code in this package can override it to supply a
      * different lifecycle interceptor.
      */
     IXpsMessageTransactionLifeCycleInterceptor createLifecyleInterceptor() {
             return new LocalXpsMsgTxLifeCycleInterceptor();
 }


     /**
      * Looked up by bean name on each call, so postUpdateTasksForEntities performs two lookups.
      */
     IXpsMessageTransactionInterceptor getXpsMessageTranInterceptor() {
             return (IXpsMessageTransactionInterceptor) Roastery.getBean("xpsMessageTransactionInterceptor");
     }


     /**
      * Keeps tasks in plain instance maps rather than anywhere shared, so its state lives only as
      * long as the instance.
      */
     private static class LocalXpsMsgTxLifeCycleInterceptor implements IXpsMessageTransactionLifeCycleInterceptor {


             @Override
     public Map<Object,IXpsMessageTask> initXpsMessageTasksSetTranParms(@NotNull final IXpsMessageContext inXpsMessageContext) {
             // Every scope key is mapped to the same _tasks instance, so tasks added under one
             // scope are visible under all of them.
             _taskMap.put(inXpsMessageContext.getScopeCoordinates(), _tasks);
             return _tasks;
     }


             @Override
     public Collection<IXpsMessageTask> getThreadXpsMessageTasks(@NotNull final IXpsMessageContext inXpsMessageContext) {
             // If no map was registered for these coordinates, get returns null and values()
             // throws a NullPointerException.
             return _taskMap.get(inXpsMessageContext.getScopeCoordinates()).values();
     }


             @Override
     public void clearThreadXpsMessageTasks(@NotNull final IXpsMessageContext inXpsMessageContext)  {
             // Removes only this scope's entry; the shared _tasks map keeps its contents and stays
             // reachable through any other keys.
             _taskMap.remove(inXpsMessageContext.getScopeCoordinates());
     }


             /**
              * LinkedHashMap keeps tasks in insertion order when values() is read back.
              */
             private Map<Object,IXpsMessageTask> _tasks = new LinkedHashMap<Object, IXpsMessageTask>();
     private Map<String,Map<Object, IXpsMessageTask>> _taskMap = new HashMap<String, Map<Object, IXpsMessageTask>>();
     }


}
