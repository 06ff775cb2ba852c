/*
 * Controls a CHE zone form. The chosen zone kind decides which of the block, track, row, column
 * and meter-mark widgets are visible and required, and the last track name is kept equal to the
 * first. On create or update, the submit command rewrites the field changes inside a persistence
 * transaction. It drops the kind and che form fields and sets che id, che short name, yard key and
 * a primary key from XpsPkeyGenerator in their place. configureWidgets is the single place that
 * sets visibility and required flags.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.CheZoneKindEnum;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.xpscache.util.XpsPkeyGenerator;

import org.apache.log4j.Logger;

public class CheZoneFormController extends FormController {

    /**
     * Starts with all five widget groups hidden and not required, so none shows until a kind is
     * chosen. Kind and che are made required, and the kind listener is added, only when both
     * widgets exist.
     */
    @Override
    protected void configure() {
        super.configure();
        configureWidgets(false, false, false, false, false);
        final ICarinaWidget cheZoneKindWidget = getFormWidget(MetafieldIdFactory.valueOf(CHE_ZONE_KIND_METAFIELD_VALUE));
        final ICarinaWidget cheZoneCheWidget = getFormWidget(MetafieldIdFactory.valueOf(CHE_ZONE_CHE_METAFIELD_VALUE));
        final ICarinaWidget firstTrackNameWidget = getFormWidget(ArgoField.CHEZONE_FIRST_TRACK_NAME);
        final ICarinaWidget lastTrackNameWidget = getFormWidget(ArgoField.CHEZONE_LAST_TRACK_NAME);
        if (cheZoneKindWidget != null && cheZoneCheWidget != null) {
            cheZoneKindWidget.setRequired(true);
            cheZoneCheWidget.setRequired(true);
            cheZoneKindWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    // Each kind change resets all groups, then turns some back on. BLOCK shows
                    // block, rows and columns. TRACK_FIXED shows tracks and rows. Any other value,
                    // including null, shows tracks and meter marks.
                    configureWidgets(false, false, false, false, false);
                    Object cheZoneKindObject = cheZoneKindWidget.getValue();
                    // The kind value must be a String. A null value matches neither enum key,
                    // because equals(null) is false, so it takes the last branch.
                    String cheZoneKindString = (String) cheZoneKindObject;
                    if (CheZoneKindEnum.BLOCK.getKey().equals(cheZoneKindString)) {
                        configureWidgets(true, false, true, true, false);
                    } else if (CheZoneKindEnum.TRACK_FIXED.getKey().equals(cheZoneKindString)) {
                        configureWidgets(false, true, true, false, false);
                    } else {
                        configureWidgets(false, true, false, false, true);
                    }
                    getFormUiProcessor().invalidateFormDialog();
                }
            });
        }
        // last track needs to be equal first track when its updated and disabled
        if (firstTrackNameWidget != null && lastTrackNameWidget != null) {
            firstTrackNameWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    lastTrackNameWidget.setValue(firstTrackNameWidget.getValue());
                }
            });
        }
    }

    /**
     * Each flag sets both visible and required for its first and last widgets, so a hidden field
     * is never required. All nine widgets are used without null checks, so the form must contain
     * every one of them. The last track widget is disabled whatever the flags say.
     */
    private void configureWidgets(boolean inBlock, boolean inTracks, boolean inRows, boolean inColumns, boolean inMeterMarks) {
        final ICarinaWidget blockWidget = getFormWidget(ArgoField.CHEZONE_SEL_BLOCK);
        final ICarinaWidget firstTrackNameWidget = getFormWidget(ArgoField.CHEZONE_FIRST_TRACK_NAME);
        final ICarinaWidget lastTrackNameWidget = getFormWidget(ArgoField.CHEZONE_LAST_TRACK_NAME);
        final ICarinaWidget firstRowWidget = getFormWidget(ArgoField.CHEZONE_ORD_FIRST_ROW);
        final ICarinaWidget lastRowWidget = getFormWidget(ArgoField.CHEZONE_ORD_LAST_ROW);
        final ICarinaWidget firstColumnWidget = getFormWidget(ArgoField.CHEZONE_ORD_FIRST_COLUMN);
        final ICarinaWidget lastColumnWidget = getFormWidget(ArgoField.CHEZONE_ORD_LAST_COLUMN);
        final ICarinaWidget firstMeterMarkWidget = getFormWidget(ArgoField.CHEZONE_ORD_FIRST_METER_MARK);
        final ICarinaWidget lastMeterMarkWidget = getFormWidget(ArgoField.CHEZONE_ORD_LAST_METER_MARK);

        blockWidget.setVisible(inBlock);
        blockWidget.setRequired(inBlock);
        firstTrackNameWidget.setVisible(inTracks);
        firstTrackNameWidget.setRequired(inTracks);
        lastTrackNameWidget.setVisible(inTracks);
        lastTrackNameWidget.setEnabled(false); // last track must be equal to first track and its disabled
        lastTrackNameWidget.setRequired(inTracks);
        firstRowWidget.setVisible(inRows);
        firstRowWidget.setRequired(inRows);
        lastRowWidget.setVisible(inRows);
        lastRowWidget.setRequired(inRows);
        firstColumnWidget.setVisible(inColumns);
        firstColumnWidget.setRequired(inColumns);
        lastColumnWidget.setVisible(inColumns);
        lastColumnWidget.setRequired(inColumns);
        firstMeterMarkWidget.setVisible(inMeterMarks);
        firstMeterMarkWidget.setRequired(inMeterMarks);
        lastMeterMarkWidget.setVisible(inMeterMarks);
        lastMeterMarkWidget.setRequired(inMeterMarks);
    }

    /**
     * Only CREATE and UPDATE get the custom command; every other action falls through to the base
     * command.
     */
    @Override
    /**
     * We override the base implementation here in order to set CHEZONE_PKEY
     * and YARD inside Che Zone at the time of saving form/entity.
     */
    protected SubmitFormCommand createSubmitFormCommand() {
        // If form is opened for CREATE or UPDATE action. Replace default action implementation.
        if (getFormAction().equals(FormAction.CREATE) || getFormAction().equals(FormAction.UPDATE)) {
            return new SubmitFormCommand(this, createSubmitFormListener()) {
                @Override
                protected FieldChanges getFieldChanges() throws BizViolation {
                    // The base changes are edited in place and the same object is returned.
                    final FieldChanges changes = super.getFieldChanges();
                    UserContext uc = FrameworkPresentationUtils.getUserContext();
                    // Without a user context no transaction runs, and the changes are returned
                    // still holding the kind and che form fields.
                    if (uc != null) {
                        // The anonymous callback can only assign through a final reference, so a
                        // one-element array carries the exception back out of the transaction.
                        final Exception[] failure = new Exception[1];
                        PersistenceTemplate pt = new PersistenceTemplate(uc);
                        pt.invoke(new CarinaPersistenceCallback() {
                            @Override
                            protected void doInTransaction() {
                                try {
                                    // Read before the removals below so the che value is still
                                    // available afterwards.
                                    FieldChange cheChange = changes.getFieldChange(MetafieldIdFactory.valueOf(CHE_ZONE_CHE_METAFIELD_VALUE));
                                    // remove the kind and che form fields
                                    changes.removeFieldChange(MetafieldIdFactory.valueOf(CHE_ZONE_KIND_METAFIELD_VALUE));
                                    changes.removeFieldChange(MetafieldIdFactory.valueOf(CHE_ZONE_CHE_METAFIELD_VALUE));
                                    // The che value arrives as a string gkey. A non-numeric string
                                    // makes Long.valueOf throw NumberFormatException, which the
                                    // catch turns into a submit failure.
                                    String cheGkeyStr = (String) cheChange.getNewValue();
                                    Long cheGkey = Long.valueOf(cheGkeyStr);
                                    Che che = Che.hydrate(cheGkey);
                                    // The form-only che selection is replaced by the real zone
                                    // fields, copied from the hydrated che.
                                    changes.setFieldChange(ArgoField.CHEZONE_CHE_ID, che.getCheId());
                                    changes.setFieldChange(ArgoField.CHEZONE_CHE_NAME, che.getCheShortName());
                                    Yard yard = che.getCheYard();
                                    changes.setFieldChange(ArgoField.CHEZONE_YARD, yard.getPrimaryKey());
                                    // get primary key from XPS
                                    Long cheZonePkey = XpsPkeyGenerator.generate(
                                            39,
                                            "CheZone",
                                            ArgoField.CHEZONE_PKEY,
                                            ArgoField.CHEZONE_YARD, yard.getPrimaryKey());
                                    changes.setFieldChange(ArgoField.CHEZONE_PKEY, cheZonePkey);
                                } catch (Exception e) {
                                    // A failure is logged and kept, and the submit then fails
                                    // instead of saving the changes as far as they got.
                                    LOGGER.error(e);
                                    failure[0] = e;
                                }
                            }
                        });
                        // The stored exception becomes a system-failure BizViolation whose
                        // parameters are the exception's class name and message.
                        if (failure[0] != null) {
                            throw BizViolation.create(FrameworkPropertyKeys.FAILURE__SYSTEM, failure[0], null, null,
                                    failure[0].getClass().getName(), failure[0].getMessage(), null, null);
                        }
                    }
                    return changes;
                }
            };
        }
        return super.createSubmitFormCommand();
    }

    private static final Logger LOGGER = Logger.getLogger(CheZoneFormController.class);

    /**
     * Plain metafield names, turned into ids with MetafieldIdFactory, for the two fields that
     * exist only on the form.
     */
    private static final String CHE_ZONE_KIND_METAFIELD_VALUE = "chezoneKind";
    private static final String CHE_ZONE_CHE_METAFIELD_VALUE = "chezoneChe";
}
