package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIDialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * This class represents the UI portion of the client's overlay dialog.
 * The dialog hides itself when it loses focus or when Escape is typed.
 *
 * To add additional listeners and set the dialog state, use getBasicDialog().
 */
public class UIOverlayDialog extends UICarinaDialog {
  /**
   * Chooses the constructor by parent window type. Any other parent, or none, gives an ownerless
   * dialog.
   */
  protected Object createBasicObject(Object[] inArguments) {
    Window parentWindow = getBasicParentWindow(inArguments);
    if (parentWindow instanceof Frame) { return new BasicOverlayDialog((Frame) parentWindow); }
    if (parentWindow instanceof Dialog) { return new BasicOverlayDialog((Dialog) parentWindow); }
    return new BasicOverlayDialog();
  }

  protected void postInitializeState() {
    super.postInitializeState();
    getBasicDialog().addWindowFocusListener(new WindowFocusListener() {
      public void windowGainedFocus(WindowEvent inEvent) {
      }

      // Any loss of window focus hides the dialog without disposing it, so it can be shown again.
      public void windowLostFocus(WindowEvent inEvent) {
        getBasicDialog().setVisible(false);
      }
    });
    getBasicDialog().addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent inEvent) {
        // Compares the typed character with the Escape key code. Escape with any modifier held is
        // ignored.
        if (KeyEvent.VK_ESCAPE == inEvent.getKeyChar() && inEvent.getModifiers() == 0) {
          getBasicDialog().setVisible(false);
        }
      }
    });
  }

  /**
   * The no-argument constructor gives a dialog without an owner window.
   */
  public class BasicOverlayDialog extends UIDialog.BasicDialog {
    public BasicOverlayDialog() {
      super(UIOverlayDialog.this);
    }

    public BasicOverlayDialog(Dialog inOwner) {
      super(UIOverlayDialog.this, inOwner);
    }

    public BasicOverlayDialog(Frame inOwner) {
      super(UIOverlayDialog.this, inOwner);
    }
  }
}
