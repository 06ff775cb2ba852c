/*
 * Exports exchange areas as XML. createScalarQuery selects each area's scalar columns, and
 * createOneEntityElement copies the current row into an exchange-area element's attributes. It
 * then loads the full ExchangeArea by its gkey through Hibernate and passes its lanes, ordered
 * ascending, to appendExchangeLanes, which nests one exchange-lane element per lane under a single
 * exchange-lanes wrapper. The attribute names match the ones SnxExchangeAreaImporter reads, so
 * renaming one side breaks round trips between the two.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.atoms.LaneAssignmentSequenceEnum;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.Nullable;

public class SnxExchangeAreaExporter extends AbstractSnxXmlExporter implements SnxExchangeAreaBase {

    /** Construct an exporter based on internally-defined field translations and namespace. */
    protected SnxExchangeAreaExporter() {
        super(null, null);
    }

    /**
     * Construct an exporter based on provided field translations and namespace. A null value for either of these
     * arguments causes them to be defined internally.
     */
    protected SnxExchangeAreaExporter(@Nullable Map inTranslations, @Nullable Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    @Override
    protected DomainQuery createScalarQuery() {
        // Selects only the seven scalar columns that become attributes; lanes are a collection and
        // are read afterwards from the loaded entity.
        DomainQuery dq = QueryUtils.createDomainQuery("ExchangeArea")
                .addDqField(ArgoField.XCHAREA_ID)
                .addDqField(ArgoCompoundField.XCHAREA_YRD_ID)
                .addDqField(ArgoField.XCHAREA_MAX_TRUCK_LENGTH)
                .addDqField(ArgoField.XCHAREA_TRUCK_FLOW_SEQ_NBR)
                .addDqField(ArgoField.XCHAREA_BUFFER_SIZE)
                .addDqField(ArgoField.XCHAREA_LANE_BUFFER_SIZE)
                .addDqField(ArgoField.XCHAREA_LANE_ASSIGNMENT_TOLERANCE);
        return dq;
    }

    @Override
    protected Element createOneEntityElement() {
        // Build the <exchange-area> element
        Element eXcharea = createElement("exchange-area");
        // The importer requires id and yard-id, and it resolves the yard by that id within the
        // thread's facility, so together these two attributes identify the area when the file is
        // imported again.
        setAttributeFromField(eXcharea, "id", ArgoField.XCHAREA_ID);
        setAttributeFromField(eXcharea, "yard-id", ArgoCompoundField.XCHAREA_YRD_ID);
        setAttributeFromField(eXcharea, "max-truck-length", ArgoField.XCHAREA_MAX_TRUCK_LENGTH);
        setAttributeFromField(eXcharea, "truck-flow-seq-nbr", ArgoField.XCHAREA_TRUCK_FLOW_SEQ_NBR);
        setAttributeFromField(eXcharea, "buffer-size", ArgoField.XCHAREA_BUFFER_SIZE);
        setAttributeFromField(eXcharea, "lane-buffer-size", ArgoField.XCHAREA_LANE_BUFFER_SIZE);
        setAttributeFromField(eXcharea, "lane-assignment-tolerance", ArgoField.XCHAREA_LANE_ASSIGNMENT_TOLERANCE);

        // Load the ExchangeArea instance and add child elements for the exchange lanes
        final Serializable xchareaGkey = (Serializable)getProperty(ArgoField.XCHAREA_GKEY);
        Roastery.getHibernateApi();
        // The entity is loaded because the lanes are not among the queried columns; the gkey is
        // taken from the current query row.
        ExchangeArea xcharea = HibernateApi.getInstance().load(ExchangeArea.class, xchareaGkey);
        // ASC gives the exported lane list a fixed ascending order, so repeated exports of
        // unchanged data list the lanes the same way.
        appendExchangeLanes(eXcharea, xcharea.getOrderedLanes(LaneAssignmentSequenceEnum.ASC));
        return eXcharea;
    }

    /**
     * When the area has no lanes, no wrapper is written at all; the importer treats a missing
     * exchange-lanes element as having no lanes to process.
     */
    protected void appendExchangeLanes(Element inEXcharea, Collection<ExchangeLane> inLanes) {
        if (!inLanes.isEmpty()) {
            Element eXchlns = createElement("exchange-lanes");
            for (ExchangeLane xchln : inLanes) {
                Element eXchln = createElement("exchange-lane");
                eXchlns.addContent(eXchln);
                // The lane id is the key the importer passes to findOrCreate for this area, so it
                // is written with setAttribute; the six other lane fields go through
                // setOptionalAttribute.
                setAttribute(eXchln, "id", xchln.getLaneId());
                setOptionalAttribute(eXchln, "description", xchln.getLaneDescription());
                setOptionalAttribute(eXchln, "status", xchln.getLaneStatus());
                setOptionalAttribute(eXchln, "pedestal-id", xchln.getLanePedestalId());
                setOptionalAttribute(eXchln, "assignment-priority", xchln.getLaneAssignmentPriority());
                setOptionalAttribute(eXchln, "clearance-delay", xchln.getLaneClearanceDelaySecs());
                setOptionalAttribute(eXchln, "loop-detector", xchln.getLaneHasLoopDetector());
            }
            // The wrapper is attached to the area element only once, after all lanes have been
            // added to it.
            inEXcharea.addContent(eXchlns);
        }
    }

}
