/*
 * Adds the lengths-allowed field to the section query and export, after whatever the parent
 * section exporter contributes.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.OverridesField;
import com.talbero.framework.portal.query.DomainQuery;

import org.jdom.Element;

public abstract class AbstractCtrSectionExporter extends AbstractSectionExporter implements SnxCntrSectionBase {

	@Override
	protected void addBinSubClassFieldsToDq(DomainQuery inDq) {
		// Calling super first keeps the inherited section fields in the query; dropping it would
		// lose them.
		super.addBinSubClassFieldsToDq(inDq);

		inDq.addDqField(OverridesField.ACNSN_LENGTHS_ALLOWED);
	}

	@Override
	protected void appendBinSubClassAttributes(Element inBinElement) {
		super.appendBinSubClassAttributes(inBinElement);
		setAttributeFromField(inBinElement, "lengths-allowed", OverridesField.ACNSN_LENGTHS_ALLOWED);
	}
}
