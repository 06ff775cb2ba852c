/*
 * Extends the scroll pane proxy with two setters that pass a background colour and an opaque flag
 * to the underlying Swing scroll pane's viewport.
 */
package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIScrollPane;

import java.awt.Color;

import javax.swing.JScrollPane;

public class UICarinaScrollPane extends UIScrollPane {

  public void setViewportBackground(Color inColor){
    JScrollPane scrollPane = getBasicScrollPane();
    scrollPane.getViewport().setBackground( inColor );
  }

  public void setViewportOpaque(boolean inOpaque) {
    getBasicScrollPane().getViewport().setOpaque(inOpaque);
  }


}
