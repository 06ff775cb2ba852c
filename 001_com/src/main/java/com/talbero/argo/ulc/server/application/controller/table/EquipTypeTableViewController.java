/*
 * Configures the equipment-type reference table and the create/update form it opens. The table
 * gets two bulk-update actions, and both the create and the update commands build their form
 * through a private factory. That factory lays the form out with EquipTypeLayoutStrategy and
 * attaches value listeners that keep related fields consistent. Chassis-only fields follow the
 * equipment class, reefer sub-flags follow the reefer type, and has-wheels, cassette and bomb-cart
 * are kept in step. Millimetre dimensions are filled from the nominal sizes, and values can be
 * copied from a chosen archetype. Archetype state lives in the factory instance, so each opened
 * form starts fresh, and listener failures are logged rather than rethrown.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoQueryUtils;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.EquipNominalHeightEnum;
import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.argo.business.atoms.EquipRfrTypeEnum;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.view.form.EquipTypeLayoutStrategy;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.LengthUnitEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.message.MessageType;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Controller for the equip type reference table.  Provides custom form for
 * equip types.
 *
 */
public class EquipTypeTableViewController extends ReferenceVariformTableViewController {

	/**
	 * Constructor
	 *
	 * @param inTableVariformId  table variform id
	 * @param inFormVariformId   update variform id
	 */
    public EquipTypeTableViewController(String inTableVariformId,
                                        String inFormVariformId) {
	    super(inTableVariformId, inFormVariformId);
	}


	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {
		// Runs the inherited table setup first, then adds the equip-type bulk actions to the
		// context menu and the drop-down button pane.
		super.configureTableView(inTableView);
		TableLocation.TableLocationList locations = new TableLocation.TableLocationList();
		locations.add(TableLocation.CONTEXT_MENU);
		locations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
		addRegisteredActionElement(ArgoUserActions.ARG_BULK_EQTYPE_UPDATE1, locations);
		addRegisteredActionElement(ArgoUserActions.ARG_BULK_EQTYPE_UPDATE2, locations);
		// The separator is keyed to the first bulk action and uses the same two locations as both
		// actions.
		addSeparator(ArgoUserActions.ARG_BULK_EQTYPE_UPDATE1, locations);
	}

	@Override
	protected String getPopupMenuGroupCategory() {
		return "Argo";
	}

