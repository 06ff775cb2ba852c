package com.talbero.framework.presentation.view;

import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An utility class that knows how to get a generator for the specific metafield
 */
public class IconGeneratorFactory {

  /**
   * Gets the Icon generator {@link IIconGenerator} for the field.
   *
   * @param inMetafield The field that should be displayed
   * @return The currently registered IIconGenerator, or null if there is none
   */
  @Nullable
  public static IIconGenerator getIconGenerator(@NotNull final Metafield inMetafield) {
    GuiWidgetEntry guiWidgetEntry = inMetafield.getGuiWidget();
    if (guiWidgetEntry == null) {
      return null;
    }
    // The bean id comes from the widget's "iconGeneratorRef" attribute. A widget without that
    // attribute has no generator.
    String iconGeneratorBeanId = guiWidgetEntry.getAttribute("iconGeneratorRef");
    if (iconGeneratorBeanId == null) {
      return null;
    }
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    // Checking containsBean first means an id with no registered bean returns null and is never
    // looked up.
    if (requestContext.getListableBeanFactory().containsBean(iconGeneratorBeanId)) {
      Object iconGenerator = requestContext.getBean(iconGeneratorBeanId);
      // A bean of the wrong type is logged and then treated like a missing generator, so the
      // caller still gets null.
      if (!(iconGenerator instanceof IIconGenerator)) {
        LOGGER.error("The metafield " + inMetafield + " has an iconGenerator defined " +
                "that is not an instance of IIconGenerator, and therefore the icon can't be generated.");
        return null;
      }
      return (IIconGenerator) iconGenerator;
    }
    return null;
  }

  private static final Logger LOGGER = Logger.getLogger(IconGeneratorFactory.class);
}
