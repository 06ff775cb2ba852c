/*
 * Imports one SNX "group" element into a Group, creating it when no group has the given id and
 * updating it otherwise. Scalar attributes are applied through the base importer's optional
 * setters. The trucking-companies child then adds to, replaces or clears the group's set of
 * haulier business units.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jdom.Element;

public class SnxGroupImporter extends AbstractSnxEntityImporter implements SnxGroupBase {

  @Override
  public void parseElement(Element inGroupElement) throws BizViolation {
    recordIdentifier(inGroupElement, "id");
    String groupId = getRequiredAttributeStringValue(inGroupElement, "id");
    Group group = Group.findGroup(groupId);
    boolean isCreating = group == null;

    if (isCreating) {
      // Description is required only on creation, and an existing group keeps its description
      // unless the attribute is present.
      String description = getRequiredAttributeStringValue(inGroupElement, "description");
      group = Group.createGroup(groupId, description);
    } else {
      // An existing obsolete group is made active again, but life-cycle-state is applied
      // afterwards, so an explicit attribute in the element still wins.
      if (LifeCycleStateEnum.OBSOLETE.equals(group.getLifeCycleState())) {
        group.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
      }
      setOptionalStringProperty(inGroupElement, "description", group, ArgoRefField.GRP_DESCRIPTION);
    }
    setOptionalProperty(inGroupElement, "life-cycle-state", group, ArgoRefField.GRP_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);

    setOptionalDateProperty(inGroupElement, "time-start-delivery", group, ArgoRefField.GRP_TIME_START_DELIVERY);
    setOptionalDateProperty(inGroupElement, "time-end-delivery", group, ArgoRefField.GRP_TIME_END_DELIVERY);


    setOptionalProperty(inGroupElement, "purpose", group, ArgoRefField.GRP_PURPOSE);
    setOptionalProperty(inGroupElement, "flex-string-1", group, ArgoRefField.GRP_FLEX_STRING01);
    setOptionalProperty(inGroupElement, "flex-string-2", group, ArgoRefField.GRP_FLEX_STRING02);
    setOptionalProperty(inGroupElement, "flex-string-3", group, ArgoRefField.GRP_FLEX_STRING03);
    setOptionalProperty(inGroupElement, "destination-facility", group, ArgoRefField.GRP_DESTINATION_FACILITY);
    // A missing trucking-companies element gives null, and the group's set is then left exactly as
    // it was.
    Element truckingComaniesElement = getOptionalChildElement(inGroupElement, "trucking-companies");
    parseTruckingCompaniesElement(truckingComaniesElement, group);
  }

  /**
   * An empty element clears the set whatever the update mode. Otherwise each listed haulier is
   * added to the existing set, and in replace mode all others are then dropped: with {ABC} stored
   * and A1 listed, merge gives {ABC, A1} and replace gives {A1}.
   */
  private void parseTruckingCompaniesElement(Element inTruckingCompaniesElement, Group inGroup) throws BizViolation {
    if (inTruckingCompaniesElement != null) {
      Set<ScopedBizUnit> grpBzuSet = new HashSet<ScopedBizUnit>();
      // Children are matched in the parent element's own namespace.
      List truckingCompanyElementList = inTruckingCompaniesElement.getChildren("trucking-company", inTruckingCompaniesElement.getNamespace());
      if (truckingCompanyElementList.size() == 0 && inGroup.getGrpBzuSet() != null) {
        inGroup.getGrpBzuSet().clear();
        return;
      }
      if (inGroup.getGrpBzuSet() == null) {
        inGroup.setGrpBzuSet(new HashSet<ScopedBizUnit>());
      }
      Iterator itr = truckingCompanyElementList.iterator();
      while (itr.hasNext()) {
        Element truckingCompanyElement = (Element) itr.next();
        String id = getRequiredAttributeStringValue(truckingCompanyElement, "id");
        // Ids are resolved only among HAULIER units, and an unknown id throws and stops processing
        // of the rest of the list.
        ScopedBizUnit truckingCompany = ScopedBizUnit.findScopedBizUnit(id, BizRoleEnum.HAULIER);
        if (truckingCompany == null) {
          throw badReference("trucking-company id", id);
        }
        inGroup.getGrpBzuSet().add(truckingCompany);
        // Collects exactly the listed units so that replace mode can call retainAll against them.
        grpBzuSet.add(truckingCompany);
      }
      if (updateModeIsReplace(inTruckingCompaniesElement)) {
        inGroup.getGrpBzuSet().retainAll(grpBzuSet);
      }
    }
  }

}
