/*
 * Supplies the pieces of a text dialog that shows one form's diagnostics. The title is a fixed
 * property key, and the body is the detailed diagnostics of the form passed under the "ZForm"
 * argument. The dialog's main window is marked modal through an attribute.
 */
package com.talbero.framework.zk.command;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.view.ZForm;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zul.Window;

public class ShowFormInfoDiagnosticsCommand extends AbstractTextDialogCommand {

	public static final String BEAN_ID = "formInfoCommand";
	private static final Logger LOGGER = Logger.getLogger(ShowFormInfoDiagnosticsCommand.class);

	public ShowFormInfoDiagnosticsCommand() {
		super();
	}

	@Override
	@NotNull
	protected PropertyKey getDialogTitle() {
		return FrameworkUiPropertyKeys.DIALOG__FORM_INFO;
	}

	@Override
	@NotNull
	protected String getTextString(Map<String, Object> inArguments) {
		StringBuilder buf = new StringBuilder();
		final ZForm zForm = (ZForm) inArguments.get("ZForm");
		if (zForm != null) {
			// Runs only when a form was passed, so the prefix is set just before its text is
			// added. For an entity named Customer the prefix is "Customer_Form_". With no form,
			// the prefix is left as it was and the text is empty.
			setFilePrefix(zForm.getFormController().getEntityName() + "_Form_");
			buf.append(zForm.getDetailedDiagnostics());
		}
		return buf.toString();
	}

  @Override
  protected void setModalAttribute(Window inMainWindow) {
    // Marks the window as modal by storing a "modalDialog" attribute with the value true, instead
    // of changing the window's display mode.
    inMainWindow.setAttribute("modalDialog", Boolean.TRUE);
  }

}
