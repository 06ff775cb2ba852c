/*
 * Builds and shows a non-modal-style dialog that lists, for each node in the file list, its files
 * with their sizes, a per-node storage total in KB, an estimated compressed size and a grand
 * total, above an uploader component that performs the transfer. The execute method asks
 * createLayout for the content; createLayout walks the NodeFiles list, turns each node's files
 * into a String[][] of path and size text while summing sizes in KB, and hands each node's rows to
 * displayFilesInTable, which in turn calls addFilesToTable. The same time range and file list are
 * then passed to a DefaultFileTransferProcessor inside the uploader, so the listing and the
 * transfer come from one shared list.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.nodeinfodesk;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.DataStorageUnitEnum;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.rest.beans.FileType;
import com.talbero.framework.rest.beans.NodeFiles;
import com.talbero.framework.rest.beans.UnitType;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.extension.ULCCarinaScrollPane;
import com.talbero.framework.ulc.server.extension.ULCCarinaTable;
import com.talbero.framework.ulc.server.extension.ULCStaticTextArea;
import com.talbero.framework.ulc.server.extension.filetransfer.DefaultFileTransferProcessor;
import com.talbero.framework.ulc.server.extension.filetransfer.ULCFilesToClientUploader;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.unit.UnitUtils;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxLayoutPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCSeparator;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.table.DefaultTableCellRenderer;
import com.solvozo.base.application.table.ULCTableColumn;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Font;

import java.util.List;

/**
 * Download Files Command
 */
public class TransferFilesCommand implements ICommand {

  /**
   * Joins a label to its value in the read-only fields, so label "Node" and value "n1" show as
   * "Node: n1".
   */
  private static final String LBL_SEP = ": ";

    /**
     * Time range handed unchanged to the transfer processor; the no-argument constructor leaves
     * both null.
     */
    private final Long _fromMillis;
    private final Long _toMillis;

  /**
   * Drives both the on-screen tables and the transfer processor, so they always describe the same
   * nodes and files.
   */
  private final  List<NodeFiles>  _fileList;
  /**
   * Translated warning shown at the top of the dialog, built once in the constructor.
   */
  private final String _statusMsg;
  /**
   * Assigned only in createLayout, so it stays null until the layout has been built.
   */
  private ULCFilesToClientUploader _responseArea;

  public TransferFilesCommand() {
    _fromMillis = null;
    _toMillis = null;
    _fileList = null;
    // The size limit text is 1000 followed by the kilobyte unit name and, with ".log" and ".zip",
    // fills the warning message's arguments; the other constructor builds it the same way.
    String maxCompresedKBSizeStr = "1000 " + DataStorageUnitEnum.KILOBYTES.getName();
    _statusMsg = ViewHelper.getTranslation(FrameworkUiPropertyKeys.WARN__NODEINFO_COMPRESSED_LOGS_MAX_SIZE, new Object[]{maxCompresedKBSizeStr, ".log", ".zip"});
  }

  public TransferFilesCommand(Long inFromMillis, Long inToMillis,  List<NodeFiles> inFileList) {
    _fromMillis = inFromMillis;
    _toMillis = inToMillis;
    _fileList = inFileList;
    String maxCompresedKBSizeStr = "1000 " + DataStorageUnitEnum.KILOBYTES.getName();
    _statusMsg = ViewHelper.getTranslation(FrameworkUiPropertyKeys.WARN__NODEINFO_COMPRESSED_LOGS_MAX_SIZE, new Object[]{maxCompresedKBSizeStr, ".log", ".zip"});
  }

  /**
   * The whole layout, including the uploader, is built before the dialog is made visible.
   */
  public void execute() {
    ULCDialog dialog = ViewHelper.createDialog(ControllerHelper.getMainFrame(),createLayout(),
        FrameworkUiPropertyKeys.DIALOG__NODEINFO_DOWNLOAD_LOGS_TRANSFER_STATUS, false);
    dialog.setVisible(true);
  }

