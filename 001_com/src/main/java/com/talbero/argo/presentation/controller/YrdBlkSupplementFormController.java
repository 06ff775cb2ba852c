/*
 * When the yard changes on the yard-block supplement form, the block list is re-keyed to the
 * "argoLov.ybsYardBlocks" list with the chosen yard's key as its parent. If the yard is cleared
 * and its value becomes null, the block list keeps its previous key.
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

public class YrdBlkSupplementFormController extends FormController{
	@Override
	protected void configure() {
		super.configure();
		final ICarinaWidget yardFormWidget = getFormWidget(ArgoField.YBS_YARD);
		if (yardFormWidget != null) {
			yardFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inEvent) {
					ICarinaLovWidget blockWidget = (ICarinaLovWidget) getFormWidget(ArgoField.YBS_BLOCK_ID);
					if (blockWidget != null) {
						// The yard widget's raw value, not its display text, is used as the parent
						// key of the dependent list.
						Serializable yrdGkey = (Serializable) yardFormWidget.getValue();
						if(yrdGkey != null){
							ParentDependentLovKey lovKey = new ParentDependentLovKey("argoLov.ybsYardBlocks", yrdGkey);
							blockWidget.setLovKey(lovKey);
						}
					}
				}
			});
		}
	}
}
