/*
 * Runs stored groovy plugins and code extensions on behalf of groovy jobs, and reports results
 * through a message collector. Plugins are loaded as digital assets through Hibernate, and their
 * groovy code is run inside a persistence transaction. Code extensions are first looked up through
 * the "extensionService" bean; a failed lookup returns its errors without running anything. Both
 * execution paths return the transaction's bound collector, so the caller gets the messages rather
 * than exceptions. The job lookups load a job definition and read its plugin keys or, for
 * GROOVY-type jobs only, its user context.
 */
package com.talbero.argo.business;

import com.talbero.argo.business.api.GroovyJobManager;
import com.talbero.argo.business.atoms.JobTypeEnum;
import com.talbero.argo.business.job.AbstractJobDefinition;
import com.talbero.argo.business.job.GroovyJobDefinition;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.argo.util.CustomGroovyInvoker;
import com.talbero.extension.handler.GeneralN4CodeExtensionResponse;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.external.util.ArgoExtensionUtils;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageCollectorUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Server-side implementation of GroovyJobManager.
 *
 */

public class GroovyJobManagerPea implements GroovyJobManager {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Serializable[] getGroovyPluginGkeysForJob( final UserContext inUserContext, final Serializable inGroovyJobDefGeky ) {
		final GroovyJobDefinition grvJobDef = Roastery.getHibernateApi().load( GroovyJobDefinition.class, inGroovyJobDefGeky );
		Set<DigitalAsset> groovyPlugins = grvJobDef.getGrvjobGroovyPlugins();
		Set<Serializable> gkeys = new HashSet<Serializable>();

		// Keys go into a set, so a key that appears more than once is listed once. The array order
		// follows the HashSet, not the plugin order.
		for ( Iterator iterator = groovyPlugins.iterator(); iterator.hasNext(); ) {
			DigitalAsset da = (DigitalAsset) iterator.next();
			gkeys.add( da.getPrimaryKey() );
		}

		// A job with no plugins yields a zero-length array, not null.
		return gkeys.toArray( new Serializable[gkeys.size()] );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Nullable
	public MessageCollector executeGroovyPlugin( final UserContext inUserContext, final Serializable inGroovyPluginGkey ) {
		final DigitalAsset da = Roastery.getHibernateApi().load( DigitalAsset.class, inGroovyPluginGkey );
		// An empty map is passed so the script's execute method still receives a non-null Map
		// argument.
		return executeGroovy( da, inUserContext, new HashMap() );
	}

    @Override
    @Nullable
    public MessageCollector executeCodeExtension(final UserContext inUserContext, final Serializable inCodeExtensionGkey) throws BizViolation {
        IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = (IExtensionService) PortalApplicationContext.getBean("extensionService");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        IExtension extension = extensionService.findCodeExtensionByGKey(inUserContext, mc, inCodeExtensionGkey);
        // If the lookup recorded an error, that collector is returned at once and the extension is
        // never invoked.
        if (mc.hasError()) {
            return mc;
        }
        return executeExtension(extension, inUserContext, new HashMap());
    }

    @Override
    @Nullable
    public MessageCollector executeCodeExtension(final UserContext inUserContext, final Serializable inCodeExtensionGkey, final Map<String, Object> inParameters) throws BizViolation {
        IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = (IExtensionService) PortalApplicationContext.getBean("extensionService");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        IExtension extension = extensionService.findCodeExtensionByGKey(inUserContext, mc, inCodeExtensionGkey);
        if (mc.hasError()) {
            return mc;
        }
        // Unlike the overload above, the caller's map goes to the extension as given.
        return executeExtension(extension, inUserContext, inParameters);
    }

    /**
	 * {@inheritDoc}
	 */
	@Override
	@Nullable
	public MessageCollector executeGroovyPlugin( final UserContext inUserContext, final Serializable inGroovyPluginGkey, final Map inParameter ) {
		final DigitalAsset da = Roastery.getHibernateApi().load( DigitalAsset.class, inGroovyPluginGkey );
		return executeGroovy( da, inUserContext, inParameter );
	}


