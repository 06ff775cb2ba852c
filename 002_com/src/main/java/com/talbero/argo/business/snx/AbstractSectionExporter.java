/*
 * Adds section fields to the domain query that the bin exporter runs, and writes them as
 * attributes on each bin element. Both methods are overrides of the bin exporter's hooks, and
 * CONV_ID_COL_INDEX, set once when the class loads, is the field they share.
 */
package com.talbero.argo.business.snx;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.spatial.BinField;
import com.talbero.spatial.BlockField;

import org.jdom.Element;

public abstract class AbstractSectionExporter extends AbstractBinExporter implements SnxSectionBase
{
    /**
     * A compound field that follows ASN_CONV_ID_COL to the referenced entity's BNT_TABLE_INDEX.
     */
    protected static final MetafieldId CONV_ID_COL_INDEX;

    /**
     *
     * @param inDq  domain query obj
     */
    @Override
    protected void addBinSubClassFieldsToDq(DomainQuery inDq)
    {
        // Every field written as an attribute in appendBinSubClassAttributes is added here as
        // well.
        inDq.addDqField(CONV_ID_COL_INDEX).addDqField(BlockField.ASN_ROW_INDEX)
                .addDqField(BlockField.ASN_COL_TABLE_OFFSET).addDqField(BlockField.ASN_ROW_PAIRED_FROM)
                .addDqField(BlockField.ASN_ROW_PAIRED_INTO).addDqField(BlockField.AST_COL_INDEX); //AST
    }

    /**
     *
     * @param inBinElement source element
     */
    @Override
    protected void appendBinSubClassAttributes(Element inBinElement)
    {
        // Section specific Attributes
        setAttributeFromField(inBinElement, "row-index", BlockField.ASN_ROW_INDEX);
        setAttributeFromField(inBinElement, "row-paired-from", BlockField.ASN_ROW_PAIRED_FROM);
        setAttributeFromField(inBinElement, "row-paired-into", BlockField.ASN_ROW_PAIRED_INTO);
        setAttributeFromField(inBinElement, "col-table-offset", BlockField.ASN_COL_TABLE_OFFSET);
        // Writes the table index reached through the compound field, not the column reference
        // itself.
        setAttributeFromField(inBinElement, "conv-id-col", CONV_ID_COL_INDEX);
    }

    /**
     * Static initializer for Section Entity fields
     */
    static
    {
        // The static block runs at class load, before either method can read the constant.
        CONV_ID_COL_INDEX = MetafieldIdFactory.getCompoundMetafieldId(BlockField.ASN_CONV_ID_COL, BinField.BNT_TABLE_INDEX);
    }
}
