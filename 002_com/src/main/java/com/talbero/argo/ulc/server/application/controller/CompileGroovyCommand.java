/*
 * Checks whether stored Groovy digital assets compile and reports the outcome in a dialog. execute
 * queries the selected keys for assets of Groovy format, reading their content bytes and id, then
 * parses each content with a new GroovyClassCache and adds a success or failure line per asset to
 * one report text. The text and an error flag go to showDialog, which lays out a read-only scroll
 * area, an optional migrate notice, a close button and, if any parse failed, an error label. The
 * window set through setParentWindow is passed as the dialog's parent, so it must be set before
 * execute to take effect.
 */
package com.talbero.argo.ulc.server.application.controller;

import com.talbero.argo.ArgoAssetsField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.DigitalAssetTypeEnum;
import com.talbero.argo.business.event.groovy.GroovyClassCache;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCTextArea;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Font;

import java.io.Serializable;

public class CompileGroovyCommand extends AbstractEntityCommand implements IParentWindowAware  {
  private ULCWindow _parentWindow;
  public CompileGroovyCommand() {
  }

  @Override
  public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
    UlcRequestContext requestContext = UlcRequestContextFactory.getUlcRequestContextFactory().getUlcRequestContext();
    UserContext userContext = requestContext.getUserContext();
    // With no selected keys, nothing is queried and no dialog appears.
    if (inPrimaryKeys == null || inPrimaryKeys.length == 0) {
      return;
    }
    // Selected keys that point to assets of another format are filtered out here and get no line
    // in the report.
    DomainQuery dq = QueryUtils.createDomainQuery("DigitalAsset");
    dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.GROOVY));
    dq.addDqPredicate(PredicateFactory.in(ArgoAssetsField.DA_GKEY, inPrimaryKeys));
    dq.addDqField(ArgoAssetsField.DA_BYTE_ARRAY);
    dq.addDqField(ArgoAssetsField.DA_ID);

    BizResponse response = CrudDelegate.doDomainQuery(userContext,dq);
    QueryResult result = response.getQueryResult();
    StringBuilder sb = new StringBuilder();
    boolean isErrorPresent = false;
    // A null query result ends the command without showing a dialog.
    if (result == null) {
      return;
    }

    for (int i = 0; i < result.getTotalResultCount(); i++) {
      Object value = result.getValue(i, ArgoAssetsField.DA_BYTE_ARRAY);
      String groovyId = (String) result.getValue(i, ArgoAssetsField.DA_ID);
      // Rows whose content is not a byte array, a null content included, get the null-class
      // message and do not set the error flag.
      if (value instanceof byte[]) {

        // No charset is given, so the bytes are decoded with the platform default.
        String groovyCode = new String((byte[]) value);
        try {
          // Parsing is the compile check, and any exception it throws is reported with its
          // message; for example, A parsing and B failing gives "<success>: A", then "<failed>: B"
          // with B's message, and the error label.
          Class groovyClass = new GroovyClassCache().parseGroovy(groovyCode);
          groovyClass.getSimpleName();
          sb.append(ViewHelper.getTranslation(ArgoPropertyKeys.GROOVY_COMPILATION_SUCCESS) + ": " + groovyId + "\n");
        } catch (Exception e) {
          sb.append(ViewHelper.getTranslation(ArgoPropertyKeys.GROOVY_COMPILATION_FAILED) + ": " + groovyId + "\n").append(e.getMessage()).append("\n");
          if (!isErrorPresent) {
            isErrorPresent = true;
          }
        }

      } else {
        sb.append(ViewHelper.getTranslation(ExtensionPropertyKeys.ERROR_GROOVY_PARSE_NULL_CLASS) + ": " + groovyId + "\n");
      }
    }
    showDialog(sb.toString(), isErrorPresent);

  }

  /**
   * Callers of this overload always get the migrate notice in the dialog.
   */
  protected void showDialog(String inText, boolean inIsErrorPresent) {
    showDialog(inText, inIsErrorPresent, true);
  }

  private void showDialog(String inText, boolean inIsErrorPresent, boolean inDisplayMigratePluginsMsg) {
    ULCTextArea textArea = new ULCTextArea();
    textArea.setEditable(false);
    textArea.setText(inText);
    textArea.setFocusable(false);
    // The report text is set in bold, and the same bold font is reused for both labels below.
    textArea.setFont(textArea.getFont().deriveFont(Font.BOLD));
    textArea.setWrapStyleWord(true);
    textArea.setLineWrap(true);
    textArea.setOpaque(false);
    textArea.setAutoscrolls(true);

    //close button
    final ULCCarinaButton closeButton = ViewHelper.createCloseButton();

    ULCBorderLayoutPane panel = new ULCBorderLayoutPane();

    ULCScrollPane scrollPane = new ULCScrollPane();
    scrollPane.add(textArea);
    panel.add(scrollPane, ULCBorderLayoutPane.CENTER);
    panel.setPreferredSize(new Dimension(500, 300));

    panel.setAutoscrolls(true);

    ULCBorderLayoutPane buttonPanel = new ULCBorderLayoutPane();
    // The migrate notice goes above the button row, the close button goes to the right and the
    // error label goes to the left.
    if (inDisplayMigratePluginsMsg) {
      ULCLabel migrateLabel = new ULCLabel();
      migrateLabel.setText(ViewHelper.getTranslation(ArgoPropertyKeys.MIGRATE_GROOVY_TO_CODE_EXTENSION));
      migrateLabel.setForeground(ViewHelper.WARNING_COLOR);
      migrateLabel.setFont(textArea.getFont().deriveFont(Font.BOLD));
      buttonPanel.add(migrateLabel, ULCBorderLayoutPane.NORTH);
    }
    buttonPanel.add(closeButton, ULCBorderLayoutPane.EAST);
    if (inIsErrorPresent) {
      ULCLabel errorLabel = new ULCLabel();
      errorLabel.setText(ViewHelper.getTranslation(ArgoPropertyKeys.GROOVY_COMPILATION_ERROR_PRESENT));
      errorLabel.setForeground(ViewHelper.ERROR_COLOR);
      errorLabel.setFont(textArea.getFont().deriveFont(Font.BOLD));
      buttonPanel.add(errorLabel, ULCBorderLayoutPane.WEST);
    }

    panel.add(buttonPanel, ULCBorderLayoutPane.SOUTH);
    // The dialog is created before the close listener is added because the listener refers to it;
    // the summary key and the final true are passed to the helper as is.
    final ULCCarinaDialog dialog = ViewHelper.createDialog(getParentWindow(), panel, ArgoPropertyKeys.SUMMARY_GROOVY_COMPILATION, true);
    closeButton.addActionListener(new AbstractCarinaActionListener() {
      public void safeActionPerformed(ActionEvent inEvent) {
        // The dialog is hidden and then disposed, so it is released once closed.
        dialog.setVisible(false);
        dialog.dispose();
      }
    });

    // The dialog is shown last, after its close handler is in place.
    dialog.setVisible(true);
  }


  public int getPrimaryKeySupport() {
    return 6;
  }

  /**
   * Returns null until setParentWindow has been called.
   */
  public ULCWindow getParentWindow() {
		return _parentWindow;
	}

	public void setParentWindow(ULCWindow inParent) {
		_parentWindow = inParent;
	}

}
