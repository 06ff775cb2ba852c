/*
 * Extends the stack exporter with eight allows flags, one per suffix from 20s to 53s, added both
 * to the query and as allows attributes on each exported element.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.OverridesField;
import com.talbero.framework.portal.query.DomainQuery;

import org.jdom.Element;

public abstract class AbstractCtrStackExporter extends AbstractStackExporter implements SnxCntrStackBase {

	@Override
	protected void addBinSubClassFieldsToDq(DomainQuery inDq) {
		// Super runs first so the inherited stack fields stay in the query before the flags are
		// appended.
		super.addBinSubClassFieldsToDq(inDq);

		inDq.addDqField(OverridesField.ACNSK_ALLOWS20S)
				.addDqField(OverridesField.ACNSK_ALLOWS24S)
				.addDqField(OverridesField.ACNSK_ALLOWS30S)
				.addDqField(OverridesField.ACNSK_ALLOWS35S)
				.addDqField(OverridesField.ACNSK_ALLOWS40S)
				.addDqField(OverridesField.ACNSK_ALLOWS45S)
				.addDqField(OverridesField.ACNSK_ALLOWS48S)
				.addDqField(OverridesField.ACNSK_ALLOWS53S);
	}

	@Override
	protected void appendBinSubClassAttributes(Element inBinElement) {
		// Each attribute here reads a field added in addBinSubClassFieldsToDq above, so adding or
		// removing a length means editing both lists together; the attribute order follows the
		// chained query order.
		super.appendBinSubClassAttributes(inBinElement);
		setAttributeFromField(inBinElement, "allows-20s", OverridesField.ACNSK_ALLOWS20S);
		setAttributeFromField(inBinElement, "allows-24s", OverridesField.ACNSK_ALLOWS24S);
		setAttributeFromField(inBinElement, "allows-30s", OverridesField.ACNSK_ALLOWS30S);
		setAttributeFromField(inBinElement, "allows-35s", OverridesField.ACNSK_ALLOWS35S);
		setAttributeFromField(inBinElement, "allows-40s", OverridesField.ACNSK_ALLOWS40S);
		setAttributeFromField(inBinElement, "allows-45s", OverridesField.ACNSK_ALLOWS45S);
		setAttributeFromField(inBinElement, "allows-48s", OverridesField.ACNSK_ALLOWS48S);
		setAttributeFromField(inBinElement, "allows-53s", OverridesField.ACNSK_ALLOWS53S);
	}
}
