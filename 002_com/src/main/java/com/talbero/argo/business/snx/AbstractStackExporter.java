/*
 * Adds the block column index field to the bin query and writes its value out as the col-index
 * attribute of each exported bin element.
 */
package com.talbero.argo.business.snx;

import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.spatial.BlockField;

import org.jdom.Element;

public abstract class AbstractStackExporter extends AbstractBinExporter implements SnxStackBase {
	@Override
	protected void addBinSubClassFieldsToDq( DomainQuery inDq ) {
		inDq.addDqField( BlockField.AST_COL_INDEX );
	}

	@Override
	protected void appendBinSubClassAttributes( Element inBinElement ) {
		setAttributeFromField( inBinElement, "col-index", BlockField.AST_COL_INDEX );
	}
}
