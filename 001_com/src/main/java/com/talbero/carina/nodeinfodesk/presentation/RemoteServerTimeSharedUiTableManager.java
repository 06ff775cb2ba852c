/*
 * Feeds the remote server time table from a string matrix instead of a query. createQuery returns
 * a null query, so the rows come from createCustomModel. That method reads the matrix stored as
 * valueHolderlist on the source form controller and turns each inner array into a value object
 * with node name, time zone and time zone delta.
 */
package com.talbero.carina.nodeinfodesk.presentation;

import com.talbero.carina.nodeinfodesk.presentation.controller.ShowRemoteServerTimeFormController;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.NullDataQuery;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class RemoteServerTimeSharedUiTableManager extends DefaultSharedUiTableManager {

    @Override
    public DataQuery createQuery() {
        // No data source is queried; rows come only from createCustomModel.
        return NullDataQuery.create();
    }


  @SuppressWarnings("unchecked")
  @Nullable
  @Override
  public List<? extends ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {


      List<ValueObject> vaos = new ArrayList<ValueObject>();
      // If the controller or its matrix attribute is absent, an empty list is returned, never
      // null.
      if (this.getAttribute("sourceFormController") != null) {
          ShowRemoteServerTimeFormController sourceFormController = (ShowRemoteServerTimeFormController) this.getAttribute("sourceFormController");
          if (sourceFormController.getAttribute("valueHolderlist") != null) {
              // Each inner array needs at least three entries, read as name, time zone and delta;
              // RemoteServerTimeCommand builds rows of that shape under the same key.
              String[][] statusMessages = (String[][]) sourceFormController.getAttribute("valueHolderlist");
              for (String[] statusMessage : statusMessages) {
                  // Rows are built with no entity behind them; only the three display fields are
                  // set.
                  ValueObject vao = new ValueObject(null);
                  vao.setFieldValue(FrameworkGuiMetafield.NODECLCK_NODE_NAME, statusMessage[0]);
                  vao.setFieldValue(FrameworkGuiMetafield.NODECLCK_TIMEZONE, statusMessage[1]);
                  vao.setFieldValue(FrameworkGuiMetafield.NODECLCK_TIMEZONE_DELTA, statusMessage[2]);
                  vaos.add(vao);
              }
          }
      }
        return vaos;
    }
}
