/*
 * Builds the text for a gadget information dialog. The constructor records the source panel and
 * the controller view, and takes the gadget source type from the view when it is a gadget panel
 * controller, or UNKNOWN otherwise. getInfoMessageString then assembles the source class name, the
 * gadget group and id, and for variform gadgets the definition source and its text. It also
 * appends the diagnostic details of both source and view. Any exception while gathering is
 * appended to the message instead of being thrown.
 */
package com.talbero.framework.dashboard.presentation;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.dashboard.portal.GadgetSourceTypeEnum;
import com.talbero.framework.dashboard.presentation.ui.ICarinaUIGadgetPanelController;
import com.talbero.framework.presentation.command.AbstractInfoBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.internationalization.PropertyKey;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractShowGadgetInfoCommand extends AbstractInfoBaseCommand {

    protected final Object _view;
    protected final GadgetSourceTypeEnum _gadgetSourceType;
    protected final Object _source;

    public AbstractShowGadgetInfoCommand(@NotNull Object inSource, Object inControllerView) {
        _source = inSource;
        // Both branches store the view as given; only the source type differs, being read from the
        // controller or fixed to UNKNOWN.
        if (inControllerView instanceof ICarinaUIGadgetPanelController) {
            _view = inControllerView;
            _gadgetSourceType = ((ICarinaUIGadgetPanelController) inControllerView).getGadgetSourceType();
        } else {
            _view = inControllerView;
            _gadgetSourceType = GadgetSourceTypeEnum.UNKNOWN;
        }

    }

    @NotNull
    @Override
    public PropertyKey getDialogTitle() {
        return FrameworkUiPropertyKeys.DIALOG__GADGET_INFO;
    }

    @NotNull
    @Override
    public String getInfoMessageString() {
        // The 600-character capacity only presizes the buffer; longer reports grow it.
        final StringBuilder gadgetInfo = new StringBuilder(600);
        try {
            final String className = _source.getClass().getName();
            gadgetInfo.append("Gadget Panel class name: " + className + "\n\n");

            // For a view that is not a gadget panel controller, the message holds just the class
            // name line.
            if (_view instanceof ICarinaUIGadgetPanelController) {
                ICarinaUIGadgetPanelController gadgetController = (ICarinaUIGadgetPanelController) _view;
                gadgetInfo.append("Gadget Group: " + gadgetController.getGroup() + "\n");
                gadgetInfo.append("Gadget ID: " + gadgetController.getGadgetId() + "\n");

                // Uses the source type captured in the constructor, so variform details appear
                // only for gadget controller views that reported VARIFORM.
                if (GadgetSourceTypeEnum.VARIFORM == _gadgetSourceType) {
                    // If its a Variform Gadget, gather some data for the Message
                    final RequestContext requestContext = PresentationContextUtils.getRequestContext();
                    FormProvider formProvider = requestContext.getFormProvider();
                    // The gadget is resolved by id through the current request's form provider; a
                    // failure here falls to the catch below, which appends the error text.
                    IGadget gadget = formProvider.findGadget(requestContext, gadgetController.getGadgetId(), null);
                    gadgetInfo.append(" \nVariform Source: " + gadget.getDefinitionSource() + " \n");
                    gadgetInfo.append("\n\n------Source Definitions---------\n\n")
                            .append(gadget.definitionSourceToString() + "\n\n").append("\n---------------------------------\n\n");
                }
                gadgetInfo.append(DiagnosticUtils.getDiagnosticDetails(_source, false));
                gadgetInfo.append("\n\n---------------------------------\n");
                gadgetInfo.append("\n\n" + DiagnosticUtils.getDiagnosticDetails(_view, false));
            }

        } catch (Exception exc) {
            // The error text follows whatever was already collected, so partial diagnostics are
            // kept in the dialog.
            gadgetInfo.append("Error fetching gadget diagnostics due to " + exc);
        }
        // Trimming drops the trailing newlines left by the last separator.
        final String formInfoString = gadgetInfo.toString().trim();
        return formInfoString;
    }
}
