/*
 * JUnit 3 test that a document type id is scoped by complex rather than unique globally. It first
 * deletes any leftover SCOPETEST rows as the global user with entity scoping off. It then creates
 * a document type with that id in the session opened by startHibernateAtCpx11 and again in the one
 * opened by startHibernateAtCpx21. Finally, again with scoping off, it checks that more than one
 * such row exists before deleting them, and each phase opens and closes its own Hibernate session
 * while finally blocks restore entity scoping and the obsoletable-delete setting.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.DocTypeUsageEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

public class DocumentTypeSaTestSuite extends BaseArgoTestCase {

	public DocumentTypeSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return new TestSuite(DocumentTypeSaTestSuite.class);
	}

	public void testDocumentTypeIdScope() {
			String docTypeId = "SCOPETEST";

        DomainQuery dq;
        dq = QueryUtils.createDomainQuery("DocumentType");
        dq.addDqPredicate(PredicateFactory.eq(ArgoField.DOCTYPE_ID, "SCOPETEST"));

        // The current obsoletable-delete setting is saved so that both cleanup blocks can put it
        // back.
        boolean defaultObsoletableDelete = Roastery.getHibernateApi().getObsoletableDeleteEnabled();
        try {
            startHibernateWithGlobalUser();
            Roastery.getHibernateApi().setEntityScoping(false);
            Roastery.getHibernateApi().setObsoletableDeleteEnabled(false);
            // Scoping is off so rows from every complex are deleted, not just those visible to one
            // scope.
            Roastery.getHibernateApi().deleteByDomainQuery(dq);
            endHibernate();
        } finally {
            Roastery.getHibernateApi().setEntityScoping(true);
            Roastery.getHibernateApi().setObsoletableDeleteEnabled(defaultObsoletableDelete);
        }

      try {
         startHibernateAtCpx11();
         DocumentType.createDocumentType(docTypeId, "Test for Complex Scope #1", DocTypeUsageEnum.ANY);
         endHibernate();

         startHibernateAtCpx21();
         DocumentType.createDocumentType(docTypeId, "Test for Complex Scope #2", DocTypeUsageEnum.ANY);
         endHibernate();

	   } catch (RuntimeException rte) {
	      failOnException("Exception creating document type", rte);
      }

        try {
            startHibernateWithGlobalUser();
            Roastery.getHibernateApi().setEntityScoping(false);
            List<DocumentType> docTypes = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
            // More than one row shows the same id was accepted at each complex.
            assertTrue("More than 1 DocumentType SCOPETEST expected", docTypes.size() > 1);

            Roastery.getHibernateApi().setObsoletableDeleteEnabled(false);
            Roastery.getHibernateApi().deleteByDomainQuery(dq);
            endHibernate();
        } finally {
            Roastery.getHibernateApi().setEntityScoping(true);
            Roastery.getHibernateApi().setObsoletableDeleteEnabled(defaultObsoletableDelete);
        }
    }


}
