/*
 * Keeps a report design form's entity and filter-criteria widgets in step with the chosen report
 * type and entity. configure adds two value listeners after the base setup. The entity listener
 * looks up the reportable entity through the report facade bean and loads its filter-criteria
 * fields into the predicate widget. The type listener enables or disables the entity and filter
 * widgets. afterValuesAssigned disables the filter widget when the assigned type is SQL, and any
 * widget missing from the form is skipped.
 */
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

public class ReportDesignFormController extends FormController
{
	public ReportDesignFormController() {}

	public ReportDesignFormController(@NotNull RequestContext inRequestContext, @NotNull IPresentationHelper inPresentationHelper)
	{
		super(inRequestContext, inPresentationHelper);
	}

	/**
	* {@inheritDoc}
	*/
	public void configure()
	{
		super.configure();
		configureReportDesignEntityListener();
		configureReportDesignTypeListener();
	}

	/**
	 * After the widgets are ready with their values, Filter Criteria is set enabled/disabled accordingly
	 */
	protected void afterValuesAssigned()
	{
		super.afterValuesAssigned();
		// If either widget is absent, nothing changes. Only the SQL case is acted on here, so for
		// other types the filter widget keeps whatever enabled state it already had.
		ICarinaWidget typeWidget = getFormWidget(ArgoReportsField.REPDES_TYPE);
		ICarinaWidget filterWidget = getFormWidget(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);
		if(typeWidget == null || filterWidget == null)
		{
			return;
		}
		// Calling equals on the enum constant keeps a null widget value from throwing; null simply
		// fails the test.
		if (ReportTypeEnum.SQL.equals((typeWidget.getValue())))
		{
			filterWidget.setEnabled(false);
		}
	}

	/**
	 * get reportable entity
	 * @return reportable entity
	 */
	protected IReportableEntity getReportableEntity(String inReportEntityName)
	{
		IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
		// Errors from the lookup land in this collector. On error a dialog is shown, but the
		// entity is still returned, and it may be null.
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		IReportableEntity reportablEntity = reportBizFacade.getReportableEntity(getPresentationHelper().getUserContext(), mc, inReportEntityName);
		if (mc.hasError())
		{
			MessageDialog.showMessageDialog(mc, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
		}
		return reportablEntity;
	}

	/**
	 * get filter criteria fields from the reportable entity
	 * @return filter criteria fields
	 */
	@NotNull
	protected MetafieldIdList getFilterCriteriaFields(@NotNull String inReportEntityName)
	{
		IReportableEntity reportablEntity = getReportableEntity(inReportEntityName);
		// A null entity gives an empty list, so callers never get null and the predicate widget is
		// given no fields.
		return (reportablEntity == null) ? new MetafieldIdList() : reportablEntity.getFilterCriteriaFields();
	}

	/**
	 * Sets up a listener for change in Report Design Entity which triggers the Predicate field on form
	 */
	private void configureReportDesignEntityListener()
	{
		final ICarinaWidget entityWidget = getFormWidget(ArgoReportsField.REPDES_ENTITY);
		if (entityWidget != null)
		{
			entityWidget.addFormValueListener(new AbstractCarinaFormValueListener()
			{
				@Override
				public void safeValueChanged(CarinaFormValueEvent inEvent)
				{
					// Each change re-reads the entity name from the widget and rebuilds the
					// predicate field list from the facade.
					String reportEntityName = (String) entityWidget.getValue();
					MetafieldIdList filterFields = getFilterCriteriaFields(reportEntityName);
					ICarinaWidget predicateWidget = getFormWidget(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);
					IPredicateFormWidget predicateFormWidget = IPredicateFormWidget.castPredicateFormWidget(predicateWidget);
					// The cast result is checked for null so the listener does nothing when no
					// usable predicate widget is found.
					if (predicateFormWidget != null)
					{
						predicateFormWidget.setPredicateFields(filterFields, true);
					}

				}
			});

		}
	}

	/**
	 * Sets up a listener for change in Report Design Type which enables or disables the entity field on form
	 */
	private void configureReportDesignTypeListener()
	{
		// All three widgets are fetched once here, and the listener keeps these references instead
		// of looking them up on each change.
		final ICarinaWidget typeWidget = getFormWidget(ArgoReportsField.REPDES_TYPE);
		final ICarinaWidget filterWidget = getFormWidget(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);
		final ICarinaWidget entityWidget = getFormWidget(ArgoReportsField.REPDES_ENTITY);

		if (typeWidget != null)
		{
			typeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inEvent)
				{
					Object typeValue = typeWidget.getValue();
					// For a null type or the "none" list entry, only the entity widget is disabled
					// and the filter widget keeps its state. For SQL, the entity widget is enabled
					// and the filter widget disabled. For any other type, both are enabled.
					if (typeValue == null || typeValue.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey()))
					{
						enableWidgetIfNotNull(entityWidget, false);
						return;
					}
					if (typeValue.equals(ReportTypeEnum.SQL))
					{
						enableWidgetIfNotNull(entityWidget, true);
						enableWidgetIfNotNull(filterWidget, false);
					}
					else
					{
						enableWidgetIfNotNull(entityWidget, true);
						enableWidgetIfNotNull(filterWidget, true);
					}

				}
			});

		}
	}

	/**
	 * Enable Form widget if provided widget is not NULL
	 * @param inWidget field Widget
	 * @param inCanEnable true if widget has to be enabled
	 */
	private static void enableWidgetIfNotNull(ICarinaWidget inWidget, boolean inCanEnable)
	{
		// The null check lets callers pass widgets that getFormWidget did not find.
		if(inWidget != null)
		{
			inWidget.setEnabled(inCanEnable);
		}
	}
}
