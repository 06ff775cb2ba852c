package com.talbero.carina.logging.presentation.forms;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.LoggingLevelEnum;
import com.talbero.framework.logging.LoggingPackagesManager;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * Fills the logging package edit form from the loggingPackagesManager bean, using the package name
 * as the key.
 */
public class LoggingPackagesFormController extends FormController
{
  /**
   * When inputting a "name", it first fetches a {@link ValueHolder} instance given the "name"
   * field. It also prepares and sets a {@link ValueObject} instance, along with its immediate translatable value which
   * describes current {@link FrameworkBizMetafield#CURRENT_LOGGING_LEVEL logging level}
   *
   * @param inEntityGkey
   * @return {@link ValueHolder} instance along with its fields filled
   * @throws {@link com.talbero.framework.util.BizViolation}
   */
  @Override
  @Nullable
  public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation
  {
    // Only a String gkey is treated as a package name. Any other key returns null, and the form
    // gets no values.
    if (inEntityGkey instanceof String)
    {
      String packageName = (String) inEntityGkey;
      LoggingPackagesManager packages = (LoggingPackagesManager) PortalApplicationContext.getBean("loggingPackagesManager");

      // pull the values for the form from the package
      ValueObject valueObject = new ValueObject(FORM_FIELD);

      // fetch a "logger informational message" about sticky logger settings
      String infoMessage = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__LOGGING_LEVEL_STICKY);
      // The sticky-setting notice is a translated label stored as a field, so it is shown like any
      // other value.
      valueObject.setFieldValue(FrameworkBizMetafield.LOGGER_INFORMATIONAL_MESSAGE, infoMessage);

      // Set the package name
      valueObject.setFieldValue(FrameworkBizMetafield.LOGGING_PACKAGE_NAME, packageName);

      // Set the package description
      valueObject.setFieldValue(FrameworkBizMetafield.LOGGING_PACKAGE_DESCRIPTION, packages.getPackageDescription(packageName));

      // Set the current logging level: use property for "not applicable" if not defined for this package
      LoggingLevelEnum currentLevel = packages.getCurrentLoggingLevel(packageName);
      String displayableCurrentLevel = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__LOGGING_LEVEL_NOT_APPLICABLE);
      // Unlike the table rows, the current level is stored as the enum key rather than translated
      // text. When there is no level, the field holds the translated "not applicable" label
      // instead.
      if (currentLevel != null)
        displayableCurrentLevel = currentLevel.getKey();
      valueObject.setFieldValue(FrameworkBizMetafield.CURRENT_LOGGING_LEVEL, displayableCurrentLevel);

      // Set the original logging level: use property for "not applicable" if not defined for this package
      String displayedOriginalLevel = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__LOGGING_LEVEL_NOT_APPLICABLE);
      // Only system delivered packages with an original level show it, and it is shown even when
      // it equals the current level. All others keep "not applicable".
      if (packages.isSystemDeliveredLoggingLevel(packageName))
      {
        LoggingLevelEnum originalLevel = packages.getOriginalLoggingLevel(packageName);
        if (originalLevel != null)
          displayedOriginalLevel = FrameworkPresentationUtils.getTranslation(originalLevel.getDescriptionPropertyKey());
      }
      valueObject.setFieldValue(FrameworkBizMetafield.ORIGINAL_LOGGING_LEVEL, displayedOriginalLevel);

      return valueObject;
    }

    return null;
  }

  /**
   * The same value object name is used by the table manager.
   */
  private static final String FORM_FIELD = "LoggingPackages";
}
