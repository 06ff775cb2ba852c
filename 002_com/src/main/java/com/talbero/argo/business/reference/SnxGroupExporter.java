/*
 * Exports Group reference records as SNX XML. createScalarQuery selects the group's scalar fields
 * plus two compound paths that give the ids of its purpose and destination facility.
 * createOneEntityElement turns one result row into a "group" element with those values as
 * attributes. For each row it then loads the Group entity by the queried gkey and appends a
 * "trucking-companies" child listing the id of every linked business unit. getLifeCycleStateField
 * names the life-cycle-state field handed to the base exporter.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.Namespace;

public class SnxGroupExporter extends AbstractSnxXmlExporter implements SnxGroupBase {


  protected SnxGroupExporter() {
    super(null, null);
  }

  protected SnxGroupExporter(Map inTranslations, Namespace inNamespace) {
    super(inTranslations, inNamespace);
  }

  @Override
  protected DomainQuery createScalarQuery() {
    // GRP_GKEY is selected though never written as an attribute, because
    // getTruckingCompaniesElement reads it from the row to load the entity. The left outer join
    // keeps a group in the result when a compound path, such as its purpose or destination
    // facility, has no target.
    DomainQuery domainQuery = QueryUtils.createDomainQuery("Group")
            .addDqField(ArgoRefField.GRP_ID)
            .addDqField(ArgoRefField.GRP_DESCRIPTION)
            .addDqField(ArgoRefField.GRP_GKEY)
            .addDqField(PURPOSE)
            .addDqField(ArgoRefField.GRP_TIME_START_DELIVERY)
            .addDqField(ArgoRefField.GRP_TIME_END_DELIVERY)
            .addDqField(ArgoRefField.GRP_FLEX_STRING01)
            .addDqField(ArgoRefField.GRP_FLEX_STRING02)
            .addDqField(ArgoRefField.GRP_FLEX_STRING03)
            .addDqField(DEST_FACILITY)
            .setFullLeftOuterJoin(true);
    return domainQuery;
  }

  @Override
  protected Element createOneEntityElement() {
    Element groupElement = createElement("group");
    setAttributeFromField(groupElement, "id", ArgoRefField.GRP_ID);
    setAttributeFromField(groupElement, "description", ArgoRefField.GRP_DESCRIPTION);
    // Written from the compound PURPOSE path, so the attribute holds the purpose's id and not the
    // group's raw reference.
    setAttributeFromField(groupElement, "purpose", PURPOSE);
    setAttributeFromField(groupElement, "flex-string-1", ArgoRefField.GRP_FLEX_STRING01);
    setAttributeFromField(groupElement, "flex-string-2", ArgoRefField.GRP_FLEX_STRING02);
    setAttributeFromField(groupElement, "flex-string-3", ArgoRefField.GRP_FLEX_STRING03);
    setAttributeFromField(groupElement, "time-start-delivery", ArgoRefField.GRP_TIME_START_DELIVERY);
    setAttributeFromField(groupElement, "time-end-delivery", ArgoRefField.GRP_TIME_END_DELIVERY);
    setAttributeFromField(groupElement, "destination-facility", DEST_FACILITY);

    // Despite its name, this returns nothing and appends the trucking-companies child to
    // groupElement in place.
    getTruckingCompaniesElement(groupElement);
    return groupElement;
  }

  @Override
  protected MetafieldId getLifeCycleStateField() {
    return ArgoRefField.GRP_LIFE_CYCLE_STATE;
  }


  private void getTruckingCompaniesElement(Element inGroupElement) {
    // Relies on GRP_GKEY being part of the scalar query; without it this is null and the else
    // branch runs.
    Serializable grpGKey = (Serializable) getProperty(ArgoRefField.GRP_GKEY);
    if (grpGKey != null && inGroupElement != null) {
      // Each exported row costs one entity load, and the linked units come from the mapped set,
      // not from the scalar query.
      Group group = HibernateApi.getInstance().load(Group.class, grpGKey);
      // The wrapper is added even when the set is empty, so a group with no units is exported with
      // an empty trucking-companies element, which SnxGroupImporter treats as clearing the set.
      Element truckingCompaniesElement = createElement("trucking-companies");
      Set grpBzuSet = group.getGrpBzuSet();
      Iterator grpBzuItr = grpBzuSet.iterator();
      while (grpBzuItr.hasNext()) {
        ScopedBizUnit scopeBizUnit = (ScopedBizUnit) grpBzuItr.next();
        Element truckingCompanyElement = createElement("trucking-company");
        truckingCompaniesElement.addContent(truckingCompanyElement);
        String bzuId = scopeBizUnit.getBzuId();
        setAttribute(truckingCompanyElement, "id", bzuId);
      }
      inGroupElement.addContent(truckingCompaniesElement);
    } else {
      // Without a gkey the group element is still returned, only without a trucking-companies
      // child.
      LOGGER.warn("getTruckingCompaniesElement method called with null args");
    }

  }

  /**
   * Follows the group's purpose reference to the purpose's id field, so the exported value is an
   * id rather than a key.
   */
  private static final MetafieldId PURPOSE = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.GRP_PURPOSE, ArgoRefField.ORDERPURPOSE_ID);
  /**
   * Likewise follows the destination facility reference to the facility id.
   */
  private static final MetafieldId DEST_FACILITY = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.GRP_DESTINATION_FACILITY, ArgoField.FCY_ID);

  private static final Logger LOGGER = Logger.getLogger(SnxGroupExporter.class);

}
