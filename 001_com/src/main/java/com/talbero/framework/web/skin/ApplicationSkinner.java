package com.talbero.framework.web.skin;

/**
 * Finds the files (style sheets, images) of the skin the web application is shown with.
 */
public interface ApplicationSkinner {

    /**
     * @param inFileName the name of a file of the skin (e.g. "main.css")
     * @return the path of the file within the web application
     */
    String getFilePath(String inFileName);
}
