package com.talbero.framework.zk.view;

/**
 * Table view of the value holders a value holder collector widget gathers. It is the view the collector widget
 * requires; its rows come from the batch value holder shared table manager instead of a query.
 */
public class ZkBatchValueHolderTable extends ZTable {
}
