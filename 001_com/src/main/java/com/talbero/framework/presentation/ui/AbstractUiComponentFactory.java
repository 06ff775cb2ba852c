package com.talbero.framework.presentation.ui;

import org.jetbrains.annotations.Nullable;

/**
 * This is an abstract implmentation of a UiComponentFactory, with most of the methods stubbed instead
 * of being abstract.  This is the class that a concrete UI components factory should extend from.
 * <p/>
 * Ex:
 * <pre>
 * public class SwingUiComponentFactory extends AbstractUiComponentFactory
 * {
 *    ....
 * </pre>
 */
public abstract class AbstractUiComponentFactory implements IUiComponentFactory
{
   /**
    * Every factory method returns null until it is overridden, so callers must handle a missing
    * label or widget.
    */
   @Nullable
   public IAdapterWidgetLabel createComponentLabel( ICarinaWidget inCarinaWidget )
   {
      return null;
   }

   @Nullable
   public IAdapterWidgetLabel createComponentShortLabel( ICarinaWidget inCarinaWidget )
   {
      return null;
   }

   @Nullable
   public IAdapterWidget createComponent( ICarinaWidget inCarinaWidget )
   {
      return null;
   }

}
