/*
 * Form controller that renders the message field as a two-row, view-only widget and routes success
 * and error messages to it. configure reads an optional layout strategy from the layoutStrategy
 * attribute. When that strategy is present, messages go to it instead of to the field. getMsgLabel
 * returns the message widget kept during widget creation.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.presentation.view.IMessageFieldLayoutStrategy;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.DelegatingFieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.util.DisplayMode;

import org.jetbrains.annotations.NotNull;

public class AbstractMessageFieldFormController extends ArgoDefaultFormController implements IMessageFieldFormController {

  private ICarinaWidget _msgLabel;
  private IMessageFieldLayoutStrategy _messageFieldLayoutStrategy;

  public AbstractMessageFieldFormController() {
    super();
  }

  public AbstractMessageFieldFormController(@NotNull RequestContext inRequestContext, @NotNull IPresentationHelper inPresentationHelper) {
    super(inRequestContext, inPresentationHelper);
  }

  /**
   * Message field to have more height and does not allow data manipulation for user
   *
   * @param inFieldUsage
   *          {@link FieldUsage} to create widget for
   * @return created widget
   */
  @Override
  protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {
    // Only the message field is wrapped; every other field gets the default widget.
    if (ArgoGuiMetafield.MESSAGE_FIELD.equals(inFieldUsage.getMetafieldId())) {
      // The wrapper overrides just the display mode and height, and delegates everything else to
      // the original usage.
      inFieldUsage = new DelegatingFieldUsage(inFieldUsage) {
        @Override
        public DisplayMode getDisplayMode() {
          return DisplayMode.VIEW_ONLY;
        }
        @Override
        public int getHeight() {
          return 2;
        }
      };
      // The widget is kept so getMsgLabel can return it. It stays null if the form has no message
      // field.
      _msgLabel = super.createFormWidget(inFieldUsage);
      return _msgLabel;
    }
    return super.createFormWidget(inFieldUsage);
  }

  @Override
  protected void configure() {
    super.configure();
    // The attribute is cast, so a value of another type throws ClassCastException. A missing
    // attribute leaves the strategy null, and messages then go to the form's message field.
    _messageFieldLayoutStrategy = (IMessageFieldLayoutStrategy) getAttribute("layoutStrategy");
  }

  protected void setErrorMessage(String inMessage) {
    if(_messageFieldLayoutStrategy != null) {
      _messageFieldLayoutStrategy.setErrorMessage(inMessage);
    } else {
      setMessageToMsgField(inMessage);
    }
  }

  protected void setSuccessMessage(String inMessage) {
    if(_messageFieldLayoutStrategy != null) {
      _messageFieldLayoutStrategy.setSuccessMessage(inMessage);
    } else {
      setMessageToMsgField(inMessage);
    }
  }

  @Override
  public ICarinaWidget getMsgLabel() {
    return _msgLabel;
  }

  private void setMessageToMsgField(String inMessage) {
    ICarinaWidget messageWidget = getFormWidget(ArgoGuiMetafield.MESSAGE_FIELD);
    // If the form has no message field widget, the message is dropped without notice.
    if(messageWidget != null) {
      messageWidget.setValue(inMessage);
    }
  }
}
