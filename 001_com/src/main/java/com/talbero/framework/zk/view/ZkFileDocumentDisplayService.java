package com.talbero.framework.zk.view;

import java.io.File;
import java.net.URI;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.zkoss.util.media.AMedia;
import org.zkoss.util.media.ContentTypes;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Executions;

/**
 * Shows a document of a file url (a report written where the program runs in its development
 * environment) through the desktop's media url, which the browser can open; other urls as they are.
 */
public class ZkFileDocumentDisplayService extends ZkDocumentDisplayService {

    private static final Logger LOGGER = Logger.getLogger(ZkFileDocumentDisplayService.class);

    @Override
    public void displayDocument(String inUri) {
        String uri = inUri;
        if (inUri != null && inUri.startsWith("file:") && Executions.getCurrent() != null) {
            try {
                File file = new File(new URI(inUri));
                String format = StringUtils.substringAfterLast(file.getName(), ".");
                AMedia media = new AMedia(file.getName(), format, ContentTypes.getContentType(format), file, null);
                // shown in the window, not saved as an attachment
                media.setContentDisposition(false);
                Desktop desktop = Executions.getCurrent().getDesktop();
                uri = desktop.getDownloadMediaURI(media, file.getName());
            } catch (Exception e) {
                LOGGER.error("Could not read the document " + inUri, e);
            }
        }
        super.displayDocument(uri);
    }
}
