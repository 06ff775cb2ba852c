/*
 * Deprecated component factory that swaps in custom editors for two metafields. The importance
 * field becomes a radio group over FieldImportanceEnum, and the selection-entry field becomes an
 * option entry form keyed by its field id. Every other metafield falls through to
 * DefaultZComponentFactory.
 */
package com.talbero.framework.zk.factory;

import com.talbero.carina.configuration.zk.metafield.view.ZOptionEntryForm;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.zk.view.ZRadiogroup;

import org.zkoss.zk.ui.Component;

@Deprecated
public class MetafieldOverideCustomComponentFactory extends DefaultZComponentFactory {

	/**
	 * Bean name under which this factory is looked up.
	 */
	public static final String BEAN_ID = "metafieldOverideCustomComponentFactory";
	/**
	 * {@inheritDoc}
	 */
	@Override
	public IAdapterWidget createComponent(ICarinaWidget inCarinaWidget) {
		Component component = null;
		FieldUsage fieldUsage = inCarinaWidget.getFieldUsage();
		MetafieldId metafieldId = fieldUsage.getMetafieldId();

		// These two branches bypass super, so they skip the parent-controller check, the cssClass
		// styling and the back-link to the widget that the default factory applies.
		if (ConfigSettingField.MFDO_IMPORTANCE.equals(metafieldId)) {
			component = ZRadiogroup.newInstance(fieldUsage, FieldImportanceEnum.class);
		} else if(FrameworkBizMetafield.MFDO_SELECTION_ENTRY.equals(metafieldId)){
			component = ZOptionEntryForm.newInstance(fieldUsage, metafieldId.getFieldId(), null);
		}else {
			return super.createComponent(inCarinaWidget);
		}

		return (IAdapterWidget)component;
	}

}
