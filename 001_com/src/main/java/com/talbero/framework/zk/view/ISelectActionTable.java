/*
 * Lets a table be asked to run its select action command.
 */
package com.talbero.framework.zk.view;

public interface ISelectActionTable {
    void runSelectActionCommand();
}
