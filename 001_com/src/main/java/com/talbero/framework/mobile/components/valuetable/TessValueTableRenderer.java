/*
 * Renders a value table as plain text and input fields for requests whose renderer type selects
 * it, and decodes the submitted form back into the table. decode hands the request parameters to
 * HtmlValueTableRenderer.searchForSelection, first by parameter name and then by value.
 * encodeBegin takes the column labels from the table's header string or from
 * HtmlValueTableRenderer, and sets the column count from them. It then writes a header line and
 * one line per value row, choosing each cell's output from its GuiWidgetType. The renderer reads
 * the field map held as the key of the parent UIVariField to find each column's field object.
 */
package com.talbero.framework.mobile.components.valuetable;

import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.mobile.components.varifield.UIVariField;
import com.talbero.framework.web.MobileFieldValueObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;

import org.apache.log4j.Logger;

public class TessValueTableRenderer extends Renderer

{

	private static final Logger LOGGER = Logger.getLogger(TessValueTableRenderer.class);

	/**
	 * Decode the values.
	 */
	@Override
	public void decode(FacesContext inFacesContext, UIComponent inComponent)
	{
		UIValueTable valueTable = (UIValueTable) inComponent;
		List<List> valueRows = valueTable.getValueRows();
		List<GuiWidgetType> columnTypes = valueTable.getColumnTypes();

		Map map = inFacesContext.getExternalContext().getRequestParameterMap();
		Collection nameCollection = map.keySet();
		// Parameter names are searched first; the values are searched only when the names give no
		// match.
		boolean found = HtmlValueTableRenderer.searchForSelection(columnTypes, valueRows, map, nameCollection);
		if (!found)
		{
			Collection valueCollection = map.values();
			HtmlValueTableRenderer.searchForSelection(columnTypes, valueRows, map, valueCollection);
		}

	}

	@Override
	/**
	 * Encode Beginning of the Value Table.
	 */
	public void encodeBegin(FacesContext inContext, UIComponent inComponent) throws IOException
	{
		UIValueTable valueTable = (UIValueTable) inComponent;
		UIVariField vf = (UIVariField) valueTable.getParent();
		// The parent must be a UIVariField whose key is a map keyed by MetafieldId, or the casts
		// fail before anything is written.
		Map<MetafieldId, MobileFieldValueObject> map = (Map) vf.getKey();

		ResponseWriter writer = inContext.getResponseWriter();

		String[] headers;

		 if(valueTable.getHeaders()  != null )
		 {
			 // The column count comes from the headers string. UIValueTable writes every label
			 // with a trailing comma, and only that final empty piece is dropped, so "Qty,Unit," gives
			 // 2 columns and an empty last label is kept.
			 String headerList = valueTable.getHeaders();
			 headers= headerList.split(",", -1);
			 if (headerList.endsWith(","))
			 {
				 headers = Arrays.copyOf(headers, headers.length - 1);
			 }
			 valueTable.setColumns(headers.length);
		 }
		else
		{
			// Without a header string, both the labels and the column count come from the helper,
			// so headers.length always equals getColumns() for the loops below.
			headers=HtmlValueTableRenderer.getFieldsFromSameFieldGrid(valueTable);
			valueTable.setColumns(headers.length);
		}


		try
		{
			List<List> valueRows = valueTable.getValueRows();
			List<GuiWidgetType> columnTypes = valueTable.getColumnTypes();
			List<MetafieldId> headerMetafields = valueTable.getHeaderMetafields();


			// The header line holds the labels separated by single spaces, with no padding.
			for (int i = 0; i < valueTable.getColumns(); i++)
			{
				if (i != 0)
				{
					writer.write(" ");
				}
				writer.write(headers[i]);
			}
			writer.write("<BR>");

			// Shared by the button and text branches, so only one element in the first row gets
			// the focus flag "C".
			boolean isFocusFlagSet = false;

			for (int j = 0; j < valueRows.size(); j++)
			{
				for (int i = 0; i < valueTable.getColumns(); i++)
				{
					// Columns are matched to field objects by position in getHeaderMetafields, so
					// that list must follow the same order as the labels.
					MobileFieldValueObject mfvo = map.get(headerMetafields.get(i));

					if(mfvo.isRendered())
					{
					if (i != 0)
					{
						writer.write(" ");
					}

					if (columnTypes == null || columnTypes.get(i).equals(GuiWidgetType.MOBILE_LABEL))
					{
						// Each label cell is padded or cut to its header's width so that rows line
						// up under the header line. For header "Qty", "7" becomes "7  " and
						// "12345" becomes "123", while an empty header still allows one character.
						int headerLen =  headers[i].length();
						if(headerLen<=0)
							headerLen =1;

						String content = (String) valueRows.get(j).get(i);
						writer.writeText(headerLen - content.length() > 0 ? String.format("%1$-" + headerLen+ "s", content) : content.substring(0, headerLen), null);
					}
					else if (columnTypes.get(i).equals(GuiWidgetType.MOBILE_BUTTON))
					{
						writer.startElement("input", inComponent);
						writer.writeAttribute("type", "submit", null);
						// The id and name carry the row and column index, for example
						// ":dataTable:2:column_1", and serve as the request parameter name read
						// back in decode.
						String id = ":dataTable:" + j + ":column_" + i;
						writer.writeAttribute("id", id, null);
						writer.writeAttribute("name", id, null);
						writer.writeAttribute("value", valueRows.get(j).get(i), null);

						if (j == 0 && !isFocusFlagSet)
						{
							writer.writeAttribute("tekflags", "C", null);
							isFocusFlagSet = true;
						}

						writer.endElement("input");
					}
					else if (columnTypes.get(i).equals(GuiWidgetType.CHECKBOX))
					{
						LOGGER.error("CHECKBOX is not supported in ValueTableRender");
					}
					else if (columnTypes.get(i).equals(GuiWidgetType.TEXT))
					{
						writer.startElement("input", inComponent);
						writer.writeAttribute("id", ":dataTable:" + j + ":column_" + i, null);
						writer.writeAttribute("name", ":dataTable:" + j + ":column_" + i, null);
						writer.writeAttribute("type", "text", null);
						int len =  headers[i].length();

						String width = null;
						if((width =  mfvo.getWidth()) !=null)
						{
							// A width set on the field object overrides the header length as the
							// input size, and it must parse as an integer.
							len = Integer.valueOf(width);
						}
						writer.writeAttribute("size", len, null);


						writer.writeAttribute("value", valueRows.get(j).get(i), null);
						if (j == 0 && !isFocusFlagSet)
						{
							// The first focusable input in row 0 gets "CA" and every other text
							// input gets "A".
							writer.writeAttribute("tekflags", "CA", null);
							isFocusFlagSet = true;
						}
						else
						{
							writer.writeAttribute("tekflags", "A", null);
						}

						writer.endElement("input");
					}

					else if (columnTypes.get(i).equals(GuiWidgetType.MOBILE_LINK))
					{
						LOGGER.error("Link is not supported in ValueTableRender");
					}

					else
					{
						LOGGER.error("Unknown type in ValueTableRender: " + columnTypes.get(i));
					}

				}
			}
				// Every value row ends with a line break, even when none of its columns are
				// rendered.
				writer.write("<BR>");
			}


		}

		catch (Throwable e)
		{
			// Any failure is only logged, so the output stops at the cell that failed and
			// encodeBegin still returns normally.
			LOGGER.error(e);
		}

	}

}
