package com.talbero.framework.util.io;

public class FileTypeEnum {
}
