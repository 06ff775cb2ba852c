package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.argo.business.snx.IEntityXmlExporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Exports routing points as "routing-point" elements. Each element carries its UN location as an "unloc-code-def"
 * child element and its actual POD either as an "actual-pod" child element or, where that would repeat or cycle,
 * as an "actual-pod-id" attribute.
 */
@SuppressWarnings({"UnusedDeclaration"})
public class SnxRoutingPointExporterPea extends AbstractSnxXmlExporter implements SnxRoutingPointBase {

	// Compound field that reads the id of the point's actual POD through its reference; it becomes
	// the "actual-pod-id" attribute value.
	private static final MetafieldId ACTUAL_POINT_ID =
			MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.POINT_ACTUAL_P_O_D, ArgoRefField.POINT_ID);
	private static final MetafieldId ACTUAL_POINT_GKEY =
			MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.POINT_ACTUAL_P_O_D, ArgoRefField.POINT_GKEY);

	private static final MetafieldId UNLOC_ID =
			MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.POINT_UN_LOC, ArgoRefField.UNLOC_ID);
	private static final MetafieldId UNLOC_GKEY =
			MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.POINT_UN_LOC, ArgoRefField.UNLOC_GKEY);

	// No-argument form passes null translations and a null namespace to the base exporter.
	protected SnxRoutingPointExporterPea() {
		super(null, null);
	}

	protected SnxRoutingPointExporterPea(final Map inTranslations, final Namespace inNamespace) {
		super(inTranslations, inNamespace);
	}

	// Scalar query over the point fields plus the ids and gkeys of its actual POD and UN location.
	@Override
	protected DomainQuery createScalarQuery() {
		// Full left outer join keeps points that have no actual POD or UN location, with null in
		// those columns; appendActualPoint relies on the null gkey to stop.
		DomainQuery dq = QueryUtils.createDomainQuery("RoutingPoint").addDqField(ArgoRefField.POINT_GKEY).addDqField(ACTUAL_POINT_ID)
                .addDqField(ACTUAL_POINT_GKEY).addDqField(ArgoRefField.POINT_ID).addDqField(ArgoRefField.POINT_IS_PLACEHOLDER_POINT)
                .addDqField(ArgoRefField.POINT_SCHEDULE_D_CODE).addDqField(ArgoRefField.POINT_SCHEDULE_K_CODE).addDqField(UNLOC_GKEY)
                .addDqField(UNLOC_ID).addDqField(ArgoRefField.POINT_TERMINAL).addDqField(ArgoRefField.POINT_SPLC_CODE)
                .setFullLeftOuterJoin(true);

		return dq;
	}

	/**
	 * Create "routing-point" element from the queried fields.
	 */
	@Override
	protected Element createOneEntityElement() {
		final Element pointElement = createElement("routing-point");

		setAttributeFromField(pointElement, "id", ArgoRefField.POINT_ID);
		setAttributeFromField(pointElement, "unloc-code", UNLOC_ID);

		//Add optional attributes.
		setOptionalAttributeFromField(pointElement, "schedule-d-code", ArgoRefField.POINT_SCHEDULE_D_CODE);
		setOptionalAttributeFromField(pointElement, "schedule-k-code", ArgoRefField.POINT_SCHEDULE_K_CODE);
		setOptionalAttributeFromField(pointElement, "terminal", ArgoRefField.POINT_TERMINAL);
		setOptionalAttributeFromField(pointElement, "is-place-holder", ArgoRefField.POINT_IS_PLACEHOLDER_POINT);
        setOptionalAttributeFromField(pointElement, "splc-code", ArgoRefField.POINT_SPLC_CODE);
        //Append "unloc-code-def" child element
		appendUnlocCodeElement(pointElement);

		appendActualPoint(pointElement);

		// Recorded only after the children are appended, so any later point that names this one as
		// its actual POD gets an id reference instead of a repeated element.
		_exportedPoints.add(getProperty(ArgoRefField.POINT_GKEY));// Note that the currentPoint has been exported.
		return pointElement;
	}

	@Override
	protected MetafieldId getLifeCycleStateField() {
		return ArgoRefField.POINT_LIFE_CYCLE_STATE;
	}

	/**
	 * Exports the actual point as a child element, otherwise as an "actual-pod-id" attribute.
	 *
	 * @param inPointElement the routing point element
	 */
	private void appendActualPoint(final Element inPointElement) {
		final Object actualPointGkey = getProperty(ACTUAL_POINT_GKEY);
		if (actualPointGkey == null) {
			//point has no actual point. done here.
			return;
		}
		final Object pointGkey = getProperty(ArgoRefField.POINT_GKEY);

		// Exporting a point as its own actual POD would nest it inside itself without end, so
		// self-references and already-exported points are written by id only.
		if (_exportedPoints.contains(actualPointGkey) || pointGkey.equals(actualPointGkey)) {
			//point has an actual point that has already been exported, or an actual point for itself, add actual-pod-id attribute.
			setAttributeFromField(inPointElement, "actual-pod-id", ACTUAL_POINT_ID);
			return;
		}
		// If it has an actual point not yet exported, check if actual point has itself as the actual pod if so add attribute ref.
		// Else export a full element
		final RoutingPoint actualPoint = HibernateApi.getInstance().load(RoutingPoint.class, (Serializable) actualPointGkey);

		// Two points naming each other (A to B, B to A): a full element for B would in turn try to
		// nest A, so the pair is broken with an id reference.
		if (actualPoint.getPointActualPOD() != null && actualPoint.getPointActualPOD().getPointGkey().equals(pointGkey)) {
			//The actual point refers back to this point, so reference it by id only.
			setAttributeFromField(inPointElement, "actual-pod-id", ACTUAL_POINT_ID);
		}  else {
			//Point has an actual point not yet exported and does not have itself as an actual P.O.D add a full element.
			appendActualPointElement(inPointElement);
		}
	}

	private void appendActualPointElement(final Element inPointElement) {
		final Object actualPointGkey = getProperty(ACTUAL_POINT_GKEY);
		if (actualPointGkey == null) {
			return;
		}
		//Export the actualPOD element of the point.
		IEntityXmlExporter pointExporter = SnxUtil.getSnxExporterForEntity("RoutingPoint");
		// Restricts the nested export to the single actual POD gkey; its element is then renamed
		// "actual-pod".
		pointExporter.setPrimaryKeys(new Serializable[]{(Serializable) actualPointGkey});

		final Iterator itr = pointExporter.getElementIterator();
		if (itr.hasNext()) { // There should only be one.
			final Element actualPointElement = (Element) itr.next();
			actualPointElement.setName("actual-pod");
			inPointElement.addContent(actualPointElement);

			// Marks the nested point exported so later points referring to it use the id
			// attribute.
			_exportedPoints.add(actualPointGkey);
		}
	}

	private void appendUnlocCodeElement(Element inPointElement) {
		Serializable unlocGkey = (Serializable) getProperty(UNLOC_GKEY);
		IEntityXmlExporter unlocExporter = SnxUtil.getSnxExporterForEntity("UnLocCode");
		unlocExporter.setPrimaryKeys(new Serializable[]{unlocGkey});

		// Get the child element iterator.
		final Iterator itr = unlocExporter.getElementIterator();
		if (itr.hasNext()) {
			// There should be only one.
			final Element unlocCodeElement = (Element) itr.next();
			// Renamed so the importer finds it as the "unloc-code-def" child rather than a
			// top-level element.
			unlocCodeElement.setName("unloc-code-def");
			inPointElement.addContent(unlocCodeElement);
		}
	}

	// Gkeys of every point this exporter instance has written, top-level or nested; it is only
	// appended to, and contains is a linear scan.
	private List<Object> _exportedPoints = new ArrayList<Object>();
}
