/*
 * Shows the DDL of the index held as the form's entity key in a text dialog when the form is
 * initialised, or an information message when no DDL is returned.
 */
package com.talbero.carina.performance.presentation.controller;

import com.talbero.carina.performance.persistence.IDbPerformanceBizFacade;
import com.talbero.carina.performance.presentation.DbPerformanceBaseSharedUiTableManager;
import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.internationalization.PropertyKey;

import org.apache.commons.lang.StringUtils;

public class DbPerformanceIndexFormController extends FormController
{
  @Override
  public boolean initForm()
  {
    boolean status = super.initForm();

    IDbPerformanceBizFacade dbPerformanceBizFacade = DbPerformanceBaseSharedUiTableManager.getDbPerformanceBizFacade();
    if (dbPerformanceBizFacade != null) {
      String sqlText = "";
      // The entity key is expected to be an ICarinaIndex; its index name is what the facade looks
      // up.
      ICarinaIndex carinaIndex = (ICarinaIndex) getEntityGkey();
      sqlText = dbPerformanceBizFacade.getIndexDdl(carinaIndex.getIndexName());
      // Returning false here reports initialisation as failed after only the information dialog
      // was shown; if the facade is null, neither dialog appears and the base status is returned.
      if(StringUtils.isEmpty(sqlText)) {
        infoIsNotAvailable(FrameworkUiPropertyKeys.CREATE_INDEX_SQL_TEXT);
        return false;
      }

      TextDialog.show(FrameworkUiPropertyKeys.CREATE_INDEX_SQL_TEXT, sqlText);
    }

    return status;
  }

  protected void infoIsNotAvailable(PropertyKey inTitle) {
    OptionDialog.showInformation(FrameworkUiPropertyKeys.INFO__IS_NOT_AVAILABLE, inTitle);
  }

}
