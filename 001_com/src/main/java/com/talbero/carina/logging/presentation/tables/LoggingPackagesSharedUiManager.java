package com.talbero.carina.logging.presentation.tables;

import com.talbero.carina.logging.presentation.command.LoggingPackagesShowDeleteFormCommand;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.LoggingLevelEnum;
import com.talbero.framework.logging.LoggingPackagesManager;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.ui.IDeleteUiProcessor;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Table manager with one row per package from the loggingPackagesManager bean. Deletes go through
 * LoggingPackagesShowDeleteFormCommand.
 */
public class LoggingPackagesSharedUiManager extends AbstractSharedUiTableManager {

  /**
   * Creates a list of {@link ValueObject} instances for list items in the UI with each item holds a {@link LoggingPackagesManager}'s
   * package data
   *
   * @param inArgs Initialization arguments.
   * @return List of {@link ValueObject} instances as list items.
   * @throws BizViolation
   */
  @Override
  @Nullable
  public List<ValueObject> createCustomModel(@Nullable Map inArgs) throws BizViolation {

    // Returns an empty list, not null, when there are no packages.
    List<ValueObject> valueObjects = new ArrayList<ValueObject>();

    LoggingPackagesManager packages = (LoggingPackagesManager)PortalApplicationContext.getBean("loggingPackagesManager");
    for (Iterator<String> packageKeys = packages.getPackages().iterator(); packageKeys.hasNext(); ) {
      ValueObject valueObject = new ValueObject(FORM_FIELD);

      String packageName = packageKeys.next();
      // The package name is the row key. The delete submitter and the form controller act only on
      // String keys.
      valueObject.setEntityPrimaryKey(packageName);
      valueObject.setFieldValue(FrameworkBizMetafield.LOGGING_PACKAGE_NAME, packageName);

      valueObject.setFieldValue(FrameworkBizMetafield.LOGGING_PACKAGE_DESCRIPTION,
                     packages.getPackageDescription(packageName));

      // Kept for the original-level comparison below. A null level shows "not applicable".
      LoggingLevelEnum currentLevel = packages.getCurrentLoggingLevel(packageName);
      if (currentLevel == null)
      {
        // Get the "not applicable" property value from UI resource
        String noCurrentLevelAvailable = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__LOGGING_LEVEL_NOT_APPLICABLE);
        valueObject.setFieldValue(FrameworkBizMetafield.CURRENT_LOGGING_LEVEL, noCurrentLevelAvailable);
      }
      else
        valueObject.setFieldValue(FrameworkBizMetafield.CURRENT_LOGGING_LEVEL, FrameworkPresentationUtils.getTranslation(currentLevel.getDescriptionPropertyKey()));

      // Only system delivered packages have an original level; other rows show "not applicable"
      String displayedOriginalLevel;
      if (packages.isSystemDeliveredLoggingLevel(packageName))
      {
        LoggingLevelEnum originalLevel = packages.getOriginalLoggingLevel(packageName);
        // display the original level only for system delivered packages where the current level is not the same
        if (originalLevel == null || currentLevel == null || originalLevel.equals(currentLevel))
        {
          // "---" marks a system package still at its original level, or one where either level is
          // missing. For example, equal levels show "---", while differing levels show the
          // original's translated description.
          displayedOriginalLevel = "---";
        }
        else
          displayedOriginalLevel = FrameworkPresentationUtils.getTranslation(originalLevel.getDescriptionPropertyKey());
      }
      else
      {
        // Get the "not applicable" property value from UI resource
        displayedOriginalLevel = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__LOGGING_LEVEL_NOT_APPLICABLE);
      }
      valueObject.setFieldValue(FrameworkBizMetafield.ORIGINAL_LOGGING_LEVEL, displayedOriginalLevel);

      // add a package entry
      valueObjects.add(valueObject);
    }

    // Sets ascending order by name, whatever order getPackages returns. Called on every model
    // build.
    setListOrdering();

    return valueObjects;
  }

  /**
   * It sets a {@link Ordering} with ascending mode by {@link FrameworkBizMetafield#LOGGING_PACKAGE_NAME}.
   */
  protected void setListOrdering() {
    // A single sort key, the package name, in ascending order.
    Ordering[] orderings = new Ordering[1];
    orderings[0] = new Ordering(Ordering.asc(FrameworkBizMetafield.LOGGING_PACKAGE_NAME));
    setOrderings(new SortSequence(orderings));
  }

  /**
   * Both overloads return the logging delete command, so the custom submitter is used with or
   * without a delete UI processor.
   */
  @Override
  protected IEntityCommand getEntityDeleteCommand(String inFormId, IDeleteUiProcessor inDeleteUiProcessor, Map inArgs)
  {
    return new LoggingPackagesShowDeleteFormCommand(inFormId, inDeleteUiProcessor);
  }

  @Override
  protected IEntityCommand getEntityDeleteCommand(String inFormId, Map inArgs)
  {
    // Same command without a processor, which keeps the same submitter.
    return new LoggingPackagesShowDeleteFormCommand(inFormId);
  }

  private static final String FORM_FIELD = "LoggingPackages";
}
