package com.talbero.framework.util;

import java.util.List;

/**
 * Interface which the Tree Node has to Implement
 */
public interface ITreeObject {
    /**
     * gets the text associated to the node
     *
     * @return the text - to be displayed to the user
     */
    public String getText();

    /**
     * The children of the Node
     */
    public List getChildren();
}
