package com.talbero.framework.mobile.components.valuetable;

import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.mobile.configuration.N4Mobile;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.web.MobileFieldValueObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIData;
import javax.faces.context.FacesContext;

/**
 * JSF component holding the value table's headers, column types, header metafields and row values.
 * These are kept between requests through saveState and restoreState.
 */
public class UIValueTable extends UIData
{
	private String _values;
	private int _columns;
	private String _headers;
	private String _bgcolor;
	private String _headerClass;
	private String _rowClasses;
	private List<List> _valueRows;
	private List<GuiWidgetType> _columnTypes;

	private List<MetafieldId> _headerMetafields;

	/**
	 * Gets valueRows value from UIValueTable.
	 *
	 * @return List of valueRows
	 */
	public List<List> getValueRows()
	{
		return _valueRows;
	}

	/**
	 * Sets valueRows in UIValueTable
	 *
	 * @param inValueRows List of valueRows object
	 */
	public void setValueRows(List<List> inValueRows)
	{
		_valueRows = inValueRows;
	}

	/**
	 * Gets column type in UIValueTable.
	 *
	 * @return List of columnTypes
	 */
	public List<GuiWidgetType> getColumnTypes()
	{
		return _columnTypes;
	}

	/**
	 * Sets column types in UIValueTable
	 *
	 * @param inColumnType List of columnType objects
	 */
	public void setColumnTypes(List<GuiWidgetType> inColumnType)
	{
		_columnTypes = inColumnType;
	}

	/**
	 * Get bgcolor for UIValueTable.
	 *
	 * @return bgcolor
	 */
	public String getBgcolor()
	{
		return _bgcolor;
	}

	/**
	 * Set bgcolor for UIValueTable
	 *
	 * @param inBgcolor the bgcolor for UIValueTable
	 */
	public void setBgcolor(String inBgcolor)
	{
		_bgcolor = inBgcolor;
	}

	/**
	 * Gets headerClass from UIValueTable.
	 *
	 * @return headerClass value
	 */
	public String getHeaderClass()
	{
		return _headerClass;
	}

	/**
	 * Set headerClass in UIValueTable
	 *
	 * @param inHeaderClass the headerClass for UIValueTable
	 */
	public void setHeaderClass(String inHeaderClass)
	{
		_headerClass = inHeaderClass;
	}

	/**
	 * Gets rowClasses from UIValueTable.
	 *
	 * @return rowClasses
	 */
	public String getRowClasses()
	{
		return _rowClasses;
	}

	/**
	 * Set rowClasses in UIValueTable
	 *
	 * @param inRowClasses the rowClasses for UIValueTable
	 */
	public void setRowClasses(String inRowClasses)
	{
		_rowClasses = inRowClasses;
	}


	/**
	 * Gets family name of UIValueTable.
	 *
	 * @return family name
	 */
	public String getFamily()
	{
		return "valueTableFamily";
	}

	/**
	 * Get the render type for UIValueTable.
	 *
	 * @return render type
	 */
	public String getRendererType()
	{
		// The renderer is chosen on each request from the user agent, so the same component
		// renders as plain text for "tek_html" clients and through "valueTableType" otherwise.
		String userAgent = N4MobileUtil.getBrowserUserAgent();
		boolean isTessRequest = userAgent.contains("tek_html");
		if (isTessRequest)
		{
			return "tessValueTableType";
		}
		return "valueTableType";
	}

	@Override
	public void restoreState(FacesContext inFacesContext, Object inObject)
	{
		// The array slots must match saveState exactly. Adding a field means growing both arrays
		// and using the same index in each.
		Object[] values = (Object[]) inObject;
		super.restoreState(inFacesContext, values[0]);
		_values = (String) values[1];
		// Unboxing assumes saveState stored the Integer column count in slot 2.
		_columns = (Integer) values[2];
		_headers = (String) values[3];
		_bgcolor = (String) values[4];
		_headerClass = (String) values[5];
		_rowClasses = (String) values[6];
		_valueRows = (List) values[7];
		_columnTypes = (List) values[8];
		_headerMetafields = (List) values[9];
	}

	@Override
	public Object saveState(FacesContext inFacesContext)
	{
		Object[] values = new Object[10];
		values[0] = super.saveState(inFacesContext);
		values[1] = _values;
		values[2] = _columns;
		values[3] = _headers;
		values[4] = _bgcolor;
		values[5] = _headerClass;
		values[6] = _rowClasses;
		values[7] = _valueRows;
		values[8] = _columnTypes;
		values[9] = _headerMetafields;
		return values;
	}

	/**
	 * Called by ValueTableTag after its properties are set; it does nothing.
	 */
	public void build()
	{

	}

	public String getValues()
	{
		return _values;
	}

	public void setValues(String inValues)
	{
		_values = inValues;
	}

	public int getColumns()
	{
		return _columns;
	}

	public void setColumns(int inColumns)
	{
		_columns = inColumns;
	}

	public void setHeaders(String inHeaders)
	{
		_headers = inHeaders;
	}

	/**
	 * Builds the header string, column types and header metafields from the rendered fields only.
	 * Column order follows the map's key iteration order, and all three lists share that order.
	 */
	public void setHeaders(Map<MetafieldId, MobileFieldValueObject> inMap)
	{

		String userAgent = N4MobileUtil.getBrowserUserAgent();
		boolean isTessRequest = userAgent.contains("tek_html");

		StringBuilder buf =  new StringBuilder();
		List<GuiWidgetType> columnTypes = new ArrayList<GuiWidgetType>();
		List<MetafieldId> headerMetafields = new ArrayList<MetafieldId>();

		Iterator it = inMap.keySet().iterator();

		while(it.hasNext())
		{
			MetafieldId mfid = (MetafieldId)it.next();

			if(!inMap.get(mfid).isRendered())
				continue;

			String fieldLabel = null;
			if(isTessRequest)
			{
				// Short field names for "tek_html" clients, long names for every other client.
				fieldLabel = MetafieldPresentationUtils.getFieldShortName(N4Mobile.getInstance().getRequestContext(), mfid);
			}
			else
			{
				fieldLabel = MetafieldPresentationUtils.getFieldLongName(N4Mobile.getInstance().getRequestContext(), mfid);
			}

			//If Field description has "?" then this implies that no label should be displayed for such fields
			if(!fieldLabel.startsWith("?") || !fieldLabel.endsWith("?"))
			{
				buf.append(fieldLabel).append(",");
			}
			else
			{
				// A blank label keeps the column in the header string, so the header count still
				// matches headerMetafields and columnTypes. For example, "?x?" becomes " ".
				buf.append(" ,");
			}
			headerMetafields.add(mfid);
			columnTypes.add(inMap.get(mfid).getGuiType());
		}


		// Every label ends with a comma, for example "Qty,Unit,". Callers split on "," and rely on
		// the trailing empty piece being dropped.
		_headers =  buf.toString();
		_headerMetafields = headerMetafields;
		_columnTypes = columnTypes;
	}


	public String getHeaders()
	{
		return _headers;
	}

	public List<MetafieldId> getHeaderMetafields()
	{
		return _headerMetafields;
	}

}
