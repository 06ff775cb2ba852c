/*
 * Links temperature-related checkboxes on a commodity form. Marking non-reefer clears and disables
 * both temperature validation boxes; the range validation box makes minimum and maximum
 * temperatures required, the temperature validation box makes the ideal temperature required, and
 * the archetype flag clears the archetype field and disables it while checked. Each listener reads
 * its checkbox as a Boolean and unboxes it, so a null value would throw.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;

public class CommodityFormController extends FormController {

    @Override
    protected void configure() {
        // These three widgets are used without null checks, so the form must contain them; only
        // the archetype pair below is checked for null.
        final ICarinaWidget isNonReefer = getFormWidget(ArgoGuiMetafield.CMDY_IS_NON_REEFER);
        final ICarinaWidget validateTemp = getFormWidget(ArgoGuiMetafield.CMDY_TEMP_VALIDATED);
        final ICarinaWidget validateTempRange = getFormWidget(ArgoGuiMetafield.CMDY_TEMP_RANGE_VALIDATED);
        isNonReefer.addFormValueListener(new AbstractCarinaFormValueListener() {
            @Override
            public void safeValueChanged(CarinaFormValueEvent inEvent) {
                final ICarinaWidget widget = inEvent.getSourceCarinaWidget();
                boolean isChecked = (Boolean) widget.getValue();
                // Clearing both boxes before disabling them leaves neither checked while the user
                // cannot change them.
                if(isChecked){
                    validateTemp.setValue(Boolean.FALSE);
                    validateTempRange.setValue(Boolean.FALSE);
                }
                validateTemp.setEnabled(!isChecked);
                validateTempRange.setEnabled(!isChecked);
            }
        });

        validateTempRange.addFormValueListener(new AbstractCarinaFormValueListener() {
            @Override
            public void safeValueChanged(CarinaFormValueEvent inEvent) {
                // Min and max widgets are looked up on each change rather than captured when
                // configure runs.
                final ICarinaWidget tempMin= getFormWidget(ArgoGuiMetafield.CMDY_TEMP_MIN);
                final ICarinaWidget tempMax = getFormWidget(ArgoGuiMetafield.CMDY_TEMP_MAX);
                final ICarinaWidget widget = inEvent.getSourceCarinaWidget();

                boolean isChecked = (Boolean) widget.getValue();
                tempMin.setRequired(isChecked);
                tempMax.setRequired(isChecked);
            }
        });
        validateTemp.addFormValueListener(new AbstractCarinaFormValueListener() {
            @Override
            public void safeValueChanged(CarinaFormValueEvent inEvent) {
                final ICarinaWidget tempIdeal= getFormWidget(ArgoGuiMetafield.CMDY_TEMP_IDEAL);
                final ICarinaWidget widget = inEvent.getSourceCarinaWidget();

                boolean isChecked = (Boolean) widget.getValue();
                tempIdeal.setRequired(isChecked);

            }
        });

        final ICarinaWidget isArcheTypeWidget = getFormWidget(ArgoGuiMetafield.CMDY_IS_ARCHETYPE);
        if (isArcheTypeWidget != null) {
            isArcheTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    final ICarinaWidget archeTypeWidget = getFormWidget(ArgoGuiMetafield.CMDY_ARCHETYPE);
                    if (archeTypeWidget != null) {
                        // The field is cleared on every toggle, in either direction, and is
                        // editable only while the flag is unchecked.
                        Boolean isChecked = (Boolean) isArcheTypeWidget.getValue();
                        archeTypeWidget.setValue(null);   // clear out the archetype so a legit one can be set.
                        archeTypeWidget.setEnabled(!isChecked);
                    }
                }
            });
        }

    }
}
