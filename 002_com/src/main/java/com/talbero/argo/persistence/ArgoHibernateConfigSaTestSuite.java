/*
 * Narrows the shared Hibernate mapping checks to this module. It adds ReportDesign to the
 * inherited exception set, excludes three mapping tables from the index view, and skips classes
 * and tables outside the module's name patterns. The hook methods override the parent suite's
 * methods, so their signatures must match it.
 */
package com.talbero.argo.persistence;

import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.framework.persistence.HibernateMappingSaCommonTestSuite;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.jetbrains.annotations.NotNull;

public class ArgoHibernateConfigSaTestSuite extends HibernateMappingSaCommonTestSuite {

  static {
    // The static initializer runs once when the class loads, so the entry is in the inherited
    // static set before any test method runs.
    EXCEPTIONS.add(ReportDesign.class);

  }

  public ArgoHibernateConfigSaTestSuite(String inName) {
    super(inName);
  }

  public static Test suite() {
    return new TestSuite(ArgoHibernateConfigSaTestSuite.class);
  }

  protected List<String> getTablesToExcludeFromIndexView() {
    List<String> tableToExclude = new ArrayList<String>();
    tableToExclude.add("ARGO_REPJOB_REPORTDEF_MAPPING");
    tableToExclude.add("GRVJOB_GRVPLUGIN_MAPPING");
    tableToExclude.add("REF_BZU_GRP_MAP");
    return tableToExclude;
  }

  protected boolean isClassHasToBeSkipped(@NotNull final String inClassName) {
    // A class is kept only if its qualified name contains ".argo.", so
    // "com.talbero.argo.persistence.X" is checked and other classes are skipped.
    return !inClassName.contains(".argo.");
  }


  protected boolean isTableHasToBeSkipped(@NotNull final String inTableName) {
    // The prefix test is case-sensitive, so "archive_x" is kept and "ARCHIVE_X" is skipped.
    return !inTableName.startsWith("argo") && !inTableName.startsWith("archive") && !inTableName.startsWith("snx");
  }

}
