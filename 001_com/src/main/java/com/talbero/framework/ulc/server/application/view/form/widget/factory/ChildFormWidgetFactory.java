/*
 * Creates a ChildFormWidget whose panel controller comes from one of two sources. The first is a
 * bean named by the usage's widget bean. Failing that, a VariformUiCommand built from the usage's
 * Variform id supplies it. The bean path wins when both are set, and the method returns null when
 * neither is set.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.controller.panel.IChildPanelController;
import com.talbero.framework.ulc.server.application.view.form.widget.ChildFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContext;

import java.util.Map;

import org.apache.log4j.Logger;

public class ChildFormWidgetFactory extends AbstractFormWidgetFactory {
  private static final Logger LOGGER = Logger.getLogger(ChildFormWidgetFactory.class);

  @Override
  public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
    UlcRequestContext context = getUlcRequestContext();

    IFormWidget childFormWidget = null;
    if (inFieldUsage.getWidgetBean() != null) {
      // The bean must implement IChildPanelController; the cast fails otherwise.
      IChildPanelController childPanelController = (IChildPanelController) context.getBean(inFieldUsage.getWidgetBean());
      childFormWidget = new ChildFormWidget(inFieldUsage, childPanelController);
    } else if (inFieldUsage.getWidgetVariformId() != null){
      VariformUiCommand variformUiCommand = new VariformUiCommand(inFieldUsage.getWidgetVariformId());
      Map<String, Object> attributes = inFieldUsage.getAttributes();
      /**
       * Applies the field usage attributes to the Variform governed by this widget
       */
      variformUiCommand.mergeAttributes(attributes);
      // When the merged attributes have no masterRefFieldId, a fixed value is put in; a value
      // supplied by the field usage is left untouched.
      if (!variformUiCommand.containsAttribute("masterRefFieldId")) {
        variformUiCommand.setAttribute("masterRefFieldId", "dummyMetafieldId");
      }

      // Runs once all attributes are in place; the controller is read from the command's
      // attributes only after this call.
      variformUiCommand.initAttributes(null);
      IChildPanelController controller = (IChildPanelController) variformUiCommand.getAttribute("controller");
      childFormWidget = new ChildFormWidget(inFieldUsage, controller);
    }
    return childFormWidget;
  }
}
