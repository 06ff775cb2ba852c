/*
 * Static helpers for the server-side UI layer: they read and rebuild table columns, make the
 * standard buttons, frames and dialogs, wrap components in bordered panes, open cards and tabs on
 * demand, build translated titles and display strings, and look up variform definitions and entity
 * data. Nearly every path that needs a translation, dictionary, bean or form provider fetches the
 * current UlcRequestContext at the moment of the call, so these methods must run where such a
 * context is active. Frames and dialogs all pass their content through createDefaultWindowPane, so
 * the margin and the optional background image come from that one place. The class holds no
 * mutable state; the only shared values are the constants and loggers fixed at class
 * initialization.
 */
package com.talbero.framework.ulc.server.application.view;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Measured;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityPropertyEnum;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.presentation.variforms.api.IInspectorVariform;
import com.talbero.framework.presentation.variforms.api.IPanelVariform;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.presentation.view.IDescriptionDefinition;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.util.CarinaUlcUtilities;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.IFormWidgetFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.finder.IFormWidgetFactoryFinder;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.application.view.panel.IPanelFactory;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCBackgroundPane;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.ulc.server.extension.ULCCarinaFrame;
import com.talbero.framework.ulc.server.extension.ULCCarinaTableColumnModel;
import com.talbero.framework.ulc.server.extension.ULCCustomFocusCenteredFrame;
import com.talbero.framework.ulc.server.extension.ULCDropDownButton;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.ulc.server.extension.ULCOverlayDialog;
import com.talbero.framework.util.Atom;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.unit.UnitUtils;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCCardPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFrame;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.ULCTabbedPane;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.border.ULCAbstractBorder;
import com.solvozo.base.application.border.ULCCompoundBorder;
import com.solvozo.base.application.border.ULCEmptyBorder;
import com.solvozo.base.application.border.ULCLineBorder;
import com.solvozo.base.application.border.ULCTitledBorder;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.table.ULCTableColumn;
import com.solvozo.base.application.table.ULCTableColumnModel;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.HTMLUtilities;
import com.solvozo.base.application.util.ULCIcon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Cannot be instantiated because its only constructor is private, so every member is reached
 * statically.
 */
public final class ViewHelper {

  /**
   * Inset applied on all four sides of the pane that createDefaultWindowPane builds around every
   * frame and dialog content.
   */
  public static final int DEFAULT_WINDOW_MARGIN = 5;
  /**
   * Inner empty margin placed inside the titled border by attachTitledBorder, so the content sits
   * apart from the title line.
   */
  public static final int DEFAULT_INNER_TITLED_BORDER_MARGIN = 3;
  /**
   * Margin on all four sides used by attachEmptyBorder and therefore by createEmptyBorderPane.
   */
  public static final int DEFAULT_EMPTY_BORDER_MARGIN = 3;

  /**
   * These three colors are read once, when the class is initialized, from the look-and-feel
   * manager; loading ViewHelper therefore needs ControllerHelper to supply a manager, and later
   * changes to the manager do not reach these constants.
   */
  public static final Color ERROR_COLOR = ControllerHelper.getLookAndFeelManager().getErrorMessageColor();
  public static final Color WARNING_COLOR = ControllerHelper.getLookAndFeelManager().getWarningMessageColor();
  public static final Color INFO_COLOR = ControllerHelper.getLookAndFeelManager().getInfoMessageColor();
  /**
   * LOGGER reports real lookup failures, for example an unknown form action or a failed unit
   * format.
   */
  private static final Logger LOGGER = Logger.getLogger(ViewHelper.class);
  /**
   * A separate category with a "dev." prefix, so the missing-entity warnings from
   * getEntityFieldValues can be turned on or off apart from LOGGER.
   */
  private static final Logger DEV_LOGGER = Logger.getLogger("dev." + ViewHelper.class.getName());

  /**
   * Reads the view's columns from the column model, not the table model, so the list holds only
   * the columns now shown, in their current display order. Each identifier is cast to MetafieldId,
   * so the columns must first have been identified by setVisibleColumns or
   * identifyColumnsByMetafields; any other identifier type throws ClassCastException.
   */
  public static MetafieldIdList getVisibleColumns(final ULCMetafieldTable inTable) {
    ULCCarinaTableColumnModel columnModel = inTable.getCarinaColumnModel();
    MetafieldIdList columns = new MetafieldIdList();
    for (int col = 0, columnCount = columnModel.getColumnCount(); col < columnCount; col++) {
      ULCTableColumn column = columnModel.getColumn(col);
      MetafieldId id = (MetafieldId) column.getIdentifier();
      columns.add(id);
    }
    return columns;
  }

  /**
   * Replaces the whole column model with new columns, in the order of inVisibleFields. A field the
   * table model does not know (index -1) is dropped silently: for [A, X, B] with X missing you get
   * two columns, A and B. The new column objects carry only a model index, an identifier and a
   * header, so nothing else set on the old columns is carried over.
   */
  public static void setVisibleColumns(final ULCMetafieldTable inTable, final MetafieldIdList inVisibleFields) {
    IMetafieldTableModel tableModel = inTable.getMetafieldTableModel();
    ULCCarinaTableColumnModel columnModel = inTable.getCarinaColumnModel();
    List newColumns = new ArrayList();
    for (int i = 0; i < inVisibleFields.getSize(); i++) {
      MetafieldId metafieldId = inVisibleFields.get(i);
      int modelIndex = tableModel.getColumnIndex(metafieldId);
      if (modelIndex != -1) {
        ULCTableColumn column = new ULCTableColumn(modelIndex);
        // The identifier is what getVisibleColumns later casts back to MetafieldId.
        column.setIdentifier(metafieldId);
        column.setHeaderValue(tableModel.getColumnName(modelIndex));
        newColumns.add(column);
      }
    }
    ULCTableColumn[] newColumnsArray = (ULCTableColumn[]) newColumns.toArray(new ULCTableColumn[newColumns.size()]);
    // All columns are swapped in one call instead of being removed and added one by one.
    columnModel.setColumns(newColumnsArray);
  }

