/*
 * Supplies the rows for a table of health events belonging to one instrument. Instead of a domain
 * query, it fetches the events through the services facade for the gkey passed in by the parent
 * command. Any error is shown in a dialog, and the table always gets a list back.
 */
package com.talbero.services.presentation;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.portal.IServicesBizFacade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ApplicationHealthEventUiTableManager extends DefaultSharedUiTableManager
{
	@Override
	public DataQuery createQuery()
	{
		// No domain query is built here; the row list comes from createCustomModel instead.
		return null;
	}
	
	@Override
	@SuppressWarnings( { "unchecked", "deprecation", "rawtypes" } )
	public List<? extends ValueObject> createCustomModel( @Nullable Map inArgs ) throws BizViolation
	{
		UserContext userContext = FrameworkPresentationUtils.getUserContext();
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    IServicesBizFacade servicesBizFacade = (IServicesBizFacade)PortalApplicationContext.getBean("servicesBizFacade");
    // May be null when there is no parent command or it has no source gkeys; it is passed to the
    // facade as it is.
    Serializable instrumentGkey = getBaseEntityGkey();
    List<ValueObject> events = servicesBizFacade.getHealthEventsByInstrumentGkey(userContext, mc, instrumentGkey);
    // Errors reported through the collector are shown to the user, but the method still returns
    // whatever the facade gave back.
    if ( mc.hasError() )
    {
      MessageDialog.showMessageDialog( mc,
          ServicesPropertyKeys.COULD_NOT_RETRIEVE_INSTRUMENT_EVENTS,
          ServicesPropertyKeys.COULD_NOT_RETRIEVE_INSTRUMENT_EVENTS);
    }    
    // A null result becomes an empty list, so callers never get null.
    return events == null ? new ArrayList<ValueObject>() : events;
	}
	
	@SuppressWarnings( { "unchecked", "deprecation" } )
	private Serializable getBaseEntityGkey()
	{
		List<Serializable> gkeys = new ArrayList<Serializable>();
		Object parent = getAttribute( "parent" );
		// Gkeys are read only from a VariformUiCommand parent; with any other parent the list
		// stays empty and the result is null.
		if ( parent != null && parent instanceof VariformUiCommand )
		{
			VariformUiCommand parentCommand = (VariformUiCommand) parent;
			gkeys = (List) parentCommand.getAttribute( "source" );
		}
		// Takes the first source gkey; for a source of [42, 57] the result is 42, and a null or
		// empty source gives null.
		return gkeys != null && !gkeys.isEmpty() ? gkeys.get(0) : null;
	}
}
