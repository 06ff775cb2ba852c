/*
 * Holds the list of commands for the home view panels; the setter stores the given list reference
 * as is.
 */
package com.talbero.framework.zk.controller;

import com.talbero.framework.presentation.command.IBaseCommand;

import java.util.List;

/**
 * Populate panels of the home view
 *
 */
public class ZHomeViewPopulator {
    public void setCommands(List<IBaseCommand> inCommands) {
        _commands = inCommands;
    }


    public List<IBaseCommand> getCommands() {
        return _commands;
    }
    
    private List<IBaseCommand> _commands;
}
