/*
 * Runs a JUnit 3 test that deletes every ApplicationHealthInstrument whose creator is -system-,
 * calls postInitialize on the healthInstrumentDeployer bean, then queries the same filter again
 * and asserts that the result is not empty. Each phase sits inside its own
 * startHibernateAtYard1111 and endHibernate pair, so the deletions finish before the deployer runs
 * and the seeding finishes before the check.
 */
package com.talbero.services;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.services.business.HealthInstrumentDeployer;
import com.talbero.services.business.event.ApplicationHealthInstrument;

import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

/*
*  Checks that the HealthInstrumentDeployer seeds the system health instruments.
 */
public class HealthInstrumentDeployerSaTestSuite extends BaseArgoTestCase {

  public HealthInstrumentDeployerSaTestSuite(String inS) {
    super(inS);
  }

  /**
   * JUnit 3 runners call this to build a suite from each public test method on the class.
   */
  public static Test suite() {
    return new TestSuite(HealthInstrumentDeployerSaTestSuite.class);
  }

  public void testSystemSeededInstrumentEntities() {
    //Set up
    DomainQuery dq = QueryUtils.createDomainQuery("ApplicationHealthInstrument");
    // The check phase rebuilds this same creator filter, so deletion and verification cover the
    // same set of rows.
    dq.addDqPredicate(PredicateFactory.eq(ServicesField.AHI_CREATOR, "-system-"));
    // delete any existing system instruments so that the deployer seeds them again
    startHibernateAtYard1111();
    List<ApplicationHealthInstrument> result = (List<ApplicationHealthInstrument>) _hibernateApi.findEntitiesByDomainQuery(dq);
    for (ApplicationHealthInstrument instr : result) {
      ArgoUtils.carefulDelete(instr);
    }
    endHibernate();
    //Seed them
    startHibernateAtYard1111();
    String deployerName = "healthInstrumentDeployer";
    // The bean is fetched by name and cast, so a bean of any other type under that name fails here
    // with ClassCastException.
    HealthInstrumentDeployer deployer = (HealthInstrumentDeployer) Roastery.getBean(deployerName);
    deployer.postInitialize(null);
    endHibernate();
    // validate -- spot check / general check

    startHibernateAtYard1111();
    dq = QueryUtils.createDomainQuery("ApplicationHealthInstrument");
    dq.addDqPredicate(PredicateFactory.eq(ServicesField.AHI_CREATOR, "-system-"));
    startHibernateAtYard1111();
    List<ApplicationHealthInstrument> seededInst = (List<ApplicationHealthInstrument>) _hibernateApi.findEntitiesByDomainQuery(dq);
    assertNotNull(seededInst);
    assertTrue(!seededInst.isEmpty()); // ensures at least one instrument was added.
    for (ApplicationHealthInstrument instrument : seededInst) {
    }

    endHibernate();
  }
}
