/*
 * Inspector panel that lists the transactions of one batch. It uses an anonymous subclass of the
 * transaction child table controller built on forms EDI040 and EDI021 and linked through
 * EDITRAN_BATCH. That subclass hooks a listener into the table model while the view is being
 * configured. From then on, every model change calls back into the owning batch inspector
 * controller, so the panel and that controller stay connected for as long as the table exists.
 */
package com.talbero.edi.ulc.server.application.controller.component;

import com.talbero.argo.ulc.server.application.view.component.AbstractChildTableViewInspectorPanel;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.edi.ulc.server.application.controller.form.EdiBatchInspectorViewController;
import com.talbero.edi.ulc.server.application.controller.form.EdiTransactionChildTableViewController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.solvozo.base.application.event.ITableModelListener;
import com.solvozo.base.application.event.TableModelEvent;

import java.io.Serializable;

public class EdiTransactionInspectorPanel extends AbstractChildTableViewInspectorPanel {

    /**
     * The batch inspector controller is declared final because the anonymous listener below
     * captures it.
     */
    public EdiTransactionInspectorPanel(Serializable inBatchKey,final EdiBatchInspectorViewController inEdiBatchInspectorViewController) {
        super(
            inBatchKey,
            null,
            new EdiTransactionChildTableViewController("EDI040","EDI021",EdiField.EDITRAN_BATCH.getFieldId(),inBatchKey) {
    			protected void configureTableView(IMetafieldTableView inTableView)
    			{
    				// The base configuration runs first and is kept unchanged; the override only
    				// adds the listener afterwards.
    				super.configureTableView(inTableView);
    				addListner(inTableView);
    			}
    			
    			private void addListner(IMetafieldTableView inTableView){
    				
    				// The listener is attached to the table's model rather than to the view, so it
    				// receives the model's change events.
    				inTableView.getTable().getModel().addTableModelListener(new ITableModelListener() {
						public void tableChanged(TableModelEvent inEvent) {
							
                                // The event's contents are ignored; each model change simply asks
                                // the batch inspector to enable or disable its post-error action.
                                inEdiBatchInspectorViewController.enableDisablePostErrorAction();
						}
					});
    				
    			}
    		});
    }

    /**
     * The title is taken from the INSPECTOR_EDI_TRANSACTIONS translation.
     */
    public String getInspectorName() {
        return ViewHelper.getTranslation(
            EdiPropertyKeys.INSPECTOR_EDI_TRANSACTIONS);
    }
}
