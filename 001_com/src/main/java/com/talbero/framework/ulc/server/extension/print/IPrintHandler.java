package com.talbero.framework.ulc.server.extension.print;

/**
 * Is told how a print job on the client ended.
 */
public interface IPrintHandler {

    void onSuccess();

    /**
     * @param inDescriptions descriptions of what went wrong
     */
    void onFailure(String[] inDescriptions);
}
