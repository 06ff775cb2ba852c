package com.talbero.argo.presentation.reports;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.atoms.ReportTypeEnum;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IPredicateFormWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Report design form: disables the filter for SQL designs and refreshes the filter's fields when
 * the entity changes.
 */
public class ReportDesignFormController extends FormController {

	public ReportDesignFormController() {
	}

	public ReportDesignFormController(@NotNull RequestContext inRequestContext, @NotNull IPresentationHelper inPresentationHelper) {
		super(inRequestContext, inPresentationHelper);
	}

	@Override
	public void configure() {
		super.configure();
		// Listeners are attached after super.configure(); a listener is skipped if its widget is
		// not on the form.
		configureReportDesignEntityListener();
		configureReportDesignTypeListener();
	}

	@Override
	protected void afterValuesAssigned() {
		super.afterValuesAssigned();

		ICarinaWidget typeWidget = getFormWidget(ArgoReportsField.REPDES_TYPE);
		ICarinaWidget filterWidget = getFormWidget(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);

		// Acts only when both widgets are present. Nothing here enables the filter again for a
		// type other than SQL.
		if (typeWidget != null && filterWidget != null) {
			//check if the type of the report is of type SQL
			if (ReportTypeEnum.SQL.equals(typeWidget.getValue())) {
				//do not show predicate here
				filterWidget.setEnabled(false);
			}
		}
	}

	/**
	 * Gets the reportable entity from the given name. This is a convenience method for subclasses.
	 *
	 * @param inReportEntityName Reportabl entity name
	 * @return reportable Entity
	 */
	protected IReportableEntity getReportableEntity(String inReportEntityName) {
		IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		IReportableEntity reportablEntity = reportBizFacade.getReportableEntity(getPresentationHelper().getUserContext(), mc,
				inReportEntityName);
		// Errors are shown in a dialog, not thrown, and the result is still returned; callers
		// handle a null entity.
		if (mc.hasError()) {
			MessageDialog.showMessageDialog(mc, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
		}
		return reportablEntity;
	}

	/**
	 * Gets the list of fields for predicate filter selection.
	 *
	 * @param inReportEntityName Report Entity name
	 * @return List of predicate fields list, empty if the reportable entity is not found.
	 */
	protected MetafieldIdList getFilterCriteriaFields(@NotNull String inReportEntityName) {
		IReportableEntity reportablEntity = getReportableEntity(inReportEntityName);
		// Returns an empty list rather than null, so the predicate widget always gets a list.
		return reportablEntity == null ? new MetafieldIdList() : reportablEntity.getFilterCriteriaFields();
	}

	/**
	 * Configure the report Entity. When ever the entity change the field list needs to be updated.
	 */
	private void configureReportDesignEntityListener() {
		final ICarinaWidget entityWidget = getFormWidget(ArgoReportsField.REPDES_ENTITY);
		if (entityWidget != null) {
			entityWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					// The entity value is cast to String; a value of another type fails with
					// ClassCastException.
					String reportEntityName = (String) entityWidget.getValue();
					MetafieldIdList filterFields = getFilterCriteriaFields(reportEntityName);

					ICarinaWidget predicateWidget = getFormWidget(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);

					IPredicateFormWidget predicateFormWidget = IPredicateFormWidget.castPredicateFormWidget(predicateWidget);
					// If the filter widget is absent or not a predicate widget, the field list is
					// not updated.
					if (predicateFormWidget != null) {
						predicateFormWidget.setPredicateFields(filterFields, true);
					}
				}
			});
		}
	}

	/**
	 * Configure report design type listener.
	 * When the type is changed the entity field is enabled or disabled based on the type.
	 */
	private void configureReportDesignTypeListener() {
		final ICarinaWidget typeWidget = getFormWidget(ArgoReportsField.REPDES_TYPE);
		final ICarinaWidget filterWidget = getFormWidget(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);
		final ICarinaWidget entityWidget = getFormWidget(ArgoReportsField.REPDES_ENTITY);

		if (typeWidget != null) {
			typeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inEvent) {
					Object typeValue = typeWidget.getValue();
					// No type, or the "none" list entry, disables the entity field; any actual
					// type, SQL included, enables it. The filter field is disabled for SQL and
					// enabled for any other type.
					if (typeValue == null || typeValue.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())) {
						enableWidgetIfNotNull(entityWidget, false);
					} else if (typeValue.equals(ReportTypeEnum.SQL)) {
						enableWidgetIfNotNull(entityWidget, true);
						enableWidgetIfNotNull(filterWidget, false);
					} else {
						enableWidgetIfNotNull(entityWidget, true);
						enableWidgetIfNotNull(filterWidget, true);
					}
				}
			});
		}
	}

	/**
	 * Lets callers pass a widget that may be missing from the form.
	 */
	private static void enableWidgetIfNotNull(ICarinaWidget inWidget, boolean inCanEnable) {
		if (inWidget != null) {
			inWidget.setEnabled(inCanEnable);
		}
	}
}
