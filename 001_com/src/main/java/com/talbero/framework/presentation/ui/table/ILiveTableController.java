package com.talbero.framework.presentation.ui.table;

import com.talbero.framework.portal.rx.ICarinaObserver;
import com.talbero.framework.util.ValueHolder;

import java.util.List;

import rx.Subscription;

/**
 * Controller of a table that follows changes pushed from the server.
 */
public interface ILiveTableController extends ITableController {

	void addSubscription(Subscription inSubscription);

	ICarinaObserver<List<? extends ValueHolder>> createObserver(String inCallbackMethodOnTable);
}
