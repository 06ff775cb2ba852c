package com.talbero.framework.presentation.ui.table;

public interface ILiveTableController {

}
