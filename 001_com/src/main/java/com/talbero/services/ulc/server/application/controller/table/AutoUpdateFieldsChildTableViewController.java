/*
 * Child table controller whose rows pair a field id with a value stored as a string. The table
 * shows the stored field id as that field's long name. Create and update forms come from an inner
 * view factory that lays out a field-name picker above a holder pane. Listeners keep three parts
 * in step: picking a field builds a typed entry widget in the holder, edits in that widget are
 * written as a string to the update-value field, and changes to that string are parsed back into
 * the entry widget. The holder, the entry widget and the logical entity are controller fields
 * shared by every form the controller opens.
 */
package com.talbero.services.ulc.server.application.controller.table;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.presentation.ArgoLovFactory;
import com.talbero.argo.presentation.LogicalEntityFieldsLovKey;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformChildTableViewController;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.presentation.table.DelegatingValueConverter;
import com.talbero.framework.presentation.table.IValueConverter;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.ValueHolder;
import com.talbero.services.ServicesField;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.util.Dimension;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class AutoUpdateFieldsChildTableViewController
		extends ArgoDefaultVariformChildTableViewController {

	public AutoUpdateFieldsChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	public AutoUpdateFieldsChildTableViewController(
			String inTableVariformId,
			String inFormVariformId, String inMasterRefFieldId) {
		this(inTableVariformId, inFormVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldId));
	}

	/**
	 * The entity stored here is read when each form is configured, to key the field-name list. A
	 * later call affects only forms configured afterwards.
	 */
	public void setLogicalEntity(LogicalEntityEnum inLogicalEntity) {
		_logicalEntity = inLogicalEntity;
	}

	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);
		// Only the field-name column is rewritten. Its stored value, a metafield id string, is
		// shown as that field's long name for the current request context. Every other column
		// falls through to the default converter.
		IValueConverter valueConverter = new DelegatingValueConverter(new DefaultValueConverter()) {
			@Override
			public Object convert(Object inValue, MetafieldId inColumn, ValueHolder inValueHolder) {
				if (ServicesField.AUTOFIELD_FIELD_NAME.equals(inColumn)) {
					// Assumes this column holds a String; any other value type would throw
					// ClassCastException at this cast.
					MetafieldId metafieldid = MetafieldIdFactory.valueOf(((String) inValue));
					RequestContext requestContext = AutoUpdateFieldsChildTableViewController.this.getRequestContext();
					String label = MetafieldPresentationUtils.getFieldLongName(requestContext, metafieldid);
					return label;
				}
				return super.convert(inValue, inColumn, inValueHolder);
			}
		};
		inTableView.getTable().getMetafieldTableModel().setValueConverter(valueConverter);
	}

    /**
	 * {@inheritDoc}
	 */
	@Override
	@Nullable
	protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		// With no form id there is no create form, so no create command is offered.
		if (inFormId == null) {
			return null;
		} else {
			return new ShowCreateFormCommand(inFormId) {
				@Override
				protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, final FormAction inFormAction) {
					return new AutoUpdateFieldMetafieldFormViewFactory(inForm, inFormAction);
				}

				// Create submissions go through ParentAwareCreateFormDataCommand, while the update
				// command below keeps the default data command of ShowUpdateFormCommand.
				@Override
				protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow,
															   IMetafieldFormView inMetafieldFormView) {
					return new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
				}
			};
		}
	}

	/**
     * {@inheritDoc}
     */
    @Override
    protected IEntityCommand createUpdateCommand(final String inFormId, final IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, final FormAction inFormAction) {
                return new AutoUpdateFieldMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

	/**
	 * Non-static so that it can reach the controller's shared holder pane, entry widget and
	 * logical entity. Both the create and the update command build their forms through it.
	 */
	private class AutoUpdateFieldMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
	    AutoUpdateFieldMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		@Override
		protected ILayoutStrategy createLayout() {
			return new NullSafeLayoutStrategy() {
				@Override
				protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
					// Two-column grid with labels on the left and expanding editors on the right.
					// The field-name row goes through addFieldAndLabel, which skips the row when
					// the widget or its component is absent.
					ULCBoxPane contentPane = new ULCBoxPane(2,0);
					addFieldAndLabel(inOrderedFormWidgets, ServicesField.AUTOFIELD_FIELD_NAME, contentPane);

					// The update-value widget contributes only its label. Its own component is
					// left out and _valueSetterHolder takes its place, so values are edited
					// through the typed widget placed there later. This widget must be present,
					// because a missing one throws NullPointerException at getLabel.
					IFormWidget valuePersister = (IFormWidget) inOrderedFormWidgets.get(ServicesField.AUTOFIELD_UPDATE_VALUE);
					contentPane.add(ULCBoxPane.BOX_LEFT_CENTER, valuePersister.getLabel());
					// Gives the holder a preferred size of 200 by 20 even while it is still empty,
					// before any field has been chosen.
					_valueSetterHolder.setPreferredSize(new Dimension(200,20));
					contentPane.add(ULCBoxPane.BOX_EXPAND_CENTER, _valueSetterHolder);
					// The filler spans both columns on a row of its own and takes up extra space
					// with its expand-expand alignment.
					contentPane.add(2, ULCBoxPane.BOX_EXPAND_EXPAND,new ULCFiller(5,5));
					return contentPane;
				}
				// Adds a label and component pair only when both the widget and its component
				// exist; otherwise the row is left out without notice.
				public void addFieldAndLabel(Map inWidgetMap, MetafieldId inMetafield, ULCBoxPane inContentPane) {
					IFormWidget widget = (IFormWidget)inWidgetMap.get(inMetafield);
					if(widget == null) {
						return;
					}

					ULCComponent component = widget.getComponent();
					if(component == null) {
						return;
					}
					inContentPane.add(ULCBoxPane.BOX_LEFT_CENTER, widget.getLabel());
					inContentPane.add(ULCBoxPane.BOX_EXPAND_CENTER, component);

				}
			};
		}

		@Override
		protected void configureView(final IMetafieldFormView inView) {
			super.configureView(inView);
			final IMetafieldForm form = inView.getForm();
			final IFormWidget autovaluePersistWidget = form.getFormWidget(ServicesField.AUTOFIELD_UPDATE_VALUE);
			final IFormWidget metafieldWidget = form.getFormWidget(ServicesField.AUTOFIELD_FIELD_NAME);
			final ULCButton executeButton = inView.getButton(FrameworkUserActions.EXECUTE);
			// The holder is shared by every form this controller opens, so it is emptied first to
			// drop an entry widget left over from an earlier form.
			_valueSetterHolder.removeAll();
			// For an LOV widget, sets its list key from LOGICAL_ENTITY_UPDATE_FIELDS and whatever
			// _logicalEntity holds when the form is configured.
			metafieldWidget.accept(new AbstractFormWidgetVisitor() {
				@Override
				public void visit(AbstractLovFormWidget inTarget) {
					LogicalEntityFieldsLovKey lovKey = new LogicalEntityFieldsLovKey(ArgoLovFactory.LOGICAL_ENTITY_UPDATE_FIELDS, _logicalEntity);
					inTarget.setLovKey(lovKey);
				}
			});
			// When the chosen field changes, the stored value string is read again for the new
			// field's type, and a matching editor replaces the old one in the holder.
			metafieldWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent inEvent) {
					String mfidStr = (String) metafieldWidget.getValue();
					MetafieldId mfid = MetafieldIdFactory.valueOf(mfidStr);
					String valueAsString = (String) autovaluePersistWidget.getValue();
					Object value = null;
					// Example: if the stored string cannot be parsed for the newly chosen field,
					// string2Property throws and value stays null. The string is then rebuilt as
					// property2String of null for that field, so text from the previous field is
					// not carried over.
					try {
						value = HiberCache.string2Property(mfid, valueAsString);
					} catch (Exception e) {
						// value stays null when the stored string does not fit the field
					}
					valueAsString = HiberCache.property2String(mfid, value);
					// Replaces the controller-wide _autovalueEntryWidget with a default widget for
					// the field's type; the update-value listener below reads this widget.
					_autovalueEntryWidget = ViewHelper.createDefaultWidget(mfid);
					// Set only after the new entry widget is assigned. If the update-value
					// listener fires on this change, it copies the normalized value into the new
					// widget and enables Execute.
					autovaluePersistWidget.setValue(valueAsString);
					_valueSetterHolder.removeAll();
					_valueSetterHolder.add(ULCBoxPane.BOX_EXPAND_CENTER, _autovalueEntryWidget.getComponent());//Create the appropriate thing for value entry.
					// Edits in the entry widget are written back as a string through
					// property2String for the chosen field, keeping the update-value field in
					// step.
					_autovalueEntryWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
						@Override
						public void safeValueChanged(FormValueEvent inEvent) {
							Object value = _autovalueEntryWidget.getValue();
							String asString = HiberCache.property2String(mfid, value);
							autovaluePersistWidget.setValue(asString);
						}
					});
				}
			});

			autovaluePersistWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent inEvent) {
					// Does nothing until a field has been chosen and an entry widget exists. After
					// that, each change to the stored string is parsed for the chosen field, shown
					// in the entry widget, and enables the Execute button.
					if (_autovalueEntryWidget != null) {
						String mfidStr = (String) metafieldWidget.getValue();
						MetafieldId mfid = MetafieldIdFactory.valueOf(mfidStr);
						String valueAsString = (String) autovaluePersistWidget.getValue();
						Object value = HiberCache.string2Property(mfid, valueAsString);
						_autovalueEntryWidget.setValue(value);
						executeButton.setEnabled(true);
					}
				}
			});
		}
	}

	/**
	 * Shared by all forms this controller opens; the layout places it where the update-value
	 * editor would go.
	 */
	private ULCBoxPane _valueSetterHolder = new ULCBoxPane(1,1);
	/**
	 * Stays null until a field is first chosen in a form; the update-value listener checks for
	 * this before using it.
	 */
	private IFormWidget _autovalueEntryWidget;
	/**
	 * Null until setLogicalEntity is called; read when each form is configured.
	 */
	private LogicalEntityEnum _logicalEntity;
}
