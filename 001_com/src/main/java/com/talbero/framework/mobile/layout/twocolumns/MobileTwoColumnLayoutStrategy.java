/*
 * Lays out a form in two columns using every widget in the given map. The map's keys are turned
 * into metafield ids in the order the key set iterates them, and then registered as a two-column
 * table. The inherited multi-column layout then builds the panel from them.
 */
package com.talbero.framework.mobile.layout.twocolumns;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.mobile.components.varifield.UIVariField;
import com.talbero.framework.mobile.layout.MobilePanel;
import com.talbero.framework.mobile.layout.multiplecolumns.MobileMutiColumnLayoutStrategy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MobileTwoColumnLayoutStrategy  extends MobileMutiColumnLayoutStrategy {


	@Override
	public MobilePanel safeFormLayout(Map<String, UIVariField> inOrderedFormWidgets) {

		List<MetafieldId> list = new ArrayList<>();

		Iterator i = inOrderedFormWidgets.keySet().iterator();
		while (i.hasNext()) {
			String metafieldId = (String) i.next();
			list.add(MetafieldIdFactory.valueOf(metafieldId));
		}

		// Sized to the list so that toArray fills this array instead of allocating a new one.
		MetafieldId[] mfId = new MetafieldId[list.size()];
		list.toArray(mfId);

		addLayoutStrategy(2, mfId);

		return super.safeFormLayout(inOrderedFormWidgets);
	}

	@Override
	public List safePageLayout(List inFieldGridList) {
		return inFieldGridList;
	}
}
