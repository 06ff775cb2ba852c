/*
 * Wires the equipment-type reference table and its create and update forms, so that related fields
 * on the form stay consistent with one another. The table controller adds two bulk-update actions
 * to the context menu and drop-down pane, and swaps in an inner form-view factory for both create
 * and update commands. When that factory configures a form view, it attaches value listeners to
 * the class, wheels, cassette, bomb-cart, reefer type, nominal size, is-archetype and archetype
 * widgets. Those listeners enable or disable dependent widgets, keep paired flags opposite, fill
 * millimetre sizes from nominal enums, and can copy defaults from a chosen archetype. The factory
 * holds two pieces of shared state: a one-shot flag for the archetype prompt and the archetype
 * value saved while the is-archetype flag is checked.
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

public class EquipTypeTableViewController extends ReferenceVariformTableViewController {
    public EquipTypeTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    protected void configureTableView(IMetafieldTableView inTableView) {
        // The base configuration runs first, then the same location list is reused for both bulk
        // actions and for the separator, so all three appear in the context menu and in the
        // drop-down button pane.
        super.configureTableView(inTableView);
		TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
		tableLocations.add(TableLocation.CONTEXT_MENU);
		tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
		addRegisteredActionElement(ArgoUserActions.ARG_BULK_EQTYPE_UPDATE1, tableLocations);
		addRegisteredActionElement(ArgoUserActions.ARG_BULK_EQTYPE_UPDATE2, tableLocations);

        addSeparator(ArgoUserActions.ARG_BULK_EQTYPE_UPDATE1, tableLocations);
    }

    /**
     * The fixed category string groups this table's popup menu entries under "Argo".
     */
    protected String getPopupMenuGroupCategory() {
        return "Argo";
    }

	/**
	 * Overriding the base method to handle create menu item
	 */
	@Override
	protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		// The anonymous command keeps the base create behaviour and only replaces the factory, so
		// new records get the custom layout and field listeners.
		return new ShowCreateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new EquipTypeMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	/**
	 * Overriding the base method to handle update menu item
	 */
	@Override
	protected IEntityCommand createUpdateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		// Mirrors the create command, so editing an existing record installs the same layout and
		// listeners. Only the form action passed in differs, and the archetype listener reads it.
		return new ShowUpdateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new EquipTypeMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}



    /**
     * Static logger shared by every listener in the inner factory; handled listener failures are
     * logged here rather than rethrown.
     */
    private static final Logger LOGGER = Logger.getLogger(EquipTypeTableViewController.class);

    /**
     * A non-static inner class, so its listeners can use the controller's logger. Each call to
     * createFormViewFactory builds a new instance, giving each instance its own prompt flag and
     * saved archetype value.
     */
    private class EquipTypeMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		/**
		 * One-shot flag read by the archetype listener. On a form whose action is not CREATE, the
		 * first non-null archetype value only sets this flag and skips the prompt. After that it
		 * stays true for this factory, so every later value prompts.
		 */
		private boolean _submitUpdateState = false;

        /**
         * @param inForm       the form for which this view factory applies
         * @param inFormAction form action being undertaken with the form
         */
        EquipTypeMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        @Override
        protected ILayoutStrategy createLayout() {
            // Supplies the equipment-type specific widget arrangement in place of the default
            // layout.
            return new EquipTypeLayoutStrategy();
        }

        @Override
        protected void configureView(IMetafieldFormView inView) {
            // Listeners are attached to the form taken from the configured view. They are
            // registered once per view, in the order listed.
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
         * When the class changes, the chassis widgets are enabled or disabled first. Then the
         * archetype list is re-pointed to a query built from the new class value, so it offers
         * only archetypes for that class.
         */
        private void createEqtypClassListener(final IMetafieldForm inForm) {
            final IFormWidget eqtypClassWidget = inForm.getFormWidget(ArgoRefField.EQTYP_CLASS);
            eqtypClassWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                public void safeValueChanged(FormValueEvent e) {
                    try {
                        handleChassisPaneEnabling(eqtypClassWidget, inForm);
                        final IFormWidget archeTypeWidget = inForm.getFormWidget(ArgoRefField.EQTYP_ARCHETYPE);
                        // Only the AbstractLovFormWidget overload of the visitor is overridden, so
                        // the new LOV key is applied through that overload.
                        archeTypeWidget.accept(new AbstractFormWidgetVisitor() {
                            public void visit(AbstractLovFormWidget inFormWidget) {
                                Object classGkey = eqtypClassWidget.getValue();
                                DomainQuery domainQuery = ArgoQueryUtils.archeTypeForSelectedClass(classGkey);
                                IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(domainQuery);
                                inFormWidget.setLovKey(lovKey);
                            }
                        });

                    } catch (BizFailure failure) {
                        LOGGER.error("createEqtypClassListener.actionPerformed failed with: ", failure);
                    }
                }
            });
        }

        /**
         * Eleven chassis-only widgets are switched together. Example: class CHASSIS with cassette
         * false sets has-wheels to true and enables all eleven. Any other class disables all
         * eleven and leaves has-wheels untouched.
         */
        private void handleChassisPaneEnabling(IFormWidget inEqtypClassWidget, IMetafieldForm inForm) {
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
            // The cassette widget also sits at index 10. It is fetched again here to read its
            // value, and has-wheels becomes the opposite of that value.
            IFormWidget cassette = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE);
            Boolean hasWheels = cassette.getValue().equals(Boolean.FALSE);
            // Compares the widget value against the CHASSIS constant, so any other class or a
            // different value type takes the disabling branch.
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
         * Keeps the super-freeze and controlled-atmosphere flags usable only for reefers: NON_RFR
         * disables both, and any other reefer type enables both.
         */
        private void createRfrTypListener(final IMetafieldForm inForm) {
            final IFormWidget rfrTypWidget = inForm.getFormWidget(ArgoRefField.EQTYP_RFR_TYPE);
            rfrTypWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                public void safeValueChanged(FormValueEvent e) {
                    IFormWidget[] widgets = new IFormWidget[2];
                    widgets[0] = inForm.getFormWidget(ArgoRefField.EQTYP_IS_SUPER_FREEZE_REEFER);
                    widgets[1] = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CONTROLLED_ATMOSPHERE_REEFER);

                    // Not a reefer type: reefer options do not apply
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
         * Runs its logic only while the class is CHASSIS. Example: unchecking wheels while
         * cassette is false shows a warning, clears bomb cart, then sets cassette to true.
         * Checking wheels sets cassette to false. The widget values are cast to Boolean, and any
         * exception is caught and logged.
         */
        private void createWheelsListener(final IMetafieldForm inForm) {
            final IFormWidget hasWheelsWidget = inForm.getFormWidget(ArgoRefField.EQTYP_HAS_WHEELS);
            hasWheelsWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                public void safeValueChanged(FormValueEvent e) {
                    try {
                        final IFormWidget isEqChassis = inForm.getFormWidget(ArgoRefField.EQTYP_CLASS);
                        if (isEqChassis.getValue().equals(EquipClassEnum.CHASSIS)) {
                            final Boolean hasWheels = (Boolean) hasWheelsWidget.getValue();
                            final IFormWidget cassetteWidget = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE);
							// The warning and bomb-cart reset happen only when wheels are being
							// removed from a chassis that is not yet a cassette.
							if (hasWheels.equals(Boolean.FALSE) && cassetteWidget.getValue().equals(Boolean.FALSE)) {
								OptionDialog.showMessage(getParentWindow(), ArgoPropertyKeys.CHASSIS_NOW_CASSETTE, FrameworkPropertyKeys.LABEL_FRAME_WARNING,
														 MessageType.WARNING_MESSAGE, ButtonTypes.OK, null);
								final IFormWidget bombcartWidget = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_BOMB_CART);
								bombcartWidget.setValue(Boolean.FALSE);
							}
                            // Runs whenever the class is CHASSIS, so cassette always ends as the
                            // opposite of has-wheels, whether or not the warning was shown.
                            cassetteWidget.setValue(!hasWheels);
                        }
                    } catch (Exception e1) {
                        LOGGER.error("createWheelsListenerr.actionPerformed failed with: ", e1);
                    }
                }
            });
        }

        /**
         * Mirrors the wheels listener without checking the class. Has-wheels is always set to the
         * opposite of cassette, and selecting cassette also clears bomb cart, so the two never
         * stay selected together.
         */
        private void createCassetteListener(final IMetafieldForm inForm) {
            final IFormWidget cassetteWidget = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE);
            cassetteWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                public void safeValueChanged(FormValueEvent e) {
                    try {
                        final Boolean isCassette = (Boolean) cassetteWidget.getValue();
                        final IFormWidget hasWheelsWidget = inForm.getFormWidget(ArgoRefField.EQTYP_HAS_WHEELS);
                        hasWheelsWidget.setValue(!isCassette);
                        if (isCassette.equals(Boolean.TRUE)) {
                            final IFormWidget bombCartWidget = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_BOMB_CART);
                            bombCartWidget.setValue(Boolean.FALSE);
                        }
                    } catch (Exception e1) {
                        LOGGER.error("createCassetteListener.actionPerformed failed with: ", e1);
                    }
                }
            });
        }

        /**
         * Acts only when bomb cart becomes true: it clears cassette and sets has-wheels to true.
         * Unchecking bomb cart changes nothing else.
         */
        private void createBombCartListener(final IMetafieldForm inForm) {
            final IFormWidget bombCartWidget = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_BOMB_CART);
            bombCartWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                public void safeValueChanged(FormValueEvent e) {
                    try {
                        final Boolean isBombCart = (Boolean) bombCartWidget.getValue();
                        final IFormWidget hasWheelsWidget = inForm.getFormWidget(ArgoRefField.EQTYP_HAS_WHEELS);
                        if (isBombCart.equals(Boolean.TRUE)) {
                            final IFormWidget cassetteWidget = inForm.getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE);
                            cassetteWidget.setValue(Boolean.FALSE);
                            hasWheelsWidget.setValue(Boolean.TRUE);
                        }
                    } catch (Exception e1) {
                        LOGGER.error("createBombCartListener.actionPerformed failed with: ", e1);
                    }
                }
            });
        }

        /**
         * Derives the exact length field from the chosen nominal length, converted to millimetres
         * by guessLength and stored as a Double. Only BizFailure is caught.
         */
        private void createEqtypNomLenListener(final IMetafieldForm inForm) {
            final IFormWidget nominalLengthWidget = inForm.getFormWidget(ArgoRefField.EQTYP_NOMINAL_LENGTH);
            nominalLengthWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                public void safeValueChanged(FormValueEvent e) {
                    try {
                        final EquipNominalLengthEnum nomLength = (EquipNominalLengthEnum) nominalLengthWidget.getValue();
                        final IFormWidget lengthWidget = inForm.getFormWidget(ArgoRefField.EQTYP_LENGTH_MM);
                        lengthWidget.setValue(new Double(guessLength(nomLength)));
                    } catch (BizFailure failure) {
                        LOGGER.error("createEqtypNominalLength.actionPerformed failed with: ", failure);
                    }
                }
            });
        }

        /**
         * Same pattern as the length listener, filling the millimetre height from the nominal
         * height enum.
         */
        private void createEqtypNomHgtListener(final IMetafieldForm inForm) {
            final IFormWidget nominalHgtWidget = inForm.getFormWidget(ArgoRefField.EQTYP_NOMINAL_HEIGHT);
            nominalHgtWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                public void safeValueChanged(FormValueEvent e) {
                    try {
                        final EquipNominalHeightEnum nomHeight = (EquipNominalHeightEnum) nominalHgtWidget.getValue();
                        final IFormWidget heightWidget = inForm.getFormWidget(ArgoRefField.EQTYP_HEIGHT_MM);
                        heightWidget.setValue(new Double(guessHeight(nomHeight)));
                    } catch (BizFailure failure) {
                        LOGGER.error("createEqtypNominalLength.actionPerformed failed with: ", failure);
                    }
                }
            });
        }

		/**
		 * The fifteen dimension, weight, ISO group, reefer and handling fields copied from an
		 * archetype when the user accepts the prompt. The same array defines both what is fetched
		 * and which widgets are filled.
		 */
		private final MetafieldId[] _archetypeFields = {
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


		/**
		 * Holds the archetype value cleared when is-archetype is checked, so unchecking can put it
		 * back. It starts as null, so unchecking before any check sets the archetype to null.
		 */
		private Object _previousArchetypeValue;

		private void createArcheTypeListener(final IMetafieldForm inForm) {
			final IFormWidget archeTypeWidget = inForm.getFormWidget(ArgoRefField.EQTYP_ARCHETYPE);
			archeTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent e) {
					// A null archetype value does nothing. Otherwise the value is cast to Long and
					// used as the key for fetching the archetype's fields.
					final FormAction formAction = getFormAction();
					final Serializable archeTypeGkey = (Long) archeTypeWidget.getValue();
					if (null != archeTypeGkey) {
						// Example: on an update form, the first non-null value only sets the flag.
						// On a create form, or for any later value, a yes/no warning is shown.
						if (!_submitUpdateState && !formAction.equals(FormAction.CREATE)) {
							_submitUpdateState = true;
						} else {
							OptionDialog.showWarning(ArgoPropertyKeys.SET_DEFAULT_FROM_ARCHETYPE, FrameworkPropertyKeys.LABEL_FRAME_WARNING, ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {
								@Override
								protected void safeExecute(ButtonType inOption) {
									// Only YES copies the values; NO leaves every widget as it is.
									if (inOption.equals(ButtonType.YES)) {
										try {
											// Reads the archetype fields from the EquipType entity
											// with that key, then writes each one into the
											// matching widget, overwriting what the user entered.
											MetafieldIdList fieldList = new MetafieldIdList(_archetypeFields);
											ValueHolder vao = ViewHelper.getEntityFieldValues("EquipType",
																							  archeTypeGkey, fieldList, false);
											setFormWidgetValues(inForm, vao, fieldList);
										} catch (RuntimeException ex) {
											LOGGER.error("createEqtypNominalLength.actionPerformed failed with: ", ex);
										}
									}
								}
							});


						}
					}
				}
			});
		}

		/**
		 * Any value that is not a Boolean true counts as unchecked. Checking saves the current
		 * archetype, clears it and disables the widget. Unchecking restores the saved value and
		 * re-enables the widget.
		 */
		private void createIsArchetypeListener(final IMetafieldForm inForm) {
			final IFormWidget isArchetypeWidget = inForm.getFormWidget(ArgoRefField.EQTYP_IS_ARCHETYPE);
			isArchetypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent e) {
					final Object b = isArchetypeWidget.getValue();
					final boolean isArchetype = ((b instanceof Boolean) && (Boolean) b);

					final IFormWidget archeTypeWidget = inForm.getFormWidget(ArgoRefField.EQTYP_ARCHETYPE);
					if (isArchetype) {
						_previousArchetypeValue = archeTypeWidget.getValue();
						archeTypeWidget.setValue(null);
						archeTypeWidget.setEnabled(false);
					} else {
						archeTypeWidget.setValue(_previousArchetypeValue);
						archeTypeWidget.setEnabled(true);
					}
				}
			});
		}


		/**
		 * Conversion is delegated to the enum's getValueInUnits in millimetres, so the result is
		 * only as exact as that enum's stored size.
		 */
		private double guessLength(EquipNominalLengthEnum inEquipNomLen) {
            return inEquipNomLen.getValueInUnits(LengthUnitEnum.MILLIMETERS);
        }

        private double guessHeight(EquipNominalHeightEnum inEquipNomHgt) {
            return inEquipNomHgt.getValueInUnits(LengthUnitEnum.MILLIMETERS);
        }

		/**
		 * Walks the field list in order and sets each widget to the holder's value for the same
		 * field id. A value the holder returns for a field is written as is, even if it is null.
		 */
		private void setFormWidgetValues(IMetafieldForm inForm, ValueHolder inVao, MetafieldIdList inFieldIds) {
			for (Iterator iterator = inFieldIds.iterator(); iterator.hasNext(); ) {
				MetafieldId fieldId = (MetafieldId) iterator.next();
				Object value = inVao.getFieldValue(fieldId);
				IFormWidget fieldWidget = inForm.getFormWidget(fieldId);
				fieldWidget.setValue(value);
			}
		}


	}
}
