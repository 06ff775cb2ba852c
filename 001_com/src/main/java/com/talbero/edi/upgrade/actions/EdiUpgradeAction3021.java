/*
 * On SQL Server or MySQL, makes the reference_set column nullable in edi_filter_entry,
 * edi_session_filter and edi_release_maps, then fills the edimsgIdVerRel field of the EDI message
 * types as id-version-release. The fill runs in a system-user transaction that loads all Complex
 * entities and, for each one, opens a nested transaction scoped to that complex through
 * updateEdiMessageTypesByComplex. Errors inside the transactions are registered on the collector
 * of the bound TransactionParms, read by getMessageCollector. A failure from the column step is
 * added to the outer collector afterwards. Other databases or a missing helper give an empty
 * collector.
 */
package com.talbero.edi.upgrade.actions;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.edi.EdiField;
import com.talbero.edi.business.entity.EdiMessageType;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class EdiUpgradeAction3021 extends AbstractUpgradeAction {

   @Override
   public Integer getBuildNumber() {
       return _buildNumber;
   }

   @Override
   public MessageCollector upgradeTask() {

       MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        if (null != _dbHelper && (_dbHelper.databaseType() == DatabaseType.SQLSERVER
                 || _dbHelper.databaseType() == DatabaseType.MYSQL)   ) {
           LOGGER.info("Making a column nullable on SQL Server or MySql Server");
           BizFailure columnFailure = null;
           try {
               //make REFERENCE_SET column  as nullable
               _dbHelper.makeColumnNullable("edi_filter_entry", "reference_set");
               _dbHelper.makeColumnNullable("edi_session_filter", "reference_set");
               _dbHelper.makeColumnNullable("edi_release_maps", "reference_set");
           } catch (BizFailure e1) {
               columnFailure = e1;
           }

           // populate the new field for existing records.
           PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
           // The collector created above is replaced by the one invoke returns, which is why the
           // column failure is registered on this result afterwards.
           messageCollector = pt.invoke(new CarinaPersistenceCallback() {
               @Override
               protected void doInTransaction() {
                   try {
                       LOGGER.warn("upgradeTask: Adding a new column edimsgIdVerRel and " +
                                               "populating with default values" +
                                               "such as Id-Version-ReleaseNbr");

                       DomainQuery dq = QueryUtils.createDomainQuery("Complex").addDqField(ArgoField.CPX_ID);
                       List complexes = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

                       // Each complex gets its own transaction, so the message types are updated
                       // once per complex scope.
                       for (Iterator it = complexes.iterator(); it.hasNext(); ) {
                           Complex complex = (Complex) it.next();
                           updateEdiMessageTypesByComplex(complex);
                       }

                       if (!getMessageCollector().containsMessageLevel(MessageLevel.SEVERE)) {
                           LOGGER.warn("upgradeTask: Adding a new column edimsgIdVerRel and populating with default values such as Id-Version-ReleaseNbr is successfully completed");
                       }
                   } catch (Exception e) {
                       LOGGER.error("upgradeTask: Adding a new column and populating default values for edimsgIdVerRel failed due to : " + e.getMessage());
                       final MessageCollector msgCollector = getMessageCollector();
                       msgCollector.registerExceptions(e);
                   }

               }
           });
           if (columnFailure != null) {
               messageCollector.registerExceptions(columnFailure);
           }
       }
       return messageCollector;
   }

   private void updateEdiMessageTypesByComplex(final Complex inComplex) {

       // Builds a system user context scoped to this complex's gkey; the nested transaction runs
       // as that user.
       final UserContext systemUser = ContextHelper.getSystemUserContextForScope(ScopeEnum.COMPLEX, inComplex.getCpxGkey());
       PersistenceTemplate pt = new PersistenceTemplate(systemUser);
       pt.invoke(new CarinaPersistenceCallback() {
           @Override
           protected void doInTransaction() {
               try {
                   // When parameters are bound to this transaction, the complex-scoped user is set
                   // on them and scoping is turned on, so the EdiMessageType query runs under that
                   // complex's scope; with no bound parameters this step is skipped.
                   TransactionParms tp = TransactionParms.getBoundParms();
                   if (tp != null) {
                       tp.setUserContext(systemUser);
                       tp.setScopingEnabled(true);
                   }

                   DomainQuery dq = QueryUtils.createDomainQuery("EdiMessageType").addDqField(EdiField.EDIMSG_ID);
                   List msgTypes = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
                   for (Iterator it = msgTypes.iterator(); it.hasNext(); ) {
                       EdiMessageType msgType = (EdiMessageType)it.next();
                       String msgId = msgType.getEdimsgId();
                       String msgVersion = msgType.getEdimsgVersion();
                       String msgReleaseNbr = msgType.getEdimsgReleaseNbr();
                       // Joins id, version and release number with hyphens: id MSG, version 2 and
                       // release 1 give MSG-2-1, and a null part is appended as the text null.
                       StringBuffer sb = new StringBuffer();
                       sb.append(msgId);
                       sb.append("-");
                       sb.append(msgVersion);
                       sb.append("-");
                       sb.append(msgReleaseNbr);
                       msgType.setFieldValue(EdiField.EDIMSG_ID_VER_REL, sb.toString());
                       HibernateApi.getInstance().update(msgType);
                   }

                   // Flushing inside the try makes database errors from the pending updates
                   // surface here, where they are logged and registered instead of escaping the
                   // callback.
                   HibernateApi.getInstance().flush();
               } catch (Exception e) {
                   LOGGER.error("upgradeTask: Adding a new column and populating default values for edimsgIdVerRel failed due to : " + e.getMessage());
                   final MessageCollector msgCollector = getMessageCollector();
                   msgCollector.registerExceptions(e);
               }
           }
       });
   }
    /**
     * Reads the collector of the bound TransactionParms, so it must only be called from inside
     * doInTransaction, where parameters are bound.
     */
    private MessageCollector getMessageCollector() {
        TransactionParms tp = TransactionParms.getBoundParms();
        return tp.getMessageCollector();
    }


   private Integer _buildNumber = new Integer(3021); 
   private static final Logger LOGGER = Logger.getLogger(EdiUpgradeAction3021.class);
}