	@Nullable
	private MessageCollector executeGroovy( final DigitalAsset inGroovyPlugin, final UserContext inUc, final Map inParameters ) {
		// The transaction runs under the caller's user context.
		PersistenceTemplate template = new PersistenceTemplate( inUc );

		// This makes the PersistenceTemplate not throw an exception on severe error messages.
		template.setRollbackOnSevereErrors( false );

		// invoke returns the collector that was bound to the transaction, so anything appended
		// inside doInTransaction reaches the caller through mc.
		MessageCollector mc = template.invoke( new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				// This is the same collector that invoke later returns.
				MessageCollector messageCollector = TransactionParms.getBoundParms().getMessageCollector();

				try {
					// Runs the method named by EXECUTE_METHOD, with a single Map parameter, on the
					// asset's groovy code, and passes the asset id and user context along.
					CustomGroovyInvoker.invokeCustomGroovy( inGroovyPlugin.getDaGroovyCode(), new Class[] { Map.class }, new Object[] { inParameters },
							inGroovyPlugin.getDaId(), EXECUTE_METHOD, inUc );
				} catch ( BizViolation inBv ) {
					// BizViolation and BizFailure are recorded as messages instead of propagating,
					// so the caller finds them in the returned collector. Other exceptions are not
					// caught here.
					messageCollector.appendMessage( inBv );
				} catch ( BizFailure inBv ) {
					messageCollector.appendMessage( inBv );
				}
			}
		} );

		return mc;
	}

    private MessageCollector executeExtension(final IExtension inExtension, final UserContext inUc, final Map<String, Object> inParameters) {
        PersistenceTemplate template = new PersistenceTemplate(inUc);

        // This makes the PersistenceTemplate not throw an exception on severe error messages.
        template.setRollbackOnSevereErrors(false);

        MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {

            @Override
            protected void doInTransaction() {
                MessageCollector messageCollector = TransactionParms.getBoundParms().getMessageCollector();

                GeneralN4CodeExtensionResponse response = ArgoExtensionUtils.invokeGeneralN4CodeExtension(inExtension, inParameters);
                // Copies the extension response's messages into the transaction collector, which
                // is the one the caller receives.
                MessageCollectorUtils.appendMessages(messageCollector, response.getMessageCollector());
            }
        });
        return mc;
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public UserContext getGroovyJobUserContextFromJob( final UserContext inUserContext, final Serializable inAbstractJobDefGkey ) {
		UserContext userContext = null;
		AbstractJobDefinition abstractJobDefinition = Roastery.getHibernateApi().load( AbstractJobDefinition.class, inAbstractJobDefGkey );
		// This is null when the loaded definition is absent or not of GROOVY type, and then the
		// method returns null.
		GroovyJobDefinition groovyJobDefinition = resolveGroovyJobDefFromAbstractJobDef( abstractJobDefinition );
		if ( groovyJobDefinition != null ) {
			userContext = groovyJobDefinition.getGrvUserContext();
		}

		return userContext;
	}

	private static GroovyJobDefinition resolveGroovyJobDefFromAbstractJobDef( final AbstractJobDefinition inAbstractJobDefinition ) {
		GroovyJobDefinition groovyJobDefinition = null;
		// The type check comes before the downcast, so only definitions marked GROOVY are
		// converted.
		if ( inAbstractJobDefinition != null && ( JobTypeEnum.GROOVY.equals( inAbstractJobDefinition.getJobdefType() ) ) ) {
			groovyJobDefinition = HibernateApi.getInstance().downcast( inAbstractJobDefinition, GroovyJobDefinition.class );
		}
		return groovyJobDefinition;
	}

	/**
	 * The name of the script method that executeGroovy invokes.
	 */
	private static final String EXECUTE_METHOD = "execute";
}
