/*
 * Links each MoveKindAllowed row to a bin entity resolved from its stored bin name. A first
 * system-context transaction reads every MoveKindAllowed primary key. BatchKeys then splits the
 * keys, and each batch is loaded and updated in its own persistenceTemplate.invoke call. Messages
 * from every one of these calls are copied into the caller's collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.xps.model.MoveKindAllowed;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BatchKeys;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.spatial.business.model.AbstractBin;

import java.io.Serializable;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 *  Yard Design move_kind_allowed:
 *  uses the bin string to fill in the bin entity
 */
public class ArgoUpgradeAction302001MoveKindAllowedLogic implements  IArgoUpgradeActionLogic {


	@Override
	public void upgrade(@NotNull MessageCollector inOutMessageCollector) {
		PersistenceTemplate persistenceTemplate = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		// The one-element array lets the anonymous callback hand the key array back out, since it
		// can only capture final locals.
		final Serializable[][] moveKindAllowedKeys = new Serializable[1][];

		MessageCollector mc = (MessageCollector) persistenceTemplate.invoke(new CarinaPersistenceCallback() {

			@Override
			protected void doInTransaction() {
				DomainQuery dq = QueryUtils.createDomainQuery("MoveKindAllowed");
				moveKindAllowedKeys[0] = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
			}
		});
		// Messages from the key read are passed on before any batch runs.
		for (Object userMessageObject : mc.getMessages()) {
			inOutMessageCollector.appendMessage((UserMessage) userMessageObject);
		}

		// Each batch from this iterator is processed in a separate invoke call below, so no single
		// transaction loads every row.
		BatchKeys<Serializable> br = new BatchKeys<Serializable>(moveKindAllowedKeys[0], 1000);
		for (Iterator<Serializable[]> itr = br.getIterator(); itr.hasNext(); ) {
			final Serializable[] batchGkeys = itr.next();

			MessageCollector sqlExecutionMessageCollector = (MessageCollector) persistenceTemplate.invoke(new CarinaPersistenceCallback() {
				@Override
				protected void doInTransaction() {

					for (Serializable movekindGkey : batchGkeys) {

						MoveKindAllowed moveKindAllowed = (MoveKindAllowed) getHibernateApi().load(MoveKindAllowed.class, movekindGkey);
						//if the entity has a null bin we know it was not set
						if (moveKindAllowed != null && moveKindAllowed.getMovekindallowedBin() == null) {
							AbstractBin absBin = moveKindAllowed.getYardBinFromBinName();

							//the bin name for the move_kind_allowed does not exist in the yard that is attached to this move_kind_allowed,
							//so the bin name is cleared
							if (absBin == null) {
								LOGGER.info("setting bin name " + moveKindAllowed.getMovekindallowedBinName() + " to null because it is unresolveable in the yard: " + moveKindAllowed.getMovekindallowedYard().getYrdName());
								moveKindAllowed.setMovekindallowedBinName("");
							} else {
								moveKindAllowed.setMovekindallowedBin(absBin);

							}
						}
					}
				}
			});

			// Collected after each batch, so the caller gets messages from all batches, not only
			// the last.
			for (Object userMessageObject : sqlExecutionMessageCollector.getMessages()) {
				inOutMessageCollector.appendMessage((UserMessage) userMessageObject);
			}
		}
	}

	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction302001MoveKindAllowedLogic.class);


}
