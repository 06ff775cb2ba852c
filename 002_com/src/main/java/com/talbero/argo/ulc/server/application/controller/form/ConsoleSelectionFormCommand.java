package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.portal.context.ArgoUserContext;
import com.talbero.argo.presentation.ArgoDelegate;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.SelectFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowSelectFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaWindowListener;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.event.WindowEvent;

import java.io.Serializable;

/**
 * This command shows a form that lets the user select a console.
 *
 */
public class ConsoleSelectionFormCommand extends AbstractUiEntityCommand {
  protected IEntityCommand _onSubmitCommand;
  protected Serializable[] _primaryKeys;

  /**
   * This constructor allows the specification of a command to be executed when this command has finished
   * executing.  The command is executed only after a console has been selected and submitted.
   *
   * @param inOnSubmitCommand the "post submit" work.
   * @param inPrimaryKeys primary keys of entities being manipulated
   */
  public ConsoleSelectionFormCommand(IEntityCommand inOnSubmitCommand, Serializable[] inPrimaryKeys) {
    // Allows multiple and zero elements, since getConsole runs it with null keys.
    super(ArgoPropertyKeys.ARGO_SHOW_CONSOLE, null, null, true, true);
    _onSubmitCommand = inOnSubmitCommand;
    // Null keys leave _primaryKeys null; otherwise a copy is kept for the on-submit command.
    if (inPrimaryKeys != null) {
      _primaryKeys = new Serializable[inPrimaryKeys.length];
      System.arraycopy(inPrimaryKeys, 0, _primaryKeys, 0, _primaryKeys.length);
    }

  }

  /**
   * Non-public constructor
   *
   * @param inText                  descriptive label
   * @param inIconId                icon id for command button.
   * @param inMnemonic              mnemonic
   * @param inSupportsMultipleElements true if and only if the command is allowed to be executed against multiple elements. 
   * @param inSupportsNoElements    true if and only if the command is allowed to be executed against no (zero) elements.
   */
  protected ConsoleSelectionFormCommand(PropertyKey inText, IconId inIconId, Character inMnemonic, boolean inSupportsMultipleElements, boolean inSupportsNoElements) {
    super(inText, inIconId, inMnemonic, inSupportsMultipleElements, inSupportsNoElements);
  }

  /**
   * {@inheritDoc}
   */
  public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
    // Shows select form ARG161.
    IEntityCommand showSelectFormCommand = new ShowSelectFormCommand("ARG161") {
      /**
       * This method must be overridden by subclasses to provide a command that submits the form data.  What makes this special
       * is that the view has to be available to configure the command.
       *
       * @param inFormWindow         a form window
       * @param inMetafieldFormView  a form
       * @return a command that will validate then submit the form data.
       */
      protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
        SelectFormDataCommand formDataCommand = new SelectFormDataCommand(inMetafieldFormView, inFormWindow);
        //Setup to make sure we know if the window was closed by the user
        ((ULCWindow)inFormWindow).addWindowListener(new AbstractCarinaWindowListener(){
          protected void safeWindowClosing(WindowEvent inEvent) {
            ArgoUserContext uc = (ArgoUserContext) getUlcRequestContext().getUserContext();
            uc.setConsoleWindowShown(false);
          }
          protected void safeWindowClosed(WindowEvent inEvent){
            ArgoUserContext uc = (ArgoUserContext) getUlcRequestContext().getUserContext();
            uc.setConsoleWindowShown(false);
          }
        });
        formDataCommand.setSubmitter(new ConsoleSubmitter());
        return formDataCommand;
      }

      @Override
      protected void show(Form inForm, Serializable[] inPrimaryKeys) {
        // The flag is set after the window is shown so getConsole does not open a second selection
        // window while this one is up.
        super.show(inForm, inPrimaryKeys);
        //We want to reset this field since we know the window was shown.
        ArgoUserContext uc = (ArgoUserContext) getUlcRequestContext().getUserContext();
        uc.setConsoleWindowShown(true);
      }
    };

    ViewHelper.setParentWindow(showSelectFormCommand, getParentWindow());
    showSelectFormCommand.execute(inEntityName, inPrimaryKeys);
  }


  /**
   * Submitter used to submit the users console selection
   *
   */
  class ConsoleSubmitter implements CreateFormDataCommand.ICreateSubmitter {
    /**
     * Stores the selected console in the user context, runs the "post submit" command if a console was selected
     * and publishes a console selection event.
     *
     * @param inEntityName  entity being accessed
     * @param inChanges the changes that have been made to the entity.
     * @return a BizResponse object that contains bits of info about the results of executing a business transaction.
     */
    public BizResponse submit(String inEntityName, FieldChanges inChanges) {
      ArgoUserContext userContext = (ArgoUserContext) getUlcRequestContext().getUserContext();
      // May be null when nothing was selected; it is still stored, replacing any earlier console.
      Serializable consolegkey = (Serializable) inChanges.getFieldChange(ArgoGuiMetafield.CONSOLE_ID_ARGO).getNewValue();
      userContext.setConsoleGkey(consolegkey);
      // The follow-up command runs only once a console is chosen, but the selection event below is
      // sent either way.
      if (_onSubmitCommand != null && consolegkey != null) {
        _onSubmitCommand.execute(inEntityName, _primaryKeys);
      }
      //Send a console selection event.
      ConsoleSelectionUiEvent.sendEvent(this);
      return new BizResponse();
    }
  }

  /**
   * To launch a console oriented task  which requires a console gkey before any process can continue to run.
   *
   * Note: If no console is selected yet, the selection window is not already shown and workstations are available,
   * a console selection window is displayed, thus allowing user to select the one he needs.
   *
   */
  public static Long getConsole(IEntityCommand inOnSubmitCommand, Serializable[] inPrimaryKeys) {
    Long consoleGkey = null;
    UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    ArgoUserContext userContext = (ArgoUserContext) requestContext.getUserContext();

    ValueHolder vao = ArgoDelegate.getWorkstations(userContext);
    // The selection window opens only if no console is chosen, none is already showing, and the
    // workstation lookup returned something.
    if (userContext.getConsoleGkey() == null && !userContext.isConsoleWindowShown() && vao != null) {
      ConsoleSelectionFormCommand console = new ConsoleSelectionFormCommand(inOnSubmitCommand, inPrimaryKeys);
      // Null keys are allowed because this command supports zero elements.
      console.execute("HardwareDevice", null);
    }
    // Read again after showing the form; a selection submitted later reaches the caller only
    // through inOnSubmitCommand.
    if (userContext.getConsoleGkey() != null) {
      // The stored gkey must be a numeric String; anything else fails the cast or the parse.
      consoleGkey = Long.valueOf((String)userContext.getConsoleGkey());
    }
    return consoleGkey;

  }

  /**
   * Looked up on every call so listeners use the context of the request in which they fire.
   */
  protected final UlcRequestContext getUlcRequestContext() {
    return UlcRequestContextFactory.currentUlcRequestContext();
  }

}
