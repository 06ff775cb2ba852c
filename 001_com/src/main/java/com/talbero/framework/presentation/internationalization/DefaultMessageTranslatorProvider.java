/*
 * Builds layered translator chains. Each chain has a Spring lookup innermost, a
 * parameter-converting translator around it, and a hard-coded-key translator outermost. The
 * locale-only method uses the global metafield dictionary. The user-context method takes a
 * dictionary scoped to the user's coordinates and inserts a translator built by a factory over the
 * bundle keys chosen for that user. Spring must inject the application context before either
 * method is called.
 */
package com.talbero.framework.presentation.internationalization;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.localization.IResourceBundleResolver;
import com.talbero.framework.configuration.localization.IResourceBundleTranslatorFactory;
import com.talbero.framework.configuration.metafield.providers.IMetafieldDictionaryScopedProvider;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.List;
import java.util.Locale;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class DefaultMessageTranslatorProvider implements IMessageTranslatorProvider, ApplicationContextAware
{

	/**
	 * Set by Spring through setApplicationContext and used as the MessageSource of every
	 * SpringMessageTranslator, so it must be set before any translator is built.
	 */
	ApplicationContext _applicationContext;

	public MessageTranslator getMessageTranslator(Locale inLocale)
	{

		// The innermost link looks up the plain bundle text in the application context's message
		// source for this locale.
		MessageTranslator mt = new SpringMessageTranslator(_applicationContext, inLocale);

		//Obtain metafield dictionary to be set in the context
		IMetafieldDictionary metafieldDictionary = Roastery.getMetafieldDictionary();
		
		// This uses the deprecated constructor, so the context carries the JVM default time zone
		// rather than a user's.
		final MessageTranslator translator = new ParamEnhancingMessageTranslator(mt, metafieldDictionary, inLocale);
		//Add hard coded translation into the chain
		final MessageTranslator finalMessageTranslator = new HardCodedMessageTranslator(translator);

		// Lookups go to the hard-coded keys first, then through parameter conversion, then to the
		// Spring lookup.
		return finalMessageTranslator;
	}

	/**
	 * Builds the chain from the inside out. The Spring lookup is wrapped by the factory's bundled
	 * translator, then by parameter conversion using the given dictionary and the user's time
	 * zone, then by the hard-coded-key handling.
	 */
	private MessageTranslator createMessageTranslator(Locale inLocale,UserContext inContext, IMetafieldDictionary inMfd)
	{
		MessageTranslator springTranslator = new SpringMessageTranslator(_applicationContext, inLocale);
		IResourceBundleResolver resolver = (IResourceBundleResolver)PortalApplicationContext.getBean("resourceBundleResolver");
		MessageCollector messages = MessageCollectorFactory.createMessageCollector();
		// Which bundles apply depends on both the user context and the locale; the resolver
		// reports its messages to a fresh collector.
		List bundles = resolver.getBundleKeys(inContext,messages,inLocale);
		IResourceBundleTranslatorFactory factory = (IResourceBundleTranslatorFactory)PortalApplicationContext.getBean("resourceBundleTranslatorFactory");
		MessageCollector inCollector = MessageCollectorFactory.createMessageCollector();
		MessageTranslator bundledTranslator =
			factory.getMessageTranslator(inContext,inCollector,springTranslator,bundles);

		// Because the context holds the bundled translator, every lookup that the
		// parameter-converting translator delegates passes through the user's bundles.
		DefaultMessageTranslationContext context = new DefaultMessageTranslationContext(bundledTranslator,
																						inMfd,
																						inContext.getTimeZone());
		MessageTranslator paramEnhancedTranslator = new ParamEnhancingMessageTranslator(context,inLocale);
		//Add hard coded translation into the chain
		final MessageTranslator finalMessageTranslator = new HardCodedMessageTranslator(paramEnhancedTranslator);

		return finalMessageTranslator;
	}

	/**
	 * Looks up the metafield dictionary for the user's scope coordinates from the provider bean,
	 * then hands off to the private builder.
	 */
	public MessageTranslator createMessageTranslator(Locale inLocale,	UserContext inContext)
	{
		ScopeCoordinates scopeCoordinates = inContext.getScopeCoordinate();

		// Obtain metafield dictionary to be set in the context
		IMetafieldDictionaryScopedProvider scopedProvider = (IMetafieldDictionaryScopedProvider)Roastery.getBean("MetafieldDictionaryProvider");
		IMetafieldDictionary metafieldDictionary = scopedProvider.getMetafieldDictionary(scopeCoordinates);

		return createMessageTranslator(inLocale,inContext, metafieldDictionary);
	}

	/**
	 * Spring calls this callback because the class implements ApplicationContextAware.
	 */
	@SuppressWarnings("unused")
	public void setApplicationContext(ApplicationContext inApplicationContext) throws	BeansException
	{
		_applicationContext = inApplicationContext;
	}
}
