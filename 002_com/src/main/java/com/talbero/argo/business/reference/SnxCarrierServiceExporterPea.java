/*
 * Turns CarrierService rows into carrier-service SNX elements. Each row comes from a query that
 * selects the service's mode, id, name and itinerary key, plus the itinerary's id through a
 * compound field. createScalarQuery supplies the query, and createOneEntityElement builds one
 * element from the field values of the current row. When the service has an itinerary, that
 * itinerary is exported by the CarrierItinerary exporter and nested inside the service element, so
 * one document carries both.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.argo.business.snx.IEntityXmlExporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Exports carrier services via SNX.
 *
 */
public class SnxCarrierServiceExporterPea extends AbstractSnxXmlExporter  implements SnxCarrierServiceBase {

    /**
     * Compound path from the service's itinerary reference to that itinerary's id, so the id is
     * selected in the same query without loading the itinerary.
     */
    private static final MetafieldId ITIN_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.SRVC_ITINERARY, ArgoRefField.ITIN_ID);

    protected SnxCarrierServiceExporterPea(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    public SnxCarrierServiceExporterPea() {
        super(null, null);
    }

    @Override
    protected DomainQuery createScalarQuery() {
        // The full left outer join keeps services that have no itinerary; for those,
        // SRVC_ITINERARY and ITIN_ID come back null.
        DomainQuery dq =
                QueryUtils.createDomainQuery("CarrierService")
                        .addDqField(ArgoRefField.SRVC_CARRIER_MODE)
                        .addDqField(ArgoRefField.SRVC_ID)
                        .addDqField(ArgoRefField.SRVC_ITINERARY)
                        .addDqField(ITIN_ID)
                        .addDqField(ArgoRefField.SRVC_NAME)
                        .setFullLeftOuterJoin(true)
        ;
        return dq;
    }

    @Override
    protected Element createOneEntityElement() {


        Element srvcElement = createElement("carrier-service");

        // The id and carrier-mode attributes are always written, while name is written only when
        // it has a value.
        setAttributeFromField(srvcElement, "id", ArgoRefField.SRVC_ID);
        setAttributeFromField(srvcElement, "carrier-mode", ArgoRefField.SRVC_CARRIER_MODE);
        setOptionalAttributeFromField(srvcElement, "name", ArgoRefField.SRVC_NAME);

        // We refer to the itinerary by id, and also embed it (inline) when one is set

        setAttributeFromField(srvcElement, "itinerary-id", ITIN_ID);

        // Adds no child element when the service has no itinerary.
        createItineraryElement(srvcElement);


        return srvcElement;

    }

    @Override
    protected MetafieldId getLifeCycleStateField() {
        return ArgoRefField.SRVC_LIFE_CYCLE_STATE;
    }

    // --------------------------------------------------------------------------
    /*
     * Create an itinerary element of our single-object element.  We will be serializing the itinerary inline/embedded
     * into the same SNX document as this carrier.
     *
     *  @param inSrvcElement  parent element
     */

    private void createItineraryElement(Element inSrvcElement) {

        // The raw SRVC_ITINERARY value from the query is the itinerary's gkey, and it is used
        // directly as the primary key for the nested export.
        Object itinGkey = getProperty(ArgoRefField.SRVC_ITINERARY);
        if (itinGkey == null) return;

        IEntityXmlExporter itinExporter = SnxUtil.getSnxExporterForEntity("CarrierItinerary");
        // The itinerary exporter is limited to this one key, so only its first element is nested,
        // and nothing is added when the iterator yields none.
        itinExporter.setPrimaryKeys(new Serializable[]{(Serializable)itinGkey});

        Iterator itr = itinExporter.getElementIterator();
        if (itr.hasNext()) {
            Element itinElement = (Element)itr.next();
            inSrvcElement.addContent(itinElement);
        }
    }
}
