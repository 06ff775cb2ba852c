/*
 * Replaces the default table rows with the service tester's error messages, read through the form
 * controller stored in the "sourceFormController" attribute. A null map gives no rows, an empty
 * map gives one success row, and otherwise there is one row per map entry.
 */
package com.talbero.argo.presentation.view;

import com.talbero.argo.business.atoms.WSEntityUpdateStatusEnum;
import com.talbero.argo.presentation.ui.IArgoServiceTesterTreeHelper;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * This class is used to override createCustomModel to return user friendly error details when WSTester finish testing Line/Terminal
 * successfully or unsuccesssfully.
 */
public class ArgoServiceTesterErrorDetailsSharedUiTablManager extends DefaultSharedUiTableManager {
  @SuppressWarnings("unchecked")
  @Override
  @Nullable
  public List<? extends ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {
    // The superclass model is built first, but the list is then replaced with a new one before
    // anything is added.
    List valueObjectList = super.createCustomModel(inArgs);
    IArgoServiceTesterTreeHelper treeFormController = (IArgoServiceTesterTreeHelper) this.getAttribute("sourceFormController");
    Map<String, String> errorMessagesMap =  treeFormController.getErrorMessagesMap();
    // Replace the default rows with the tester's error messages
    valueObjectList = new ArrayList();
    if (errorMessagesMap != null){
      // An empty map means the test succeeded: a single row has size 0 as severity and SUCCESSFUL
      // as message.
      if (errorMessagesMap.isEmpty()) {
        valueObjectList.add(createErrorMsgValueObject(errorMessagesMap.size(), WSEntityUpdateStatusEnum.SUCCESSFUL));
        return valueObjectList;
      }
      for (Map.Entry<String, String> stringStringEntry : errorMessagesMap.entrySet()) {
        String key = stringStringEntry.getKey();
        String value = stringStringEntry.getValue();
        valueObjectList.add(createErrorMsgValueObject(key, value));
      }
    }
    return valueObjectList;
  }

  /**
   * Puts the key in the severity column and the value in the message column of a new row.
   */
  private static ValueObject createErrorMsgValueObject(Object inKey, Object inValue) {
    ValueObject vao = new ValueObject("");
    vao.setFieldValue(ArgoGuiMetafield.SEVERITY, inKey);
    vao.setFieldValue(ArgoGuiMetafield.MESSAGE_TEXT, inValue);
    return vao;
  }
}
