/*
 * Drives a form for a CHE zone: the selected zone kind decides which range fields (block, tracks,
 * rows, columns, meter marks) are shown and required, and on create or update the submit swaps the
 * selected CHE for the zone's stored CHE, yard and key fields. configure hides every range field,
 * then the kind listener applies the field set for the chosen kind and invalidates the dialog so
 * the layout refreshes. The first-track listener mirrors its value into the last-track field. On
 * submit the field changes are rewritten inside a persistence transaction; an exception there is
 * captured and rethrown as a business violation once the transaction returns.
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
     * Metafield names for the zone kind and CHE selectors, turned into ids with
     * MetafieldIdFactory; on submit their changes are removed and replaced by the stored CHE id,
     * name, yard and key fields.
     */
    private static final String CHE_ZONE_KIND_METAFIELD_VALUE = "chezoneKind";
    private static final String CHE_ZONE_CHE_METAFIELD_VALUE = "chezoneChe";

    @Override
    protected void configure() {
        super.configure();
        // Starts with every range field hidden and optional until a kind is chosen;
        // configureWidgets dereferences each looked-up widget without a null check, so all nine
        // range widgets must exist on the form.
        configureWidgets(false, false, false, false, false);

        final ICarinaWidget cheZoneKindWidget = getFormWidget(MetafieldIdFactory.valueOf(CHE_ZONE_KIND_METAFIELD_VALUE));
        final ICarinaWidget cheZoneCheWidget = getFormWidget(MetafieldIdFactory.valueOf(CHE_ZONE_CHE_METAFIELD_VALUE));
        final ICarinaWidget firstTrackNameWidget = getFormWidget(ArgoField.CHEZONE_FIRST_TRACK_NAME);
        final ICarinaWidget lastTrackNameWidget = getFormWidget(ArgoField.CHEZONE_LAST_TRACK_NAME);
        // Both selectors become required only when both widgets exist; otherwise neither the
        // required flags nor the kind listener are set up.
        if (cheZoneKindWidget != null && cheZoneCheWidget != null) {
            cheZoneKindWidget.setRequired(true);
            cheZoneCheWidget.setRequired(true);

            cheZoneKindWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    configureWidgets(false, false, false, false, false);
                    Object cheZoneKindObject = cheZoneKindWidget.getValue();
                    String cheZoneKindString = (String) cheZoneKindObject;

                    // Kind keys map to field sets: BLOCK shows block, rows and columns;
                    // TRACK_FIXED shows tracks and rows; any other key, including null, shows
                    // tracks and meter marks. Calling equals on the constant key keeps a null
                    // selection from throwing.
                    if (CheZoneKindEnum.BLOCK.getKey().equals(cheZoneKindString)) {
                        configureWidgets(true, false, true, true, false);
                    } else if (CheZoneKindEnum.TRACK_FIXED.getKey().equals(cheZoneKindString)) {
                        configureWidgets(false, true, true, false, false);
                    } else {
                        configureWidgets(false, true, false, false, true);
                    }
                    // Invalidating the dialog lets the form lay itself out again after fields
                    // changed visibility.
                    getFormUiProcessor().invalidateFormDialog();
                }
            });
        }

        // Each edit of the first track name is copied into the last track name, which
        // configureWidgets keeps disabled, so both fields match after every edit of the first.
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
     * Sets visibility and the required flag together from one argument per group, so a hidden
     * field is never left required. Example: TRACK_FIXED passes (false, true, true, false, false),
     * showing and requiring both track names and both rows while hiding block, columns and meter
     * marks.
     */
    private void configureWidgets(boolean inBlock, boolean inTracks, boolean inRows, boolean inColumns, boolean inMeterMarks) {
        ICarinaWidget blockWidget = getFormWidget(ArgoField.CHEZONE_SEL_BLOCK);
        ICarinaWidget firstTrackNameWidget = getFormWidget(ArgoField.CHEZONE_FIRST_TRACK_NAME);
        ICarinaWidget lastTrackNameWidget = getFormWidget(ArgoField.CHEZONE_LAST_TRACK_NAME);
        ICarinaWidget firstRowWidget = getFormWidget(ArgoField.CHEZONE_ORD_FIRST_ROW);
        ICarinaWidget lastRowWidget = getFormWidget(ArgoField.CHEZONE_ORD_LAST_ROW);
        ICarinaWidget firstColumnWidget = getFormWidget(ArgoField.CHEZONE_ORD_FIRST_COLUMN);
        ICarinaWidget lastColumnWidget = getFormWidget(ArgoField.CHEZONE_ORD_LAST_COLUMN);
        ICarinaWidget firstMeterMarkWidget = getFormWidget(ArgoField.CHEZONE_ORD_FIRST_METER_MARK);
        ICarinaWidget lastMeterMarkWidget = getFormWidget(ArgoField.CHEZONE_ORD_LAST_METER_MARK);

        blockWidget.setVisible(inBlock);
        blockWidget.setRequired(inBlock);

        firstTrackNameWidget.setVisible(inTracks);
        firstTrackNameWidget.setRequired(inTracks);

        lastTrackNameWidget.setVisible(inTracks);
        lastTrackNameWidget.setEnabled(false);// Will always be non-editable.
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
     * Only create and update get the rewritten field changes; any other action uses the default
     * submit command.
     */
    @Override
    protected SubmitFormCommand createSubmitFormCommand() {
        if (getFormAction().equals(FormAction.CREATE) || getFormAction().equals(FormAction.UPDATE)) {

            return new SubmitFormCommand(this, createSubmitFormListener()) {
                @Override
                protected FieldChanges getFieldChanges() throws BizViolation {
                    // The transaction below edits this same changes object, which is then
                    // returned; without a user context it is returned as gathered from the form.
                    final FieldChanges changes = super.getFieldChanges();
                    UserContext uc = FrameworkPresentationUtils.getUserContext();
                    if (uc != null) {
                        // A one-element array lets the anonymous callback pass an exception back
                        // out, since captured locals must be effectively final.
                        final Exception[] failure = new Exception[1];
                        final PersistenceTemplate pt = new PersistenceTemplate(uc);
                        pt.invoke(
                                new CarinaPersistenceCallback() {
                                    @Override
                                    protected void doInTransaction() {
                                        // Any exception here is logged and kept, and the submit
                                        // then fails instead of returning the changes.
                                        try {
                                            // Reads the CHE selection before removing both
                                            // selector changes, which have no stored field of
                                            // their own. The new value is a string holding the CHE
                                            // gkey; a null change, null value or non-numeric text
                                            // raises an exception that fails the submit.
                                            FieldChange cheChange = changes.getFieldChange(MetafieldIdFactory.valueOf(CHE_ZONE_CHE_METAFIELD_VALUE));
                                            changes.removeFieldChange(MetafieldIdFactory.valueOf(CHE_ZONE_KIND_METAFIELD_VALUE));
                                            changes.removeFieldChange(MetafieldIdFactory.valueOf(CHE_ZONE_CHE_METAFIELD_VALUE));
                                            String cheGkeyStr = (String) cheChange.getNewValue();
                                            Long cheGkey = Long.valueOf(cheGkeyStr);
                                            // Hydrates the CHE by gkey so its id, short name and
                                            // yard key can be copied into the zone's changes.
                                            Che che = Che.hydrate(cheGkey);
                                            changes.setFieldChange(ArgoField.CHEZONE_CHE_ID, che.getCheId());
                                            changes.setFieldChange(ArgoField.CHEZONE_CHE_NAME, che.getCheShortName());
                                            Yard yard = che.getCheYard();
                                            changes.setFieldChange(ArgoField.CHEZONE_YARD, yard.getPrimaryKey());

                                            // The zone key is generated after the yard change is
                                            // set, from the CHEZONE key and yard fields and the
                                            // yard's primary key, then stored as CHEZONE_PKEY.
                                            Long cheZonePkey = XpsPkeyGenerator.generate(39, "CheZone", ArgoField.CHEZONE_PKEY, ArgoField.CHEZONE_YARD, yard.getPrimaryKey());
                                            changes.setFieldChange(ArgoField.CHEZONE_PKEY, cheZonePkey);
                                        } catch (Exception e) {
                                            LOGGER.error(e);
                                            failure[0] = e;
                                        }
                                    }
                                }

                        );
                        // Checked after invoke returns, so the failure surfaces as a
                        // system-failure BizViolation carrying the exception's class name and
                        // message instead of being lost inside the callback.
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

}
