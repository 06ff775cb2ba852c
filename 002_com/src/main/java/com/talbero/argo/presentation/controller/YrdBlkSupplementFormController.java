/*
 * Limits the block field to blocks of the chosen yard. Once the base configuration has run, a
 * value listener on the yard widget gives the block widget a list-of-values key built from the
 * yard value, so the block choices follow the yard.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoField;
import com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;

import java.io.Serializable;

public class YrdBlkSupplementFormController extends FormController {

	@Override
	protected void configure() {
		super.configure();

		final ICarinaWidget yardFormWidget = getFormWidget(ArgoField.YBS_YARD);

		if(yardFormWidget != null) {
			yardFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inEvent) {
					ICarinaLovWidget blockWidget = (ICarinaLovWidget) getFormWidget(ArgoField.YBS_BLOCK_ID);
					if(blockWidget != null) {
						Serializable yrdGkey = (Serializable)yardFormWidget.getValue();

						// Clearing the yard leaves the block widget on its last list key, because
						// a new key is only set for a non-null yard value.
						if(yrdGkey != null){
							final ParentDependentLovKey lovKey = new ParentDependentLovKey("argoLov.ybsYardBlocks", yrdGkey);
							blockWidget.setLovKey(lovKey);
						}
					}
				}
			});
		}
	}
}
