package com.talbero.extension.business;

import com.talbero.extension.invocation.dynamiccode.IWebResource;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.WebResourceTypeEnum;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.persistence.source.ISystemSeedable;
import com.talbero.framework.persistence.uniqueness.IEntityUniquenessAware;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FuzzyBoolean;
import com.talbero.framework.util.scope.IFlexibleScope;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.platform.business.IPlatformComponent;
import com.talbero.platform.util.CustomizationComponentContentTypeEnum;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * {WEB_RES} Web resource to store handlebar templates and client side javascript code.
 */
public class WebResource extends WebResourceHbr implements IWebResource, IPlatformComponent, IFlexibleScope, IEntityUniquenessAware, ISystemSeedable {

	/**
	 * A name is unique only within one scope level and scope key, so the same name can exist at
	 * several scopes.
	 */
	protected static final MetafieldId[] UNIQUE_FIELD_IDS = { ExtensionField.WEBRES_NAME, ExtensionField.WEBRES_SCOPE_LEVEL, ExtensionField.WEBRES_SCOPE_GKEY };

	/**
	 * Defaults for new entities: JavaScript type, not system-seeded and enabled.
	 */
	public WebResource() {
		setWebresType( WebResourceTypeEnum.JAVASCRIPT );
		setWebresSysSeeded( Boolean.FALSE );
		setWebresEnabled( Boolean.TRUE );
	}

	public Object getWebresScopeLevelName() {
		EntityScoper scoper = (EntityScoper) Roastery.getBean( "entityScoper" );
		return scoper.getScopeEnum( getScopeLevel() );
	}

	@Nullable
	public String getWebresScopeName() {
		return ScopedQueryUtils.getScopeName( getScopeLevel(), getScopeKey() );
	}

	@Override
	@NotNull
	public String getWebResourceName() {
		return getWebresName();
	}

	@Override
	@NotNull
	public Long getInternalVersion() {
		return getWebresVersion();
	}

	@Override
	public byte[] getContents() {
		return getWebresContents();
	}

	@Override
	public Long getUniqueKey() {
		return getWebresGkey();
	}

	@Override
	public WebResourceTypeEnum getWebResourceType() {
		return getWebresType();
	}

	@Override
	public MetafieldId[] getUniqueKeyFieldIds() {
		return UNIQUE_FIELD_IDS;
	}

	@Override
	public String getHumanReadableKey() {
		return getWebresName();
	}

	@Override
	public MetafieldId getPrimaryBusinessKey() {
		return ExtensionField.WEBRES_NAME;
	}

	@Override
	public boolean isSystemSeeded() {
		return getWebresSysSeeded();
	}

	@Override
	public String getTypeId() {
		return getWebresType().getName();
	}

	@Override
	public String getComponentSubType() {
		return getWebresType().getName();
	}

	@Override
	public String getComponentBusinessName() {
		return getWebresName();
	}

	@Override
	public String getComponentDesc() {
		return getWebresDescription();
	}

	@Override
	public String getComponentContent() {
		return getWebresSearchableContents();
	}

	@Override
	public Serializable getScopeKey() {
		return getWebresScopeGkey();
	}

	@Override
	@NotNull
	public MetafieldId getScopeKeyFieldId() {
		return ExtensionField.WEBRES_SCOPE_GKEY;
	}

	@Override
	@NotNull
	public MetafieldId getScopeLevelFieldId() {
		return ExtensionField.WEBRES_SCOPE_LEVEL;
	}

	@Override
	public boolean isEnabled() {
		return getWebresEnabled();
	}

	@Override
	public String getScopeId() {
		// The scope key is stored as a String, which is why the queries below compare it with
		// String.valueOf of the scope coordinate.
		return getWebresScopeGkey();
	}

	@Override
	public Date getCreated() {
		return getWebresCreated();
	}

	@Override
	public String getCreator() {
		return getWebresCreator();
	}

	@Override
	public Date getChanged() {
		return getWebresChanged();
	}

	@Override
	public String getChanger() {
		return getWebresChanger();
	}

	@Override
	public CustomizationComponentContentTypeEnum getComponentContentType() {
		return CustomizationComponentContentTypeEnum.WEB_RESOURCE;
	}

	@Override
	public int getScopeLevel() {
		Long scopeLevel = getWebresScopeLevel();
		// A missing scope level is reported as level 0.
		return scopeLevel != null ? scopeLevel.intValue() : 0;
	}

