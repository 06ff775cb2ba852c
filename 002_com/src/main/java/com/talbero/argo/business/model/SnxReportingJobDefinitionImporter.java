/*
 * Imports reporting-job-definition elements on top of the generic job-definition importer.
 * setPropertiesForCreate sets the report language, with English as the default, and then runs the
 * same steps as setPropertiesForUpdate, so an update leaves the stored language unchanged.
 * setPropertiesForUpdate sets the user and expands scope-id into all four scope levels. It then
 * links job-target names to report definitions through parseJobTargetName. findJobDefinition looks
 * up an existing definition by id, and createJobDefinition supplies a new ReportingJobDefinition
 * for the parent to fill.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.job.AbstractJobDefinition;
import com.talbero.argo.business.job.AbstractSnxJobDefinitionImporter;
import com.talbero.argo.business.reference.AbstractScopeAwareSnxImporter;
import com.talbero.argo.business.reports.ReportDefinition;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.util.BizViolation;
import com.talbero.security.business.user.BaseUser;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.jdom.Element;

/**
 * This class performs processing for job definition of reporting
 */

@SuppressWarnings({"JavaDoc"})
public class SnxReportingJobDefinitionImporter extends AbstractSnxJobDefinitionImporter implements SnxReportingJobDefinitionBase {

    @Override
    protected void setPropertiesForCreate(Element inElement, AbstractJobDefinition inJobDef) throws BizViolation {

        ReportingJobDefinition jobDef = (ReportingJobDefinition) inJobDef;

        //Setting default report-language
        String language = getOptionalAttributeString(inElement, "report-language", Locale.ENGLISH.getLanguage());
        // For example, an element without report-language stores the language code of
        // Locale.ENGLISH, which is en.
        jobDef.setFieldValue(ArgoReportsField.REPJOB_LANGUAGE, language);

        // The create path then runs every update step, so a new job also gets its user, scope and
        // targets.
        setPropertiesForUpdate(inElement, inJobDef);
    }

    @Override
    protected AbstractJobDefinition findJobDefinition(String inId) {
        return AbstractJobDefinition.findById(inId);
    }

