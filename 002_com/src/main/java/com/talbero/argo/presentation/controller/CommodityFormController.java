/*
 * Links the commodity checkboxes. Marking non-reefer clears and disables both temperature
 * validation checkboxes. Each validation checkbox decides whether its temperature fields are
 * required. The archetype flag clears the archetype field and enables or disables it.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;

/**
 * Controller for a form which has widgets for Commodity.
 * This one adds enable/disable behavior to a number of those widgets.
 * 
 */
public class CommodityFormController extends FormController {


	/**
	 * The three checkbox widgets are used without null checks, so the form must contain them; only
	 * the archetype pair is optional.
	 */
	@Override
	protected void configure() {
		final ICarinaWidget isNonReefer= getFormWidget(ArgoGuiMetafield.CMDY_IS_NON_REEFER);
		final ICarinaWidget validateTemp = getFormWidget(ArgoGuiMetafield.CMDY_TEMP_VALIDATED);
		final ICarinaWidget validateTempRange = getFormWidget(ArgoGuiMetafield.CMDY_TEMP_RANGE_VALIDATED);

		// Setup listener on NonReefer checkbox
		isNonReefer.addFormValueListener(new AbstractCarinaFormValueListener() {
			public void safeValueChanged(CarinaFormValueEvent inEvent) {
				ICarinaWidget widget= inEvent.getSourceCarinaWidget();
				// The checkbox value is expected to be a non-null Boolean, since it is unboxed
				// directly.
				boolean isChecked = ((Boolean) widget.getValue()).booleanValue();
				
				if(isChecked) {
					// Uncheck the two temperature checkboxes
					validateTemp.setValue(false);
					validateTempRange.setValue(false);
				}
				
				// Unchecking non-reefer re-enables both temperature checkboxes but leaves them
				// unchecked.
				validateTemp.setEnabled(!isChecked);
				validateTempRange.setEnabled(!isChecked);
			}
		});
		
		// Setup listener on Validate Temp Range checkbox
		validateTempRange.addFormValueListener(new AbstractCarinaFormValueListener() {
			public void safeValueChanged(CarinaFormValueEvent inEvent) {
				// Min and max are looked up on each event and are required exactly while the range
				// checkbox is checked.
				ICarinaWidget tempMin= getFormWidget(ArgoGuiMetafield.CMDY_TEMP_MIN);
				ICarinaWidget tempMax = getFormWidget(ArgoGuiMetafield.CMDY_TEMP_MAX);
				ICarinaWidget widget= inEvent.getSourceCarinaWidget();
				boolean isChecked = ((Boolean) widget.getValue()).booleanValue();
				
				tempMin.setRequired(isChecked);
				tempMax.setRequired(isChecked);
			}
		});
		
		// Setup listener on Validate Temp checkbox
		validateTemp.addFormValueListener(new AbstractCarinaFormValueListener() {
			public void safeValueChanged(CarinaFormValueEvent inEvent) {
				// The ideal temperature is required exactly while the validate-temperature
				// checkbox is checked.
				ICarinaWidget tempIdeal = getFormWidget(ArgoGuiMetafield.CMDY_TEMP_IDEAL);
				ICarinaWidget widget= inEvent.getSourceCarinaWidget();
				boolean isChecked = ((Boolean) widget.getValue()).booleanValue();
				
				tempIdeal.setRequired(isChecked);
			}
		});


         final ICarinaWidget isArcheTypeWidget= getFormWidget(ArgoGuiMetafield.CMDY_IS_ARCHETYPE);
        if (isArcheTypeWidget != null) {
            isArcheTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    final ICarinaWidget archeTypeWidget = getFormWidget(ArgoGuiMetafield.CMDY_ARCHETYPE);
                    if (archeTypeWidget != null) {
                        // Every toggle clears any chosen archetype, and the archetype field is
                        // disabled while the flag is checked. The flag value is unboxed by the
                        // negation, so it must not be null.
                        Boolean isChecked = (Boolean) isArcheTypeWidget.getValue();
                        archeTypeWidget.setValue(null);
                        archeTypeWidget.setEnabled(!isChecked);
                    }
                }
            });
        }
    }
}
