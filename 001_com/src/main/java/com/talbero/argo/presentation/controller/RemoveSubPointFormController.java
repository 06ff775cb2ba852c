/*
 * Deletes one destination of the call point selected in the parent table. configure points the
 * destination LOV at the call point's destinations and records the user's choice in a one-element
 * array. The submit command carries that same array as its primary keys, sends "Destination" with
 * API name "argPurgeEntities", and then refreshes the parent table.
 * processPrimaryKeyForSubmitRequest also returns the recorded choice, so configure must run and a
 * destination must be picked before submitting.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.presentation.ArgoLovFactory;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.IFormUiProcessor;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.table.ITableController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RemoveSubPointFormController extends FormController{

  @Override
  protected void configure() {
    super.configure();

    final ICarinaLovWidget destinLov = (ICarinaLovWidget) getFormWidget(ArgoGuiMetafield.PORT_DESTINATION);
    // Requires the sourceTableSharedUiManager attribute and at least one selected row; get(0)
    // throws on an empty selection.
    List<ValueHolder> currentSelection = getParentTable().getCurrentSelection();
    final ValueHolder vao = currentSelection.get(0);
    // The form's own entity gkey is preferred, and the selected row's primary key is used only
    // when it is null.
    Serializable callPointGkey = getEntityGkey() == null ? vao.getEntityPrimaryKey() : getEntityGkey();
    if(destinLov != null) {
      // The LOV key ties the destination list to this call point gkey.
      ParentDependentLovKey lov = new ParentDependentLovKey(ArgoLovFactory.POINT_CALL_DESTINATIONS.getKey(),callPointGkey);
      destinLov.setLovKey(lov);
      destinLov.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        protected void safeValueChanged(CarinaFormValueEvent inEvent) {
          // Clearing the LOV stores null, which then becomes the key submitted.
          Serializable destGkey = (Serializable) destinLov.getValue();
          // The array belongs to this form instance, so it holds the choice made in this form.
          _destinationGkeys[0] = destGkey;
        }
      });
    }

    CarinaButton save = getButton(FrameworkUserActions.EXECUTE);
    if (save != null) {
      // The execute button is relabelled with the translated delete label while keeping its submit
      // behaviour.
      save.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_DELETE));
    }
  }

    /**
   * @see com.talbero.framework.presentation.ui.FormController#getCreateUpdateDataCommand()
   */
  @Override
  public ISubmitFormCommand getCreateUpdateDataCommand() {
    SubmitFormCommand command = new SubmitFormCommand(this, createSubmitFormListener()) {
      @Override
      public void execute(Map<String, Object> inAttributes) {
        // The form is driven as an UPDATE whose API name is argPurgeEntities, with entity name and
        // keys read from inAttributes.
        getFormController().setFormAction(FormAction.UPDATE);
        getFormController().setAttribute("submitApiName", "argPurgeEntities");
        getFormController().setAttribute("entityname", inAttributes.get("entityname"));
        getFormController().setPrimaryKeys((Serializable[])inAttributes.get("entityPrimaryKeys"));
        // Hands the form's attributes to the command so that its submit sees the values set just
        // above.
        setAttributes(getFormController().getAttributes());
        // The form UI processor is fetched from the request context under the "formView" bean
        // name.
        IFormUiProcessor formUiProcessor = (IFormUiProcessor)PresentationContextUtils.getRequestContext()
          .getBean(FORM_VIEW);
        getFormController().setFormUiProcessor(formUiProcessor);
        // Resolves to the recorded destination gkey through the override below.
        Serializable entityGkey = getFormController().processPrimaryKeyForSubmitRequest();
        // An empty FieldChanges is passed, so no field values are set on the destination.
        processFieldChanges((String)inAttributes.get("entityname"), entityGkey,new FieldChanges());

      }

      @Override
      public void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
        super.doAfterSubmit(inOutBizResponse, inEntityName, inEntityGkey, inOutFieldChanges);
        // The parent table refreshes after every submit, whatever the response holds.
        getParentTableController().refresh();
      }
    };
      command.setAttribute("entityname", "Destination");
      // The array itself is stored, so a destination chosen after this call is still the one
      // submitted.
      command.setAttribute("entityPrimaryKeys", _destinationGkeys);

    return command;
  }

  private ISharedUiTableManager getParentTable() {
    return (ISharedUiTableManager) getAttribute("sourceTableSharedUiManager");
  }

  private ITableController getParentTableController() {
    return getParentTable().getTableController();
  }


  @Override
  public Serializable processPrimaryKeyForSubmitRequest() {

    // Returns null when no destination has been chosen.
    return _destinationGkeys[0];
  }

  /**
   * The final one-element array lets the LOV listener change the chosen key, which the command and
   * processPrimaryKeyForSubmitRequest then read.
   */
  private final Serializable[] _destinationGkeys = new Serializable[1];

  /**
   * Name of the request-context bean that supplies the form UI processor for submit.
   */
  private static final String FORM_VIEW = "formView";

}
