package com.talbero.argo.ulc;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.ReportingJobDefinition;
import com.talbero.argo.business.reports.ReportDefinition;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.argo.ulc.server.application.navigation.ArgoNavigationNodes;
import com.talbero.billing.ulc.BillingDesktopSaTestCase;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.PredicateFactory;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;

/**
 * The Reporting Job Definition table of the desktop shell, behind the licence check: its form runs the
 * form controller its variform names, which gives a new job the user's language and the scope's nodes,
 * and a job saved with the report definition it runs is edited again. Needs a display (Xvfb where there
 * is none).
 */
public class ReportingJobDefinitionDesktopSaTestSuite extends BillingDesktopSaTestCase {

  private final String _name = "REPJOB" + Long.toString(System.currentTimeMillis() % 100000000L);

  public ReportingJobDefinitionDesktopSaTestSuite(String inName) {
    super(inName);
  }

  @Override
  protected void beforeStart() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ReportDesign design = ReportDesign.findOrCreateReportDesign(_name, _name, "Operator", ScopeEnum.OPERATOR, ScopeEnum.FACILITY,
                ScopeEnum.YARD, "<jasperReport name=\"Operators\"><field name=\"oprId\" class=\"java.lang.String\"/></jasperReport>", null);
        ReportDefinition.createReportDefinition(_name, _name, design, ReportOutputTypeEnum.CSV, null);
      }
    });
  }

  @Override
  protected void afterStop() {
    // each apart, as none is deleted while another still refers to it: the job, its definition, its design
    for (final int step : new int[]{0, 1, 2}) {
      new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
        protected void doInTransaction() {
          if (step == 0) {
            ArgoUtils.carefulDelete(findJob());
          } else if (step == 1) {
            ArgoUtils.carefulDelete(ReportDefinition.findReportDefinition(_name));
          } else {
            ArgoUtils.carefulDelete(HibernateApi.getInstance().getUniqueEntityByDomainQuery(QueryUtils.createDomainQuery("ReportDesign")
                    .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPDES_NAME, _name))));
          }
        }
      });
    }
  }

  public void testJobSavedWithReportDefinitionThroughFormControllerIsEdited() {
    ULCFrameOperator mainFrame = loginAsAdminAt(ArgoNavigationNodes.ReportingJobDefinition);
    ULCDialogOperator form = getDialogForCreateForm(mainFrame);
    // the controller gives a new job the language of the user (admin has none: English)
    assertEquals("en", findTextField(form, ArgoReportsField.REPJOB_LANGUAGE).getText());
    setTextField(form, ArgoJobField.JOBDEF_ID, _name);
    selectValue(findComboBox(form, ArgoBizMetafield.REPJOB_SCOPE.getFieldId()), "Yard");
    sleep(1000L);
    // the controller offers the chosen scope's nodes
    selectValue(findComboBox(form, ArgoBizMetafield.REPJOB_SCOPE_GKEY.getFieldId()), SCOPE[0] + "/" + SCOPE[1] + "/" + SCOPE[2] + "/" + SCOPE[3]);
    selectValues(findAssignmentLeftList(form, ArgoReportsField.REPJOB_REPORT_DEFINITIONS.getFieldId()), new Object[]{_name});
    clickButton(findButton(form, "moveRight"));
    clickSaveButton(form);
    sleep(3000L);

    form = openEditForm(mainFrame, _name);
    setTextField(form, ArgoJobField.JOBDEF_DESCRIPTION, "edited");
    clickSaveButton(form);
    sleep(3000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ReportingJobDefinition job = findJob();
        assertEquals("edited", job.getJobdefDescription());
        assertEquals(SCOPE[3], job.getRepjobYard().getYrdId());
        assertEquals(_name, ((ReportDefinition) job.getRepjobReportDefinitions().iterator().next()).getRepdefName());
      }
    });
  }

  private ReportingJobDefinition findJob() {
    return (ReportingJobDefinition) HibernateApi.getInstance().getUniqueEntityByDomainQuery(QueryUtils.createDomainQuery("ReportingJobDefinition")
            .addDqPredicate(PredicateFactory.eq(ArgoJobField.JOBDEF_ID, _name)));
  }
}
