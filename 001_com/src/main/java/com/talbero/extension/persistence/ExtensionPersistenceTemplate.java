/*
 * Persistence template that attaches the extension's name to transaction errors.
 * SevereErrorsInResponseException and UserMessage errors go to the base handling unchanged. Any
 * other throwable is replaced by a BizFailure that carries the extension name and the stack trace
 * text.
 */
package com.talbero.extension.persistence;

import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.SevereErrorsInResponseException;
import com.talbero.framework.util.internationalization.UserMessage;

import org.jetbrains.annotations.NotNull;

public class ExtensionPersistenceTemplate extends PersistenceTemplate {

  String _extensionName;

  public ExtensionPersistenceTemplate(UserContext inUserContext, String inExtensionName) {
    super(inUserContext);
    _extensionName = inExtensionName;
  }

  @Override
  protected Throwable preprocessThrownError(@NotNull final Throwable inT) {
    Throwable returnT;
    if (inT instanceof SevereErrorsInResponseException || inT instanceof UserMessage) {
      returnT = super.preprocessThrownError(inT);
    } else {
      // The stack trace is passed as a message parameter as well as the cause, so it stays visible
      // in the user-facing message.
      returnT = BizFailure.create(ExtensionPropertyKeys.ERROR__UNEXPECTED_NON_BUSINESS_ERROR_DURING_TRANSACTION, inT, _extensionName, CarinaUtils.getStackTrace(inT));
    }

    return returnT;
  }
}
