/*
 * Runs the shared Hibernate mapping checks against the argo module, limited to argo classes and to
 * tables with the argo, archive or snx prefixes.
 */
package com.talbero.argo.persistence;

import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.framework.persistence.HibernateMappingSaCommonTestSuite;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.jetbrains.annotations.NotNull;

/**
 * Tests hibernate mapping files.
 */
public class ArgoHibernateConfigSaTestSuite extends HibernateMappingSaCommonTestSuite {
    static {
        // ReportDesign is added to the inherited exception set once, when the class is loaded.
        EXCEPTIONS.add(ReportDesign.class);
    }

    public ArgoHibernateConfigSaTestSuite(String inName) {
        super(inName);
    }

    public static Test suite() {
        return new TestSuite(ArgoHibernateConfigSaTestSuite.class);
    }

    @Override
    protected List<String> getTablesToExcludeFromIndexView() {
        List<String> tableToExclude = new ArrayList<>();
        // Join tables listed here are left out of the index view check.
        tableToExclude.add("ARGO_REPJOB_REPORTDEF_MAPPING");
        tableToExclude.add("GRVJOB_GRVPLUGIN_MAPPING");
        tableToExclude.add("REF_BZU_GRP_MAP");
        return tableToExclude;
    }

    @Override
    protected boolean isClassHasToBeSkipped(@NotNull String inClassName) {
        // For example, com.talbero.argo.x.Y is checked, while a class whose name lacks ".argo." is
        // skipped.
        return !inClassName.contains(".argo.");
    }

    @Override
    protected boolean isTableHasToBeSkipped(@NotNull String inTableName) {
        // The prefix match is case-sensitive: argo_unit is checked, while ARGO_UNIT and ref_bzu
        // are skipped.
        return !inTableName.startsWith("argo") && !inTableName.startsWith("archive") && !inTableName.startsWith("snx");
    }
}