  /**
   * Sets each column's identifier to the metafield of the column
   */
  public static void identifyColumnsByMetafields(final ULCMetafieldTable inTable) {
    // Maps each present column's model index back to its metafield through the table model. It
    // must run after the table model holds its columns and before anything reads identifiers as
    // MetafieldId.
    IMetafieldTableModel tableModel = inTable.getMetafieldTableModel();
    ULCTableColumnModel columnModel = inTable.getColumnModel();
    for (int col = 0; col < columnModel.getColumnCount(); col++) {
      ULCTableColumn column = columnModel.getColumn(col);
      int modelIndex = column.getModelIndex();
      MetafieldId metafieldId = tableModel.getColumn(modelIndex);
      column.setIdentifier(metafieldId);
    }
  }

  /**
   * Each standard button is createButton with a fixed label key and a 16x16 icon; the key becomes
   * the component name and its translation becomes the text.
   */
  public static ULCCarinaButton createOkButton() {
    return createButton(FrameworkPropertyKeys.LABEL_ACTION_OK, FrameworkIcons.OK_16x16_NORMAL);
  }

  public static ULCCarinaButton createCancelButton() {
    return createButton(FrameworkPropertyKeys.LABEL_ACTION_CANCEL, FrameworkIcons.CANCEL_16x16_NORMAL);
  }

  public static ULCCarinaButton createCloseButton() {
    return createButton(FrameworkPropertyKeys.LABEL_ACTION_CLOSE, FrameworkIcons.CLOSE_16x16_NORMAL);
  }

  public static ULCCarinaButton createSaveButton() {
    return createButton(FrameworkPropertyKeys.LABEL_ACTION_SAVE, FrameworkIcons.SAVE_16x16_NORMAL);
  }

  public static ULCCarinaButton createUpdateButton() {
    return createButton(FrameworkPropertyKeys.LABEL_ACTION_UPDATE, FrameworkIcons.APPLY_16x16_NORMAL);
  }

  public static ULCCarinaButton createDeleteButton() {
    return createButton(FrameworkPropertyKeys.LABEL_ACTION_DELETE, FrameworkIcons.DELETE_16x16_NORMAL);
  }

  public static ULCCarinaButton createCreateButton() {
    return createButton(FrameworkPropertyKeys.LABEL_ACTION_CREATE, FrameworkIcons.CREATE_16x16_NORMAL);
  }

  /**
   * Makes only the button; nothing is attached to open help when it is pressed.
   */
  public static ULCCarinaButton createHelpButton() {
    return createButton(FrameworkPropertyKeys.LABEL_ACTION_HELP, FrameworkIcons.LIFEBELT_16x16_NORMAL);
  }

  /**
   * Same label and icon as the plain help button, and also registers the button with the
   * HelpManager's help object under inHelpContextId, so pressing it opens help for that context.
   */
  public static ULCCarinaButton createHelpButton(String inHelpContextId) {
    ULCCarinaButton helpButton =
        createButton(FrameworkPropertyKeys.LABEL_ACTION_HELP, FrameworkIcons.LIFEBELT_16x16_NORMAL);

    ULCHelp ulcHelp = HelpManager.getHelp();
    ulcHelp.enableHelpOnButton(helpButton, inHelpContextId);
    return helpButton;
  }

  /**
   * The component name is the raw key string and does not depend on the locale, while the shown
   * text is its translation; a null key gives a null name and text. A non-null icon id first goes
   * through the look-and-feel manager's convertIconId, so the manager may swap in another icon
   * before getIcon is called.
   */
  public static ULCCarinaButton createButton(@Nullable PropertyKey inLabelPropertyKey,
                                             @Nullable IconId inIconId) {
    ULCCarinaButton button = new ULCCarinaButton();
    final String buttonName = inLabelPropertyKey == null ? null : inLabelPropertyKey.getKey();
    final String buttonText = getTranslation(inLabelPropertyKey);
    final ULCIcon buttonIcon = inIconId == null ? null : convertIconId(inIconId).getIcon();
    button.setName(buttonName);
    button.setText(buttonText);
    button.setIcon(buttonIcon);

    return button;
  }

  public static ULCDropDownButton createDropDownButton() {
    final ULCDropDownButton button = new ULCDropDownButton();
    return button;
  }

  /**
   * Wraps the component with createDefaultWindowPane; inAlignInCenter chooses the centered frame
   * subclass over the plain frame. The frame is disposed when closed, not just hidden.
   */
  public static ULCCarinaFrame createFrame(final String inName,
                                           final ULCComponent inComponent,
                                           final String inFrameTitle,
                                           final ULCIcon inFrameIcon,
                                           final boolean inAlignInCenter) {
    final ULCContainer contentPane = createDefaultWindowPane(inComponent);
    ULCCarinaFrame frame = inAlignInCenter ? new ULCCustomFocusCenteredFrame(inFrameTitle) : new ULCCarinaFrame(inFrameTitle);
    frame.setName(inName);
    frame.setDefaultCloseOperation(ULCFrame.DISPOSE_ON_CLOSE);
    frame.setIconImage(inFrameIcon);
    // Under the alternate look and feel the icon set just above is overwritten by a fixed frame
    // icon, so inFrameIcon has no effect there.
    if (ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested()) {
      frame.setIconImage(FrameworkIcons.SPARCS_N4_FRAME_ICON_16x16_NORMAL.getIcon());
    }
    frame.setContentPane(contentPane);
    return frame;
  }

  /**
   * Defaults to a centered frame.
   */
  public static ULCCarinaFrame createFrame(final String inName,
                                           final ULCComponent inComponent,
                                           final String inFrameTitle,
                                           final ULCIcon inFrameIcon) {
    ULCCarinaFrame frame = createFrame(inName, inComponent, inFrameTitle, inFrameIcon, true);
    return frame;
  }

  /**
   * The title key is translated first; a null key gives a frame with a null title.
   */
  public static ULCCarinaFrame createFrame(final String inName,
                                           final ULCComponent inComponent,
                                           final PropertyKey inFrameTitle,
                                           final ULCIcon inFrameIcon) {
    final String frameTitle = getTranslation(inFrameTitle);
    ULCCarinaFrame frame = createFrame(inName, inComponent, frameTitle, inFrameIcon);
    return frame;
  }

