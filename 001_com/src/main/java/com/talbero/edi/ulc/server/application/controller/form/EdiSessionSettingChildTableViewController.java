/*
 * Drives the child table of settings under one EDI session, where creating or updating a setting
 * opens a form built by the inner form-view factory. That factory puts a config chooser (on
 * create) or the stored config's name (on update) above an editing area, and fills the area by the
 * chosen config and the master session's message class: a flag-type widget, a line-operator
 * widget, a facility widget or a general config editor. The outer editor fields are shared state:
 * setChosenConfig resets them all and sets at most one, and the submitters then copy that editor's
 * value into EDISTNG_VALUE before calling EdiDelegate. On update, execute records the setting's
 * key in _settingGkey so that populateForm can read back the stored value and load it into the
 * matching widget.
 */
package com.talbero.edi.ulc.server.application.controller.form;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformChildTableViewController;
import com.talbero.carina.configuration.ulc.server.application.view.ConfigEditComponent;
import com.talbero.edi.EdiBizMetafield;
import com.talbero.edi.EdiField;
import com.talbero.edi.presentation.EdiDelegate;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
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
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaComboBox;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComboBox;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCHtmlPane;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.HTMLUtilities;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class EdiSessionSettingChildTableViewController extends ArgoDefaultVariformChildTableViewController {

	public EdiSessionSettingChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	public EdiSessionSettingChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		// A null form id yields no create command at all; otherwise the show-create command is
		// built with this file's factory and submitter.
		return inFormId == null ? null : new ShowCreateFormCommand(inFormId) {

			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				// A new setting has no primary keys yet, so an empty array is passed with the
				// creating flag set, which makes the factory build the config dropdown.
				return new EdiSessionSettingMetafieldFormViewFactory(inForm, inFormAction, new Serializable[0], true);
			}

			@Override
			protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
				// Runs when the create form is submitted; it fills in the value, validates, and
				// only then asks the delegate to create the setting.
				CreateFormDataCommand.ICreateSubmitter createSubmitter = new CreateFormDataCommand.ICreateSubmitter() {

					@Override
					public BizResponse submit(String inEntityName, FieldChanges inChanges) {
						BizResponse response;
						RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
						UserContext userContext = requestContext.getUserContext();
						// The editors are tested in this fixed order, and the first non-null one
						// supplies EDISTNG_VALUE; since setChosenConfig leaves at most one of them
						// set, this picks the editor that is on screen.
						if (_configEditComponent != null) {
							inChanges.setFieldChange(EdiField.EDISTNG_VALUE, _configEditComponent.getConfigValue());
						} else if (_flagTypesWidget != null) {
							inChanges.setFieldChange(EdiField.EDISTNG_VALUE, _flagTypesWidget.getValue());
						} else if (_lineOperatorWidget != null) {
							inChanges.setFieldChange(EdiField.EDISTNG_VALUE, _lineOperatorWidget.getValue());
						}

						// Only the general config editor is validated; any exception from it is
						// gathered into a message collector instead of propagating.
						MessageCollector validationError = null;
						try {
							if (_configEditComponent != null) {
								_configEditComponent.validate();
							}
						}
						catch (Exception inEx) {
							validationError = MessageCollectorFactory.createMessageCollector();
							validationError.registerExceptions(inEx);
						}
						// On a validation failure the error dialog is shown and an empty
						// BizResponse is returned without calling the delegate, so nothing is
						// created.
						if (validationError != null) {
							response = new BizResponse();
							MessageDialog.showMessageDialog(validationError, FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
						} else {
							response = EdiDelegate.createEdiSetting(userContext, inChanges);
						}
						return response;
					}
				};
				// The create command receives the submitter above, which replaces its default
				// submit step.
				CreateFormDataCommand createCommand = new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
				createCommand.setSubmitter(createSubmitter);
				return createCommand;
			}
		};
	}

	@Override
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {

			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				// Update passes the keys of the row last picked in the table and the creating flag
				// as false, so the factory shows the stored config's name and loads its value.
				return new EdiSessionSettingMetafieldFormViewFactory(inForm, inFormAction, getMostRecentPrimaryKeys(), false);
			}

			@Override
			protected IUpdateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
				// Same steps as the create submitter, but it takes the request context from this
				// controller and calls the delegate's update with the row's primary key.
				UpdateFormDataCommand.IUpdateSubmitter updateSubmitter = new UpdateFormDataCommand.IUpdateSubmitter() {

					@Override
					public BizResponse submit(String inEntityName, Serializable inPrimaryKey, FieldChanges inChanges) {
						BizResponse response;
						RequestContext requestContext = EdiSessionSettingChildTableViewController.this.getRequestContext();
						UserContext userContext = requestContext.getUserContext();
						if (_configEditComponent != null) {
							inChanges.setFieldChange(EdiField.EDISTNG_VALUE, _configEditComponent.getConfigValue());
						} else if (_flagTypesWidget != null) {
							inChanges.setFieldChange(EdiField.EDISTNG_VALUE, _flagTypesWidget.getValue());
						} else if (_lineOperatorWidget != null) {
							inChanges.setFieldChange(EdiField.EDISTNG_VALUE, _lineOperatorWidget.getValue());
						}

						MessageCollector validationError = null;
						try {
							if (_configEditComponent != null) {
								_configEditComponent.validate();
							}
						}
						catch (Exception inEx) {
							validationError = MessageCollectorFactory.createMessageCollector();
							validationError.registerExceptions(inEx);
						}

						// As on create, a failed validation shows the dialog and returns an empty
						// response, so the setting is left unchanged.
						if (validationError != null) {
							response = new BizResponse();
							MessageDialog.showMessageDialog(validationError, FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
						} else {
							response = EdiDelegate.updateEdiSetting(userContext, inPrimaryKey, inChanges);
						}
						return response;
					}
				};
				final UpdateFormDataCommand updateCommmand = new UpdateFormDataCommand(inMetafieldFormView, inFormWindow);
				updateCommmand.setSubmitter(updateSubmitter);
				return updateCommmand;
			}

			@Override
			protected void populateForm(ValueHolder inCurrentValues, IMetafieldFormView inFormView) {
				// The form is kept after the default population because the execute-button
				// listener in configureView writes into its EDISTNG_VALUE widget.
				super.populateForm(inCurrentValues, inFormView);
				_form = inFormView.getForm();
				// The master session's message class chooses which widget gets the stored value;
				// each branch also needs that widget to have been created by setChosenConfig.
				EdiMessageClassEnum msgClass = (EdiMessageClassEnum) ViewHelper.getEntityFieldValue("EdiSession", getMasterPrimaryKey(), EdiField.EDISESS_MESSAGE_CLASS);
				if ((EdiMessageClassEnum.LOADLIST.equals(msgClass) || EdiMessageClassEnum.DISCHLIST.equals(msgClass)) && _flagTypesWidget != null) {
					_flagTypesWidget.accept(new AbstractFormWidgetVisitor() {
						public void visit(AbstractLovFormWidget inFormWidget) {
							try {
								RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
								UserContext userContext = requestContext.getUserContext();
								// For flag types the stored value is a comma-separated id list,
								// split and turned into keys by the delegate; for example "A,B"
								// becomes the array {"A","B"}. Any failure, such as a null stored
								// value, is only logged and the widget keeps its default content.
								String flagTypesAsString = (String) ViewHelper.getEntityFieldValue("EdiSetting", _settingGkey, EdiField.EDISTNG_VALUE);
								String[] flagTypeIdsArray = flagTypesAsString.split(",");
								BizResponse response = EdiDelegate.getFlagTypeGkeys(userContext, flagTypeIdsArray);
								Serializable[] flagTypeGkeysArray = (Serializable[])response.getReturnValue();
								inFormWidget.setValue(flagTypeGkeysArray);
							} catch (Exception inEx) {
								LOGGER.error("Flag Types Widget.actionPerformed failed with: " + inEx);
							}
						}
					});
				} else if ((EdiMessageClassEnum.VESSELACTIVITY.equals(msgClass) || EdiMessageClassEnum.VESSELACTIVITY_BY_CV.equals(msgClass)) && _lineOperatorWidget != null) {
					_lineOperatorWidget.accept(new AbstractFormWidgetVisitor() {
						public void visit(AbstractLovFormWidget inFormWidget) {
							try {
								// For the line operator the stored value is one business-unit id,
								// resolved to its ScopedBizUnit primary key through the BZU_ID
								// field.
								String lineId = (String) ViewHelper.getEntityFieldValue("EdiSetting", _settingGkey, EdiField.EDISTNG_VALUE);
								Long lineGkey = (Long) ViewHelper.getEntityPrimaryKey("ScopedBizUnit", lineId, ArgoRefField.BZU_ID);
								inFormWidget.setValue(lineGkey);
							} catch (Exception inEx) {
								LOGGER.error("Line Operator Setting Widget.actionPerformed failed with: " + inEx);
							}
						}
					});
				}
				else if ((EdiMessageClassEnum.BOOKING.equals(msgClass) || EdiMessageClassEnum.MANIFEST.equals(msgClass) ||  EdiMessageClassEnum.STOWPLAN.equals(msgClass) || EdiMessageClassEnum.RAILCONSIST.equals(msgClass) || EdiMessageClassEnum.RAILWAYBILL.equals(msgClass)) && _facilityWidget != null) {
					// Facility settings store comma-separated facility ids, handled like flag
					// types: split, turned into keys by the delegate, and set on the widget, with
					// failures only logged.
					_facilityWidget.accept(new AbstractFormWidgetVisitor() {
						public void visit(AbstractLovFormWidget inFormWidget) {
							try {
								RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
								UserContext userContext = requestContext.getUserContext();
								String facilityIdsAsString = (String) ViewHelper.getEntityFieldValue("EdiSetting", _settingGkey, EdiField.EDISTNG_VALUE);
								String[] facilityIdsAsArray = facilityIdsAsString.split(",");
								BizResponse response = EdiDelegate.getFacilityGkeys(userContext, facilityIdsAsArray);
								Serializable[] facilityGkeysArray = (Serializable[])response.getReturnValue();
								inFormWidget.setValue(facilityGkeysArray);
							} catch (Exception inEx) {
								LOGGER.error("Facility Setting Widget.actionPerformed failed with: " + inEx);
							}
						}
					});
				}
			}

			@Override
			public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
				// Only the first selected key is kept; it must be recorded before the default
				// execute so that the populateForm visitors can read this setting's stored value.
				_settingGkey = inPrimaryKeys[0];
				super.execute(inEntityName, inPrimaryKeys);
			}
		};

	}

  	/**
  	 * Builds the setting form's view; it writes the outer controller's editor fields, which the
  	 * submitters and populateForm read later.
  	 */
  	private class EdiSessionSettingMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
		/**
		 * Maps each dropdown label to its Config; it is filled only when creating.
		 */
		private Map _configMap;
		/**
		 * Keys of the setting being edited; empty on create.
		 */
		private Serializable[] _primaryKeys;
		private boolean _creatingNew;
		/**
		 * The form's execute button, kept so enableButtons can switch it on and off.
		 */
		private ULCButton _executeButton;

		private EdiSessionSettingMetafieldFormViewFactory(Form inForm, FormAction inFormAction, Serializable[] inPrimaryKeys, boolean inCreatingNew) {
			super(inForm, inFormAction);
			_primaryKeys = inPrimaryKeys;
			_creatingNew = inCreatingNew;
			// The editor holder and the name label must exist before layout and configureView run,
			// because both of those use them.
			createComponents();
		}

		private void createComponents() {
			_configEditComponentHolder = new ULCBoxPane();
			_configNameLabel = new ULCHtmlPane();
			_configNameLabel.setOpaque(false);

			// On create the dropdown starts with a "--" entry that has no map entry, followed by
			// one "id: translated description" label for each config the delegate finds suitable
			// for this session. If two configs give the same label, the map keeps only the later
			// one.
			if (_creatingNew) {
				UserContext userContext = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
				List configs = EdiDelegate.getAppropriateConfigsForEdiSession(userContext, getMasterPrimaryKey());
				_configIdCombo = new ULCCarinaComboBox();
				_configIdCombo.addItem("--");
				_configMap = new HashMap(configs.size());
				for (Iterator iterator = configs.iterator(); iterator.hasNext(); ) {
					Config config = (Config) iterator.next();
					PropertyKey descriptionKey = config.getDescriptionKey();
					String label = config.getConfigId() + ": " + ViewHelper.getTranslation(descriptionKey);
					_configMap.put(label, config);
					_configIdCombo.addItem(label);
				}
			}
		}

		/**
		 * @see DefaultMetafieldFormViewFactory#configureView(com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView)
		 * {@inheritDoc}
		 */
		protected void configureView(final IMetafieldFormView inView) {
			super.configureView(inView);
			// Set button reference to enable or disable as needed
			_executeButton = inView.getButton(FrameworkUserActions.EXECUTE);
			// The execute button stays disabled until a config has been chosen, either from the
			// dropdown or by the update path below.
			enableButtons(false);

			if (_creatingNew) {
				_configIdCombo.addActionListener(new AbstractCarinaActionListener() {
					protected void safeActionPerformed(ActionEvent inEvent) {
						// The full label is also shown as the tooltip, because it can be wider
						// than the dropdown.
						String selectedLabel = (String) _configIdCombo.getSelectedItem();
						_configIdCombo.setToolTipText(selectedLabel);

						// Selecting "--" finds no config here, so the button is disabled again and
						// the editing area is left as it was.
						Config selectedConfig = (Config) _configMap.get(selectedLabel);

						IMetafieldForm form = inView.getForm();
						IFormWidget settingIDWidget = form.getFormWidget(EdiField.EDISTNG_CONFIG_ID);
						if (selectedConfig != null) {
							// The chosen config's id goes into the form's config-id widget, so it
							// is sent with the other field changes.
							settingIDWidget.setValue(selectedConfig.getConfigId());
							setChosenConfig(selectedConfig, inView);
						} else {
							enableButtons(false);
						}
					}
				});
			} else {
				// On update the stored config id and value are read for the first primary key, or
				// for a null key when no keys were given.
				MetafieldIdList fields = new MetafieldIdList();
				fields.add(EdiField.EDISTNG_CONFIG_ID);
				fields.add(EdiField.EDISTNG_VALUE);
				Serializable primaryKey = _primaryKeys.length > 0 ? _primaryKeys[0] : null;
				ValueHolder values = ViewHelper.getEntityFieldValues("EdiSetting", primaryKey, fields, false);
				String configIdValue = (String)values.getFieldValue(EdiField.EDISTNG_CONFIG_ID);
				String configValue = (String)values.getFieldValue(EdiField.EDISTNG_VALUE);

				// The stored id is resolved to its Config through the configProvider bean, and the
				// matching editor is then built just as on create.
				ConfigProvider configProvider = (ConfigProvider)Roastery.getBean("configProvider");
				Config config = configProvider.findConfigById(configIdValue);
				setChosenConfig(config, inView);
				// Only the general editor gets the raw stored value here; the widget editors are
				// loaded with translated keys in populateForm.
				if (_configEditComponent != null) {
					_configEditComponent.setConfigValue(configValue);
				}

                // Read once and kept final, so the button listener below can use it.
                final EdiMessageClassEnum msgClass = (EdiMessageClassEnum) ViewHelper.getEntityFieldValue("EdiSession", getMasterPrimaryKey(), EdiField.EDISESS_MESSAGE_CLASS);
				_executeButton.addActionListener(new AbstractCarinaActionListener() {
					/**
					 * @see AbstractCarinaActionListener#safeActionPerformed(com.solvozo.base.application.event.ActionEvent)
					 */
					protected void safeActionPerformed(ActionEvent inEvent) {
						// Except for load-list and discharge-list sessions, clicking execute
						// copies the general editor's value into the form's value widget, so the
						// form's own data also carries it.
						if (!EdiMessageClassEnum.LOADLIST.equals(msgClass) && !EdiMessageClassEnum.DISCHLIST.equals(msgClass)) {
							if (_configEditComponent != null) {
								_form.getFormWidget(EdiField.EDISTNG_VALUE).setValue(_configEditComponent.getConfigValue());
							}
						}
					}
				});
			}
		}

		/**
		 * Clears the button's enabler before setting its enabled state directly; it does nothing
		 * before configureView has stored the button.
		 */
		private void enableButtons(boolean inEnable) {
			if (_executeButton != null) {
				_executeButton.setEnabler(null);
				_executeButton.setEnabled(inEnable);
			}
		}


		/**
		 * Empties the editing area and resets all four editor fields before building the new
		 * editor, so a previous choice leaves nothing behind. For a load-list session with
		 * POST_PERMISSIONS_LOAD the flag-types pane is used; for VESSEL_VISIT_OPERATOR on a
		 * vessel-activity session, the line-operator pane; for any of the facility configs,
		 * whatever the message class, the facility pane; otherwise the general config editor. A
		 * null config leaves the area empty and the button unchanged.
		 */
		private void setChosenConfig(Config inSelectedConfig, IMetafieldFormView inView) {
			_configEditComponentHolder.removeAll();
			_configEditComponent = null;
			_flagTypesWidget = null;
			_lineOperatorWidget = null;
			_facilityWidget = null;
			if (inSelectedConfig != null) {
				EdiMessageClassEnum msgClass = (EdiMessageClassEnum) ViewHelper.getEntityFieldValue("EdiSession", getMasterPrimaryKey(), EdiField.EDISESS_MESSAGE_CLASS);
				if ((EdiMessageClassEnum.LOADLIST.equals(msgClass) && ArgoConfig.POST_PERMISSIONS_LOAD.getConfigId().equals(inSelectedConfig.getConfigId())) ||
					(EdiMessageClassEnum.DISCHLIST.equals(msgClass) && ArgoConfig.POST_PERMISSIONS_DISCH.getConfigId().equals(inSelectedConfig.getConfigId()))	) {
					_configEditComponentHolder.add(ULCBoxPane.BOX_EXPAND_EXPAND, createFlagTypesPane(inView));
				} else if (ArgoConfig.VESSEL_VISIT_OPERATOR.getConfigId().equals(inSelectedConfig.getConfigId()) &&
						(EdiMessageClassEnum.VESSELACTIVITY.equals(msgClass) || EdiMessageClassEnum.VESSELACTIVITY_BY_CV.equals(msgClass))) {
					_configEditComponentHolder.add(ULCBoxPane.BOX_EXPAND_EXPAND, createLineOperatorPane(inView));
				} else if (isIftFacilitySetting(inSelectedConfig.getConfigId())) {
					_configEditComponentHolder.add(ULCBoxPane.BOX_EXPAND_EXPAND, createIftFacilityConfigPane(inView));
				} else {
					_configEditComponent = getConfigEditComponent(inSelectedConfig);
				}
				enableButtons(true);
				PropertyKey descriptionKey = inSelectedConfig.getDescriptionKey();
				String description = inSelectedConfig.getConfigId() + ": " + ViewHelper.getTranslation(descriptionKey);
				// The heading is rendered as HTML in the label's font, in black, for example "id:
				// translated description".
				_configNameLabel.setText(HTMLUtilities.convertToHtmlWithStyle(_configNameLabel.getFont(), Color.black, description));
				// When the form sits in a dialog, the dialog is packed again so it fits the editor
				// that was just added.
				ULCRootPane rootPane = _configEditComponentHolder.getRootPane();
				if (rootPane instanceof ULCDialog) {
					((ULCDialog) rootPane).pack();
				}
			}
		}

		/**
		 * True only for the five "use unit in facilities" config ids.
		 */
		private boolean isIftFacilitySetting(String inConfigId) {
			return	ArgoConfig.MFT_USE_UNIT_IN_FACILITIES.getConfigId().equals(inConfigId) ||
					ArgoConfig.BKG_USE_UNIT_IN_FACILITIES.getConfigId().equals(inConfigId) ||
					ArgoConfig.SP_USE_UNIT_IN_FACILITIES.getConfigId().equals(inConfigId) ||
					ArgoConfig.RC_USE_UNIT_IN_FACILITIES.getConfigId().equals(inConfigId) ||
					ArgoConfig.WAYBILL_USE_UNIT_IN_FACILITIES.getConfigId().equals(inConfigId);
		}

		/**
		 * Sets the shared field, hides the editor's own override, clear, save, cancel and help
		 * buttons so that the form's execute button does the saving, and adds the editor to the
		 * holder.
		 */
		private ConfigEditComponent getConfigEditComponent(Config inSelectedConfig) {
			_configEditComponent = new ConfigEditComponent(inSelectedConfig);
			_configEditComponent.getOverrideButton().setVisible(false);
			_configEditComponent.getClearButton().setVisible(false);
			_configEditComponent.getSaveButton().setVisible(false);
			_configEditComponent.getCancelButton().setVisible(false);
			_configEditComponent.getHelpButton().setVisible(false);
			_configEditComponentHolder.add(ULCBoxPane.BOX_EXPAND_EXPAND, _configEditComponent.getComponent());
			return _configEditComponent;
		}

		/**
		 * Places the form's existing permission widget in a one-column pane under a 250x10 filler
		 * and records it as the flag-types editor.
		 */
		private ULCComponent createFlagTypesPane(IMetafieldFormView inView) {
			ULCBoxPane flagTypesPane = new ULCBoxPane(1, 3);
			flagTypesPane.add(ULCBoxPane.BOX_CENTER_TOP, new ULCFiller(250, 10));

			_flagTypesWidget =
					inView.getForm().getFormWidget(EdiBizMetafield.EDI_SESS_SETTING_PERMISSION);

			flagTypesPane.add(ULCBoxPane.BOX_EXPAND_CENTER, _flagTypesWidget.getComponent());

			return flagTypesPane;
		}

		/**
		 * Same as the flag-types pane, but with a 100x10 filler, a centred widget, and the
		 * line-operator widget recorded.
		 */
		private ULCComponent createLineOperatorPane(IMetafieldFormView inView) {
			ULCBoxPane lineOperatorPane = new ULCBoxPane(1, 3);
			lineOperatorPane.add(ULCBoxPane.BOX_CENTER_TOP, new ULCFiller(100, 10));

			_lineOperatorWidget =
					inView.getForm().getFormWidget(EdiBizMetafield.EDI_SESS_SETTING_LINE_OPERATOR);

			lineOperatorPane.add(ULCBoxPane.BOX_CENTER_CENTER, _lineOperatorWidget.getComponent());

			return lineOperatorPane;
		}

		/**
		 * Same pattern for the facility widget, which is recorded in _facilityWidget.
		 */
		private ULCComponent createIftFacilityConfigPane(IMetafieldFormView inView) {
			ULCBoxPane flagTypesPane = new ULCBoxPane(1, 3);
			flagTypesPane.add(ULCBoxPane.BOX_CENTER_TOP, new ULCFiller(250, 10));

			_facilityWidget =
					inView.getForm().getFormWidget(EdiBizMetafield.EDI_SESS_SETTING_FACILITY);

			flagTypesPane.add(ULCBoxPane.BOX_EXPAND_CENTER, _facilityWidget.getComponent());

			return flagTypesPane;
		}

		/**
		 * @see DefaultMetafieldFormViewFactory#createLayout()
		 * {@inheritDoc}
		 */
		protected ILayoutStrategy createLayout() {
			// The layout ignores the default widget grid and builds a heading pane above the
			// editing area.
			return new NullSafeLayoutStrategy() {

				protected ULCComponent safeLayout(Map inWidgets) {
					// Only the config-id widget's label is taken from the widgets, for the
					// heading's border title.
					IFormWidget settingIDWidget = (IFormWidget) inWidgets.get(EdiField.EDISTNG_CONFIG_ID);
					int width = 950;
					int height = 150;
					// The size defaults to 950x150; when a parent root pane with a size exists,
					// its full width and half its height are used, so a 1200x800 window gives
					// 1200x400.
					ULCContainer parent = EdiSessionSettingMetafieldFormViewFactory.this.getParentWindow().getParent();
					if (parent != null && parent.getRootPane() != null) {
						Dimension dimension = parent.getRootPane().getSize();
						if (dimension != null) {
							width = dimension.getWidth();
							height = dimension.getHeight() / 2;
						}
					}
					ULCBoxPane outerPane = new ULCBoxPane(1, 2);
					outerPane.add(ULCBoxPane.BOX_EXPAND_TOP, createUpperPane(settingIDWidget.getLabel()));
					outerPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, createLowerPane());
					outerPane.setPreferredSize(new Dimension(width, height));
					return outerPane;
				}

				private ULCComponent createUpperPane(ULCLabel inLabel) {
					ULCBoxPane pane = new ULCBoxPane(1, 1);
					// The heading holds the dropdown on create and the read-only config name on
					// update.
					if (_creatingNew) {
						pane.add(ULCBoxPane.BOX_EXPAND_CENTER, _configIdCombo);
					} else {
						pane.add(ULCBoxPane.BOX_EXPAND_TOP, _configNameLabel);
					}
					ULCComponent borderPane = ViewHelper.createTitledBorderPane(pane, inLabel.getText());
					return borderPane;
				}

				private ULCComponent createLowerPane() {
					// The lower pane is the shared holder, so editors that setChosenConfig adds
					// later appear there without a new layout.
					return _configEditComponentHolder;
				}
			};
		}
	}

	/**
	 * The general config editor in use, or null while a widget editor or nothing is chosen.
	 */
	private ConfigEditComponent _configEditComponent;
	/**
	 * Container for whichever editor setChosenConfig builds; setChosenConfig empties it on every
	 * call.
	 */
	private ULCBoxPane _configEditComponentHolder;
	private ULCHtmlPane _configNameLabel;
	/**
	 * Exists only when creating; its labels are the keys of _configMap.
	 */
	private ULCComboBox _configIdCombo;
	/**
	 * These three widgets are set by the pane builders, and at most one of them is non-null at a
	 * time.
	 */
	private IFormWidget _flagTypesWidget;
	private IFormWidget _lineOperatorWidget;
	private IFormWidget _facilityWidget;
	/**
	 * Primary key of the setting being updated, recorded in execute.
	 */
	private Serializable _settingGkey;
	/**
	 * The form captured in populateForm, used by the execute-button listener.
	 */
	private IMetafieldForm _form;

	private static final Logger LOGGER = Logger.getLogger(EdiSessionSettingChildTableViewController.class);
}