	@Override
	public void preProcessInsert( @NotNull FieldChanges inOutMoreChanges ) {
		// Versions start at 1 on insert and go up by 1 on every update, using the value stored
		// before the change.
		inOutMoreChanges.setFieldChange( ExtensionField.WEBRES_VERSION, 1L );
	}

	@Override
	public void preProcessUpdate( @NotNull FieldChanges inChanges, @NotNull FieldChanges inOutMoreChanges ) {
		inOutMoreChanges.setFieldChange( ExtensionField.WEBRES_VERSION, getWebresVersion() + 1L );
	}

	@Override
	public void preProcessInsertOrUpdate( @NotNull FieldChanges inOutMoreChanges ) {
		// If the contents are null, the searchable copy is left as it was and is not cleared.
		byte[] webResourceContents = getWebresContents();
		if ( webResourceContents != null ) {
			// The bytes are decoded with the platform default charset. The result is capped at
			// 4000 characters, so 5000 characters of content keep only the first 4000.
			String contentString = ( new String( webResourceContents ) );
			if ( contentString.length() > 4000 ) {
				contentString = contentString.substring( 0, 4000 );
			}
			inOutMoreChanges.setFieldChange( ExtensionField.WEBRES_SEARCHABLE_CONTENTS, contentString );
		}
	}

	/**
	 * Validates the changed fields: the scope level and scope key must be consistent and the scope level must be
	 * supported, and the unique keys must not collide.
	 *
	 * @param inChanges The set of changed fields for this entity.
	 * @return BizViolation Returns a BizViolation, or null if no failures.
	 */
	@Override
	public BizViolation validateChanges( @NotNull FieldChanges inChanges ) {
		BizViolation violation = super.validateChanges( inChanges );

		// Scope rules: at the global level the scope key must be null; at any other level both
		// level and key must be set. A null level with a key is rejected.
		Long scopeLevel = getWebresScopeLevel();
		boolean isBadScope;

		if ( ScopeCoordinates.GLOBAL_LEVEL.equals( scopeLevel ) ) {
			isBadScope = getWebresScopeGkey() != null;
		} else {
			isBadScope = getWebresScopeGkey() == null || scopeLevel == null;
		}

		if ( isBadScope ) {
			// A scope violation is chained onto any from super, and the uniqueness check still
			// runs afterwards.
			violation = BizViolation.createFieldViolation( FrameworkPropertyKeys.CRUD__FIELD_REQUIRED, violation, ExtensionField.WEBRES_SCOPE_GKEY );
		} else if ( !ScopeCoordinates.GLOBAL_LEVEL.equals( scopeLevel ) ) {
			boolean isIllegalScope = false;
			ApplicationModuleSettings appSettings = (ApplicationModuleSettings) PortalApplicationContext.getBean( "appModuleSettings" );
			// When the application is globally scoped, every non-global level is illegal.
			if ( FuzzyBoolean.TRUE.equals( appSettings.isGloballyScoped() ) ) {
				isIllegalScope = true;
			} else {
				EntityScoper scoper = (EntityScoper) Roastery.getBean( "entityScoper" );
				// The level is non-null here because a null level is caught as a bad scope. It
				// must lie between GLOBAL_LEVEL and the most specific supported level.
				if ( scopeLevel < ScopeCoordinates.GLOBAL_LEVEL || scopeLevel > scoper.getMostSpecificSupportedScopeEnum().getScopeLevel() ) {
					isIllegalScope = true;
				}
			}
			if ( isIllegalScope ) {
				violation = BizViolation.createFieldViolation( FrameworkPropertyKeys.FAILURE__INVALID_SCOPE_LEVEL, violation, ExtensionField.WEBRES_SCOPE_LEVEL, scopeLevel );
			}
		}

		violation = validateUniqueKeys( violation );

		return violation;
	}

	@Nullable
	public static WebResource findWebResource( String inWebResourceName, ScopeCoordinates inCoordinates ) {
		// This is an exact match at the most specific level of the coordinates only; less specific
		// levels are not searched. Global coordinates do not filter on the scope key.
		return findWebResourceAtLevel( inWebResourceName, inCoordinates, inCoordinates.getMostSpecificScopeLevel() );
	}