  /**
   * Puts a bold label with the title at the top left of a box pane, above the component, which
   * fills the rest; the same title also becomes the dialog's own title. The result is wrapped by
   * createDefaultWindowPane, framed with a one-pixel line border and placed relative to inParent.
   */
  public static ULCCarinaDialog createOverlayDialog(final ULCWindow inParent,
                                                    final ULCComponent inComponent,
                                                    final String inDialogTitle) {
    ULCLabel titleLabel = new ULCLabel(inDialogTitle);
    // bold title
    titleLabel.setFont(titleLabel.getFont().deriveFont(1));

    ULCBoxPane titlePane = new ULCBoxPane(true);
    titlePane.add(ULCBoxPane.BOX_LEFT_TOP, titleLabel);
    titlePane.add(ULCBoxPane.BOX_EXPAND_CENTER, inComponent);

    final ULCContainer contentPane = createDefaultWindowPane(titlePane);
    // setVisible is overridden so that hiding the dialog from code also disposes it while the
    // close operation is DISPOSE_ON_CLOSE, matching what closing it from the window does.
    final ULCCarinaDialog dialog = new ULCOverlayDialog(inParent, inDialogTitle) {
      public void setVisible(final boolean inVisible) {
        super.setVisible(inVisible);
        if (!inVisible && getDefaultCloseOperation() == DISPOSE_ON_CLOSE) {
          dispose();
        }
      }
    };
    // Keeps whatever border the content pane already has (the margin, or the background pane's
    // border under the alternate look and feel) as the inner part of a compound border, and adds a
    // one-pixel line with a fixed color outside it.
    contentPane.setBorder(new ULCCompoundBorder(new ULCLineBorder(new Color(0x84, 0x82, 0x84), 1), contentPane.getBorder()));
    dialog.setDefaultCloseOperation(ULCCarinaDialog.DISPOSE_ON_CLOSE);
    dialog.setContentPane(contentPane);
    dialog.setLocationRelativeTo(inParent);
    return dialog;
  }

  /**
   * Uses the application's main frame as parent.
   */
  public static ULCCarinaDialog createOverlayDialog(final ULCComponent inComponent,
                                                    final String inDialogTitle) {
    final ULCFrame inParent = ControllerHelper.getMainFrame();
    return createOverlayDialog(inParent, inComponent,
                               inDialogTitle);
  }

  /**
   * The dialog name is the raw key, so it does not depend on the locale; a null key gives a null
   * name.
   */
  public static ULCCarinaDialog createOverlayDialog(final ULCComponent inComponent,
                                                    final PropertyKey inDialogTitle) {
    final String dialogTitle = getTranslation(inDialogTitle);
    ULCCarinaDialog dialog = createOverlayDialog(inComponent, dialogTitle);
    dialog.setName(inDialogTitle != null ? inDialogTitle.getKey() : null);
    return dialog;
  }

  /**
   * Translates message and title, then delegates with a new OK button as the only button.
   */
  public static ULCCarinaDialog createMessageDialog(final PropertyKey inMessage,
                                                    final PropertyKey inDialogTitle,
                                                    final boolean inModal) {
    final String message = getTranslation(inMessage);
    final String title = getTranslation(inDialogTitle);
    final ULCCarinaButton okButton = createOkButton();

    return createMessageDialog(message, title, okButton, inModal);
  }

  public static ULCCarinaDialog createMessageDialog(final String inMessage,
                                                    final String inDialogTitle,
                                                    final boolean inModal) {
    final ULCCarinaButton okButton = createOkButton();
    return createMessageDialog(inMessage, inDialogTitle, okButton, inModal);
  }

  /**
   * The message label fills the center, and the button sits at the right of a bottom strip with a
   * 5-unit top gap. The dialog is named after the title text, centered on the main frame and
   * packed, but not shown: the caller must make it visible.
   */
  public static ULCCarinaDialog createMessageDialog(final String inMessage,
                                                    final String inDialogTitle,
                                                    final ULCCarinaButton inButton,
                                                    final boolean inModal) {
    final ULCBorderLayoutPane panel = new ULCBorderLayoutPane();
    ULCLabel label = new ULCLabel(inMessage);
    panel.add(label, ULCBorderLayoutPane.CENTER);

    final ULCCarinaDialog dialog = new ULCCarinaDialog();

    ULCBorderLayoutPane buttonPanel = new ULCBorderLayoutPane();
    buttonPanel.add(inButton, ULCBorderLayoutPane.EAST);
    buttonPanel.setBorder(new ULCEmptyBorder(5, 0, 0, 0));

    panel.add(buttonPanel, ULCBorderLayoutPane.SOUTH);
    final ULCContainer contentPane = createDefaultWindowPane(panel);
    final ULCFrame parent = ControllerHelper.getMainFrame();

    dialog.setContentPane(contentPane);
    dialog.setTitle(inDialogTitle);
    dialog.setName(inDialogTitle);
    dialog.setDefaultCloseOperation(ULCCarinaDialog.DISPOSE_ON_CLOSE);
    dialog.setLocationRelativeTo(parent);
    dialog.setModal(inModal);
    dialog.pack();

    // The listener is added to the button passed in, so if the same button is reused for another
    // dialog, pressing it will also dispose this one.
    inButton.addActionListener(new AbstractCarinaActionListener() {
      @Override
      protected void safeActionPerformed(final ActionEvent inEvent) {
        dialog.dispose();
      }
    });

    return dialog;
  }

  /**
   * Translates the title and delegates to the String overload below.
   */
  public static ULCCarinaDialog createDialog(final ULCRootPane inParent,
                                             final ULCComponent inComponent,
                                             final PropertyKey inDialogTitle,
                                             final boolean inModal) {
    final String dialogTitle = getTranslation(inDialogTitle);
    return createDialog(inParent, inComponent,
                        dialogTitle,
                        inModal);
  }

  /**
   * Same hide-means-dispose override as in createOverlayDialog, so setVisible(false) releases the
   * dialog while DISPOSE_ON_CLOSE is set.
   */
  public static ULCCarinaDialog createDialog(final ULCRootPane inParent,
                                             final ULCComponent inComponent,
                                             final String inDialogTitle,
                                             final boolean inModal) {
    final ULCContainer contentPane = createDefaultWindowPane(inComponent);
    final ULCCarinaDialog dialog = new ULCCarinaDialog(inParent, inDialogTitle, inModal) {
      public void setVisible(final boolean inVisible) {
        super.setVisible(inVisible);
        if (!inVisible && getDefaultCloseOperation() == DISPOSE_ON_CLOSE) {
          dispose();
        }
      }
    };
    dialog.setDefaultCloseOperation(ULCCarinaDialog.DISPOSE_ON_CLOSE);
    dialog.setContentPane(contentPane);
    dialog.setLocationRelativeTo(inParent);
    return dialog;
  }

