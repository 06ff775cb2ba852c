/*
 * Checks that an other-organization SNX element imports as a shipper business unit. It deletes any
 * shipper with the test id, imports an element built with that id, role and name, then finds the
 * unit again and checks its name, with each step between its own start and end calls.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.HibernateApi;

import org.jdom.Element;

/**
 * An other organization (a scoped business unit) in an SNX document is imported by the importer of
 * its element.
 */
public class SnxOtherOrganizationSaTestSuite extends BaseArgoTestCase {

  private static final String ID = "SNXOTHERORG1";

  public SnxOtherOrganizationSaTestSuite(String inName) {
    super(inName);
  }

  public void testOtherOrganizationImport() throws Exception {
    // Clears any existing shipper with this id, so the later find can only see a unit made by this
    // import.
    startHibernateAtYard1111();
    ScopedBizUnit existing = ScopedBizUnit.findScopedBizUnit(ID, BizRoleEnum.SHIPPER);
    if (existing != null) {
      HibernateApi.getInstance().delete(existing);
    }
    endHibernate();

    Element organization = new Element("other-organization");
    organization.setAttribute("id", ID);
    organization.setAttribute("role", BizRoleEnum.SHIPPER.getKey());
    organization.setAttribute("name", "SNX other organization");
    startHibernateAtYard1111();
    tryImportingEntityViaSnx(organization);
    endHibernate();

    startHibernateAtYard1111();
    ScopedBizUnit imported = ScopedBizUnit.findScopedBizUnit(ID, BizRoleEnum.SHIPPER);
    assertNotNull("the organization is imported", imported);
    assertEquals("SNX other organization", imported.getBzuName());
    endHibernate();
  }
}