	/**
	 * Finds a standard library based on the name and the scope of the user context. This method returns the enabled
	 * library with the most specific scope level within the effective path of the user.
	 *
	 * @param inUserContext User session, used to obtain user login and scope.
	 * @param inLibraryName Name of the library extension to locate
	 * @return Enabled library web resource
	 * @throws BizViolation Thrown if the library does not exist within the users scope or all matches are disabled
	 */
	@Nullable
	public static WebResource findLibrary( @NotNull UserContext inUserContext, String inLibraryName ) throws BizViolation {
		WebResource webResource = null;
		// Candidates are limited to LIBRARY-type resources visible on the user's effective scope
		// path.
		DomainQuery dq = QueryUtils.createDomainQuery( "WebResource" ).addDqPredicate( PredicateFactory.eq( ExtensionField.WEBRES_NAME, inLibraryName ) ).addDqPredicate( PredicateFactory.eq( ExtensionField.WEBRES_TYPE, FrameworkExtensionTypes.LIBRARY.getTypeId() ) ).addDqPredicate( ScopedQueryUtils.getEntityPredicateForEffectiveScope( inUserContext.getScopeCoordinate(), ExtensionField.WEBRES_SCOPE_LEVEL, ExtensionField.WEBRES_SCOPE_GKEY ) );
		// Most specific level first, so the first enabled match wins. A disabled entry at a
		// specific level falls through to an enabled one at a broader level.
		dq.addDqOrdering( Ordering.desc( ExtensionField.WEBRES_SCOPE_LEVEL ) );
		dq.setScopingEnabled( false );
		List<WebResource> matches = HibernateApi.getInstance().findEntitiesByDomainQuery( dq );
		// This never returns null: it returns an enabled match or throws. "Disabled" and "not
		// found" produce different errors.
		if ( !matches.isEmpty() ) {
			for ( WebResource match : matches ) {
				if ( match.isEnabled() ) {
					webResource = match;
					break;
				}
			}
			if ( webResource == null ) {
				if ( LOGGER.isInfoEnabled() ) {
					LOGGER.info( "All LIBRARY web resources '" + inLibraryName + "' within the user effective path are disabled." );
				}
				throw BizViolation.create( ExtensionPropertyKeys.ERROR__EXTENSION_LIBRARY_DISABLED, null, inLibraryName );
			}
			return webResource;
		} else if ( LOGGER.isInfoEnabled() ) {
			LOGGER.info( "LIBRARY web resource " + inLibraryName + " does not exist." );
		}
		throw BizViolation.create( ExtensionPropertyKeys.ERROR__EXTENSION_LIBRARY_NOT_FOUND, null, inLibraryName );
	}

	@Nullable
	public static List<WebResource> findWebResources( @NotNull String inWebResourceName ) {
		// Returns matches at every scope level, since automatic scoping is off and no scope
		// predicate is added.
		DomainQuery dq = QueryUtils.createDomainQuery( "WebResource" ).addDqPredicate( PredicateFactory.eq( ExtensionField.WEBRES_NAME, inWebResourceName ) );
		dq.setScopingEnabled( false );
		return HibernateApi.getInstance().findEntitiesByDomainQuery( dq );
	}

	public static List<WebResource> getScopedWebResourcesForType( UserContext inUserContext, String inWebResourceType ) {
		// The base query is limited to the broadest scope the user may see; automatic scoping is
		// then turned off so it is not applied twice.
		DomainQuery dq = ScopedQueryUtils.getEntityQueryForBroadestAllowedScope( inUserContext, "WebResource", ExtensionField.WEBRES_SCOPE_LEVEL, ExtensionField.WEBRES_SCOPE_GKEY );
		dq.addDqPredicate( PredicateFactory.conjunction().add( PredicateFactory.eq( ExtensionField.WEBRES_TYPE, inWebResourceType ) ) );
		dq.setScopingEnabled( false );
		return HibernateApi.getInstance().findEntitiesByDomainQuery( dq );
	}

	/**
	 * Search for a known handlebar template. If it exists, update it; otherwise create it.
	 *
	 * @param inWebResourceName Name of the template handlebar template or library extension
	 * @param inWebResourceType Type of web resource to create or update
	 * @param inBody            Contents to insert in the template resource
	 * @return Handlebar template bean, that may have been created or updated
	 * @deprecated use the explicit highLevel or givenScope function.
	 */
	@Deprecated
	@NotNull
	public static WebResource createOrUpdate( String inWebResourceName, WebResourceTypeEnum inWebResourceType, byte[] inBody, ScopeCoordinates inCoordinates ) { // NOSONAR
		return createOrUpdateAtHighLevel( inWebResourceName, inWebResourceType, inBody, inCoordinates );
	}

