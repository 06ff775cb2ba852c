/*
 * Lays out an EDI job schedule as one panel of labelled fields taken from the widget map given to
 * safeLayout. The fields go from what the job is (name, class name, session, mailbox), through its
 * scheduled flag, hour range, start minute, hour-or-minute choice and repeat count, to one field
 * for each day of the week, Sunday first. safeLayout returns the panel's component.
 */
package com.talbero.edi.ulc.server.application.view.form;

import com.solvozo.base.application.ULCComponent;
import com.talbero.edi.EdiBizMetafield;
import com.talbero.edi.EdiField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;

import java.util.Map;

/**
 * Layout of an EDI job schedule: what runs, the hour window, the repeat interval and the days of the week.
 */
public class EdiJobScheduleLayoutStrategy extends NullSafeLayoutStrategy {

    @Override
    protected ULCComponent safeLayout(final Map inOrderedFormWidgets) {
        return createTopPanel(inOrderedFormWidgets).getComponent();
    }

    private AbstractLayoutPanel createTopPanel(final Map inWidgets) {
        MultipleFieldLayoutPanel topPanel = new MultipleFieldLayoutPanel(inWidgets);
        topPanel.addFieldAndLabel(EdiField.EDIJOBSCH_NAME);
        topPanel.addFieldAndLabel(EdiField.EDIJOBSCH_CLASSNAME);
        topPanel.addFieldAndLabel(EdiField.EDIJOBSCH_SESSION);
        topPanel.addFieldAndLabel(EdiField.EDIJOBSCH_MAILBOX);
        // The timing fields follow the four identity fields, and each is added with its own label
        // like the rest.
        topPanel.addFieldAndLabel(EdiField.EDIJOBSCH_IS_SCHEDULED);
        topPanel.addFieldAndLabel(EdiField.EDIJOBSCH_FROM_HOUR);
        topPanel.addFieldAndLabel(EdiField.EDIJOBSCH_TO_HOUR);
        topPanel.addFieldAndLabel(EdiField.EDIJOBSCH_FROM_MINUTE);
        topPanel.addFieldAndLabel(EdiField.EDIJOBSCH_HOUR_OR_MINUTE);
        topPanel.addFieldAndLabel(EdiField.EDIJOBSCH_FOR_EVERY);
        // The seven weekday fields come from EdiBizMetafield rather than EdiField, yet they are
        // added to the same panel the same way, from Sunday through Saturday.
        topPanel.addFieldAndLabel(EdiBizMetafield.EDI_JOB_SCH_SUNDAY);
        topPanel.addFieldAndLabel(EdiBizMetafield.EDI_JOB_SCH_MONDAY);
        topPanel.addFieldAndLabel(EdiBizMetafield.EDI_JOB_SCH_TUESDAY);
        topPanel.addFieldAndLabel(EdiBizMetafield.EDI_JOB_SCH_WEDNESDAY);
        topPanel.addFieldAndLabel(EdiBizMetafield.EDI_JOB_SCH_THURSDAY);
        topPanel.addFieldAndLabel(EdiBizMetafield.EDI_JOB_SCH_FRIDAY);
        topPanel.addFieldAndLabel(EdiBizMetafield.EDI_JOB_SCH_SATURDAY);
        return topPanel;
    }
}
