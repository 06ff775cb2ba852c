/*
 * Controls the commodity reference table and makes its create and update forms keep three
 * temperature checkboxes consistent. Both commands build the same inner factory, whose
 * configureView adds listeners to the non-reefer, temperature-validated and
 * temperature-range-validated widgets after the default view setup. Ticking non-reefer clears and
 * disables both validation boxes, and unticking it enables them again. Each validation box in turn
 * marks its temperature fields required while ticked: the range box drives minimum and maximum,
 * and the plain box drives the ideal temperature.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class CommodityTableViewController extends ReferenceVariformTableViewController {

	public CommodityTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	protected String getPopupMenuGroupCategory() {
		return "Argo";
	}

	/**
	 * Create and update differ only in the command class; both override the factory hook so the
	 * form gets the commodity listeners.
	 */
	@Override
	protected IEntityCommand createCreateCommand(final String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				IMetafieldFormViewFactory wf = new CommodityMetafieldFormViewFactory(inForm, inFormAction);
				return wf;
			}
		};
	}

	@Override
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {

		return new ShowUpdateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				IMetafieldFormViewFactory wf = new CommodityMetafieldFormViewFactory(inForm, inFormAction);
				return wf;
			}
		};
	}




	private class CommodityMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory{

		CommodityMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}


		/**
		 * The default configureView must run first so the form and its widgets exist before they
		 * are looked up; all three widgets must be present, as each is used without a null check.
		 */
		protected void configureView(IMetafieldFormView inView) {
			super.configureView(inView);

			final IMetafieldForm form = inView.getForm();
			final IFormWidget isNonReefer = form.getFormWidget(ArgoGuiMetafield.CMDY_IS_NON_REEFER);
			final IFormWidget validateTemp = form.getFormWidget(ArgoGuiMetafield.CMDY_TEMP_VALIDATED);
			final IFormWidget validateTempRange = form.getFormWidget(ArgoGuiMetafield.CMDY_TEMP_RANGE_VALIDATED);
			isNonReefer.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent inEvent) {
					IFormWidget widget = inEvent.getFormWidgetSource();
					// Unboxing the value requires the widget to hold a non-null Boolean.
					boolean isChecked = (Boolean) widget.getValue();
					if(isChecked){
						// Clearing both boxes means a non-reefer commodity cannot keep temperature
						// validation on; unticking non-reefer enables the boxes again but leaves
						// them cleared.
						validateTemp.setValue(false);
						validateTempRange.setValue(false);
					}
					validateTemp.setEnabled(!isChecked);
					validateTempRange.setEnabled(!isChecked);


				}
			});
			validateTempRange.addFormValueListener(new AbstractCarinaFormValueListener(){
				@Override
				public void safeValueChanged(FormValueEvent inEvent){
					// The temperature widgets are fetched on each event rather than captured once
					// like the three above.
					IFormWidget tempMin = form.getFormWidget(ArgoGuiMetafield.CMDY_TEMP_MIN);
					IFormWidget tempMax = form.getFormWidget(ArgoGuiMetafield.CMDY_TEMP_MAX);
					IFormWidget widget = inEvent.getFormWidgetSource();
					boolean isChecked = (Boolean) widget.getValue();

					// Required follows the box both ways, so unticking the range box drops the
					// requirement on minimum and maximum again.
					tempMin.setRequired(isChecked);
					tempMax.setRequired(isChecked);

				}

			});
			validateTemp.addFormValueListener(new AbstractCarinaFormValueListener(){
				@Override
				public void safeValueChanged(FormValueEvent inEvent){
					IFormWidget tempIdeal = form.getFormWidget(ArgoGuiMetafield.CMDY_TEMP_IDEAL);
					IFormWidget widget = inEvent.getFormWidgetSource();
					boolean isChecked = (Boolean) widget.getValue();
					// The ideal temperature is required exactly while the plain validation box is
					// ticked.
					tempIdeal.setRequired(isChecked);
				}
			});
		}

	}

}
