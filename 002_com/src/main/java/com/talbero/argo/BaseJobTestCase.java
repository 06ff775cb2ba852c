/*
 * Test base class with helpers for job tests. They create Groovy plug-ins, Groovy and reporting
 * job definitions, report definitions, report outputs, users and roles. Jobs are scheduled either
 * through the job manager bean or through business requests, and job execution logs are polled.
 * Most helpers run an anonymous CarinaPersistenceCallback in a transaction from
 * sessionForYard1111() and pass generated keys out through one-element arrays. A typical test
 * creates a plug-in, creates a job, links the two, schedules the job and then polls its log.
 * runBare runs a test only when job groups exist, creating them first if needed.
 */
package com.talbero.argo;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.GroovyJobManager;
import com.talbero.argo.business.atoms.CustomJobTypeEnum;
import com.talbero.argo.business.atoms.DigitalAssetTypeEnum;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.argo.business.atoms.JobStateEnum;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.job.AbstractJobDefinition;
import com.talbero.argo.business.job.ArgoGroovyJobDefinition;
import com.talbero.argo.business.job.IJobManager;
import com.talbero.argo.business.job.JobExecutionLog;
import com.talbero.argo.business.model.ReportingJobDefinition;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.argo.business.reports.ReportDefinition;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.argo.business.reports.ReportOutput;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.portal.job.IJobManagerBizFacade;
import com.talbero.argo.portal.job.IReportingJobManagerBizFacade;
import com.talbero.argo.portal.reports.IReportManager;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.quartz.business.JobGroup;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.JobGroupUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;
import com.talbero.security.presentation.SecurityAdministratorDelegate;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.quartz.Scheduler;
import org.quartz.impl.StdScheduler;

public abstract  class BaseJobTestCase extends BaseArgoTestCase {

    /**
     * Minimal JasperReports design (page layout, properties and imports, with no bands).
     * createReportDefinition uses it as the content of every report design it finds or creates.
     */
    private static final String XML_CONTENT =
          "<?xml version=\"1.0\" encoding=\"UTF-8\"  ?>\n" +
          "<!-- Created with iReport - A designer for JasperReports -->\n" +
          "<!DOCTYPE jasperReport PUBLIC \"//JasperReports//DTD Report Design//EN\" \"http://jasperreports.sourceforge.net/dtds/jasperreport.dtd\">\n" +
          "<jasperReport\n" +
          "        name=\"ClerkActivity\"\n" +
          "        columnCount=\"1\"\n" +
          "        printOrder=\"Vertical\"\n" +
          "        orientation=\"Portrait\"\n" +
          "        pageWidth=\"595\"\n" +
          "        pageHeight=\"842\"\n" +
          "        columnWidth=\"535\"\n" +
          "        columnSpacing=\"0\"\n" +
          "        leftMargin=\"30\"\n" +
          "        rightMargin=\"30\"\n" +
          "        topMargin=\"20\"\n" +
          "        bottomMargin=\"20\"\n" +
          "        whenNoDataType=\"NoPages\"\n" +
          "        isTitleNewPage=\"false\"\n" +
          "        isSummaryNewPage=\"false\">\n" +
          "    <property name=\"ireport.scriptlethandling\" value=\"0\"/>\n" +
          "    <property name=\"ireport.encoding\" value=\"UTF-8\"/>\n" +
          "    <import value=\"java.util.*\"/>\n" +
          "    <import value=\"net.sf.jasperreports.engine.*\"/>\n" +
          "    <import value=\"net.sf.jasperreports.engine.data.*\"/></jasperReport>";

    private static final Logger LOGGER = Logger.getLogger(BaseJobTestCase.class);

    public BaseJobTestCase(String inS) {
        super(inS);
    }

    /**
     * When no job group can be found even after isJobGroupExists tries to create them, the test
     * body is skipped. The skip is only logged as an error, so JUnit does not report the test as
     * failed.
     */
    @Override
    public void runBare() throws Throwable {
        if (isJobGroupExists()) {
            super.runBare();
        } else {
            LOGGER.error("No job group exists...");
        }
    }

