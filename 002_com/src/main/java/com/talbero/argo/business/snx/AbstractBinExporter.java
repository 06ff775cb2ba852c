package com.talbero.argo.business.snx;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.JoinType;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.spatial.BinField;

import java.io.Serializable;
import java.util.Iterator;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * Template for exporting one bin entity type as SNX XML. Subclasses supply the entity, the element
 * name and their extra query fields and attributes. Common bin data is always handled first.
 */
public abstract class AbstractBinExporter extends AbstractSnxXmlExporter implements SnxBinBase {
	protected AbstractBinExporter() {
		super(null, null);
	}

	/**
	 * This method is called to create the DomainQuery to extract the Bin fields(s).
	 * Template methods will be used to extract element unique fields.
	 *
	 * @return DomainQuery to extract Bin fields
	 */
	@Override
	protected DomainQuery createScalarQuery() {
		// Every field read while building an element must be selected here. Keep this query and
		// appendBinAttributes / appendBinSubClassAttributes in step.
		DomainQuery dq = QueryUtils.createDomainQuery(getBinEntityName());
		addBinFieldsToDq(dq);
		addBinSubClassFieldsToDq(dq);
		return dq;
	}

	/**
	 * Customize query to extract the bin fields exported in all bin typed entities.
	 *
	 * @param inOutQuery    the query to customize
	 */
	private static void addBinFieldsToDq(@NotNull DomainQuery inOutQuery) {
		// Left outer join so bins with no parent still come back, with an empty parent-name. An
		// inner join would drop top-level bins.
		String abnParentBinAlias = "abnParentBin";
		inOutQuery.addDqField(BinField.ABN_NAME)
				.addDqField(BinField.ABN_NAME_ALT)
				.addDqField(BinField.ABN_SUB_TYPE)
				.addDqField(MF_ID_BIN_TYPE)
				.addDqField(BinField.ABN_BIN_LEVEL)
				.addDqField(BinField.ABN_LONG_NAME)
				.addDqField(PARENT_BIN_NAME)
				.addDqField(BinField.ABN_GEODETIC_ANCHOR_LATITUDE)
				.addDqField(BinField.ABN_GEODETIC_ANCHOR_LONGITUDE)
				.addDqField(BinField.ABN_GEODETIC_ANCHOR_ORIENTATION)
				.addDqField(BinField.ABN_CENTERLINE)
				.addDqField(BinField.ABN_POLYGON)
				.addDqField(BinField.ABN_VERTICAL_MAX)
				.addDqField(BinField.ABN_VERTICAL_MIN)
				.addDqField(BinField.ABN_Z_INDEX_MAX)
				.addDqField(BinField.ABN_Z_INDEX_MIN)
				.addDqField(BinField.ABN_BIN_NAME_TABLE_SET)
				.addDqJoin(PredicateFactory.createJoin(JoinType.LEFT_OUTER_JOIN, BinField.ABN_PARENT_BIN,
						abnParentBinAlias));
	}

	/**
	 * Stub called to instantiate a new Element to be populated with data from the current record retrieved from
	 * the query defined in {@link #createScalarQuery()}.
	 *
	 * @return the newly instantiated Element.
	 */
	@Override
	protected Element createOneEntityElement() {
		// Common attributes go on first, then the subclass ones. Subclass attributes with the same
		// name replace the common value.
		Element binElement = createElement(getBinElementName());
		appendBinAttributes(binElement);
		appendBinSubClassAttributes(binElement);

		return binElement;
	}

