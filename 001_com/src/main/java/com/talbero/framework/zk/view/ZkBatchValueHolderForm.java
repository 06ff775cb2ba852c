package com.talbero.framework.zk.view;

/**
 * Form view of the forms that edit a batch of value holders inside a value holder collector widget. It is the view
 * the collector widget requires; the widget supplies the batch value holder form controller and the
 * {@link com.talbero.framework.zk.controller.ZkBatchValueHolderComposer} that links the form to its table.
 */
public class ZkBatchValueHolderForm extends ZForm {
}
