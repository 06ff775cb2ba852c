/*
 * Exports business groups as "biz-group" XML elements. A scalar domain query selects each group's
 * gkey, id and name. For the current entity, createOneEntityElement copies id and name into
 * attributes, then loads the full group by its gkey to append a "biz-units" list giving each
 * linked unit's id and role key. The life-cycle-state field is supplied to the superclass through
 * getLifeCycleStateField.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.security.BizGroup;
import com.talbero.argo.business.security.BizGroupBizUnit;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.Namespace;

public class SnxBizGroupExporterPea extends AbstractFastXmlExporter implements SnxBizGroupBase {

  public SnxBizGroupExporterPea() {
    // Passes no translation map and no namespace to the superclass; the two-argument constructor
    // is for callers that supply both.
    super(null, null);
  }

  public SnxBizGroupExporterPea(Map inTranslations, Namespace inNamespace) {
    super(inTranslations, inNamespace);
  }

  @Override
  protected DomainQuery createScalarQuery() {
     // The gkey is selected although it is never written out, because appendBizUnitsElement reads
     // it to load the full group.
     DomainQuery dq = QueryUtils.createDomainQuery("BizGroup")
                          .addDqField(UserArgoField.BIZGRP_GKEY)
                          .addDqField(UserArgoField.BIZGRP_ID)
                          .addDqField(UserArgoField.BIZGRP_NAME);
    return dq;
  }

  @Override
  protected Element createOneEntityElement() {
    Element groupElement = createElement("biz-group");
    setAttributeFromField(groupElement, "id", UserArgoField.BIZGRP_ID);
    setAttributeFromField(groupElement, "name", UserArgoField.BIZGRP_NAME);
    appendBizUnitsElement(groupElement);
    return groupElement;
  }

  @Override
  protected MetafieldId getLifeCycleStateField() {
    return UserArgoField.BIZGRP_LIFE_CYCLE_STATE;
  }


  private void appendBizUnitsElement(Element inGroupElement) {
    // The gkey comes from the current entity's fetched fields; if it or the element is null, a
    // warning is logged and the group element is left without biz units.
    Serializable groupGkey = (Serializable) getProperty(UserArgoField.BIZGRP_GKEY);
    if (groupGkey == null || inGroupElement == null) {
      LOGGER.warn("appendBizUnitsElement called with null args");
      return;
    }
    // The query returns only scalar fields, so the entity itself is loaded to reach its
    // business-unit links.
    BizGroup group = BizGroup.loadByPrimaryKey(groupGkey);
    // no "biz-units" element for groups without business units
    if (group.getBizgrpBusinessUnits().size() == 0) {
      return;
    }

    Element bizUnitsElement = createElement("biz-units");
    // The container is attached before it is filled; children added later still appear because
    // JDOM elements are held by reference.
    inGroupElement.addContent(bizUnitsElement);

    Iterator itr = group.getBizgrpBusinessUnits().iterator();
    while (itr.hasNext()) {
      Element bizUnitElement = createElement("biz-unit");
      bizUnitsElement.addContent(bizUnitElement);
      BizGroupBizUnit bizUnit = (BizGroupBizUnit)itr.next();
      // The id and role key are written as the "id" and "biz-role" attributes, which are the names
      // the importer reads back.
      String id = bizUnit.getBizgrpbzuBizUnit().getBzuId();
      String role = bizUnit.getBizgrpbzuBizUnit().getBzuRole().getKey();
      setAttribute(bizUnitElement, "id", id);
      setAttribute(bizUnitElement, "biz-role", role);
    }
  }

  private static final Logger LOGGER = Logger.getLogger(SnxBizGroupExporterPea.class);
}