	/**
	 * Adds Bin fields that are exported by all bin-like elements.
	 *
	 * @param inOutElement the Bin element to augment
	 */
	protected void appendBinAttributes(@NotNull Element inOutElement) {
		// These attribute names form the exported SNX format. Renaming one changes what importers
		// see.
		setAttributeFromField(inOutElement, "name", BinField.ABN_NAME);
		setAttributeFromField(inOutElement, "name-alt", BinField.ABN_NAME_ALT);
		setAttributeFromField(inOutElement, "sub-type", BinField.ABN_SUB_TYPE);
		setAttributeFromField(inOutElement, "type", MF_ID_BIN_TYPE);

		setAttributeFromField(inOutElement, "level", BinField.ABN_BIN_LEVEL);
		setAttributeFromField(inOutElement, "long-name", BinField.ABN_LONG_NAME);
		setAttributeFromField(inOutElement, "parent-name", PARENT_BIN_NAME);
		setAttributeFromField(inOutElement, "center-line", BinField.ABN_CENTERLINE);
		setAttributeFromField(inOutElement, "polygon", BinField.ABN_POLYGON);

		setAttributeFromField(inOutElement, "geo-anchor-latitude", BinField.ABN_GEODETIC_ANCHOR_LATITUDE);
		setAttributeFromField(inOutElement, "geo-anchor-longitude", BinField.ABN_GEODETIC_ANCHOR_LONGITUDE);
		setAttributeFromField(inOutElement, "geo-anchor-orientation",
				BinField.ABN_GEODETIC_ANCHOR_ORIENTATION);

		setAttributeFromField(inOutElement, "z-index-min", BinField.ABN_Z_INDEX_MIN);
		setAttributeFromField(inOutElement, "z-index-max", BinField.ABN_Z_INDEX_MAX);
		setAttributeFromField(inOutElement, "vertical-min", BinField.ABN_VERTICAL_MIN);
		setAttributeFromField(inOutElement, "vertical-max", BinField.ABN_VERTICAL_MAX);

		// Bin Name Tables
		Serializable[] bntGkeys = (Serializable[]) getProperty(BinField.ABN_BIN_NAME_TABLE_SET);
		// A null or empty set adds no bin name table children at all.
		if (bntGkeys != null && bntGkeys.length > 0) {
			appendBinNameTable(inOutElement, bntGkeys);
		}
	}

	/**
	 * Builds the nested bin name table elements. The exporter registered for "BinNameTable" is
	 * limited to the given keys, and its elements are appended to this bin element in iteration
	 * order.
	 */
	protected void appendBinNameTable(Element inElement, Serializable[] inBinNameTableGkeys) {
		IEntityXmlExporter binNameTableExporter = SnxUtil.getSnxExporterForEntity("BinNameTable");
		// The cast assumes the registered exporter is a SnxBinNameTableExporter; any other type
		// fails here with ClassCastException. Options are applied before the keys are set.
		setBinNameTableExportOptions((SnxBinNameTableExporter) binNameTableExporter);
		binNameTableExporter.setPrimaryKeys(inBinNameTableGkeys);
		Iterator<Element> itr = binNameTableExporter.getElementIterator();
		while (itr.hasNext()) {
			inElement.addContent(itr.next());
		}
	}

	/**
	 * Hook for subclasses to tune the nested bin name table export. The default leaves the
	 * exporter as obtained.
	 */
	protected void setBinNameTableExportOptions(SnxBinNameTableExporter inBinNameTableExporter) {
		//Base class don't do anything
	}

	/**
	 * Overrides the base class method to supply the field for the lifecycle state on the bin entities
	 *
	 * @return Bin Life Cycle State field
	 */
	@Override
	protected MetafieldId getLifeCycleStateField() {
		return BinField.ABN_LIFE_CYCLE_STATE;
	}

	protected abstract String getBinElementName();

	protected abstract void addBinSubClassFieldsToDq(DomainQuery inDq);

	protected abstract String getBinEntityName();

	protected abstract void appendBinSubClassAttributes(Element inBinElement);

	/**
	 * Reads the name through ABN_PARENT_BIN, which relies on the join added in addBinFieldsToDq.
	 */
	protected static final MetafieldId PARENT_BIN_NAME = MetafieldIdFactory.getCompoundMetafieldId(
			BinField.ABN_PARENT_BIN, BinField.ABN_NAME);

	/**
	 * Exports the bin type's id rather than its key.
	 */
	private static final MetafieldId MF_ID_BIN_TYPE = MetafieldIdFactory.getCompoundMetafieldId(BinField.ABN_BIN_TYPE,
			BinField.BTP_ID);
}
