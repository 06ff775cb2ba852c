/*
 * Looks up printer hardware records and links them to the print services installed on the local
 * host. Records are found by primary key, by hardware id, or by queue name. A record's queue name
 * is compared with local print service names to find the service to print on, and the default
 * printer is found by the reverse match. createOrUpdate returns an existing record by hardware id
 * or saves a new one.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ArgoPrinter extends ArgoPrinterHbr {
  final private static Logger LOGGER = Logger.getLogger(ArgoPrinter.class);

  @Nullable
  static public ArgoPrinter loadPrinterByPrimaryKey(Serializable inPrimaryKey) {
      DomainQuery domainQuery = QueryUtils.createDomainQuery("ArgoPrinter")
              .addDqPredicate(PredicateFactory.eq(ArgoField.HW_GKEY, inPrimaryKey));
      return (ArgoPrinter) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(domainQuery);
  }

  /**
   * Finds the local print service whose name matches the printer's queue name.
   *
   * @param inPrinterGkey Printer id from ARGO DB table
   * @return Returns the print service if the same exists in the local system
   */
  @Nullable
  static public PrintService findPrinterService(Serializable inPrinterGkey) {
    PrintService printService = null;
    ArgoPrinter argoPrinter = loadPrinterByPrimaryKey(inPrinterGkey);
    if (argoPrinter != null) {
      // Passing null flavor and attributes asks for every print service known to the local host;
      // the first one whose name equals the queue name exactly wins.
      PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
      for (PrintService service : services) {
        if (service.getName().equals(argoPrinter.getArgoprtrQueueName())) {
          printService = service;
          break;
        }
      }
    }
    return printService;
  }

  @Nullable
  static public ArgoPrinter getDefaultPrinter() {
    // The host's default print service name may be null when no default is set, and that null is
    // passed on to the queue-name query.
    String defaultPrintServiceName = getDefaultPrintServiceName();
    return findPrinterByService(defaultPrintServiceName);
  }

  @Nullable
  static private ArgoPrinter findPrinterByService(String inServiceName) {

    DomainQuery domainQuery = QueryUtils.createDomainQuery("ArgoPrinter")
            .addDqPredicate(PredicateFactory.eq(ArgoField.ARGOPRTR_QUEUE_NAME, inServiceName));

    // Only keys are fetched here; the chosen printer is then loaded by key.
    Serializable[] printerGkeys = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(domainQuery);
    if (printerGkeys.length == 0) {
      LOGGER.warn("Printer service " + inServiceName + " is not available in ArgoPrinter.");
      return null;
    }

    Serializable printerGkey = printerGkeys[0];
    return loadPrinterByPrimaryKey(printerGkey);
  }

  @Nullable
  static private String getDefaultPrintServiceName() {
    PrintService defaultPrintService = PrintServiceLookup.lookupDefaultPrintService();
    return defaultPrintService != null ? defaultPrintService.getName() : null;
  }

  /**
   * An existing printer with this hardware id is returned as is, so inHwLocation is used only when
   * a new printer is created.
   */
  public static ArgoPrinter createOrUpdate(String inHwId, String inHwLocation) {
    ArgoPrinter argoPrinter = findArgoPrinter(inHwId);
    if (argoPrinter == null) {
      argoPrinter = createArgoPrinter(inHwId, inHwLocation);
    }

    return argoPrinter;
  }

  /**
   * Sets only the hardware id and location before saving; the queue name and driver stay unset.
   */
  private static ArgoPrinter createArgoPrinter(String inHwId, String inHwLocation) {
    ArgoPrinter argoprinter;
    argoprinter = new ArgoPrinter();
    argoprinter.setHwId(inHwId);
    argoprinter.setHwLocation(inHwLocation);
    HibernateApi.getInstance().save(argoprinter);
    return argoprinter;
  }

  @Nullable
  public static ArgoPrinter findArgoPrinter(String inHwId) {
    DomainQuery dq = QueryUtils.createDomainQuery("ArgoPrinter")
        .addDqPredicate(PredicateFactory.eq(ArgoField.HW_ID, inHwId));

    return (ArgoPrinter) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
  }
}
