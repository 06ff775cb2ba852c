/*
 * Exports bin name tables as "bin-name-table" elements, each holding the table's index and name.
 * Each table element gets nested "bin-name" children, fetched by a second query filtered on that
 * table's gkey. Two flags, both true by default, decide whether obsolete bin names are included
 * and whether life-cycle states are written. The second flag also controls the field returned to
 * the base class, so both setters take effect only if called before export.
 */
package com.talbero.argo.business.snx;

import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.spatial.BinField;

import org.jdom.Element;

public class SnxBinNameTableExporter extends AbstractSnxXmlExporter implements SnxBinNameTableBase {
    public SnxBinNameTableExporter() {
        super( null, null );
    }

    public void setWantObsolete(boolean inWantObsolete) {
        _wantObsolete = inWantObsolete;
    }

    public void setWantLifeCycleStateAttribute(boolean inWantLifeCycleState) {
        _wantLifeCycleState = inWantLifeCycleState;
    }

    @Override
    protected DomainQuery createScalarQuery() {
        // The gkey is queried only to filter the per-table bin-name query and is never written
        // out.
        DomainQuery dq = QueryUtils.createDomainQuery("BinNameTable").
                addDqField(BinField.BNT_GKEY).
                addDqField(BinField.BNT_TABLE_INDEX).
                addDqField(BinField.BNT_TABLE_NAME);
        return dq;
    }

    @Override
    protected Element createOneEntityElement() {
        Element bntElement = createElement("bin-name-table");
        setAttributeFromField(bntElement, "table-index", BinField.BNT_TABLE_INDEX);
        setAttributeFromField(bntElement, "table-name", BinField.BNT_TABLE_NAME);

        // One query runs per exported table, restricted to bin names whose name table equals the
        // current row's gkey.
        DomainQuery dq = QueryUtils.createDomainQuery("BinName").
                addDqField(BinField.BNM_LOGICAL_POSITION).
                addDqField(BinField.BNM_USER_NAME).
                addDqField(BinField.BNM_LIFE_CYCLE_STATE).
                addDqPredicate(PredicateFactory.eq(BinField.BNM_NAME_TABLE, getProperty(BinField.BNT_GKEY)));

        QueryResult result = HibernateApi.getInstance().findValuesByDomainQuery(dq);
        for (int i = 0; i < result.getTotalResultCount(); i++) {
            Object lifeCycleState = result.getValue(i, BinField.BNM_LIFE_CYCLE_STATE);
            // Obsolete bin names are skipped only when _wantObsolete is false. For example, with
            // the flag false, a table holding two active bin names and one obsolete bin name
            // exports two bin-name elements.
            if ((_wantObsolete) || (lifeCycleState != LifeCycleStateEnum.OBSOLETE)) {
                Element bnmElement = createElement("bin-name");
                bntElement.addContent(bnmElement);

                Object logicalPos = result.getValue(i, BinField.BNM_LOGICAL_POSITION);
                Object userName = result.getValue(i, BinField.BNM_USER_NAME);
                setAttribute(bnmElement, "logical-position", logicalPos);
                setAttribute(bnmElement, "user-name", userName);
                // The life-cycle-state attribute is written per bin name only when the flag is on.
                if (_wantLifeCycleState) {
                    setAttribute(bnmElement, "life-cycle-state", lifeCycleState);
                }
            }
        }

        return bntElement;
    }

    /**
     * With the life-cycle flag off, null is returned, so no table-level life-cycle field is
     * supplied to the base class.
     */
    @Override
    protected MetafieldId getLifeCycleStateField() {
        if (_wantLifeCycleState) {
            return BinField.BNT_LIFE_CYCLE_STATE;
        } else {
            return null;
        }
    }

    private boolean _wantObsolete = true;
    private boolean _wantLifeCycleState = true;
}
