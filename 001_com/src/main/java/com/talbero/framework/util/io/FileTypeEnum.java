package com.talbero.framework.util.io;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.enums.Enum;
import org.jetbrains.annotations.Nullable;

/**
 * Types of files the application reads and writes, known by name and file name extension.
 */
public final class FileTypeEnum extends Enum {

  public static final FileTypeEnum PROPERTIES = new FileTypeEnum("properties");
  public static final FileTypeEnum XML = new FileTypeEnum("xml");
  public static final FileTypeEnum ZIP = new FileTypeEnum("zip");

  private FileTypeEnum(String inName) {
    super(inName);
  }

  /**
   * @return the file name extension with its dot, e.g. ".xml"
   */
  public String getExtension() {
    return "." + getName();
  }

  /**
   * @return the type of the file by the extension of its name or path, or null if unknown
   */
  @Nullable
  public static FileTypeEnum getFileType(@Nullable String inFilePath) {
    if (inFilePath == null) {
      return null;
    }
    String extension = StringUtils.substringAfterLast(inFilePath.trim(), ".").toLowerCase();
    return (FileTypeEnum) getEnum(FileTypeEnum.class, extension);
  }
}
