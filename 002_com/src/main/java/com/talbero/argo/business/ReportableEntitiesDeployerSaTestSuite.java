/*
 * Checks that the reportable-entities deployer writes every built-in reportable entity from the
 * XML configuration into the database. The test first deletes every built-in ReportableEntity,
 * along with the report designs and report definitions that refer to it. It then runs the deployer
 * bean in a fresh Hibernate session. In a third session it compares the database rows with the
 * entities read back by the digester. Each session is bracketed by startHibernateAtYard1111 and
 * endHibernate, so the deletions are finished before the deployment runs, and the deployment is
 * finished before the checks run.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.ReportableEntitiesDigester;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.reports.ReportDefinition;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.argo.business.reports.ReportableEntity;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

public class ReportableEntitiesDeployerSaTestSuite extends BaseArgoTestCase {
	public ReportableEntitiesDeployerSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return new TestSuite(ReportableEntitiesDeployerSaTestSuite.class);
	}

	// Functional test case for deploy the configurable reporting entities to the database
	// from the corresponding configuration XML file.
	public void testConfigurableReportableEntities() {

		DomainQuery dq = QueryUtils.createDomainQuery("ReportableEntity");

		// The same built-in-only query is reused after deployment, so both the deletion and the
		// final count cover exactly the rows flagged as built in.
		dq.addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPENT_IS_BUILT_IN, true));
		List<ReportableEntity> result;
		startHibernateAtYard1111();

		result = (List<ReportableEntity>)_hibernateApi.findEntitiesByDomainQuery(dq);

		//Drop all the built in entity records and dependent tables records.
		for (ReportableEntity repEntity : result) {
			repEntity.setFieldValue(ArgoReportsField.REPENT_IS_BUILT_IN, false);
			// Children are removed before their parents. Definitions point at a design by gkey,
			// and designs point at an entity by name, so each inner level is deleted before the
			// level that owns it.
			List<ReportDesign> reportDesigns = getReportDesign(repEntity.getRepentName());
			for(ReportDesign reportDesign : reportDesigns){
				List<ReportDefinition> reportDesignList = getReportDefinition(reportDesign.getRepdesGkey());
				for(ReportDefinition repDef : reportDesignList){
					// The link from the definition to its reporting job definitions is cleared
					// before the delete.
					repDef.setFieldValue(ArgoReportsField.REPDEF_REPORTING_JOB_DEFINITIONS,null);
					ArgoUtils.carefulDelete(repDef);
				}
				ArgoUtils.carefulDelete(reportDesign);


			}
			ArgoUtils.carefulDelete(repEntity);
		}
		// Ending the session here makes the deletions take effect before the deployer runs in its
		// own session.
		endHibernate();
		startHibernateAtYard1111();

		String deployer = "reportableEntitiesDeployer";
		ReportableEntitiesDeployer repEntityDeployer = ((ReportableEntitiesDeployer) Roastery.getBean(deployer));
		// Insert configured reporting entities to the db table, this should insert all the
		// entities into db table
        repEntityDeployer.deployReportableEntities();

		endHibernate();
        startHibernateAtYard1111();
		// Digest/read the configured reporting entities from the XML file
		Collection<IReportableEntity> repEntities = ((ReportableEntitiesDigester) PortalApplicationContext.getBean("reportableEntitiesDigester")).digest();
		// Sizing the array from the collection lets toArray fill it in place rather than allocate
		// another one.
		IReportableEntity[] targetArray = new IReportableEntity[repEntities.size()];
		IReportableEntity[] confReportableEntities = repEntities.toArray(targetArray);



		result = (List<ReportableEntity>)_hibernateApi.findEntitiesByDomainQuery(dq);

		// This holds only if every built-in row now in the table came from the XML. A row inserted
		// twice, or left over from the deletion, changes the count.
		assertEquals("Reporting Entities from XML files are not properly inserted",
				result.size(), confReportableEntities.length);

		for (IReportableEntity confReportableEntity : confReportableEntities) {
			String reportingEntityName = confReportableEntity.getReportingEntityName();

			// find the reporting entity in database table reportable_entities
			ReportableEntity reportableEntity = ReportableEntity.findReportableEntity(reportingEntityName);
			assertNotNull("Reportable entity:" + reportingEntityName + " doesn't exist", reportableEntity);
			assertEquals("Base entity property should be same", reportableEntity.getRepentBaseEntity(), confReportableEntity.getQueryBaseEntityName());
			assertEquals("Display name property  should be same", reportableEntity.getRepentDisplayName(), confReportableEntity.getDisplayName());
			assertEquals("Description property should be same", reportableEntity.getRepentDescription(), confReportableEntity.getDescription());
			assertEquals("Joined entity property should be same", reportableEntity.getRepentJoinedEntity(), confReportableEntity.getJoinedEntityName());
			assertEquals("Joined entity property path should be same", reportableEntity.getRepentJoinedEntityPath(), confReportableEntity.getPathToJoinedEntity());
			assertEquals("Joined entity property prefix should be same", reportableEntity.getRepentJoinedEntityPrefix(), confReportableEntity.getJoinedEntityFieldPrefix());
			assertTrue("Is Build in property value is false", reportableEntity.getRepentIsBuiltIn());
			assertTrue("Is Enabled property value is false", reportableEntity.getRepentIsEnabled());
		}
		endHibernate();

	}

	/**
	 * Returns the list of report designs for the given reportable entity name
	 */
	private List<ReportDesign> getReportDesign(String inEntityName){
		DomainQuery dq = QueryUtils.createDomainQuery("ReportDesign")
				.addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPDES_ENTITY, inEntityName));
		return (List<ReportDesign>)HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
	}

	/**
	 * Returns the list of report definitions for the given report design gkey.
	 */
	private List<ReportDefinition> getReportDefinition(Serializable inDesignGkey){
		DomainQuery dq = QueryUtils.createDomainQuery("ReportDefinition")
				.addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPDEF_REPORT_DESIGN, inDesignGkey));
		return (List<ReportDefinition>)HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
	}

}