  /**
   * Translates the title, delegates, then names the dialog after the raw key, or null when there
   * is no key.
   */
  public static ULCCarinaDialog createDialog(final ULCWindow inParent,
                                             final ULCComponent inComponent,
                                             final PropertyKey inDialogTitle,
                                             final boolean inModal) {
    final ULCContainer contentPane = createDefaultWindowPane(inComponent);
    final String dialogTitle = getTranslation(inDialogTitle);
    ULCCarinaDialog dialog = createDialog(inParent, contentPane,
                                          dialogTitle,
                                          inModal);
    dialog.setName(inDialogTitle != null ? inDialogTitle.getKey() : null);
    return dialog;
  }

  /**
   * Uses the application's main frame as parent.
   */
  public static ULCCarinaDialog createDialog(final ULCComponent inComponent,
                                             final String inDialogTitle,
                                             final boolean inModal) {
    final ULCFrame inParent = ControllerHelper.getMainFrame();
    return createDialog(inParent, inComponent, inDialogTitle,
                        inModal);
  }

  /**
   * Like the overload above, but the dialog also takes the raw key as its name.
   */
  public static ULCCarinaDialog createDialog(final ULCComponent inComponent,
                                             final PropertyKey inDialogTitle,
                                             final boolean inModal) {
    final String dialogTitle = getTranslation(inDialogTitle);
    ULCCarinaDialog dialog = createDialog(inComponent, dialogTitle,
                                          inModal);
    dialog.setName(inDialogTitle != null ? inDialogTitle.getKey() : null);
    return dialog;
  }

  /**
   * Builds the common wrapper for window content, a border-layout pane with the default margin on
   * every side. Under the alternate look and feel that pane is made transparent and placed inside
   * a background pane that draws a fixed image, and the outer pane is what gets returned. Callers
   * therefore receive a different container in each case, which matters when they change its
   * border, as createOverlayDialog does.
   */
  public static ULCContainer createDefaultWindowPane(final ULCComponent inComponent) {
    final ULCBorderLayoutPane marginedPane = new ULCBorderLayoutPane();
    marginedPane.add(inComponent);
    marginedPane.setBorder(new ULCEmptyBorder(DEFAULT_WINDOW_MARGIN,
                                              DEFAULT_WINDOW_MARGIN,
                                              DEFAULT_WINDOW_MARGIN,
                                              DEFAULT_WINDOW_MARGIN));

    if (ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested()) {
      marginedPane.setOpaque(false);
      ULCBackgroundPane imageBackgroundPane = new ULCBackgroundPane(1, 1);
      imageBackgroundPane.addBackgroundImage(FrameworkIcons.SPARCS_N4_SIDE_630x430_NORMAL.getIcon(), 2, 3);
      imageBackgroundPane.add(ULCBackgroundPane.BOX_EXPAND_EXPAND, marginedPane);
      setContainerOpacitiy(imageBackgroundPane, true);

      return imageBackgroundPane;
    } else {
      return marginedPane;
    }
  }

  /**
   * Wraps the component in a border-layout pane with the standard empty margin.
   */
  public static ULCContainer createEmptyBorderPane(final ULCComponent inComponent) {
    final ULCBorderLayoutPane marginedPane = new ULCBorderLayoutPane();
    marginedPane.add(inComponent);
    attachEmptyBorder(marginedPane);
    return marginedPane;
  }

  /**
   * Translates the title key and delegates; a null key gives a titled border with a null title.
   */
  public static ULCContainer createTitledBorderPane(final ULCComponent inComponent,
                                                    final PropertyKey inTitle) {
    final String title = getTranslation(inTitle);
    return createTitledBorderPane(inComponent, title);
  }

  /**
   * The wrapper is made non-opaque so the parent's background shows around the titled border.
   */
  public static ULCContainer createTitledBorderPane(final ULCComponent inComponent,
                                                    final String inTitle) {
    final ULCBorderLayoutPane marginedPane = new ULCBorderLayoutPane();
    marginedPane.add(inComponent);
    marginedPane.setOpaque(false);
    attachTitledBorder(marginedPane, inTitle);
    return marginedPane;
  }

  public static void attachEmptyBorder(final ULCContainer inContainer) {
    final int margin = DEFAULT_EMPTY_BORDER_MARGIN;
    final ULCAbstractBorder border = BorderFactory.createEmptyBorder(margin,
                                                                     margin,
                                                                     margin,
                                                                     margin);
    inContainer.setBorder(border);
  }

  public static void attachTitledBorder(final ULCContainer inContainer,
                                        final PropertyKey inTitle) {
    final String title = getTranslation(inTitle);
    attachTitledBorder(inContainer, title);
  }

  /**
   * The titled border is the outer part and the empty margin the inner part, so the content keeps
   * its distance from the title line, as in createTitledBorderPane.
   */
  public static void attachTitledBorder(final ULCContainer inContainer,
                                        final String inTitle) {
    final int margin = DEFAULT_INNER_TITLED_BORDER_MARGIN;
    final ULCAbstractBorder innerEmptyBorder =
        BorderFactory.createEmptyBorder(margin,
                                        margin,
                                        margin,
                                        margin);
    final ULCTitledBorder outerTitledBorder =
        BorderFactory.createTitledBorder(inTitle);
    final ULCCompoundBorder border =
        BorderFactory.createCompoundBorder(outerTitledBorder, innerEmptyBorder);
    inContainer.setBorder(border);
  }

  /**
   * Cards are created lazily and keyed by exact name: the factory is called only the first time a
   * name is requested, and later calls just select the card already there and ignore the factory.
   */
  public static void showCard(final ULCCardPane inCardPane, final String inCardName,
                              final IPanelFactory inFactory) {
    if (Arrays.asList(inCardPane.getNames()).contains(inCardName)) {
      //already exists. just select it
      inCardPane.setSelectedName(inCardName);
      return;
    }

    //need to create panel
    final ULCComponent component = inFactory.createPanel().getComponent();
    inCardPane.addCard(inCardName, component);
    inCardPane.setSelectedComponent(component);
  }

