/*
 * Rewrites the stored XML map file of every EDI message map whose direction is S, replacing old
 * attribute paths with new nested paths, and saves each map. The work runs in one persistence
 * callback under the system user context, with Hibernate logging at INFO and scoping switched off
 * on the bound transaction parms. Failures are logged and registered on the bound transaction's
 * message collector, and whatever the template invocation returns is kept in a field and returned.
 */
package com.talbero.edi.upgrade.actions;

import com.talbero.edi.EdiField;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.business.entity.EdiMessageMap;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class EdiUpgradeAction2001 extends AbstractUpgradeAction {

  public EdiUpgradeAction2001() {
  }

  public Integer getBuildNumber() {
    return _buildNumber;
  }

  public MessageCollector upgradeTask() {
    PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    // Saves the current org.hibernate level so it can be restored once the callback has run; the
    // pushed INFO level holds for the whole invocation.
    Level prevLevel = LogUtils.pushLogLevel("org.hibernate", Level.INFO);
    _msgCollector = pt.invoke(new CarinaPersistenceCallback()
    {

      @Override
      protected void doInTransaction()
      {
        try
        {
          LOGGER.warn("upgradeTask: Change all the maps so extract contains all encoding and map explicitely picks one");
          TransactionParms tp = TransactionParms.getBoundParms();
          // Switched off for the query and the updates so that the lookup of maps is not limited
          // by scoping; the finally block switches it back on even when a map fails.
          tp.setScopingEnabled(false);
          DomainQuery dq = QueryUtils.createDomainQuery("EdiMessageMap").addDqPredicate(PredicateFactory.eq(EdiField.EDIMAP_DIRECTION, EdiMessageDirectionEnum.S));
          List msgMaps = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
          for (Iterator it = msgMaps.iterator(); it.hasNext(); ) {
            EdiMessageMap msgMap = (EdiMessageMap) it.next();
            // A map whose file is null makes the first replaceAll throw. This ends the loop at
            // that map and goes to the catch, so later maps are not rewritten.
            String mapFileAsString = msgMap.getEdimapFile();
            // replaceAll treats each pattern as a regex; these contain no metacharacters, so they
            // match literally. Longer attribute names are rewritten before their shorter prefixes.
            // For example, the "@containerOwner" rule would also match inside
            // "@containerOwnerCodeAgency", so the longer name is handled by its own rule first.
            mapFileAsString = mapFileAsString.replaceAll("@containerOperatorCodeAgency", "/containerOperator@operatorCodeAgency");
            mapFileAsString = mapFileAsString.replaceAll("@containerOperator", "/containerOperator@operator");
            mapFileAsString = mapFileAsString.replaceAll("@containerOwnerCodeAgency", "/containerOwner@operatorCodeAgency");
            mapFileAsString = mapFileAsString.replaceAll("@containerOwner", "/containerOwner@operator");
            mapFileAsString = mapFileAsString.replaceAll("@containerPreviousCodeAgency", "/containerPreviousOperator@operatorCodeAgency");
            mapFileAsString = mapFileAsString.replaceAll("@containerPreviousOperator", "/containerPreviousOperator@operator");
            mapFileAsString = mapFileAsString.replaceAll("@containerOperatorOutVoyageNbr", "/containerOperator@operatorOutVoyageNbr");
            mapFileAsString = mapFileAsString.replaceAll("@containerOperatorInVoyageNbr", "/containerOperator@operatorInVoyageNbr");
            mapFileAsString = mapFileAsString.replaceAll("@containerPreviousCodeAgency", "/containerPreviousOperator@operatorCodeAgency");
            mapFileAsString = mapFileAsString.replaceAll("@containerPreviousOperator", "/containerPreviousOperator@operator");
            // Port codes move one level down. For example, '/loadPort@scheduleKCode' becomes
            // '/loadPort/portCodes@scheduleKCode', which no longer contains '/loadPort@', so
            // running this again leaves it unchanged.
            mapFileAsString = mapFileAsString.replaceAll("/loadPort@scheduleKCode", "/loadPort/portCodes@scheduleKCode");
            mapFileAsString = mapFileAsString.replaceAll("/loadPort@scheduleDCode", "/loadPort/portCodes@scheduleDCode");
            mapFileAsString = mapFileAsString.replaceAll("/dischargePort1@scheduleKCode", "/dischargePort1/portCodes@scheduleKCode");
            mapFileAsString = mapFileAsString.replaceAll("/dischargePort1@scheduleDCode", "/dischargePort1/portCodes@scheduleDCode");
            // The rewritten text is stored through the generic field setter, then each map is
            // updated and flushed in turn, so every change reaches the database before the next
            // map is processed.
            msgMap.setFieldValue(EdiField.EDIMAP_FILE, mapFileAsString);
            HibernateApi.getInstance().update(msgMap);
            HibernateApi.getInstance().flush();
          }
          LOGGER.warn("upgradeTask: Changing of mapping files with respect to new schema successfully completed");
        } catch (Exception e) {
          LOGGER.error("upgradeTask: Changing of mapping files with respect to new schema failed due to : " + e.getMessage());
          // Qualified with the outer class so that the call reaches this action's private helper,
          // which reads the collector from the transaction parms currently bound.
          final MessageCollector msgCollector = EdiUpgradeAction2001.this.getMessageCollector();
          msgCollector.registerExceptions(e);
        } finally {
          TransactionParms tp = TransactionParms.getBoundParms();
          tp.setScopingEnabled(true);
        }
      }
    });
    // Restores the org.hibernate level saved before the invocation.
    LogUtils.setLogLevel("org.hibernate", prevLevel);
    return _msgCollector;
  }

  /**
   * Returns the message collector of whichever transaction parms are bound at the moment of the
   * call.
   */
  private MessageCollector getMessageCollector() {
    TransactionParms parms = TransactionParms.getBoundParms();
    return parms.getMessageCollector();
  }

  private Integer _buildNumber = new Integer(2001);
  /**
   * Holds what the persistence template's invoke returned for this run.
   */
  private MessageCollector _msgCollector;
  //-----------------------------Logger-----------------------------
  private static final Logger LOGGER = Logger.getLogger(EdiUpgradeAction2001.class);
}
