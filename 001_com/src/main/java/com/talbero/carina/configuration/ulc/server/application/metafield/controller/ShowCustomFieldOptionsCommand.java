/*
 * Shows an update form for custom field options that displays only the option table widget, with
 * the execute and help buttons removed and the cancel button wired to discard scoped dictionary
 * changes. The command gives the base update command its own form view factory, whose layout
 * strategy places the widget stored under the option table key into one expanding box pane and
 * ignores every other widget in the form. configureView runs after the base configuration, so the
 * cancel button must already exist when it is looked up.
 */
package com.talbero.carina.configuration.ulc.server.application.metafield.controller;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.configuration.metafield.providers.IMetafieldDictionaryScopedProvider;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.event.ActionEvent;

import java.util.Map;

public class ShowCustomFieldOptionsCommand extends ShowUpdateFormCommand {


  public ShowCustomFieldOptionsCommand(String inFormId) {
    super(inFormId);

  }

  /**
   * The base configuration runs first so that the buttons removed or hooked below are already on
   * the view.
   */
  protected void configureView(IMetafieldFormView inFormView) {
    super.configureView(inFormView);
    inFormView.removeButton(FrameworkUserActions.EXECUTE);
    inFormView.removeButton(FrameworkUserActions.HELP);


    // The cancel button is used directly without a null check, so the form must define a cancel
    // action.
    ULCButton cancelButton = inFormView.getButton(FrameworkUserActions.CANCEL);
    // on cancel, reset the scoped dictionary and notify listeners of an update
    cancelButton.addActionListener(new AbstractCarinaActionListener() {
      protected void safeActionPerformed(ActionEvent inEvent) {
        UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
        final IMetafieldDictionaryScopedProvider scopedProvider = (IMetafieldDictionaryScopedProvider)
                ulcRequestContext.getBean("MetafieldDictionaryProvider");
        // The dictionary is reset before the event is published, so listeners that refresh on the
        // UPDATE event read the reset state rather than the discarded edits.
        scopedProvider.reset();
        EntityUiEvent entityUiEvent = new EntityUiEvent(this, FrameworkUserActions.UPDATE, null, null);
        ulcRequestContext.getUiEventManager().publishEvent(entityUiEvent);
      }
    });

  }

  /**
   * Swaps in a factory whose only change is the layout, so the base command builds the form as
   * usual but arranges it with FieldOptionsLayoutStrategy.
   */
  @Override
  protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {

    return new MetafieldOptionsFormViewFactory(inForm, inFormAction);
  }

  private static class MetafieldOptionsFormViewFactory extends DefaultMetafieldFormViewFactory {


    private MetafieldOptionsFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    @Override
    protected ILayoutStrategy createLayout() {
      return new FieldOptionsLayoutStrategy();
    }
  }

  /**
   * Lays out the ordered widget map, which maps keys to IFormWidget instances, as a single
   * vertical box pane.
   */
  private static class FieldOptionsLayoutStrategy extends NullSafeLayoutStrategy {

    @Override
    protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
      ULCBoxPane pane = new ULCBoxPane(true);
      // Only the option table widget is placed. If the map holds no entry for that key, widget is
      // null and the next line throws.
      IFormWidget widget = (IFormWidget) inOrderedFormWidgets.get(FrameworkBizMetafield.MFDO_OPTION_TABLE_KEY);
      pane.add(ULCBoxPane.BOX_EXPAND_EXPAND, widget.getComponent());
      return pane;
    }
  }
}