  /**
   * Displays node details
   * @param inDataPane where node details will be added
   * @param inRows files names as a list of table rows
   * @param inNodeFileStorageSize size of files storage
   */
  protected void displayFilesInTable(final ULCBoxLayoutPane inDataPane, final String[][] inRows,
                                     final long inNodeFileStorageSize) {
    addFilesToTable(inDataPane, inRows,
        new String[]{
            ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__FILE_PATH),
            ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__FILE_SIZE)});

    inDataPane.add(new ULCFiller(0,1));
    // The per-node total arrives already in KB, so it is printed as is.
    inDataPane.add(createSimpleDisplayField(ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__NODE_FILE_STO_SIZE),
        inNodeFileStorageSize + " " + UnitType.KB.value()));
    // Math.ceil returns a double, so a node total of 2048 KB gives ceil(204.8) = 205.0 and shows
    // as "205.0 KB".
    inDataPane.add(createSimpleDisplayField(ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__APPROX_NODE_FILE_STO_SIZE_COMPR),
        Math.ceil((inNodeFileStorageSize * 0.1)) + " " + UnitType.KB.value())); // Assume the compression to 10% of original size
    inDataPane.add(new ULCSeparator());
  }

  /**
   * Builds the dialog content top-down: status text, a scrollable pane with one block per node
   * plus a grand total, then the uploader in the centre of a border layout.
   */
  protected ULCComponent createLayout() {
    final ULCBoxLayoutPane topPane = new ULCBoxLayoutPane(1);
    topPane.add(new ULCFiller(0,3));
    final ULCStaticTextArea statusTextArea = new ULCStaticTextArea(_statusMsg);
    topPane.add(statusTextArea); // add status message in the top
    topPane.add(new ULCFiller(0,7));
    final ULCBoxLayoutPane dataPane = new ULCBoxLayoutPane(1);

    long totalStorageSize = 0; // total files storage size in KB for all nodes
    for (NodeFiles logs : _fileList) {
      final String nodeName = logs.getNode();
      // add node name
      dataPane.add(createBoldDisplayField(ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__NODE_NAME), nodeName));
      dataPane.add(new ULCFiller(0,3));

      // add all files and their sizes
      final String[][] rows = new String[logs.getFile().size()][2];
      int i=0;
      long nodeFileStorageSize=0; // total files storage size in KB per node
      for (FileType logItem : logs.getFile()) {
        // The size column shows the value in the file's own unit, while the totals below are kept
        // in KB.
        rows[i++] = new String[] {logItem.getFilePath(), logItem.getSize().getValue() + " " + logItem.getSize().getUnit()} ;

        // Sizes already in KB are added directly without conversion.
        if ( UnitType.KB == logItem.getSize().getUnit() ) {
            nodeFileStorageSize += logItem.getSize().getValue();
        } else {
            try {
                // Convert to KB from the actual unit
                nodeFileStorageSize += (Long)UnitUtils.convertToValue(Long.valueOf( logItem.getSize().getValue() ), DataStorageUnitEnum.KILOBYTES ,DataStorageUnitEnum.getEnum(logItem.getSize().getUnit().name()));
            } catch (BizViolation inE) {
                // Swallow exception
            }
        }

      }
      // Table and per-node totals are added only after all rows are filled, since the table is
      // built from the finished array.
      displayFilesInTable(dataPane, rows, nodeFileStorageSize);
      // The grand total is the sum of the per-node KB totals, so any file skipped by a failed
      // conversion is missing from it too.
      totalStorageSize += nodeFileStorageSize;
    }
    // add total storage size after all files displayed
        dataPane.add(createBoldDisplayField(ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__ALL_NODE_FILE_STO_SIZE),
            totalStorageSize + " " + UnitType.KB.value()));
    // The entire node listing sits in one scroll pane of fixed 400-pixel preferred height, so many
    // nodes do not push the uploader off screen.
    final ULCCarinaScrollPane dataScrollPane = makePaneScrollable(dataPane);
    topPane.add(dataScrollPane);
    topPane.add(new ULCFiller(0,5));
    final ULCBorderLayoutPane outerPanel = new ULCBorderLayoutPane();
    outerPanel.add(topPane, ULCBorderLayoutPane.NORTH);

    // The uploader is kept in a field and receives the same range and list that produced the
    // tables above.
    _responseArea = new ULCFilesToClientUploader(new DefaultFileTransferProcessor(_fromMillis, _toMillis, this._fileList), HelpManager.getHelp());

    _responseArea.setChooserDialogTitle(ViewHelper.getTranslation(FrameworkUiPropertyKeys.DIALOG__SAVE_NODE_LOGS_DIR));

     _responseArea.setBorder(BorderFactory.createTitledBorder(ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__NODE_STATUS_AREA)));
    outerPanel.add(_responseArea, ULCBorderLayoutPane.CENTER);

    return outerPanel ;
  }

  /**
   * Produces a read-only, borderless, white text field so a label and value pair reads like plain
   * text but can still be selected.
   */
  protected ULCTextField createSimpleDisplayField(final String inLabel, final String inText) {
    final ULCTextField field = new ULCTextField(inLabel + LBL_SEP + inText);
    field.setEditable(false);
    field.setBackground(Color.white);
    field.setBorder(BorderFactory.createEmptyBorder());
    return field;
  }

  /**
   * Same as the simple field but keeps the current font's name and size and switches it to bold,
   * used for node names and the grand total.
   */
  protected ULCTextField createBoldDisplayField(final String inLabel, final String inText) {
    final ULCTextField field = new ULCTextField(inLabel + LBL_SEP + inText);
    field.setEditable(false);
    field.setBackground(Color.white);
    field.setBorder(BorderFactory.createEmptyBorder());
    Font font = field.getFont();
    field.setFont( new Font(font.getName(), Font.BOLD, font.getSize()) );
    return field;
  }

  /**
   * Adds a header and a scrollable, gridded table of the given rows to the container, with the
   * size column right-aligned.
   */
  protected void addFilesToTable(final ULCContainer inDataPane,
                                 final String[][] inData, final String[] inColumnNames) {

    final ULCCarinaTable filesTable = new ULCCarinaTable(inData, inColumnNames);
    filesTable.setCellSelectionEnabled(true);
    filesTable.setShowHorizontalLines(true);
    filesTable.setShowVerticalLines(true);
    filesTable.setVisible(true);
    final ULCTableColumn col = filesTable.getColumnModel().getColumn(0);
    // The path column gets seven times its default width so long paths have more room than the
    // short size text.
    col.setPreferredWidth(7 * col.getWidth());

    final DefaultTableCellRenderer sizeColRenderer = new DefaultTableCellRenderer();
    sizeColRenderer.setHorizontalAlignment(4); // right-aligned sizes
    filesTable.getColumnModel().getColumn(1).setCellRenderer(sizeColRenderer);

    // The header is added to the pane on its own, ahead of the scroll pane holding the table.
    inDataPane.add(filesTable.getTableHeader());
    filesTable.setVisible(true);

    final ULCCarinaScrollPane scrollPane = new ULCCarinaScrollPane(filesTable);
    scrollPane.setViewportBackground(filesTable.getBackground());

    // The grey line border is applied only when that look and feel is requested; otherwise the
    // scroll pane keeps its default border.
    if (ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested() ) {
      scrollPane.setBorder(BorderFactory.createLineBorder(new Color(132, 130, 132)));
    }
    // The viewport is sized to ten rows high; a width of 0 leaves the width to the surrounding
    // layout.
    filesTable.setPreferredScrollableViewportSize(new Dimension(0, 10*filesTable.getRowHeight()));
    inDataPane.add(scrollPane);
  }

  protected ULCCarinaScrollPane makePaneScrollable(final ULCComponent inDatapane) {
    final ULCCarinaScrollPane scrollPane = new ULCCarinaScrollPane(inDatapane, 20, 30);

    if (ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested() ) {
      scrollPane.setBorder(BorderFactory.createTitledBorder(ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__NODE_DATA_AREA)));
    }
    // Width 0 again defers to the layout, while the height is fixed at 400.
    scrollPane.setPreferredSize(new Dimension(0, 400));
    return scrollPane;
  }

}