	/**
	 * Search for a web resource template at a high level, then update it; otherwise create it at the given level.
	 *
	 * @param inWebResourceName Name of the template handlebar template or library extension
	 * @param inWebResourceType Type of web resource to create or update
	 * @param inBody            Contents to insert in the template resource
	 * @return Handlebar template bean, that may have been created or updated
	 */
	@NotNull
	public static WebResource createOrUpdateAtHighLevel( String inWebResourceName, WebResourceTypeEnum inWebResourceType, byte[] inBody, ScopeCoordinates inCoordinates ) { // NOSONAR
		// Writes at the least specific level of the coordinates.
		int scope = inCoordinates.getMinScopeLevel();
		return createOrUpdateAtScope( inWebResourceName, inWebResourceType, inBody, inCoordinates, scope );
	}

	/**
	 * Search for a web resource template at the given level, then update it; otherwise create it at the given level. You
	 * should avoid using this in preference to the high level function.
	 *
	 * @param inWebResourceName Name of the template handlebar template or library extension
	 * @param inWebResourceType Type of web resource to create or update
	 * @param inBody            Contents to insert in the template resource
	 * @return Handlebar template bean, that may have been created or updated
	 */
	@NotNull
	public static WebResource createOrUpdateAtGivenScope( String inWebResourceName, WebResourceTypeEnum inWebResourceType, byte[] inBody, ScopeCoordinates inCoordinates ) { // NOSONAR
		// Writes at the most specific level of the coordinates.
		int scope = inCoordinates.getMaxScopeLevel();
		return createOrUpdateAtScope( inWebResourceName, inWebResourceType, inBody, inCoordinates, scope );
	}

	private static WebResource createOrUpdateAtScope( String inWebResourceName, WebResourceTypeEnum inWebResourceType, byte[] inBody, ScopeCoordinates inCoordinates, int inScope ) { // NOSONAR
		WebResource webResource = inCoordinates.isScopeGlobal() ? findWebResource( inWebResourceName, inCoordinates ) : findWebResourceAtLevel( inWebResourceName, inCoordinates, inScope );
		boolean isNewWebResource = false;
		if ( webResource == null ) {
			isNewWebResource = true;
			webResource = new WebResource();
			webResource.setWebresName( inWebResourceName );
			webResource.setWebresType( inWebResourceType );
		}
		// Global coordinates always store GLOBAL_LEVEL, whatever inScope is; otherwise the key is
		// the coordinate at inScope.
		if ( inCoordinates.isScopeGlobal() ) {
			webResource.setWebresScopeLevel( ScopeCoordinates.GLOBAL_LEVEL );
		} else {
			webResource.setWebresScopeLevel( (long) inScope );
			webResource.setWebresScopeGkey( String.valueOf( inCoordinates.getScopeLevelCoord( inScope ) ) );
		}
		webResource.setWebresContents( inBody );
		// Only new entities need saving. One found by the query is already attached to the
		// session, so its changes are written without a save call.
		if ( isNewWebResource ) {
			HibernateApi.getInstance().save( webResource );
		}
		return webResource;
	}

	@Nullable
	private static WebResource findWebResourceAtLevel( String inWebResourceName, ScopeCoordinates inCoordinates, int inScopeLevel ) {
		DomainQuery dq = QueryUtils.createDomainQuery( "WebResource" ).addDqPredicate( PredicateFactory.eq( ExtensionField.WEBRES_NAME, inWebResourceName ) ).addDqPredicate( PredicateFactory.eq( ExtensionField.WEBRES_SCOPE_LEVEL, inScopeLevel ) );
		if ( !inCoordinates.isScopeGlobal() ) {
			dq.addDqPredicate( PredicateFactory.eq( ExtensionField.WEBRES_SCOPE_GKEY, String.valueOf( inCoordinates.getScopeLevelCoord( inScopeLevel ) ) ) );
		}
		// Automatic scoping is off, so only the explicit scope predicates restrict the result. The
		// uniqueness key allows at most one row here.
		dq.setScopingEnabled( false );
		return (WebResource) HibernateApi.getInstance().getUniqueEntityByDomainQuery( dq );
	}

	private static final Logger LOGGER = Logger.getLogger( WebResource.class );
}