    /**
     * Works in two phases. A transaction registers this JVM's cluster node and a job group per
     * node when none exist. A separate Hibernate session then re-reads the groups so the answer
     * reflects what was committed. assertTrueResponseSuccess fails the test if the transaction
     * collected errors.
     */
    private boolean isJobGroupExists() {
        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                List<JobGroup> jobGroups = JobGroup.findJobGroups();
                if (null == jobGroups || jobGroups.isEmpty()) {
                    // this test JVM is the node, registered as a server registers its node at start
                    ClusterService.findOrCreateClusterNode(ClusterNodeUtils.getUniqueConstantNodeName(), null, null, null);
                    JobGroupUtils.createJobGroupForEachNode();
                }
            }
        });
        assertTrueResponseSuccess(mc);
        // A fresh session is opened for the check so the query sees the committed state rather
        // than the callback's in-transaction view; endHibernate closes it before returning.
        startHibernateAtYard1111();
        List<JobGroup> jobGroups = JobGroup.findJobGroups();
        final boolean jobGrpExists = !(null == jobGroups || jobGroups.isEmpty());
        endHibernate();
        return jobGrpExists;
    }


    /**
     * Classpath resource name of the Groovy script loaded by scheduleImmediateDefaultJob, whose
     * CONTAINER_ID placeholder is replaced there.
     */
    public static final String GROOVY = "StripUnitViaGroovyJob.groovy";
    public static final String EMAIL_ADDRESS = "jobtester@mail.example";

    /**
     * Find-or-update by plug-in id. A missing asset is created as a GROOVY digital asset that uses
     * the id as both id and name, with the script's bytes (platform default charset) as content.
     * An existing asset gets its code replaced only when a non-null script is given. A null script
     * therefore only works for an existing asset, because getBytes is called on the create path.
     * Returns the asset key.
     */
    public Serializable createGroovyPlugIn(final String inGrvyPluginId, final String inGroovyScript) {
        // Anonymous callbacks can only capture effectively final locals, so this one-slot array
        // carries the key out of doInTransaction.
        final Serializable[] groovyPlugInGkey = new Serializable[1];
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                DigitalAsset digitalAsset = DigitalAsset.findGroovyClass(inGrvyPluginId);
                final boolean isCreating = null == digitalAsset;
                if (isCreating) {
                    digitalAsset = DigitalAsset.createDigitalAsset(DigitalAssetTypeEnum.GROOVY, inGrvyPluginId, inGrvyPluginId, inGroovyScript.getBytes());
                    HibernateApi.getInstance().save(digitalAsset);
                } else {
                    if(null != inGroovyScript){
                        final FieldChanges newChanges = new FieldChanges();
                        newChanges.setFieldChange(ArgoBizMetafield.DA_GROOVY_CODE, inGroovyScript);
                        digitalAsset.applyFieldChanges(newChanges);
                    }
                }
                // Set on both paths, so the caller gets the key whether the asset was created or
                // updated.
                groovyPlugInGkey[0] = digitalAsset.getDaGkey();
            }
        });
        return groovyPlugInGkey[0];
    }


    /**
     * Idempotent by job id. An existing definition is returned unchanged, so scope, user and
     * frequency are not re-applied. A new one is scoped to the test operator, complex, facility
     * and yard, runs as the admin user, and has plug-in code type and ON_DEMAND frequency. The
     * cast throws ClassCastException if the id belongs to a non-Groovy definition.
     */
    public Serializable createGroovyJob(final String inGroovyJobId) {
        final Serializable[] jobDefGkey = new Serializable[1];
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ArgoGroovyJobDefinition jobDef = (ArgoGroovyJobDefinition) AbstractJobDefinition.findById(inGroovyJobId);
                if (jobDef == null) {
                    jobDef = new ArgoGroovyJobDefinition();
                    jobDef.setFieldValue(ArgoJobField.AGRVJOB_COMPLEX, getCpx11().getCpxGkey());
                    jobDef.setFieldValue(ArgoJobField.AGRVJOB_FACILITY, getFcy111().getFcyGkey());
                    jobDef.setFieldValue(ArgoJobField.AGRVJOB_OPERATOR, getOpr1().getOprGkey());
                    jobDef.setFieldValue(ArgoJobField.AGRVJOB_YARD, getYrd1111().getYrdGkey());
                    jobDef.setFieldValue(ArgoJobField.JOBDEF_ID, inGroovyJobId);
                    BaseUser admin = BaseUser.findBaseUser("admin");
                    // Requires the seeded "admin" user; the job definition stores that user's key
                    // as the identity the job runs under.
                    TestCase.assertNotNull(admin);
                    jobDef.setFieldValue(ArgoJobField.GRVJOB_BASE_USER, admin.getBuserGkey());
                    jobDef.setFieldValue(ArgoJobField.GRVJOB_CODE_TYPE, CustomJobTypeEnum.GROOVY_PLUGIN);
                    jobDef.setFieldValue(ArgoJobField.JOBDEF_FREQUENCY, JobFrequencyEnum.ON_DEMAND);
                    _hibernateApi.save(jobDef);
                }
                jobDefGkey[0] = jobDef.getJobdefGkey();
            }
        });
        return jobDefGkey[0];
    }

    /**
     * Same find-or-create as the one-argument overload, with two differences. The frequency comes
     * from the caller, and no code type is set, so addGrvyPlugInToGroovyJob must be called to mark
     * it as plug-in code. The transaction result is also asserted here.
     */
    public Serializable createGroovyJob(final String inGrvJobId, final JobFrequencyEnum inJobFrequencyEnum) {
        final Serializable[] jobDefGkey = new Serializable[1];
        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ArgoGroovyJobDefinition jobDef = (ArgoGroovyJobDefinition) AbstractJobDefinition.findById(inGrvJobId);
                if (jobDef == null) {
                    jobDef = new ArgoGroovyJobDefinition();
                    jobDef.setFieldValue(ArgoJobField.AGRVJOB_COMPLEX, getCpx11().getCpxGkey());
                    jobDef.setFieldValue(ArgoJobField.AGRVJOB_FACILITY, getFcy111().getFcyGkey());
                    jobDef.setFieldValue(ArgoJobField.AGRVJOB_OPERATOR, getOpr1().getOprGkey());
                    jobDef.setFieldValue(ArgoJobField.AGRVJOB_YARD, getYrd1111().getYrdGkey());
                    jobDef.setFieldValue(ArgoJobField.JOBDEF_ID, inGrvJobId);
                    BaseUser admin = BaseUser.findBaseUser("admin");
                    TestCase.assertNotNull(admin);
                    jobDef.setFieldValue(ArgoJobField.GRVJOB_BASE_USER, admin.getBuserGkey());
                    jobDef.setFieldValue(ArgoJobField.JOBDEF_FREQUENCY, inJobFrequencyEnum);
                    _hibernateApi.save(jobDef);
                }
                jobDefGkey[0] = jobDef.getJobdefGkey();
            }
        });

        assertTrueResponseSuccess(mc);
        return jobDefGkey[0];
    }

    /**
     * Uses two transactions. The first makes sure job groups exist and commits them. The second
     * reads them back to attach one to the new definition, which would fail if the groups were
     * created in the same transaction. An existing definition with this id is returned untouched.
     */
    public Serializable createReportingJob(final String inRepJobId, final JobFrequencyEnum inJobFrequencyEnum) {
        final Serializable[] jobDefGkey = new Serializable[1];
        final Serializable[] jobGrpGkey = new Serializable[1];

        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                List<JobGroup> jobGroups = JobGroup.findJobGroups();
                if (null == jobGroups || jobGroups.isEmpty()) {
                    JobGroupUtils.createJobGroupForEachNode();
                }
            }
        });
        assertTrueResponseSuccess(mc);

        mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ReportingJobDefinition jobDef = (ReportingJobDefinition) AbstractJobDefinition.findById(inRepJobId);
                if (jobDef == null) {
                    jobDef = new ReportingJobDefinition();
                    jobDef.setFieldValue(ArgoReportsField.REPJOB_COMPLEX, getCpx11().getCpxGkey());
                    jobDef.setFieldValue(ArgoReportsField.REPJOB_FACILITY, getFcy111().getFcyGkey());
                    jobDef.setFieldValue(ArgoReportsField.REPJOB_OPERATOR, getOpr1().getOprGkey());
                    jobDef.setFieldValue(ArgoReportsField.REPJOB_YARD, getYrd1111().getYrdGkey());
                    jobDef.setFieldValue(ArgoJobField.JOBDEF_ID, inRepJobId);
                    jobDef.setFieldValue(ArgoJobField.JOBDEF_FREQUENCY, inJobFrequencyEnum);

                    // The first group returned is used, so with several nodes the chosen group
                    // depends on the query's ordering.
                    List<JobGroup> jobGroups = JobGroup.findJobGroups();
                    boolean found = (null != jobGroups && !jobGroups.isEmpty());
                    // Guards the get(0) below, which would otherwise throw on an empty list.
                    TestCase.assertTrue("Caonnot find JobGroups ", found);
                    JobGroup jobGroup = jobGroups.get(0);
                    jobDef.setFieldValue(ArgoJobField.JOBDEF_JOB_GROUP, jobGroup.getPrimaryKey());
                    _hibernateApi.save(jobDef);
                }
                jobDefGkey[0] = jobDef.getJobdefGkey();
            }
        });

        assertTrueResponseSuccess(mc);

        return jobDefGkey[0];
    }

    /**
     * Adds one plug-in to a job's plug-in set. Example: a job with {A} plus B becomes {A, B}, and
     * adding A again leaves {A}. A null or empty set is swapped for a new HashSet, while a
     * non-empty set is mutated in place. The set is then written back through setFieldValue along
     * with the plug-in code type. Both keys must exist, since load is used rather than a find.
     */
    public void addGrvyPlugInToGroovyJob(final Serializable inJobDefGkey, final Serializable inGrvyPlugInGkey) {
        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ArgoGroovyJobDefinition jobDef = _hibernateApi.load(ArgoGroovyJobDefinition.class, inJobDefGkey);
                DigitalAsset grvPlugin = _hibernateApi.load(DigitalAsset.class, inGrvyPlugInGkey);

                Set<DigitalAsset> grvPlugins = jobDef.getGrvjobGroovyPlugins();
                if (grvPlugins == null || grvPlugins.isEmpty()) {
                    grvPlugins = new HashSet<DigitalAsset>();
                }
                if (!grvPlugins.contains(grvPlugin)) {
                    grvPlugins.add(grvPlugin);
                }
                // Forces the code type to GROOVY_PLUGIN so that jobs created by the frequency
                // overload, which leaves it unset, run their attached plug-ins.
                jobDef.setFieldValue(ArgoJobField.GRVJOB_CODE_TYPE, CustomJobTypeEnum.GROOVY_PLUGIN);
                jobDef.setFieldValue(ArgoJobField.GRVJOB_GROOVY_PLUGINS, grvPlugins);
            }
        });
        assertTrueResponseSuccess(mc);
    }


    /**
     * Links one report definition to a reporting job. The existing set is reused and extended, and
     * only a null set is replaced. A definition already present leaves the set unchanged. The set
     * is reassigned through setFieldValue so the change goes through the field-change path rather
     * than only the in-memory collection.
     */
    public void assignRepDefsForReportingJob(final Serializable inJobDefGkey, final Serializable inRepDefGkey) {
        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ReportingJobDefinition jobDef = _hibernateApi.load(ReportingJobDefinition.class, inJobDefGkey);
                ReportDefinition grvPlugin = _hibernateApi.load(ReportDefinition.class, inRepDefGkey);

                Set<ReportDefinition> repjobReportDefinitions = jobDef.getRepjobReportDefinitions();
                if (repjobReportDefinitions == null) {
                    repjobReportDefinitions = new HashSet<ReportDefinition>();
                }
                if (!repjobReportDefinitions.contains(grvPlugin)) {
                    repjobReportDefinitions.add(grvPlugin);
                }
                jobDef.setFieldValue(ArgoReportsField.REPJOB_REPORT_DEFINITIONS, repjobReportDefinitions);
            }
        });
        assertTrueResponseSuccess(mc);
    }

    /**
     * Full Groovy-job scenario with fresh unique ids for the container, plug-in and job. The same
     * container id is substituted into both the imported unit XML and the script, so the script
     * acts on the unit just imported. It waits 5 seconds inside scheduleImmediateJob and 5 more
     * here, but does not wait for completion; use getJobLogAfterGroovyExecution for that.
     */
    public Serializable scheduleImmediateDefaultJob() {
        String ctrId = ArgoTestUtil.getUniqueId("GJEU", 7);

        String grvyPluginId = ArgoTestUtil.getUniqueId("StripUnitViaGroovyJob", 5);
        String grvJobId = ArgoTestUtil.getUniqueId("GroovyStrip", 5);

        String unitToImport = loadFileAsStringFromClasspath("unitForGroovyJob.xml");
        // replaceAll treats its second argument as a regex replacement, so a generated id
        // containing $ or \ would be interpreted rather than copied.
        unitToImport = unitToImport.replaceAll("CONTAINER_ID", ctrId);
        importSnxStringElement(unitToImport);

        String groovyScript = loadFileAsStringFromClasspath(GROOVY);
        groovyScript = groovyScript.replaceAll("CONTAINER_ID", ctrId);
        Serializable groovyPlugInGkey = createGroovyPlugIn(grvyPluginId, groovyScript);
        Serializable jobDefGkey = createGroovyJob(grvJobId);
        addGrvyPlugInToGroovyJob(jobDefGkey, groovyPlugInGkey);

        scheduleImmediateJob(getTestUserContextAtYrd1111(), jobDefGkey);

        sleep(5);
        return jobDefGkey;
    }

    /**
     * Convenience overload that waits 5 seconds after scheduling.
     */
    public QuartzJobDetail scheduleImmediateJob(final UserContext inUserContext, final Serializable inJobDefGkey) {
        return scheduleImmediateJob(inUserContext, inJobDefGkey, 5);
    }

    /**
     * Opens a Hibernate session as the given user, so the job manager schedules under that user's
     * context. The session stays open while sleeping, giving the scheduler time to fire the job.
     * Any exception fails the test through failOnException. The finally block closes the session
     * on every path, and the result is asserted non-null after it.
     */
    public QuartzJobDetail scheduleImmediateJob(
            final UserContext inUserContext, final Serializable inJobDefGkey, final int inSleepInSec) {
        QuartzJobDetail quartzJob = null;
        startHibernateWithUser(inUserContext);
        try {
            quartzJob = getJobManager().scheduleImmediateJob(inJobDefGkey);
            TestCase.assertNotNull(quartzJob);
            sleep(inSleepInSec);
        } catch (Exception inBizViolation) {
            failOnException("", inBizViolation);
        } finally {
            endHibernate();
        }
        TestCase.assertNotNull(quartzJob);
        return quartzJob;
    }


    /**
     * Schedules an ad-hoc job directly from a job class, group, node and parameter map, without a
     * job definition. Every exception, including BizViolation, is caught and turned into a test
     * failure, so the throws clause is never exercised by this body.
     */
    public QuartzJobDetail scheduleImmediateJob(final UserContext inUserContext, String inJobName, Class<?> inJobClass,
                                                String inSchedulerGroupName, String inExecutionNode, final Map inJobParams, final int inSleepInSec) throws BizViolation {
        QuartzJobDetail quartzJob = null;
        startHibernateWithUser(inUserContext);
        try {
            quartzJob = getJobManager().scheduleImmediateJob(inJobName, inJobClass, inSchedulerGroupName, inExecutionNode, inJobParams);
            sleep(inSleepInSec);
        } catch (Exception inBizViolation) {
            failOnException("", inBizViolation);
        } finally {
            endHibernate();
        }
        assertNotNull(quartzJob);
        return quartzJob;
    }

    @Nullable
    public QuartzJobDetail scheduleJobByManager(final UserContext inUserContext, final Serializable inJobDefGkey) {
        QuartzJobDetail quartzJob = null;
        startHibernateWithUser(inUserContext);
        try {
            quartzJob = getJobManager().scheduleJob(inJobDefGkey);
            sleep(3);
        } catch (Exception inBizViolation) {
            failOnException("", inBizViolation);
        } finally {
            endHibernate();
        }
        return quartzJob;
    }

    /**
     * Uses the standard test user context at yard 1111.
     */
    @Nullable
    public QuartzJobDetail scheduleJobByManager(final Serializable inJobDefGkey) {
        return scheduleJobByManager(getTestUserContextAtYrd1111(), inJobDefGkey);
    }

    /**
     * Removes the definition's scheduled job through the job manager inside a session for the
     * given user, then waits 2 seconds for the scheduler to settle. Failures fail the test.
     */
    public void unscheduleJobByManager(final UserContext inUserContext, final Serializable inJobDefGkey) {
        startHibernateWithUser(inUserContext);
        try {
            getJobManager().deleteJob(inJobDefGkey);
            sleep(2);
        } catch (Exception inBizViolation) {
            failOnException("", inBizViolation);
        } finally {
            endHibernate();
        }
    }

    public void unscheduleJobByManager(final Serializable inJobDefGkey) {
        unscheduleJobByManager(getTestUserContextAtYrd1111(), inJobDefGkey);
    }

    /**
     * Request-based variant that uses the standard test user context.
     */
    public BizResponse scheduleImmediateJobViaApi(final Serializable inJobDefGkey) {
        return scheduleImmediateJobViaApi(getTestUserContextAtYrd1111(), inJobDefGkey);
    }

    /**
     * Goes through the business-request path instead of the job manager bean. It sends one CRUD
     * operation whose only primary key is the job definition key to the "argExecuteJob" handler.
     * No session is opened here, and the response is returned for the caller to check rather than
     * asserted.
     */
    public BizResponse scheduleImmediateJobViaApi(final UserContext inUserContext, final Serializable inJobDefGkey) {
        BizRequest request = new BizRequest(inUserContext);
        CrudOperation crudOperation = new CrudOperation();
        crudOperation.setPrimaryKeys(new Serializable[]{inJobDefGkey});
        request.addCrudOperation(crudOperation);
        return CrudDelegate.executeBizRequest(request, "argExecuteJob");
    }

    public BizResponse scheduleJob(final Serializable inJobDefGkey) {
        return scheduleJob(getTestUserContextAtYrd1111(), inJobDefGkey);
    }

    /**
     * Same request shape as scheduleImmediateJobViaApi, dispatched to the "argScheduleJob"
     * handler, which schedules by the definition's frequency.
     */
    public BizResponse scheduleJob(final UserContext inUserContext, final Serializable inJobDefGkey) {
        BizRequest request = new BizRequest(inUserContext);
        CrudOperation crudOperation = new CrudOperation();
        crudOperation.setPrimaryKeys(new Serializable[]{inJobDefGkey});
        request.addCrudOperation(crudOperation);
        return CrudDelegate.executeBizRequest(request, "argScheduleJob");
    }

    public BizResponse unscheduleJobViaApi(final Serializable inJobDefGkey) {
        return unscheduleJobViaApi(getTestUserContextAtYrd1111(), inJobDefGkey);
    }


    /**
     * Same request shape, dispatched to "argUnscheduleJob"; the caller must inspect the response
     * for errors.
     */
    public BizResponse unscheduleJobViaApi(final UserContext inUserContext, final Serializable inJobDefGkey) {
        BizRequest request = new BizRequest(inUserContext);
        CrudOperation crudOperation = new CrudOperation();
        crudOperation.setPrimaryKeys(new Serializable[]{inJobDefGkey});
        request.addCrudOperation(crudOperation);
        return CrudDelegate.executeBizRequest(request, "argUnscheduleJob");
    }

    /**
     * The job manager comes from Roastery, while the facades and managers below come from
     * PortalApplicationContext.
     */
    public IJobManager getJobManager() {
        return (IJobManager) Roastery.getBean("jobManager");
    }

    public IJobManagerBizFacade getJobManagerBizFacade() {
        return (IJobManagerBizFacade) PortalApplicationContext.getBean("jobManagerBizFacade");
    }

    public GroovyJobManager getGroovyJobManager() {
        return (GroovyJobManager) PortalApplicationContext.getBean("groovyJobManager");
    }

    /**
     * The bean is cast to StdScheduler, so a different Scheduler implementation under this name
     * would throw ClassCastException.
     */
    public Scheduler getQuartzScheduler() {
        Scheduler scheduler = (StdScheduler) Roastery.getBean("persistentQuartzScheduler");
        return scheduler;
    }

    /**
     * Runs under the caller's user context rather than the yard 1111 session. Design and
     * definition are both found-or-created or updated by name, so repeated calls with the same
     * names reuse the rows instead of duplicating them. The design always carries XML_CONTENT and
     * the definition CSV output.
     */
    public Serializable createReportDefinition(UserContext inUserContext, final String inRepDefName, final String inRepDesignName) {
        final Serializable[] rdfGkey = new Serializable[1];

        MessageCollector mc = new PersistenceTemplate(inUserContext).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ReportDesign reportDesign = ReportDesign.findOrCreateReportDesign(inRepDesignName, "By SNX", "Equipment", ScopeEnum.OPERATOR, ScopeEnum.FACILITY, ScopeEnum.YARD, XML_CONTENT, null);
                ReportDefinition repDef = ReportDefinition.updateOrCreateReportDefinition(inRepDefName, "created for job testing", reportDesign, ReportOutputTypeEnum.CSV, null);
                rdfGkey[0] = repDef.getRepdefGkey();
            }
        });
        assertTrueResponseSuccess(mc);
        return rdfGkey[0];
    }

    /**
     * Three separate transactions, in the order user, role, link; the link step needs both keys,
     * so it must run last.
     */
    public Serializable createUserWithAllPrivileges(final String inUserId, final String inRoleId) {
        Serializable userGkey = createUser(inUserId);
        Serializable roleGkey = createRoleWithAllPrivileges(inRoleId);
        assignUserToRole(userGkey, roleGkey);
        return userGkey;
    }

    /**
     * Find-or-create by user id, also used as the login. The user is then scoped to the test
     * operator, complex, facility and yard and marked active. The key is read before activation,
     * but both changes happen in the same transaction.
     */
    public Serializable createUser(final String inUserId) {
        final Serializable[] userGkey = new Serializable[1];
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ArgoUser user = ArgoUser.findOrCreateArgoUser(inUserId, inUserId, "first", "last");
                user.setScope(getOpr1().getId(), getCpx11().getId(), getFcy111().getId(), getYrd1111().getId());
                userGkey[0] = user.getPrimaryKey();
                user.setBuserActive("Y");
            }
        });
        return userGkey[0];
    }

    /**
     * The privilege names are collected before the transaction, through the admin context. The
     * field change carries the role's current privileges as the old value and the full list as the
     * new one, so the role ends up holding every privilege. The operator is taken from the
     * thread's context.
     */
    public Serializable createRoleWithAllPrivileges(final String inRoleId) {
        final String[] privileges = getAllPrivileges();
        final Serializable[] roleGkey = new Serializable[1];
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ArgoSecRole role = ArgoSecRole.findOrCreateSecRole(inRoleId);
                role.setRoleSecName(inRoleId);
                role.setRoleDescription(inRoleId);
                role.setRoleCreator("admin");
                role.setArgroleOperator(ContextHelper.getThreadOperator());

                FieldChanges changes = new FieldChanges();
                changes.setFieldChange(SecurityBizMetafield.ROLE_PRIVILEGES, role.getRolePrivileges(), privileges);
                role.applyFieldChanges(changes);
                roleGkey[0] = role.getRoleGkey();
            }
        });
        return roleGkey[0];
    }

    /**
     * Requests only the privilege-name field for each privilege. A name may be a plain String or a
     * PropertyKey, which is translated with the test user's translator. Other value types are
     * skipped. The set removes duplicates, so two keys that translate to the same text count once;
     * the array's order is unspecified.
     */
    public String[] getAllPrivileges() {
        Collection<ValueHolder> privileges = SecurityAdministratorDelegate.getAllPrivileges(getAdminUserContextAtYrd1111(), new String[]{SecurityBizMetafield.PRIV_NAME.getFieldId()});
        Set<String> privs = new HashSet<String>();
        for (ValueHolder vo : privileges) {
            Object privName = vo.getFieldValue(SecurityBizMetafield.PRIV_NAME);
            if (privName instanceof String) {
                privs.add((String) privName);
            } else if (privName instanceof PropertyKey) {
                String privilegeName = TranslationUtils.getTranslationContext(getTestUserContextAtYrd1111()).getMessageTranslator().getMessage((PropertyKey) privName);
                privs.add(privilegeName);
            }
        }

        return privs.toArray(new String[privs.size()]);
    }


    /**
     * Sets both sides of the user–role association, in two separate transactions: first the role's
     * user list, then the user's role list. Each side is replaced by a one-element set, so other
     * users on the role and other roles on the user are dropped.
     */
    public void assignUserToRole(final Serializable inUserGkey, final Serializable inRoleGkey) {
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                SecRole role = _hibernateApi.load(SecRole.class, inRoleGkey);
                ArgoUser user = ArgoUser.findByPrimaryKey(inUserGkey);
                Set<ArgoUser> userList = new HashSet<ArgoUser>();
                userList.add(user);
                role.setRoleBuserList(userList);
            }
        });
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                SecRole role = _hibernateApi.load(SecRole.class, inRoleGkey);
                ArgoUser user = ArgoUser.findByPrimaryKey(inUserGkey);
                Set<SecRole> roles = new HashSet<SecRole>();
                roles.add(role);
                user.setBuserRoleList(roles);

            }
        });

    }

    /**
     * Always inserts a new report output without looking up an existing one, with a fixed
     * three-byte payload as content. Returns the new key.
     */
    public Serializable createReportOutput(final String inRptOpt, final String inRptOptFileExtension, final String inRptOptMimeType) {
        final Serializable[] rptoptGkey = new Serializable[1];

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                byte[] bytes = {0x01, 0x02, 0x03};
                ReportOutput rptopt = new ReportOutput();
                rptopt.setFieldValue(ArgoReportOutputField.RPTOPT_NAME, inRptOpt);
                rptopt.setFieldValue(ArgoReportOutputField.RPTOPT_FILE_EXTENSION, inRptOptFileExtension);
                rptopt.setFieldValue(ArgoReportOutputField.RPTOPT_MIME_TYPE, inRptOptMimeType);
                rptopt.setFieldValue(ArgoReportOutputField.RPTOPT_BYTE_ARRAY, bytes);
                _hibernateApi.save(rptopt);
                rptoptGkey[0] = rptopt.getRptoptGkey();
            }
        });
        return rptoptGkey[0];
    }


    public IReportingJobManagerBizFacade getReportJobManager() {
        return (IReportingJobManagerBizFacade) PortalApplicationContext.getBean("reportingJobManagerBizFacade");
    }

    public IReportManager getReportManager() {
        return (IReportManager) PortalApplicationContext.getBean("reportManager");
    }

    /**
     * Keeps one Hibernate session open for the whole polling loop and reads the definition once.
     * Each pass takes element 0 of the definition's logs and checks its state. Example: a match on
     * the fourth pass (i = 3) records waitTime 3 and logs "Waited 3 secs". Returns null when no
     * match occurs within 120 passes.
     */
    @Nullable
    protected JobExecutionLog getJobLogAfterGroovyExecution(Serializable inJobDefGkey,  @NotNull JobStateEnum inJobStateEnum) {
        startHibernateAtYard1111();
        final ArgoGroovyJobDefinition jobDef = ArgoGroovyJobDefinition.hydrate(inJobDefGkey);

        // Poll once per second, for up to two minutes, until the latest job log reaches the expected state.
        final int maxWaitTime = 120;
        int waitTime = 0;
        JobExecutionLog jobLog = null;
        for (int i = 0; i < maxWaitTime; i++) {
            List<JobExecutionLog> jobExecLogs = JobExecutionLog.findJobExecutionLogsByJobDefinition(jobDef);
            if (null != jobExecLogs && !jobExecLogs.isEmpty()) {
                jobLog = jobExecLogs.get(0);
                if (null != jobLog && inJobStateEnum.equals(jobLog.getJoblogState())) {
                    waitTime = i;
                    break;
                }
            }
            // Reached only when no match was found on this pass. Clearing it makes a timeout
            // return null instead of a log in the wrong state.
            jobLog = null;
            sleep(1);
        }

        if (null == jobLog) {
            LOGGER.error("Groovy doesn't executed in " + maxWaitTime + " secs");
        } else {
            LOGGER.info("Waited " + waitTime + " secs for Groovy to be executed.");
        }
        endHibernate();
        return jobLog;
    }

    /**
     * A null key is a no-op. Otherwise the reporting definition is loaded and passed to
     * ArgoUtils.carefulDelete inside a yard 1111 session, which endHibernate then closes.
     */
    public void cleanUpRepJobDef(final Serializable inJobDefGkey) {
        if (null != inJobDefGkey) {
            startHibernateAtYard1111();
            final ReportingJobDefinition jobDefinition = ReportingJobDefinition.hydrate(inJobDefGkey);
            ArgoUtils.carefulDelete(jobDefinition);
            endHibernate();
        }
    }

}
