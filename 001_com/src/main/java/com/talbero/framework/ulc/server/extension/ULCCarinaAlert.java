package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCAlert;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.util.ULCIcon;

/**
 * Extends the ULCAlert component with a dialog name and button names.
 * 
 */
public class ULCCarinaAlert extends ULCAlert
  {
  /**
   * Stays null until setDialogName is called; the default is no name.
   */
  private String _dialogName;

  /**
   * Stays null until setButtonNames is called; the default is no names.
   */
  private String[] _buttonNames;

  /**
   * Contructs an ULCAlert.
   * 
   * @param inTitle
   *          the title of the displayed dialog
   * @param inMessage
   *          a description of what the dialog contains
   * @param inFirstButtonLabel
   *          the label of the first button
   */
  public ULCCarinaAlert(String inTitle, String inMessage, String inFirstButtonLabel)
    {
    // All constructors only pass their arguments to ULCAlert; none of them sets the dialog name or
    // the button names.
    super(inTitle, inMessage, inFirstButtonLabel);
    }

  /**
   * Contructs an ULCAlert.
   * 
   * @param inTitle
   *          the title of the displayed dialog
   * @param inMessage
   *          a description of what the dialog contains
   * @param inFirstButtonLabel
   *          the label of the first button
   * @param inSecondButtonLabel
   *          the label of the second button
   */
  public ULCCarinaAlert(String inTitle, String inMessage, String inFirstButtonLabel, String inSecondButtonLabel)
    {
    super(inTitle, inMessage, inFirstButtonLabel, inSecondButtonLabel);
    }

  /**
   * Contructs an ULCAlert.
   * 
   * @param inTitle
   *          the title of the displayed dialog
   * @param inMessage
   *          a description of what the dialog contains
   * @param inFirstButtonLabel
   *          the label of the first button
   * @param inSecondButtonLabel
   *          the label of the second button
   * @param inThirdButtonLabel
   *          the label of the third button
   */
  public ULCCarinaAlert(String inTitle, String inMessage, String inFirstButtonLabel, String inSecondButtonLabel, String inThirdButtonLabel)
    {
    super(inTitle, inMessage, inFirstButtonLabel, inSecondButtonLabel, inThirdButtonLabel);
    }

  /**
   * Contructs an ULCAlert.
   * 
   * @param inTitle
   *          the title of the displayed dialog
   * @param inMessage
   *          a description of what the dialog contains
   * @param inFirstButtonLabel
   *          the label of the first button
   * @param inSecondButtonLabel
   *          the label of the second button
   * @param inThirdButtonLabel
   *          the label of the third button
   * @param inIcon
   *          the icon associated with the message
   */
  public ULCCarinaAlert(String inTitle, String inMessage, String inFirstButtonLabel, String inSecondButtonLabel, String inThirdButtonLabel, ULCIcon inIcon)
    {
    super(inTitle, inMessage, inFirstButtonLabel, inSecondButtonLabel, inThirdButtonLabel, inIcon);
    }

  /**
   * Contructs an ULCAlert.
   * 
   * @param inParent
   *          optional parent
   * @param inTitle
   *          the title of the displayed dialog
   * @param inMessage
   *          a description of what the dialog contains
   * @param inFirstButtonLabel
   *          the label of the first button
   */
  public ULCCarinaAlert(ULCRootPane inParent, String inTitle, String inMessage, String inFirstButtonLabel)
    {
    super(inParent, inTitle, inMessage, inFirstButtonLabel);
    }

  /**
   * Contructs an ULCAlert.
   * 
   * @param inParent
   *          optional parent
   * @param inTitle
   *          the title of the displayed dialog
   * @param inMessage
   *          a description of what the dialog contains
   * @param inFirstButtonLabel
   *          the label of the first button
   * @param inSecondButtonLabel
   *          the label of the second button
   */
  public ULCCarinaAlert(ULCRootPane inParent, String inTitle, String inMessage, String inFirstButtonLabel, String inSecondButtonLabel)
    {
    super(inParent, inTitle, inMessage, inFirstButtonLabel, inSecondButtonLabel);
    }

  /**
   * Contructs an ULCAlert.
   * 
   * @param inParent
   *          optional parent
   * @param inTitle
   *          the title of the displayed dialog
   * @param inMessage
   *          a description of what the dialog contains
   * @param inFirstButtonLabel
   *          the label of the first button
   * @param inSecondButtonLabel
   *          the label of the second button
   * @param inThirdButtonLabel
   *          the label of the third button
   */
  public ULCCarinaAlert(ULCRootPane inParent, String inTitle, String inMessage, String inFirstButtonLabel, String inSecondButtonLabel, String inThirdButtonLabel)
    {
    super(inParent, inTitle, inMessage, inFirstButtonLabel, inSecondButtonLabel, inThirdButtonLabel);
    }

  /**
   * Contructs an ULCAlert.
   * 
   * @param inParent
   *          optional parent
   * @param inTitle
   *          the title of the displayed dialog
   * @param inMessage
   *          a description of what the dialog contains
   * @param inFirstButtonLabel
   *          the label of the first button
   * @param inSecondButtonLabel
   *          the label of the second button
   * @param inThirdButtonLabel
   *          the label of the third button
   * @param inIcon
   *          the icon associated with the message
   */
  public ULCCarinaAlert(ULCRootPane inParent, String inTitle, String inMessage, String inFirstButtonLabel, String inSecondButtonLabel, String inThirdButtonLabel, ULCIcon inIcon)
    {
    super(inParent, inTitle, inMessage, inFirstButtonLabel, inSecondButtonLabel, inThirdButtonLabel, inIcon);
    }

  @Override
  protected void uploadStateUI()
    {
    // The base alert state goes first, then the two extra properties. Passing null as the old
    // value makes both current values go out on every full upload, even when they are still unset.
    super.uploadStateUI();

    setStateUI("dialogName", null, _dialogName);
    setStateUI("buttonNames", null, _buttonNames);
    }

  /**
   * Get the dialog name.
   * 
   * @return the dialog name
   */
  public String getDialogName()
    {
    return _dialogName;
    }

  /**
   * Set the name of the shown dialog. Default: no name.
   * 
   * @param inDialogName
   *          the dialog's name
   */
  public void setDialogName(String inDialogName)
    {
    // The field keeps whatever setStateUI returns. The previous value is passed in so the change
    // can be compared against it before it is sent to the client.
    _dialogName = setStateUI("dialogName", _dialogName, inDialogName);
    }

  /**
   * Get the names of the buttons.
   * 
   * @return the names of the buttons
   */
  public String[] getButtonNames()
    {
    return _buttonNames;
    }

  /**
   * Set the names of the component buttons. Default: no names.
   * 
   * @param inButtonNames
   *          the names of the buttons
   */
  public void setButtonNames(String[] inButtonNames)
    {
    // The cast is needed because setStateUI, when called with arrays, returns Object here.
    _buttonNames = (String[]) setStateUI("buttonNames", _buttonNames, inButtonNames);
    }

  protected String typeString()
    {
    // This name has to match the client-side alert class that understands the dialogName and
    // buttonNames properties.
    return "com.talbero.framework.ulc.client.extension.UICarinaAlert";
    }
  }