    @Override
    protected void setPropertiesForUpdate(Element inElement, AbstractJobDefinition inJobDef) throws BizViolation {

        ReportingJobDefinition jobDef = (ReportingJobDefinition) inJobDef;
        // Handle the configuration-specific fields
        setOptionalProperty(inElement, "report-user-id", jobDef, ArgoReportsField.REPJOB_USER, BaseUser.class);
        String scopeId = getOptionalAttributeString(inElement, "scope-id", null);

        //Setting lowest-level scope
        AbstractScopeAwareSnxImporter.ScopeInfo scopeInfo = getScopeInfo(scopeId, "scope-id");
        // scope-id names a single level. In each matching branch, the levels above it are filled
        // by walking up the parent chain and the levels below it are set to null. For example, a
        // facility scope sets the facility, its complex and that complex's operator, and clears
        // the yard. If no branch matches, none of the four fields is touched.
        if (ScopeEnum.YARD.equals(scopeInfo.getScopeEnum())) {
            // Walks from the yard to its facility, complex and operator; each step dereferences
            // the previous step's result.
            Yard yrd = Yard.loadByGkey(scopeInfo.getScopeGkey());
            Facility fcy = yrd.getYrdFacility();
            Complex cpx = fcy.getFcyComplex();
            Operator opr = cpx.getCpxOperator();
            jobDef.setFieldValue(ArgoReportsField.REPJOB_YARD, yrd);
            jobDef.setFieldValue(ArgoReportsField.REPJOB_FACILITY, fcy);
            jobDef.setFieldValue(ArgoReportsField.REPJOB_COMPLEX, cpx);
            jobDef.setFieldValue(ArgoReportsField.REPJOB_OPERATOR, opr);
        } else if (ScopeEnum.FACILITY.equals(scopeInfo.getScopeEnum())) {
            Facility fcy = Facility.loadByGkey(scopeInfo.getScopeGkey());
            Complex cpx = fcy.getFcyComplex();
            Operator opr = cpx.getCpxOperator();
            jobDef.setFieldValue(ArgoReportsField.REPJOB_YARD, null);
            jobDef.setFieldValue(ArgoReportsField.REPJOB_FACILITY, fcy);
            jobDef.setFieldValue(ArgoReportsField.REPJOB_COMPLEX, cpx);
            jobDef.setFieldValue(ArgoReportsField.REPJOB_OPERATOR, opr);
        } else if (ScopeEnum.COMPLEX.equals(scopeInfo.getScopeEnum())) {
            Complex cpx = Complex.loadByGkey(scopeInfo.getScopeGkey());
            Operator opr = cpx.getCpxOperator();
            jobDef.setFieldValue(ArgoReportsField.REPJOB_YARD, null);
            jobDef.setFieldValue(ArgoReportsField.REPJOB_FACILITY, null);
            jobDef.setFieldValue(ArgoReportsField.REPJOB_COMPLEX, cpx);
            jobDef.setFieldValue(ArgoReportsField.REPJOB_OPERATOR, opr);
        } else if (ScopeEnum.OPERATOR.equals(scopeInfo.getScopeEnum())) {
            Operator opr = Operator.loadByGkey(scopeInfo.getScopeGkey());
            jobDef.setFieldValue(ArgoReportsField.REPJOB_YARD, null);
            jobDef.setFieldValue(ArgoReportsField.REPJOB_FACILITY, null);
            jobDef.setFieldValue(ArgoReportsField.REPJOB_COMPLEX, null);
            jobDef.setFieldValue(ArgoReportsField.REPJOB_OPERATOR, opr);
        }
        //Parsing report-definition name
        Element jobTargetElements = inElement.getChild("job-targets", inElement.getNamespace());
        // Without a job-targets element, the job's existing report links are left unchanged.
        if (null != jobTargetElements) {
            parseJobTargetName(jobTargetElements, jobDef);
        }
    }


    // Each named definition is added both to reportDefinitionSet and to the job's own set. In the
    // default mode, links therefore only accumulate. In replace mode, the collected set is then
    // passed to replace along with the job's set.
    private void parseJobTargetName(Element inJobTargetElements, ReportingJobDefinition inReportingJobDefinition) throws BizViolation {

        List<Element> jobTargetElementList = inJobTargetElements.getChildren("job-target", inJobTargetElements.getNamespace());
        Set<ReportDefinition> reportDefinitionSet = new HashSet<ReportDefinition>();
        // Gives the add inside the loop a set to add to when the job has none yet.
        if (inReportingJobDefinition.getRepjobReportDefinitions() == null) {
            inReportingJobDefinition.setFieldValue(ArgoReportsField.REPJOB_REPORT_DEFINITIONS, new HashSet<ReportDefinition>());
        }
        for (Element jobTargetElement : jobTargetElementList) {
            String name = getRequiredAttributeStringValue(jobTargetElement, "name");
            ReportDefinition reportDefinition = ReportDefinition.findReportDefinition(name);
            // An unknown name stops the import through badReference instead of silently skipping
            // that target.
            if (reportDefinition == null) {
                throw AbstractSnxEntityImporter.badReference("job-target name", name);
            }
            reportDefinitionSet.add(reportDefinition);
            inReportingJobDefinition.getRepjobReportDefinitions().add(reportDefinition);
        }
        // The update mode is read from the job-targets element itself, not from the job element.
        if (updateModeIsReplace(inJobTargetElements)) {
            replace(inReportingJobDefinition.getRepjobReportDefinitions(), reportDefinitionSet);
        }

    }

    @Override
    protected AbstractJobDefinition createJobDefinition() {
        // Supplies the concrete ReportingJobDefinition for new jobs, which the casts in both
        // property setters depend on.
        return new ReportingJobDefinition();
    }

}
