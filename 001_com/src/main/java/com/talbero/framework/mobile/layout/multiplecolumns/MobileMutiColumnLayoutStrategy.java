package com.talbero.framework.mobile.layout.multiplecolumns;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.mobile.components.varifield.UIVariField;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.mobile.layout.MobileNullSafeLayoutStrategy;
import com.talbero.framework.mobile.layout.MobilePanel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.component.html.HtmlOutputText;

/**
 * Holds one column count and one field list per table. _columns and _tables always grow together,
 * so index i in one matches index i in the other.
 */
public class MobileMutiColumnLayoutStrategy extends MobileNullSafeLayoutStrategy {

	private final MobileVerticalLayoutPanel _verticalLayout = new MobileVerticalLayoutPanel();
	private final List<Integer> _columns = new ArrayList<>();
	private final List<MetafieldId[]> _tables = new ArrayList<>();

	@Override
	protected MobilePanel safeFormLayout(Map<String, UIVariField> inOrderedFormWidgets) {
		String browserType = N4MobileUtil.getBrowserUserAgent();
		// For tek_html skip column layout.  Render all the components in a sequential order and separate lines with '<BR>'.
		// Do not render fields which are not found in inOrderedFormWidgets
		if (browserType.contains("tek_html")) {

			for (int i = 0; i < _columns.size(); i++) {
				MetafieldId[] fields = _tables.get(i);
				// Column counts must be positive; zero makes the modulo below throw
				// ArithmeticException.
				int columLimit = _columns.get(i);

				boolean added = false;
				for (int j = 0; j < fields.length; j++) {
					UIVariField component = inOrderedFormWidgets.get(fields[j]);

					if (component != null) {
						_fieldGrid.getChildren().add(component);
						added = true;

						// Add <BR> every X(number of columns per line) fields
						if (((j + 1) % columLimit == 0) && j != fields.length - 1) {
							addOutputElement("<BR>");
						}
					}
				}

				// Add <BR> only if something was added to browser and it is not the last table on the list
				if (added && i != (_columns.size() - 1)) {
					addOutputElement("<BR>");
				}
			}
			// The tek_html output is written into _fieldGrid, so no panel is returned on this
			// path.
			return null;
		}

		for (int i = 0; i < _columns.size(); i++) {
			MobileMultipleColumnLayoutPanel multiColumn = new MobileMultipleColumnLayoutPanel(_columns.get(i));
			MetafieldId[] fields = _tables.get(i);

			for (int j = 0; j < fields.length; j++) {
				UIVariField component = inOrderedFormWidgets.get(fields[j]);

				if (component != null) {
					multiColumn.addField(component);
				}
			}

			// Add layout only if it has children
			if (multiColumn.getPanel().getChildCount() > 0) {
				// Fill in remaining cells with empty output texts
				fillInMissingComponents(multiColumn, _columns.get(i));
				_verticalLayout.add(multiColumn);
			}
		}

		return _verticalLayout;
	}

	private void fillInMissingComponents(MobileMultipleColumnLayoutPanel inPanel, final int inSize) {
		// Counts the empty cells needed to finish the last row. With 3 columns and 7 children: (3
		// - 7 % 3) % 3 = 2 fillers. With 6 children: (3 - 0) % 3 = 0, so a full row gets none.
		int more = (inSize - (inPanel.getPanel().getChildCount() % inSize)) % inSize;

		while (more > 0) {
			inPanel.getPanel().getChildren().add(new HtmlOutputText());

			more--;
		}
	}

	@Override
	protected List safePageLayout(List inFieldGridList) {
		return inFieldGridList;
	}

	/**
	 * Each call adds one table, rendered after the tables added earlier, so call order sets
	 * display order.
	 */
	public void addLayoutStrategy(int inNumOfColumns, MetafieldId[] inMetafieldList) {
		_columns.add(inNumOfColumns);
		_tables.add(inMetafieldList);
	}
}
