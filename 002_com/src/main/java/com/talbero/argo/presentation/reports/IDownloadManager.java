package com.talbero.argo.presentation.reports;

import com.talbero.framework.portal.UserContext;

import java.io.IOException;
import java.io.Serializable;

/**
 * The download manager as the user interface sees it: it can also show a stored resource or report output to
 * the user.
 */
public interface IDownloadManager extends com.talbero.argo.portal.reports.IDownloadManager {

    /**
     * Downloads and displays the resource stored under the id.
     */
    void showDocument(String inResourceProvId) throws IOException;

    /**
     * Downloads and displays the stored report output.
     */
    void showReport(UserContext inUserContext, Serializable inReportOutputGkey) throws IOException;
}
