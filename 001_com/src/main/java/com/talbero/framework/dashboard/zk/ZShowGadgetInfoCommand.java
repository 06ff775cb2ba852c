/*
 * Shows the gadget information text in a dialog. On execute it builds a one-off text dialog
 * command whose title and text come from this command's getDialogTitle and getInfoMessageString,
 * sets its destination to a dialog, and runs it at once. The dialog's arguments map is ignored, so
 * the text depends only on this command's state.
 */
package com.talbero.framework.dashboard.zk;

import com.talbero.framework.dashboard.presentation.AbstractShowGadgetInfoCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.command.AbstractTextDialogCommand;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Shows dialog with gadget information string.
 *
 */
public class ZShowGadgetInfoCommand extends AbstractShowGadgetInfoCommand {

    public ZShowGadgetInfoCommand(@NotNull Object inSource, Object inControllerView) {
        super(inSource, inControllerView);
    }

    /**
     * Executes show message dialog command.
     */

    @Override
    public void execute() {
        new AbstractTextDialogCommand() {
            @Override
            @NotNull
            protected PropertyKey getDialogTitle() {
                return ZShowGadgetInfoCommand.this.getDialogTitle();
            }

            @Override
            @NotNull
            protected String getTextString(Map<String, Object> inArgs) {
                return ZShowGadgetInfoCommand.this.getInfoMessageString();
            }

            @Override
            public DestinationEnum getDestination() {
                return DestinationEnum.DIALOG;
            }
        }.execute();
    }
}
