/*
 * Adds a public-key download to the identity provider form. configure removes the help button, and
 * it also removes the download button when the form has no entity key, as for a new record.
 * configureButtonPane creates the download button and its click listener. A click queries the
 * provider's stored RSA key pair text and parses it through KeyManager. It then turns the public
 * part into plain JSON and lets the user save it as a .json file on the client. Any exception
 * during lookup, parsing or export is shown in a message dialog instead of propagating.
 */
package com.talbero.carina.security.presentation.form;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToClientHandler;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.message.MessageType;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.security.SecurityField;
import com.talbero.security.jwt.KeyManager;

import java.nio.charset.StandardCharsets;

public class IdentityProviderFormController extends FormController {

  /**
   * Created in configureButtonPane and null until that runs.
   */
  private CarinaButton _downloadButton;

  @Override
  protected void configure() {
    super.configure();
    getFormButtonView().removeButton(FrameworkUserActions.HELP);
    // Without an entity key there is no stored record to read a key pair from.
    if (getEntityGkey() == null) {
      getFormButtonView().removeButton(FrameworkUserActions.DOWNLOAD_PUBLIC_KEY);
    }
  }

  @Override
  protected void configureButtonPane() {
    super.configureButtonPane();

    _downloadButton = PresentationViewHelper.createButton(FrameworkPropertyKeys.LABEL_ACTION_DOWNLOAD_PUBLIC_KEY, FrameworkIcons.DATA_EXPORT_16x16_NORMAL);
    // The button is named by the untranslated label key rather than the translated text.
    _downloadButton.setName(FrameworkPropertyKeys.LABEL_ACTION_DOWNLOAD_PUBLIC_KEY.getKey());
    // It is registered under the DOWNLOAD_PUBLIC_KEY action, the same id that configure removes
    // for a form without an entity key.
    getFormButtonView().addButton(FrameworkUserActions.DOWNLOAD_PUBLIC_KEY, _downloadButton);

    _downloadButton.addListener(new AbstractCarinaEventListener() {
      @Override
      protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
        try {
          // The key is read from the stored record at click time, not from the form's widgets.
          String rsaKey = IdentityProviderFormController.this.findRsaKey(IdentityProviderFormController.this.getEntityGkey());
          // The encrypted stored text is parsed into a key pair, and only the public key is
          // exported, as plain JSON.
          IdentityProviderFormController.this.downloadPublicKeyFile(KeyManager.getPublicKeyAsPlainJson(KeyManager.parseKeyPairFromEncryptedText(rsaKey)));
        } catch (Exception inE) {
          // The dialog shows the exception's cause when there is one, otherwise the exception
          // itself.
          OptionDialog.showMessage("Public key download failed due to " + (inE.getCause() != null ? inE.getCause() : inE), "Public Key Download",
                  ButtonTypes.OK, MessageType.INFORMATION_MESSAGE, null);
        }

      }
    });
  }

  /**
   * Writes the JSON to the client through a file chooser and confirms the saved path in a dialog
   * on success.
   */
  private void downloadPublicKeyFile(String inKeyJson) {
    Object fcConfig = createFileChooserConfig(FrameworkPropertyKeys.LABEL_ACTION_DOWNLOAD_PUBLIC_KEY);

    FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {
                                         @Override
                                         protected byte[] prepareData() {
                                           // The bytes are the captured JSON string encoded as
                                           // UTF-8.
                                           return inKeyJson.getBytes(StandardCharsets.UTF_8);
                                         }

                                         @Override
                                         protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
                                           OptionDialog.showMessage("Public key successfully saved to " + inToClientAbsoluteFilePath, "Public Key Download",
                                                   ButtonTypes.OK, MessageType.INFORMATION_MESSAGE, null);

                                         }
                                       }, fcConfig
            , FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__EXPORT));
  }

  private static Object createFileChooserConfig(PropertyKey inDialogTitle) {

    // The chooser is filtered to .json and offers rsa-public-key.json as the file name.
    String[] fileExtensions = new String[]{".json"};

    return FileChooserHelper.getSelectedFileFilteredFileChooser(
            inDialogTitle,
            fileExtensions,
            "rsa-public-key.json");
  }

  private String findRsaKey(Object inIdpGkey) {
    // Only the RSA key pair field is fetched, filtered by the provider's key.
    DomainQuery domainQuery = QueryUtils.createDomainQuery("IdentityProvider")
            .addDqField(SecurityField.IDP_RSA_KEY_PAIR)
            .addDqPredicate(PredicateFactory.eq(SecurityField.IDP_GKEY, inIdpGkey));

    BizResponse br = CrudDelegate.doDomainQuery(getRequestContext().getUserContext(), domainQuery);
    // When the response holds no IdentityProvider value object, the method returns null.
    ValueObject valueObject = br.getValueObject("IdentityProvider");
    String rsaKey = null;
    if (valueObject != null) {
      rsaKey = (String) valueObject.getFieldValue(SecurityField.IDP_RSA_KEY_PAIR);
    }
    return rsaKey;
  }
}
