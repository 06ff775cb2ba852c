package com.talbero.framework.presentation.printing;

/**
 * Interface identifies the Data Source that is used for generating/Resolving the Pdf Out of the system.
 *
 */
public interface IPdfDataSource {
    /**
     * ID to use for locating the BEAN
     */
    String BEAN_ID = "pdfDataSource";

    /**
     * Identifies the pdf to be used for the doc with this inId. Returns null if there is no relevant PDF.
     *
     * @param inId - the Id to load up the data for.
     * @return The data as a Binary output stream that can be digested by the user. null, if there is no relevant PDF
     */
    byte[] getPdfByteArray(String inId);
}