  /**
   * Tabs are keyed by their title through findTab, so a second panel with the same title selects
   * the first tab instead of opening a new one. The icon and factory are used only when the tab is
   * created.
   */
  public static void showTab(final ULCTabbedPane inTabbedPane, final String inTabTitle, final IconId inIcon,
                             final IPanelFactory inFactory) {
    int index = findTab(inTabbedPane, inTabTitle);
    if (index != -1) {
      //already exists. just select it
      inTabbedPane.setSelectedIndex(index);
      return;
    }

    //need to create panel
    IPanel panel = inFactory.createPanel();
    ULCComponent component = panel.getComponent();
    inTabbedPane.addTab(inTabTitle, inIcon != null ? inIcon.getIcon() : null, component);
    inTabbedPane.setSelectedComponent(component);
  }

  /**
   * Finds tab by title.
   *
   * @param inTabbedPane tabbed pane
   * @param inTabTitle   tab title
   * @return tab index, or -1
   */
  public static int findTab(final ULCTabbedPane inTabbedPane, final String inTabTitle) {
    final int tabCount = inTabbedPane.getTabCount();
    for (int i = 0; i < tabCount; i++) {
      String tabTitle = inTabbedPane.getTitleAt(i);
      if (StringUtils.equals(tabTitle, inTabTitle)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Walks the whole component tree from inComponent, so every descendant is enabled or disabled,
   * not only the root.
   */
  public static void setEnabled(ULCComponent inComponent, final boolean inEnable) {
    CarinaUlcUtilities.EnablerHierarchyVisitor enabler = new CarinaUlcUtilities.EnablerHierarchyVisitor(inEnable);
    CarinaUlcUtilities.traverseHierarchy(inComponent, enabler);
  }

  @Nullable
  public static PropertyKey getFormActionTranslation(FormAction inFormAction) {
    if (inFormAction == FormAction.CREATE) {
      return FrameworkPropertyKeys.LABEL_ACTION_CREATE;
    } else if (inFormAction == FormAction.UPDATE) {
      return FrameworkPropertyKeys.LABEL_ACTION_UPDATE;
    } else if (inFormAction == FormAction.DELETE) {
      return FrameworkPropertyKeys.LABEL_ACTION_DELETE;
    } else {
      LOGGER.error("Could not translate form action: " + inFormAction);
      return null;
    }
  }

  @Nullable
  public static String getTranslation(final PropertyKey inKey) {
    return inKey == null ? null : getUlcRequestContext().getMessageTranslator().getMessage(inKey);
  }

  @Nullable
  public static String getTranslation(final PropertyKey inKey, final Object[] inParms) {
    return inKey == null ? null : getUlcRequestContext().getMessageTranslator().getMessage(inKey, inParms);
  }

  /**
   * Makes one line per message, made of the severity's string form, a space and the translated
   * text, joined by newlines with no trailing newline. An empty collector gives "", and two
   * messages give "<sev1> <text1>\n<sev2> <text2>".
   */
  public static String getStringRepresentation(MessageCollector inCollector) {
    UlcRequestContext requestContext = getUlcRequestContext();

    StringBuilder msgs = new StringBuilder();
    Collection messages = inCollector.getMessages();
    for (Iterator iter = messages.iterator(); iter.hasNext(); ) {
      UserMessage message = (UserMessage) iter.next();
      MessageLevel severity = message.getSeverity();
      String translatedMessage = MetafieldPresentationUtils.translateUserMessage(message, requestContext);
      if (msgs.length() > 0) {
        msgs.append('\n');
      }
      msgs.append(severity).append(" ").append(translatedMessage);
    }
    return msgs.toString();
  }

  @Nullable
  public static String createTableViewTitle(IDescriptionDefinition inTableDescription, DataQuery inQuery) {
    MessageTranslator messageTranslator = getUlcRequestContext().getMessageTranslator();
    IMetafieldDictionary dictionary = getUlcRequestContext().getIMetafieldDictionary();

    String title = null;
    PropertyKey titleKey = inTableDescription.getTitle();
    if (messageTranslator.isMessageAvailable(titleKey)) {
      title = getTranslation(titleKey);
    }
    if (title == null && inQuery != null) {
      EntityId entityId = inQuery.getEntityId();
      MetafieldEntity entityEntry = dictionary.getEntityEntry(entityId);
      if (entityEntry != null) {
        PropertyKey entityNameKey = entityEntry.getPropertyKey(EntityPropertyEnum.ENTITY_PLURAL_NAME);
        if (messageTranslator.isMessageAvailable(entityNameKey)) {
          title = getTranslation(entityNameKey);
        }
      }
    }
    if (title == null) {
      title = inTableDescription.getId();
    }

    // The braces check also covers ids from the last step, because it runs after all three
    // sources.
    boolean hasCurlyBraces = title != null && title.startsWith("{") && title.endsWith("}");
    if (hasCurlyBraces) {
      title = title.substring(1, title.length() - 1);
    }
    return title;
  }

  @Nullable
  public static String createFormViewTitle(IDescriptionDefinition inFormDescription, FormAction inFormAction) {
    final String title = createFormViewTitle(inFormDescription, inFormAction, Collections.emptyMap());
    return title;
  }

  @Nullable
  public static String createFormViewTitle(IDescriptionDefinition inFormDescription, FormAction inFormAction, final Map inSubstitutions) {
    MessageTranslator messageTranslator = getUlcRequestContext().getMessageTranslator();
    IMetafieldDictionary dictionary = getUlcRequestContext().getIMetafieldDictionary();

    String title = null;
    PropertyKey titleKey = inFormDescription.getTitle();
    if (messageTranslator.isMessageAvailable(titleKey)) {
      title = getTranslation(titleKey);
    }
    if (title == null && inFormDescription instanceof Form) {
      final Form form = (Form) inFormDescription;
      final EntityId entityId = form.getEntityId();
      if (entityId != null) {
        MetafieldEntity entityEntry = dictionary.getEntityEntry(entityId);
        if (entityEntry != null) {
          PropertyKey entityNameKey = entityEntry.getPropertyKey(EntityPropertyEnum.ENTITY_NAME);
          if (messageTranslator.isMessageAvailable(entityNameKey)) {
            title = getTranslation(entityNameKey);
          }
        }
      }
    }

    if (title == null) {
      title = inFormDescription.getId();
    }

    String actionString = null;
    if (FormAction.CREATE.equals(inFormAction)) {
      actionString = getTranslation(FrameworkPropertyKeys.LABEL_ACTION_CREATE);
    } else if (FormAction.UPDATE.equals(inFormAction)) {
      actionString = getTranslation(FrameworkPropertyKeys.LABEL_ACTION_EDIT);
    } else if (FormAction.DELETE.equals(inFormAction)) {
      actionString = getTranslation(FrameworkPropertyKeys.LABEL_ACTION_DELETE);
    }
    // The action string is computed first, but braces decide whether it is used: "{Vessel #name#}"
    // with name mapped to "Alpha" becomes "Vessel Alpha" with no action prefix.
    boolean hasCurlyBraces = title != null && title.startsWith("{") && title.endsWith("}");
    //if the title is wrapped into {} the action string must be ignored
    if (hasCurlyBraces) {

      title = title.substring(1, title.length() - 1);
    } else if (actionString != null && title != null) {
      title = actionString + " " + title;
    }

    // Runs after the prefix is added, so placeholders are replaced in the whole title. Keys and
    // values are cast to String, so other types throw ClassCastException, and a null value
    // replaces its placeholder with an empty string.
    for (Iterator iterator = inSubstitutions.keySet().iterator(); iterator.hasNext(); ) {
      String substituteKey = (String) iterator.next();
      String substituteValue = (String) inSubstitutions.get(substituteKey);
      substituteValue = (substituteValue == null) ? "" : substituteValue;
      title = StringUtils.replace(title, "#" + substituteKey + "#", substituteValue);
    }

    // Trimming removes spaces left at either end when a placeholder at the start or end is
    // replaced with an empty string.
    if (title != null) {
      title = title.trim();
    }

    return title;
  }

  /**
   * Translates the key and delegates; a null key clears the tooltip.
   */
  public static void setHTMLToolTipText(final ULCComponent inComponent, final PropertyKey inTooltip) {
    final String translation = getTranslation(inTooltip);
    setHTMLToolTipText(inComponent, translation);
  }

  /**
   * A null or blank tooltip removes the tooltip instead of showing an empty one; any other text is
   * converted to HTML first.
   */
  public static void setHTMLToolTipText(final ULCComponent inComponent, final String inTooltip) {
    if (inTooltip == null || inTooltip.trim().isEmpty()) {
      inComponent.setToolTipText(null);
    } else {
      final String htmlToolTip = HTMLUtilities.convertToHtml(inTooltip);
      inComponent.setToolTipText(htmlToolTip);
    }
  }

  /**
   * Stores TRUE when required and null otherwise, so a component that is not required carries no
   * FALSE value under this key.
   */
  public static void setRequiredProperty(final ULCComponent inComponent, final boolean inRequired) {
    inComponent.putClientProperty("required", inRequired ? Boolean.TRUE : null);
  }

  /**
   * Under the alternate look and feel the same flag is also put in a look-and-feel-specific client
   * property as well as set as opacity.
   */
  public static void setContainerOpacitiy(ULCContainer inContainer, boolean inOpaque) {
    inContainer.setOpaque(inOpaque);
    if (ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested()) {
      inContainer.putClientProperty("navis.lnf.opaque", inOpaque);
    }
  }

  /**
   * Turns the button off for good: every current listener is removed from the array that
   * getActionListeners returned, the enabler is cleared so the enabled state no longer depends on
   * it, and the button is disabled. A ULCCarinaButton is also marked inoperable.
   */
  public static void neutralizeButton(ULCButton inButton) {
    IActionListener[] listeners = inButton.getActionListeners();
    for (int i = 0; i < listeners.length; i++) {
      IActionListener listener = listeners[i];
      inButton.removeActionListener(listener);
    }
    inButton.setEnabler(null);
    inButton.setEnabled(false);

    if (inButton instanceof ULCCarinaButton) {
      ULCCarinaButton carinaButton = (ULCCarinaButton) inButton;
      carinaButton.setInoperable(true);
    }
  }

  /**
   * Does nothing unless inSource implements IParentWindowAware.
   */
  public static void setParentWindow(Object inSource, ULCWindow inParentWindow) {
    if (inSource instanceof IParentWindowAware) {
      IParentWindowAware ipwa = (IParentWindowAware) inSource;
      ipwa.setParentWindow(inParentWindow);
    }
  }

  /**
   * The find methods all use the form provider of the current request context, passing the
   * provider itself as the last argument. A null lookup result becomes an IllegalArgumentException
   * that names the id, so these methods do not return null.
   */
  public static TableVariform findTable(final String inTableId) {
    final UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    final FormProvider formProvider = requestContext.getFormProvider();
    final TableVariform tableVariform = formProvider.findTable(requestContext, inTableId, formProvider);
    if (tableVariform == null) {
      throw new IllegalArgumentException("Can't find table " + inTableId);
    }
    return tableVariform;
  }

  /**
   * Same lookup pattern as findTable, for form definitions.
   */
  public static Form findForm(final String inFormId) {
    final UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
    final FormProvider formProvider = context.getFormProvider();
    final Form formDef = formProvider.findForm(context, inFormId, formProvider);
    if (formDef == null) {
      throw new IllegalArgumentException("Can't find form " + inFormId);
    }
    return formDef;
  }

  /**
   * Same lookup pattern as findTable, for panel variforms.
   */
  public static IPanelVariform findPanel(final String inPanelId) {
    final UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
    final FormProvider formProvider = context.getFormProvider();
    final IPanelVariform panel = formProvider.findPanel(context, inPanelId, formProvider);
    if (panel == null) {
      throw new IllegalArgumentException("Can't find panel " + inPanelId);
    }
    return panel;
  }

  /**
   * Same lookup pattern as findTable, for inspector variforms.
   */
  public static IInspectorVariform findInspector(String inInspectorId) {
    final UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
    final FormProvider formProvider = context.getFormProvider();
    final IInspectorVariform inspector = formProvider.findInspector(context, inInspectorId, formProvider);
    if (inspector == null) {
      throw new IllegalArgumentException("Can't find inspector " + inInspectorId);
    }
    return inspector;
  }

  /**
   * Same lookup pattern as findTable, for gadgets.
   */
  public static IGadget findGadget(String inGadgetId) {
    final UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
    final FormProvider formProvider = context.getFormProvider();
    final IGadget gadget = formProvider.findGadget(context, inGadgetId, formProvider);
    if (gadget == null) {
      throw new IllegalArgumentException("Can't find gadget " + inGadgetId);
    }
    return gadget;
  }

  /**
   * The type tests ask the form provider for the variform's type and compare it with one constant;
   * because the constant's equals is called, a null type gives false rather than an exception.
   */
  public static boolean doesVariformIdBelongToTable(String inVariformId) {
    final UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
    final FormProvider formProvider = context.getFormProvider();
    final VariformTypeEnum variformType = formProvider.getVariformType(context, inVariformId, formProvider);
    return VariformTypeEnum.TABLE.equals(variformType);
  }

  public static boolean doesVariformIdBelongToForm(String inVariformId) {
    final UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
    final FormProvider formProvider = context.getFormProvider();
    final VariformTypeEnum variformType = formProvider.getVariformType(context, inVariformId, formProvider);
    return VariformTypeEnum.FORM.equals(variformType);
  }

  public static boolean doesVariformIdBelongToPanel(String inVariformId) {
    final UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
    final FormProvider formProvider = context.getFormProvider();
    final VariformTypeEnum variformType = formProvider.getVariformType(context, inVariformId, formProvider);
    return VariformTypeEnum.PANEL.equals(variformType);
  }

  public static boolean doesVariformIdBelongToInspector(String inVariformId) {
    final UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
    final FormProvider formProvider = context.getFormProvider();
    final VariformTypeEnum variformType = formProvider.getVariformType(context, inVariformId, formProvider);
    return VariformTypeEnum.INSPECTOR.equals(variformType);
  }

  public static boolean doesVariformIdBelongToGadget(String inVariformId) {
    final UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
    final FormProvider formProvider = context.getFormProvider();
    final VariformTypeEnum variformType = formProvider.getVariformType(context, inVariformId, formProvider);
    return VariformTypeEnum.GADGET.equals(variformType);
  }

  /**
   * Extracts all failed fields from this response.
   *
   * @param inResponse response to extract from
   * @return list of all Fields that made the response fail
   */
  public static MetafieldIdList extractFailedFields(final BizResponse inResponse) {
    return FrameworkPresentationUtils.extractFailedFields(inResponse);
  }

  /**
   * Focuses the first widget whose value is null, in the order of the form's widget array; an
   * empty string counts as filled, and if no value is null, focus is left where it is.
   */
  public static void selectFirstEmptyFieldInForm(final IMetafieldForm inForm) {
    IFormWidget[] formWidgets = inForm.getFormWidgets();
    for (int i = 0; i < formWidgets.length; i++) {
      IFormWidget formWidget = formWidgets[i];
      if (formWidget.getValue() == null) {
        formWidget.getComponent().requestFocus();
        return;
      }
    }
  }

  @Nullable
  public static IFormWidget createDefaultWidget(final MetafieldId inMetafieldId) {
    RequestContext requestContext = getUlcRequestContext();
    FieldUsage fu = new FormFieldItem(inMetafieldId, requestContext.getIMetafieldDictionary(), DisplayMode.EDITABLE);
    return createDefaultWidget(fu);
  }

  @Nullable
  public static IFormWidget createDefaultWidget(final FieldUsage inFieldUsage) {
    RequestContext requestContext = getUlcRequestContext();
    IFormWidgetFactoryFinder finder = (IFormWidgetFactoryFinder) requestContext.getBean("formWidgetFactoryFinder");
    IFormWidgetFactory factory = finder.findFactory(inFieldUsage);
    return factory.createFormWidget(inFieldUsage);
  }

  /**
   * Displays a dialog with all messages having a severity higher or equal than the specified severity.
   *
   * @param inMsgs              messages to check
   * @param inLevel             messages to be displayed will be filtered out using this level
   * @param inPrefaceDescription description for the content pane
   * @param inTitle             desired dialog title
   * @return <code>true</code> if a message dialog has been displayed, <code>false</code> if no messages matched the specified level
   */
  public static boolean displayMessagesIfNeeded(final MessageCollector inMsgs,
                                                final MessageLevel inLevel,
                                                final PropertyKey inPrefaceDescription,
                                                final PropertyKey inTitle) {
    return displayMessagesIfNeeded(inMsgs.getMessages().iterator(), inLevel, inPrefaceDescription, inTitle);
  }

  /**
   * Displays a dialog with all messages having a severity higher or equal than the specified severity.
   *
   * @param inMsgs              messages to check
   * @param inLevel             messages to be displayed will be filtered out using this level
   * @param inPrefaceDescription description for the content pane
   * @param inTitle             desired dialog title
   * @return <code>true</code> if a message dialog has been displayed, <code>false</code> if no messages matched the specified level
   */
  public static boolean displayMessagesIfNeeded(final Iterator inMsgs,
                                                final MessageLevel inLevel,
                                                final PropertyKey inPrefaceDescription,
                                                final PropertyKey inTitle) {
    // An empty iterator returns false at once, before anything is allocated.
    if (!inMsgs.hasNext()) {
      return false;
    }
    List matchingMsgs = new ArrayList();
    while (inMsgs.hasNext()) {
      MetafieldUserMessage message = (MetafieldUserMessage) inMsgs.next();
      if (message.getSeverity().getValue() >= inLevel.getValue()) {
        matchingMsgs.add(message);
      }
    }
    if (matchingMsgs.isEmpty()) {
      return false;
    }

    //sort the messages by ascending severity
    Collections.sort(matchingMsgs, new Comparator() {
      public int compare(final Object inObjectOne, final Object inObjectTwo) {
        MessageLevel severityOne = ((MetafieldUserMessage) (inObjectOne)).getSeverity();
        MessageLevel severityTwo = ((MetafieldUserMessage) (inObjectTwo)).getSeverity();
        if (severityOne.getValue() == severityTwo.getValue()) {
          return 0;
        } else if (severityOne.getValue() < severityTwo.getValue()) {
          return -1;
        } else {
          return 1;
        }
      }
    });

    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    for (int i = 0; i < matchingMsgs.size(); i++) {
      MetafieldUserMessage message = (MetafieldUserMessage) matchingMsgs.get(i);
      mc.appendMessage(message);
    }

    MessageDialog.showMessageDialog(mc, inPrefaceDescription, inTitle);

    return true;
  }

  @Nullable
  public static Object getEntityFieldValue(final String inEntityClass, final Serializable inPrimaryKey, final MetafieldId inFieldId) {
    MetafieldIdList mf = new MetafieldIdList();
    mf.add(inFieldId);
    final ValueHolder vh = getEntityFieldValues(inEntityClass, inPrimaryKey, mf, false);
    return vh.getFieldValue(inFieldId);
  }

  public static ValueObject getEntityFieldValues(final String inEntityClass, final Serializable inPrimaryKey,
                                                 final MetafieldIdList inFields, final boolean inFormatForDisplayOnly) {
    final UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
    final DomainQuery dq = QueryUtils.createDomainQuery(inEntityClass)
        .addDqPredicate(PredicateFactory.pkEq(inPrimaryKey))
        .addDqFields(inFields)
        .setFullLeftOuterJoin(true)
        .setFormatResultsForUI(inFormatForDisplayOnly);
    final CrudBizDelegate crudDelegate = (CrudBizDelegate) context.getBean("crudBizDelegate");
    final BizResponse bizResponse = crudDelegate.processQuery(context, dq);
    ValueObject vh = bizResponse.getValueObject(inEntityClass);
    if (vh == null) {
      DEV_LOGGER.warn("getEntityFieldValues: found no object of class <" + inEntityClass + "> with key <" + inPrimaryKey + ">");
      return new ValueObject(inEntityClass);
    }
    return vh;
  }

  /**
   * Can be used to convert a natural key into an entity primary key.
   *
   * @param inEntityClass    entity class name
   * @param inNaturalKeyValue natural key
   * @param inNaturalKeyField meta field of the natural key value
   * @return <code>Serializable</code> primary key or <code>null</code>
   */
  @Nullable
  public static Serializable getEntityPrimaryKey(final String inEntityClass, final String inNaturalKeyValue,
                                                 final MetafieldId inNaturalKeyField) {
    final UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
    final DomainQuery dq = QueryUtils.createDomainQuery(inEntityClass)
        .addDqPredicate(PredicateFactory.eq(inNaturalKeyField, inNaturalKeyValue));
    final CrudBizDelegate crudDelegate = (CrudBizDelegate) context.getBean("crudBizDelegate");
    final BizResponse bizResponse = crudDelegate.processQuery(context, dq);
    final QueryResult qr = bizResponse.getQueryResult();
    if (qr != null && qr.getValueHolder(0) != null) {
      return qr.getValueHolder(0).getEntityPrimaryKey();
    }
    LOGGER.warn("getEntityPrimaryKey: found no object of class <" + inEntityClass + "> with natural key <" + inNaturalKeyValue + ">");
    return null;
  }

  @Nullable
  public static String getFieldValueAsString(final MetafieldId inMetafield, final Object inValue) {
    if (inValue == null) {
      String valueString = "";
      return valueString;
    }
    if (inValue instanceof String) {
      String valueString = (String) inValue;
      return valueString;
    }

    final UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
    final MessageTranslator translator = context.getMessageTranslator();
    if (inValue instanceof PropertyKey) {
      PropertyKey propertyKey = (PropertyKey) inValue;
      String valueString = translator.getMessage(propertyKey);
      return valueString;
    }

    if (inValue instanceof Date) {
      String valueString = (context.getDateConverter().getDateTimeString((Date) inValue));
      return valueString;
    }
    if (inValue instanceof Atom) {
      Atom atom = (Atom) inValue;
      PropertyKey key = atom.getDescriptionPropertyKey();
      String valueString = translator.getMessage(key);
      return valueString;
    }
    if (inValue instanceof Boolean) {
      Boolean bool = (Boolean) inValue;
      boolean isTrue = bool.booleanValue();
      String valueString = translator.getMessage(isTrue ? FrameworkLabelPropertyKeys.LABEL_YES : FrameworkLabelPropertyKeys.LABEL_NO);
      return valueString;
    }

    IMetafieldDictionary mfd = context.getIMetafieldDictionary();
    // Only the right-most node of the id is looked up, so for a path id the last field decides
    // whether the value is measured.
    Metafield metafield = mfd.findMetafield(inMetafield.getMfidRightMostNode());
    if (metafield == null || metafield.getMeasured() == null) {
      String valueString = inValue.toString();
      return valueString;
    }

    Measured measure = metafield.getMeasured();
    String valueString = formatMeasuredField(metafield, measure, inValue);
    return valueString;
  }

  /**
   * Converts the value from the field's data unit to its user unit in the current locale and adds
   * a trailing space. If anything fails, it logs and returns a marker instead of throwing, so 7
   * becomes "#?? 7#".
   */
  public static String formatMeasuredField(final Metafield inMetafield, final Measured inMeasured, final Object inValue) {
    try {
      String formattedValue = UnitUtils.formatMeasuredField(getUlcRequestContext().getLocale(), inMeasured.getDataUnit(),
          inMeasured.getUserUnit(), inValue);
      return formattedValue + " ";
    } catch (Exception e) {
      LOGGER.error("Cannot convert table cell value >" + inValue + "< for field " + inMetafield, e);
      return "#?? " + inValue + "#";
    }
  }

  /**
   * The look-and-feel manager may map an icon id to another one before its icon is read.
   */
  private static IconId convertIconId(IconId inIconId) {
    return ControllerHelper.getLookAndFeelManager().convertIconId(inIconId);
  }

  /**
   * Looks up the context on every call rather than caching it, so each method uses whatever
   * context is current for the calling request.
   */
  private static UlcRequestContext getUlcRequestContext() {
    return UlcRequestContextFactory.currentUlcRequestContext();
  }

  /**
   * Private so that no instances can be made.
   */
  private ViewHelper() {
  }

}
