/*
 * Builds FileChooserConfig objects for file and directory choosers and returns each as a plain
 * Object. Every filtered variant starts from getFilteredFileChooser, which sets the translated
 * title, the selection mode and one filter made from the given extensions. The shorter
 * selected-file overloads delegate to the five-argument one, which then sets the selected file
 * name, the approve-button text and the current directory on that base. Directory choosers get
 * only a title and selection mode.
 */
package com.talbero.framework.zk.factory;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.filetransfer.IFileChooserConfigFactory;
import com.talbero.framework.presentation.util.filetransfer.FileChooserConfig;
import com.talbero.framework.util.internationalization.PropertyKey;

import org.springframework.util.StringUtils;

public class ZkFileChooserConfigFactory implements IFileChooserConfigFactory {
  @Override
  public Object createFilteredFileChooser(PropertyKey inTitle, String[] inFilterExtensions) {
    return getFilteredFileChooser(inTitle, inFilterExtensions);
  }

  @Override
  public Object createFilteredFileChooser(PropertyKey inTitle, String[] inFilterExtensions, Boolean inDisbleAllFilters) {
    return getFilteredFileChooser(inTitle, inFilterExtensions);
  }


  @Override
  public Object createSelectedFileFilteredFileChooser(PropertyKey inTitle, String[] inFilterExtensions, String inSelectedFileName) {
    // Delegates with null approve-button text and a null current directory, so both are stored as
    // null on the returned config.
    return createSelectedFileFilteredFileChooser(inTitle, inFilterExtensions, inSelectedFileName, null, null);
  }

  @Override
  public Object createSelectedFileFilteredFileChooser(PropertyKey inTitle, String[] inFilterExtensions, String inSelectedFileName, String inApproveBtnText) {
    // Same delegation, with only the current directory passed as null.
    return createSelectedFileFilteredFileChooser(inTitle, inFilterExtensions, inSelectedFileName, inApproveBtnText, null);
  }


  @Override
  public Object createSelectedFileFilteredFileChooser(PropertyKey inTitle, String[] inFilterExtensions, String inSelectedFileName, String inApproveBtnText, String inCurrentDirectory) {
    // Reusing the shared builder keeps the title and filter identical to a plain filtered chooser.
    // The three setters then fill in the selection details, and they store nulls just as they
    // store given values.
    FileChooserConfig fcConfig = getFilteredFileChooser(inTitle, inFilterExtensions);
    fcConfig.setSelectedFileName(inSelectedFileName);
    fcConfig.setApproveButtonText(inApproveBtnText);
    fcConfig.setCurrentDirectory(inCurrentDirectory);
    return fcConfig;
  }

  @Override
  public Object createDirChooser(PropertyKey inTitle) {
    return getDirChooser(inTitle);
  }


  private static FileChooserConfig getFilteredFileChooser(PropertyKey inTitle, String[] inFilterExtensions) {
    FileChooserConfig fcConfig = new FileChooserConfig();
    fcConfig.setDialogTitle(FrameworkPresentationUtils.getTranslation(inTitle));
    fcConfig.setFileSelectionMode(0);

    // The filter's title is the extensions joined with commas, for example {"csv", "txt"} gives
    // "csv,txt".
    String filterTitle = StringUtils.arrayToCommaDelimitedString(inFilterExtensions);
    FileChooserConfig.FileFilterConfig filter = new FileChooserConfig.FileFilterConfig(inFilterExtensions, filterTitle);
    fcConfig.addFileFilterConfig(filter);
    return fcConfig;
  }


  /**
   * Unlike the filtered builders, this one attaches no file filter.
   */
  private static FileChooserConfig getDirChooser (PropertyKey inTitle) {
    FileChooserConfig fcConfig = new FileChooserConfig();
    fcConfig.setDialogTitle(FrameworkPresentationUtils.getTranslation(inTitle));
    fcConfig.setFileSelectionMode(0);
    return fcConfig;
  }

  private static FileChooserConfig getSelectedFileFilteredFileChooser(PropertyKey inTitle, String[] inFilterExtensions, String inSelectedFileName) {
    FileChooserConfig fcConfig = getFilteredFileChooser(inTitle, inFilterExtensions);
    fcConfig.setSelectedFileName(inSelectedFileName);
    return fcConfig;
  }

}
