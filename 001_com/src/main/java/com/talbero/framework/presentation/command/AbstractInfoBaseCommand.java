package com.talbero.framework.presentation.command;

public abstract class AbstractInfoBaseCommand {
}
