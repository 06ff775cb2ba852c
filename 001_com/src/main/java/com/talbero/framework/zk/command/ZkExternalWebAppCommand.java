/*
 * Shows an external web page inside an iframe. The page address comes from the merged "uri"
 * attribute. The size comes from the "width" and "height" attributes, or fills the available space
 * when those are absent.
 */
package com.talbero.framework.zk.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zul.Iframe;

public class ZkExternalWebAppCommand extends AbstractBaseCommand {

  @Override
  public HtmlBasedComponent createComponents(Map<String, Object> inAttributes) {
    // The incoming attributes are merged first, so later attribute reads see the caller's values.
    mergeAttributes(inAttributes);

    String uri = (String) getAttribute("uri");
    // Without a "uri" attribute, no component is created and null is returned.
    if (uri == null) {
      return null;
    }

    Iframe iFrame = new Iframe();
    iFrame.setSrc(uri);
    configureComponent(iFrame);

    return iFrame;
  }

  /**
   * Each axis is handled separately: an explicit size wins, otherwise flex "1" makes the component
   * fill its parent along that axis.
   */
  public void configureComponent(@NotNull HtmlBasedComponent inComponent) {
    if (containsAttribute("width")) {
      inComponent.setWidth((String) getAttribute("width"));
    } else {
      inComponent.setHflex("1");
    }
    if (containsAttribute("height")) {
      inComponent.setHeight((String) getAttribute("height"));
    } else {
      inComponent.setVflex("1");
    }
  }
}
