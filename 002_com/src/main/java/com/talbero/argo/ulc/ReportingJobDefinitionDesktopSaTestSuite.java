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
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.PredicateFactory;
import com.solvozo.testframework.operator.ULCComboBoxOperator;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

import javax.swing.JComboBox;

/**
 * The Reporting Job Definition table of the desktop shell, behind the licence check: its own create and
 * update form commands give a new job the user's language and the scope's nodes, refuse a start after the
 * end, and a job saved without a scope, with the report definition it runs, is edited again at the operator
 * and moved to the yard. Needs a display (Xvfb where there is none).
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

  public void testJobSavedWithReportDefinitionThroughTableFormCommandsIsEdited() {
    ULCFrameOperator mainFrame = loginAsAdminAt(ArgoNavigationNodes.ReportingJobDefinition);
    ULCDialogOperator form = getDialogForCreateForm(mainFrame);
    // the create command gives a new job the language of the user (admin has none: English)
    assertEquals("en", findTextField(form, ArgoReportsField.REPJOB_LANGUAGE).getText());
    setTextField(form, ArgoJobField.JOBDEF_ID, _name);
    // a daily job that ends before it starts (today) is refused with the date message, and nothing is saved
    selectValue((ULCComboBoxOperator) findComponentOperator(form, JComboBox.class, ArgoJobField.JOBDEF_FREQUENCY.getFieldId(), true), "Daily");
    sleep(1000L);
    ULCTextFieldOperator endDate = findCompoundDateTextField(form, ArgoJobField.JOBDEF_LIFE_END_DATE.getFieldId());
    setText(endDate, "2000-01-01");
    tabOut(endDate);
    clickSaveButton(form);
    ULCDialogOperator message = findDialog(mainFrame, getTranslation(FrameworkPropertyKeys.JOB_CREATE_DATE_WARN));
    clickButton(findButtonWithText(message, "OK"));
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        assertNull(findJob());
      }
    });
    setText(endDate, "2099-12-31");
    tabOut(endDate);
    sleep(1000L);
    selectValues(findAssignmentLeftList(form, ArgoReportsField.REPJOB_REPORT_DEFINITIONS.getFieldId()), new Object[]{_name});
    clickButton(findButton(form, "moveRight"));
    // saved without a scope, the job stands at the operator
    clickSaveButton(form);
    sleep(3000L);
    // the form holds the job's log history table, so it stays open after the create
    close(form);

    form = openEditForm(mainFrame, _name);
    assertEquals("Operator", findComboBox(form, ArgoBizMetafield.REPJOB_SCOPE.getFieldId()).getSelectedItem().toString());
    setTextField(form, ArgoJobField.JOBDEF_DESCRIPTION, "edited");
    selectValue(findComboBox(form, ArgoBizMetafield.REPJOB_SCOPE.getFieldId()), "Yard");
    sleep(1000L);
    // the form's scope listener offers the chosen scope's nodes
    selectValue(findComboBox(form, ArgoBizMetafield.REPJOB_SCOPE_GKEY.getFieldId()), SCOPE[0] + "/" + SCOPE[1] + "/" + SCOPE[2] + "/" + SCOPE[3]);
    clickSaveButton(form);
    sleep(3000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ReportingJobDefinition job = findJob();
        assertEquals("edited", job.getJobdefDescription());
        assertNotNull(job.getJobdefLifeEndDate());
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
