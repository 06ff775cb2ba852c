/*
 * Exports entity sets as entity-set elements, one for each row of a query that reads each set's
 * name and the id of its operator. The operator id is reached through the set's operator relation.
 * The outer join keeps sets that have no operator, and those are written with the name only, since
 * the operator attribute is optional.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.snx.AbstractFastXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * SnxEntitySetExporter exports EntitySets as part of reference data.
 *
 * @see SnxEntitySetBase
 * @see com.talbero.argo.business.snx.AbstractFastXmlExporter
 */
public class SnxEntitySetExporter extends AbstractFastXmlExporter implements SnxEntitySetBase {

  /**
   * This compound field follows the operator reference to the operator's id.
   */
  private static final MetafieldId OPR_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.ENSET_OPERATOR, ArgoField.OPR_ID);


  public SnxEntitySetExporter(Map inTranslations, Namespace inNamespace) {
    super(inTranslations, inNamespace);
  }

  public SnxEntitySetExporter() {
    super(null, null);
  }

  @Override
  public DomainQuery createScalarQuery() {
    DomainQuery dq = QueryUtils.createDomainQuery("EntitySet")
            .addDqField(ArgoField.ENSET_NAME)
            .addDqField(OPR_ID)
            .setFullLeftOuterJoin(true);
    return dq;
  }

  @Override
  protected Element createOneEntityElement() {
    Element entitySetElement = createElement("entity-set");
    setAttributeFromField(entitySetElement, "name", ArgoField.ENSET_NAME);
    setOptionalAttributeFromField(entitySetElement, "operator", OPR_ID);
    return entitySetElement;
  }



}