	@Override
	protected IEntityCommand createCreateCommand(String inFormId,
												 IMetafieldTableView inTableView) {
		// Overrides only the form-view factory, so the create form is built by the base command
		// with the equip-type layout and listeners.
		return new ShowCreateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm,
																	  FormAction inFormAction) {
				return new EquipTypeMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	@Override
	protected IEntityCommand createUpdateCommand(String inFormId,
												 IMetafieldTableView inTableView) {
		// Same factory as the create command; the update form differs only in the FormAction
		// passed in, which the archetype listener checks.
		return new ShowUpdateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm,
																	  FormAction inFormAction) {
				return new EquipTypeMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	/**
	 * Builds one form view and owns the state its listeners share. Because _previousArchetypeValue
	 * and _submitUpdateState are instance fields, each form opened through a command starts with
	 * null and false.
	 */
	private class EquipTypeMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
		private Object _previousArchetypeValue;

		EquipTypeMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		@Override
		protected ILayoutStrategy createLayout() {
			return new EquipTypeLayoutStrategy();
		}

		@Override
		protected void configureView(IMetafieldFormView inView) {
			// The inherited configuration runs before any listener is attached, and every listener
			// works on the form taken from the configured view.
			super.configureView(inView);
			final IMetafieldForm form = inView.getForm();
			createWheelsListener(form);
			createCassetteListener(form);
			createBombCartListener(form);
			createEqtypClassListener(form);
			createRfrTypListener(form);
			createEqtypNomLenListener(form);
			createEqtypNomHgtListener(form);
			createIsArchetypeListener(form);
			createArcheTypeListener(form);
		}

		/**
		 * A class change does two things: it updates the chassis field enabling, and it narrows
		 * the archetype choices to archetypes of the selected class.
		 */
		private void createEqtypClassListener(IMetafieldForm inForm) {
			final IFormWidget eqtypClassWidget = inForm.getFormWidget(ArgoRefField.EQTYP_CLASS);
			eqtypClassWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent inEvent) {
					try {
						handleChassisPaneEnabling(eqtypClassWidget, inForm);
						IFormWidget archeTypeWidget = inForm.getFormWidget(ArgoRefField.EQTYP_ARCHETYPE);
						// The visitor only acts if the archetype widget is an LOV widget; for that
						// widget it swaps the LOV key for a query built from the current class
						// value.
						archeTypeWidget.accept(new AbstractFormWidgetVisitor() {
							@Override
							public void visit(AbstractLovFormWidget inFormWidget) {
								Object classGkey = eqtypClassWidget.getValue();
								final DomainQuery domainQuery = ArgoQueryUtils.archeTypeForSelectedClass(classGkey);
								final IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(domainQuery);
								inFormWidget.setLovKey(lovKey);
							}
						});
					} catch (BizFailure devExc) {
						// Only BizFailure is caught here; the failure is logged and the form stays
						// as it was.
						LOGGER.error("createEqtypClassListener.actionPerformed failed with: ", devExc);
					}
				}
			});
		}

		/**
		 * All eleven chassis-specific widgets are enabled when the class is CHASSIS and disabled
		 * for any other class.
		 */
		private void handleChassisPaneEnabling(IFormWidget inEqtypClassWidget,
											   IMetafieldForm inForm) {
			IFormWidget[] widgets = new IFormWidget[11];
			widgets[0] = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_NO_PICK);
			widgets[1] = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_TRIAXLE);
			widgets[2] = inForm.getFormWidget(ArgoRefField.EQTYP_FITS20);
			widgets[3] = inForm.getFormWidget(ArgoRefField.EQTYP_FITS40);
			widgets[4] = inForm.getFormWidget(ArgoRefField.EQTYP_FITS45);
			widgets[5] = inForm.getFormWidget(ArgoRefField.EQTYP_FITS48);
			widgets[6] = inForm.getFormWidget(ArgoRefField.EQTYP_FITS53);
			widgets[7] = inForm.getFormWidget(ArgoRefField.EQTYP_FITS24);
			widgets[8] = inForm.getFormWidget(ArgoRefField.EQTYP_FITS30);
			widgets[9] = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_BOMB_CART);
			widgets[10] = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE);



			IFormWidget cassette = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE);
			// hasWheels is true exactly when the cassette flag is FALSE. For example, with
			// cassette TRUE, has-wheels is set to false when the class becomes CHASSIS.
			Boolean hasWheels = cassette.getValue().equals(Boolean.FALSE);
			// Has-wheels is only re-derived for chassis; for other classes its value is left
			// untouched and only the chassis widgets are disabled.
			if (inEqtypClassWidget.getValue().equals(EquipClassEnum.CHASSIS)) {
				IFormWidget hasWheelsWidget = inForm.getFormWidget(ArgoRefField.EQTYP_HAS_WHEELS);
				hasWheelsWidget.setValue(hasWheels);
				for (int i = 0; i < widgets.length; i++) {
					widgets[i].setEnabled(true);
				}
			} else {
				for (int i = 0; i < widgets.length; i++) {
					widgets[i].setEnabled(false);
				}
			}
		}

		/**
		 * NON_RFR disables the super-freeze and controlled-atmosphere flags; any other reefer type
		 * enables both.
		 */
		private void createRfrTypListener(IMetafieldForm inForm) {
			final IFormWidget rfrTypWidget = inForm.getFormWidget(ArgoRefField.EQTYP_RFR_TYPE);
			rfrTypWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent inEvent) {
					IFormWidget[] widgets = new IFormWidget[2];
					widgets[0] = inForm.getFormWidget(ArgoRefField.EQTYP_IS_SUPER_FREEZE_REEFER);
					widgets[1] = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CONTROLLED_ATMOSPHERE_REEFER);
					if (rfrTypWidget.getValue().equals(EquipRfrTypeEnum.NON_RFR)) {
						for (int i = 0; i < widgets.length; i++) {
							widgets[i].setEnabled(false);
						}
					} else {
						for (int i = 0; i < widgets.length; i++) {
							widgets[i].setEnabled(true);
						}
					}
				}
			});
		}


		/**
		 * Applies only while the class is CHASSIS, and then forces cassette to the opposite of
		 * has-wheels.
		 */
		private void createWheelsListener(IMetafieldForm inForm) {
			final IFormWidget hasWheelsWidget = inForm.getFormWidget(ArgoRefField.EQTYP_HAS_WHEELS);
			hasWheelsWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent inEvent) {
					try {
						IFormWidget isEqChassis = inForm.getFormWidget(ArgoRefField.EQTYP_CLASS);
						if (isEqChassis.getValue().equals(EquipClassEnum.CHASSIS)) {
							Boolean hasWheels = (Boolean) hasWheelsWidget.getValue();
							IFormWidget cassetteWidget = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE);
							// Turning wheels off on a chassis that is not yet a cassette warns the
							// user that it becomes a cassette. It also clears bomb-cart, because
							// the cassette and bomb-cart flags are kept apart.
							if (hasWheels.equals(Boolean.FALSE) &&
									cassetteWidget.getValue().equals(Boolean.FALSE)) {
								OptionDialog.showMessage(getParentWindow(), ArgoPropertyKeys.CHASSIS_NOW_CASSETTE,
										FrameworkPropertyKeys.LABEL_FRAME_WARNING, MessageType.WARNING_MESSAGE, ButtonTypes.OK, null);
								IFormWidget bombcartWidget = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_BOMB_CART);
								bombcartWidget.setValue(Boolean.FALSE);
							}
							// Runs whether or not the warning was shown, so after any wheels
							// change on a chassis, cassette equals the negation of has-wheels.
							cassetteWidget.setValue(!hasWheels);

						}
					} catch (Exception e) {
						LOGGER.error("createWheelsListenerr.actionPerformed failed with: ", e);
					}
				}
			});

		}

		/**
		 * Mirror of the wheels listener: has-wheels becomes the negation of cassette. A true
		 * cassette also clears bomb-cart, with no class check here.
		 */
		private void createCassetteListener(IMetafieldForm inForm) {

			final IFormWidget cassetteWidget = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE);
			cassetteWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent inEvent) {
					try {
						// The Boolean cast and unboxing fail on a null or non-Boolean value; the
						// catch below logs that instead of propagating it.
						Boolean isCassette = (Boolean) cassetteWidget.getValue();
						IFormWidget hasWheelsWidget = inForm.getFormWidget(ArgoRefField.EQTYP_HAS_WHEELS);
						hasWheelsWidget.setValue(!isCassette);
						if (isCassette.equals(Boolean.TRUE)) {
							IFormWidget bombCartWidget = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_BOMB_CART);
							bombCartWidget.setValue(Boolean.FALSE);
						}
					} catch (Exception e) {
						LOGGER.error("createCassetteListener.actionPerformed failed with: ", e);
					}

				}
			});
		}

		/**
		 * Setting bomb-cart true forces cassette false and has-wheels true. Clearing bomb-cart
		 * changes nothing else.
		 */
		private void createBombCartListener(IMetafieldForm inForm) {
			final IFormWidget bombCartWidget = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_BOMB_CART);
			bombCartWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent inEvent) {
					try {
						Boolean isBombCart = (Boolean) bombCartWidget.getValue();

						IFormWidget hasWheelsWidget = inForm.getFormWidget(ArgoRefField.EQTYP_HAS_WHEELS);
						if (isBombCart.equals(Boolean.TRUE)) {
							IFormWidget cassetteWidget = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE);
							cassetteWidget.setValue(Boolean.FALSE);
							hasWheelsWidget.setValue(Boolean.TRUE);
						}
					} catch (Exception e) {
						LOGGER.error("createBombCartListener.actionPerformed failed with: ", e);
					}
				}
			});
		}

		/**
		 * Derives the millimetre length from the chosen nominal length, overwriting whatever
		 * length was entered before.
		 */
		private void createEqtypNomLenListener(IMetafieldForm inForm) {
			final IFormWidget nominalLengthWidget = inForm.getFormWidget(ArgoRefField.EQTYP_NOMINAL_LENGTH);
			nominalLengthWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent inEvent) {
					try {
						EquipNominalLengthEnum nomLength = (EquipNominalLengthEnum) nominalLengthWidget.getValue();
						IFormWidget lengthWidget = inForm.getFormWidget(ArgoRefField.EQTYP_LENGTH_MM);
						// guessLength asks the enum for its value in millimetres, and the result
						// is stored as a Double in the length field.
						lengthWidget.setValue(new Double(guessLength(nomLength)));
					} catch (BizFailure devExc) {
						LOGGER.error("createEqtypNominalLength.actionPerformed failed with: ", devExc);
					}
				}
			});
		}

		/**
		 * Same pattern as the length listener: the nominal height enum is converted to millimetres
		 * and written into the height field.
		 */
		private void createEqtypNomHgtListener(IMetafieldForm inForm) {
			final IFormWidget nominalHgtWidget = inForm.getFormWidget(ArgoRefField.EQTYP_NOMINAL_HEIGHT);
			nominalHgtWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent inEvent) {
					try {
						EquipNominalHeightEnum nomHeight = (EquipNominalHeightEnum) nominalHgtWidget.getValue();
						IFormWidget heightWidget = inForm.getFormWidget(ArgoRefField.EQTYP_HEIGHT_MM);
						heightWidget.setValue(new Double(guessHeight(nomHeight)));
					} catch (BizFailure devExc) {
						LOGGER.error("createEqtypNominalLength.actionPerformed failed with: ", devExc);
					}
				}
			});
		}

		/**
		 * When a non-null archetype is chosen, offers to copy the archetype's dimensions and flags
		 * into this form.
		 */
		private void createArcheTypeListener(IMetafieldForm inForm) {

			final IFormWidget archeTypeWidget = inForm.getFormWidget(ArgoRefField.EQTYP_ARCHETYPE);
			archeTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent inEvent) {
					FormAction formAction = getFormAction();
					final Serializable archeTypeGkey = (Long)archeTypeWidget.getValue();
					if (archeTypeGkey != null) {
						// Create forms always prompt. On an update form, the first non-null
						// archetype value only sets _submitUpdateState, and only later changes
						// prompt.
						if ((_submitUpdateState == true) ||
								(formAction.equals(FormAction.CREATE))) {
							OptionDialog.showWarning(ArgoPropertyKeys.SET_DEFAULT_FROM_ARCHETYPE,
									FrameworkPropertyKeys.LABEL_FRAME_WARNING, ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {
								@Override
								protected void safeExecute(ButtonType inOption) {
									if (inOption.equals(ButtonType.YES)) {
										try {
											// Reads the fields listed in _archetypeFields from the
											// EquipType entity with the archetype's gkey, then
											// writes each one into the widget with the same id.
											MetafieldIdList fieldList = new MetafieldIdList(_archetypeFields);
											ValueHolder valueHolder = ViewHelper.getEntityFieldValues("EquipType",
													archeTypeGkey, fieldList, false);
											setFormWidgetValues(inForm, valueHolder, fieldList);
										} catch (RuntimeException e) {
											// Runtime failures while fetching or applying
											// archetype values are logged, and the form keeps
											// whatever values were set so far.
											LOGGER.error("createEqtypNominalLength.actionPerformed failed with: ", e);
										}
									}
								}
							});
						} else {
							_submitUpdateState = true;
						}
					}
				}

			});
		}

		/**
		 * Marking the record as an archetype clears and disables its own archetype reference,
		 * remembering the old value. Unmarking restores that value and re-enables the widget.
		 */
		private void createIsArchetypeListener(IMetafieldForm inForm) {

			final IFormWidget isArchetypeWidget = inForm.getFormWidget(ArgoRefField.EQTYP_IS_ARCHETYPE);
			isArchetypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent inEvent) {
					Object archetypeFlag = isArchetypeWidget.getValue();
					// Anything other than Boolean.TRUE, including null, counts as not an
					// archetype.
					boolean isArchetype = (archetypeFlag instanceof Boolean) && ((Boolean) archetypeFlag);
					IFormWidget archeTypeWidget = inForm.getFormWidget(ArgoRefField.EQTYP_ARCHETYPE);
					if (isArchetype) {
						_previousArchetypeValue = archeTypeWidget.getValue();
						archeTypeWidget.setValue(null);
						archeTypeWidget.setEnabled(false);
					} else {
						// If the flag was never set during this form's life,
						// _previousArchetypeValue is still null, so the archetype is restored to
						// empty.
						archeTypeWidget.setValue(_previousArchetypeValue);
						archeTypeWidget.setEnabled(true);
					}
				}
			});
		}

		private double guessLength(EquipNominalLengthEnum inEquipNomLen) {
			return inEquipNomLen.getValueInUnits(LengthUnitEnum.MILLIMETERS);
		}

		private double guessHeight(EquipNominalHeightEnum inEquipNomHgt) {
			return inEquipNomHgt.getValueInUnits(LengthUnitEnum.MILLIMETERS);
		}


		/**
		 * Each listed field id must have a widget on the form, since the widget lookup result is
		 * used directly; values are copied as held, with no conversion.
		 */
		private void setFormWidgetValues(IMetafieldForm inForm,
								 ValueHolder inVao,
								 MetafieldIdList inFieldIds) {

        Iterator iterator = inFieldIds.iterator();
            while (iterator.hasNext()) {
              MetafieldId fieldId = (MetafieldId) iterator.next();
              Object value = inVao.getFieldValue(fieldId);
              IFormWidget fieldWidget = inForm.getFormWidget(fieldId);
              fieldWidget.setValue(value);

            }
    	}

	/**
	 * Starts false in each factory and becomes true after the first non-null archetype value seen
	 * on an update form; from then on archetype changes prompt.
	 */
	private boolean   _submitUpdateState = false;
	/**
	 * These fifteen fields are what copying from an archetype overwrites; a field missing here
	 * keeps its current form value.
	 */
	private  final MetafieldId[] _archetypeFields = {
					ArgoRefField.EQTYP_NOMINAL_LENGTH,
					ArgoRefField.EQTYP_NOMINAL_HEIGHT,
					ArgoRefField.EQTYP_LENGTH_MM,
					ArgoRefField.EQTYP_HEIGHT_MM,
					ArgoRefField.EQTYP_WIDTH_MM,
					ArgoRefField.EQTYP_MILLI_TEUS,
					ArgoRefField.EQTYP_TARE_WEIGHT_KG,
					ArgoRefField.EQTYP_SAFE_WEIGHT_KG,
					ArgoRefField.EQTYP_ISO_GROUP,
					ArgoRefField.EQTYP_NO_STOW_ON_TOP_IF_EMPTY,
					ArgoRefField.EQTYP_RFR_TYPE,
					ArgoRefField.EQTYP_OOG_OK,
					ArgoRefField.EQTYP_IS_OPEN,
					ArgoRefField.EQTYP_IS_TEMPERATURE_CONTROLLED,
					ArgoRefField.EQTYP_IS_UNSEALABLE
					};
	}
	/**
	 * Shared by every listener above to log the failures they catch.
	 */
	private static final Logger LOGGER = Logger.getLogger(EquipTypeTableViewController.class);

}
