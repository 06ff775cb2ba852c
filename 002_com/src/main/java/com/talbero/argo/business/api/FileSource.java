package com.talbero.argo.business.api;

import com.talbero.framework.util.BizFailure;

import java.io.File;
import java.util.List;

/**
 * A place files are fetched from (for example an FTP server).
 */
public interface FileSource {

    void openConnection() throws BizFailure;

    void closeConnection() throws BizFailure;

    List<String> getFileList() throws BizFailure;

    boolean deleteFile(File inFile) throws BizFailure;
}
