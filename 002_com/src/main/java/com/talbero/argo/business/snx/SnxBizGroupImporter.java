/*
 * Imports business groups from "biz-group" elements in the exporter's format. A group is looked up
 * by its required id and created when absent, with its name defaulting to the id. An existing
 * group is reactivated if obsolete and has its name updated. Both paths then apply an optional
 * life-cycle state and, when a "biz-units" child exists, link each listed unit, found by id and
 * role, to the group.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.security.BizGroup;
import com.talbero.argo.business.security.BizGroupBizUnit;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jdom.Element;

public class SnxBizGroupImporter extends AbstractSnxEntityImporter implements SnxBizGroupBase {

  @Override
  public void parseElement(Element inElement) throws BizViolation {
    recordIdentifier(inElement, "id");
    String groupId = getRequiredAttributeStringValue(inElement, "id");
    BizGroup group = BizGroup.find(groupId);

    if (group == null) {
      // When the name attribute is absent the group id is used as the name; for example, id "G1"
      // with no name creates group "G1" named "G1".
      String name = (String) getOptionalAttributeValue(inElement, "name", String.class, groupId);
      group = BizGroup.findOrCreate(groupId, name);
    } else {
      // Reactivation happens before the life-cycle-state attribute is applied below, so an
      // explicit state in the element still overrides it.
      if (LifeCycleStateEnum.OBSOLETE.equals(group.getLifeCycleState())) {
        group.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
      }
      setOptionalProperty(inElement, "name", group, UserArgoField.BIZGRP_NAME);
    }
    // This runs for both new and existing groups.
    setOptionalProperty(inElement, "life-cycle-state", group, UserArgoField.BIZGRP_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);

    // The child is looked up in the parent's own namespace; if there is no "biz-units" child, the
    // group's existing links are left untouched.
    Element bizUnitsElement = inElement.getChild("biz-units", inElement.getNamespace());
    if (bizUnitsElement != null) {
      parseBizUnitsElement(bizUnitsElement, group);
    }
  }

  private void parseBizUnitsElement(Element inBizUnitsElement, BizGroup inBizGroup)
      throws BizViolation {
        
    List bizUnitsList = inBizUnitsElement.getChildren("biz-unit", inBizUnitsElement.getNamespace());
    // Holds the group-to-unit links, not groups: every link named in this element, whether found
    // or newly created.
    Set<BizGroupBizUnit> referencedBizGroups = new HashSet();

    Iterator itr = bizUnitsList.iterator();
    while (itr.hasNext()) {
      Element bizUnitElement = (Element) itr.next();
      String id = getRequiredAttributeStringValue(bizUnitElement, "id");
      BizRoleEnum role = (BizRoleEnum) getRequiredAttributeValue(bizUnitElement, "biz-role", BizRoleEnum.class);
      // A unit is identified by the pair of id and role, so the same id under another role is a
      // different unit.
      ScopedBizUnit scopedBizUnit = ScopedBizUnit.findScopedBizUnit(id, role);
      if (scopedBizUnit == null) {
        // Any unit that cannot be resolved aborts the whole element with a violation that names
        // the id and role.
        throw genericViolation("Cannot find Biz Unit with id <" + id + ">, and role <" + role + ">");
      }
      BizGroupBizUnit bgbu = BizGroupBizUnit.findOrCreate(inBizGroup, scopedBizUnit);
      referencedBizGroups.add(bgbu);
    }

    // Only in replace mode is the group's link collection reconciled against the set built above;
    // otherwise links are only ever added.
    if (updateModeIsReplace(inBizUnitsElement)) {
      replace(inBizGroup.getBizgrpBusinessUnits(), referencedBizGroups);
    }
  }
}
