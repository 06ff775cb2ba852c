/*
 * A data component that keeps value rows, where each row's first element is a MetafieldId, and
 * turns them into one variable field per id. build gathers the ids, asks the mobile configuration
 * for their field descriptors, and adds a one-column panel grid holding a variable field for each
 * descriptor. The rows travel in the saved state next to the base state, so build and the renderer
 * can still see them after the view is restored.
 */
package com.talbero.framework.mobile.components.valuelist;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.mobile.components.fieldgrid.UIFieldGrid;
import com.talbero.framework.mobile.components.varifield.UIVariField;
import com.talbero.framework.mobile.configuration.N4Mobile;
import com.talbero.framework.web.MobileFieldValueObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIData;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;

/**
 * The  class represents jsf valueList component. It implements the
 * <b>getFamily</b> and <b>getRendererType</b> methods to recognize its family
 * and renderer class.  It overrides the <b>restoreState</b> and <b>saveState</b>
 * methods to provide resistancy. It implements the <b>build</b> method to
 * create and add its children.
 *
 */

public class UIValueList
    extends UIData
{

    public UIValueList()
    {
    }

    @Override
    public String getFamily()
    {
        return "valueListFamily";
    }

    @Override
    public String getRendererType()
    {
        return "valueListType";
    }

    @Override
    public void restoreState(FacesContext inFacesContext, Object inObject)
    {
        // The state must be the two-element array that saveState writes: slot 0 holds the base
        // state and slot 1 holds the rows.
        Object ret[] = (Object[])inObject;
        super.restoreState(inFacesContext, ret[0]);
        _valueRows = (List) ret[1];
    }

    @Override
    public Object saveState(FacesContext inFacesContext)
    {
        Object ret[] = new Object[2];
        ret[0] = super.saveState(inFacesContext);
        ret[1] = _valueRows;
        return ret;
    }

    public void build(UIFieldGrid inFieldGrid)
    {
        // With no rows set, no child is added at all.
        if (_valueRows != null) {
            HtmlPanelGrid pane = new HtmlPanelGrid();
            pane.setColumns(1);
            MetafieldId mfid = null;

            MetafieldIdList metafieldIdList = new MetafieldIdList();
            // Only column 0 of each row is read, and it must be a MetafieldId.
            for (List row : _valueRows) {
                mfid = (MetafieldId) row.get(0);
                metafieldIdList.add(mfid);
            }
            Map<MetafieldId, MobileFieldValueObject> map = N4Mobile.getInstance().getMetafieldMap(metafieldIdList);
            // Fields are added in the map's iteration order, not in row order, and only ids that
            // come back in the map produce a field.
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                MobileFieldValueObject mfvo = (MobileFieldValueObject)entry.getValue();
                UIVariField variField = UIVariField.createUIVariField(inFieldGrid, mfvo, false);
                pane.getChildren().add(variField);
            }
            getChildren().add(pane);
        }
    }

    public List<List> getValueRows()
    {
        return _valueRows;
    }

    public void setValueRows(List<List> inValueRows)
    {
        _valueRows = inValueRows;
    }
    /**
     * The setter and getter share this list by reference, and the same list is stored in the saved
     * state.
     */
    private List<List> _valueRows;
}
