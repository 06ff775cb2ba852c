package com.talbero.argo.web.zk;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.api.ArgoManager;
import com.talbero.argo.presentation.AbstractScopeChoiceViewController;
import com.talbero.argo.ulc.server.application.ArgoApplication;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.context.IRequestContextManager;
import com.talbero.framework.presentation.context.IUserOptionsContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.SecurityGuiMetafield;
import com.talbero.framework.zk.server.context.IZkRequestContextFactory;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.license.IActivatedLicense;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.portal.SecurityBeanUtils;
import com.talbero.security.presentation.SecurityAdministratorDelegate;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;

import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.OpenEvent;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;

/**
 * This class is used to choose a scope level for the web user in order to bring up a specific portal.
 *
 */
public class SiteSelectionHandler extends AbstractScopeChoiceViewController {

  private static final Logger LOGGER = Logger.getLogger(SiteSelectionHandler.class);

  private Combobox _operatorList;
  private Combobox _complexList;
  private Combobox _facilityList;
  private Combobox _yardList;
  protected String _redirectZul;


  /**
   * Create a new ZK request context, and associate it with the current ZK request context
   *
   * @param inUserContext a prepared user context, including scope, used for the request
   *
   * @return the new ZK request context
   */
  protected static ZkRequestContext initZkRequestContext( UserContext inUserContext ) {
    // Retrieve existing zkRequestContext for secure context
    ZkRequestContext preAuthRequestContext = getZkRequestContext();

    // Prepare a new zkRequestContext based on normal user context
    IZkRequestContextFactory factory = ZkRequestContextFactory.getZkRequestContextFactory();
    // The init parameters must be set before getZkRequestContext(), which builds the new context
    // from this user context.
    factory.setRequestContextInitParameters( inUserContext );
    ZkRequestContext zkRequestContext = factory.getZkRequestContext();

    // Transfer security details to new context
    SecurityRequestContextUtils.transferSecureContext( preAuthRequestContext, zkRequestContext );

    // Carry the user's broadest allowed scope into the new user context
    ICarinaUserDetails userDetails = SecurityRequestContextUtils.getUserDetails( getZkRequestContext() );
    // The user details are used without a null check, so the current context must already carry
    // authenticated user details.
    inUserContext.setBroadestAllowedScope( userDetails.getBroadestAllowedScope() );

    // User options are loaded only for contexts that support them; other contexts are returned as
    // they are.
    if ( zkRequestContext instanceof IUserOptionsContext ) {
      ( (IUserOptionsContext) zkRequestContext ).loadUserOptions();
    }

    return zkRequestContext;
  }

  /**
   * Access the ZK request context associated with the current ZK request.
   *
   * @return the ZK request context that contains all the information for the user's context
   */
  protected static ZkRequestContext getZkRequestContext() {
    return ZkRequestContextFactory.currentZkRequestContext();
  }

  /**
   * ZK life-cycle event emitted when the window is created.  Loads the scope defaults for the user passed
   * in the event data.
   *
   * @param inEvent the event to handle
   */
  public void onCreate( Event inEvent ) {
    //noinspection unchecked
    Map<String, Object> data = (Map<String, Object>) inEvent.getData();

    // Without event data or a user id, no defaults are loaded and the lists stay empty.
    if ( data != null ) {
      String uid = (String) data.get( SecurityGuiMetafield.BUSER_UID.getFieldId() );
      if ( uid != null ) {
        setUserName( uid );
        setDefaultsForUser();
      }
    }
  }

  /**
   * When the Operator box is closed.
   * @param inEvent     The event triggered.
   */
  public void onOpenOperatorList( OpenEvent inEvent ) {
    // Acts only when the list closes, not when it opens; an item must be selected at that point.
    if ( !inEvent.isOpen() ) {
      Combobox source = (Combobox) inEvent.getTarget();
      setOperator( source.getSelectedItem().getLabel() );
    }
  }

  /**
   * When the complex box is closed.
   * @param inEvent     The event triggered.
   */
  public void onOpenComplexList( OpenEvent inEvent ) {
    if ( !inEvent.isOpen() ) {
      Combobox source = (Combobox) inEvent.getTarget();
      setComplex( source.getSelectedItem().getLabel(), false );
    }
  }

  /**
   * When the Facility box is closed.
   * @param inEvent     The event triggered.
   */
  public void onOpenFacilityList( OpenEvent inEvent ) {
    if ( !inEvent.isOpen() ) {
      Combobox source = (Combobox) inEvent.getTarget();
      setFacility( source.getSelectedItem().getLabel(), false );
    }
  }

  /**
   * When the Yard box is closed.
   * @param inEvent     The event triggered.
   */
  public void onOpenYardList( OpenEvent inEvent ) {
    if ( !inEvent.isOpen() ) {
      Combobox source = (Combobox) inEvent.getTarget();
      setYard( source.getSelectedItem().getLabel() );
    }
  }

  /**
   * Populate the yard list.
   * @param inYards   List of yards
   */
  @Override
  protected void setYardModel( String[] inYards ) {
    // The old items are cleared first so a new parent choice does not leave stale children. An
    // empty array leaves the list empty with no selection; otherwise the first item is selected.
    _yardList.getItems().clear();
    for ( String yard : inYards ) {
      _yardList.appendItem( yard );
    }
    if ( !_yardList.getItems().isEmpty() )
      _yardList.setSelectedIndex( 0 );
  }

  /**
   * Populate the complex list.
   * @param inComplexes   List of complexes
   */
  @Override
  protected void setComplexModel( String[] inComplexes ) {
    // The old items are cleared first. An empty array leaves no selection; otherwise the first
    // complex is selected.
    _complexList.getItems().clear();
    for ( String complex : inComplexes ) {
      _complexList.appendItem( complex );
    }
    if ( !_complexList.getItems().isEmpty() )
      _complexList.setSelectedIndex( 0 );
  }

  /**
   * Populate the facility list.
   * @param inFacilities   List of facilities
   */
  @Override
  protected void setFacilityModel( String[] inFacilities ) {
    // The old items are cleared first. An empty array leaves no selection; otherwise the first
    // facility is selected.
    _facilityList.getItems().clear();
    for ( String facility : inFacilities ) {
      _facilityList.appendItem( facility );
    }
    if ( !_facilityList.getItems().isEmpty() )
      _facilityList.setSelectedIndex( 0 );
  }

  /**
   * Populates the site lists and selects the user's defaults where they are valid choices.
   * @param inOpr     User default Operator
   * @param inCpx     User default Complex
   * @param inFcy     User default Facility
   * @param inYrd     User default Yard
   */
  @Override
  protected void setDefaultsForUser( final String inOpr,
                                     final String inCpx,
                                     final String inFcy,
                                     final String inYrd ) {

    final String[] operators;
    final String[] complexes;
    final String[] facilities;
    final String[] yards;

    // _scopePaths holds operator, complex, facility and yard at indexes 0 to 3. A non-null entry
    // pins that level to a single id; a null entry lists every id of that level.
    if ( _scopePaths[0] != null ) {
      operators = new String[]{_scopePaths[0]};
    } else {
      operators = getIds( "Operator",  ArgoField.OPR_ID, null, null );
    }
    if ( _scopePaths[1] != null ) {
      complexes = new String[]{_scopePaths[1]};
    } else {
      complexes = getIds( "Complex",  ArgoField.CPX_ID, null, null );
    }
    if ( _scopePaths[2] != null ) {
      facilities = new String[]{_scopePaths[2]};
    } else {
      facilities = getIds( "Facility",  ArgoField.FCY_ID, null, null );
    }
    if ( _scopePaths[3] != null ) {
      yards = new String[]{_scopePaths[3]};
    } else {
      yards = getIds( "Yard",  ArgoField.YRD_ID, null, null);
    }

    for ( String operator : operators ) {
      _operatorList.appendItem( operator );
    }
    for ( String complex : complexes ) {
      _complexList.appendItem( complex );
    }
    for ( String facility : facilities ) {
      _facilityList.appendItem( facility );
    }
    for ( String yard : yards ) {
      _yardList.appendItem( yard );
    }

    // If the default operator is not offered, fall back to the first operator, so at least one
    // operator id must exist. A default that is null is valid only if the array holds null.
    if ( !isValidChoice( inOpr, operators ) ) {
      setOperator( operators[0] );
      setSelectionById( _operatorList, operators[0] );
      // Pinned levels are applied top-down, and a level is applied only if every level above it is
      // pinned. Each array is then that single pinned id, so index 0 equals the path.
      if ( _scopePaths[0] != null ) {
        setSelectionById( _operatorList, _scopePaths[0] );
        setOperator( operators[0] );
        if ( _scopePaths[1] != null ) {
          setSelectionById( _complexList, _scopePaths[1] );
          setComplex( complexes[0], true );
          if ( _scopePaths[2] != null ) {
            setSelectionById( _facilityList, _scopePaths[2] );
            setFacility( facilities[0], true );
            if ( _scopePaths[3] != null ) {
              setSelectionById( _yardList, _scopePaths[3] );
              setYard( yards[0] );
            }
          }
        }
      }

    } else {
      setOperator( inOpr );
      setSelectionById( _operatorList, inOpr );
      // Each lower default is applied only if every default above it was valid; the first invalid
      // one stops the chain.
      if ( isValidChoice( inCpx, complexes ) ) {
        setComplex( inCpx, true );
        setSelectionById( _complexList, inCpx );
        // Facility choices are re-read filtered by _complex, so a default facility from another
        // complex is rejected. Yards are checked against the unfiltered list.
        final String[] currentFacilities = getIds( "Facility",  ArgoField.FCY_ID, ArgoCompoundField.FCY_CPX_ID, _complex );
        if ( isValidChoice( inFcy, currentFacilities ) ) {
          setFacility( inFcy, true );
          setSelectionById( _facilityList, inFcy );
          if ( isValidChoice( inYrd, yards ) ) {
            setYard( inYrd );
            setSelectionById( _yardList, inYrd );
          }
        }
      }
    }
  }

  /**
   * Selects the first item whose label matches. If nothing matches, the current selection is kept.
   */
  private void setSelectionById( Combobox inList, String inLabel ) {
    for ( Comboitem item : inList.getItems() ) {
      if ( ObjectUtils.equals( inLabel, item.getLabel() ) ) {
        inList.setSelectedItem( item );
        break;
      }
    }
  }

  /**
   * An empty choice array always gives false.
   */
  private boolean isValidChoice( final String inId, final String[] inChoices ) {
    for ( String choice : inChoices ) {
      if ( ObjectUtils.equals( inId, choice ) ) {
        return true;
      }
    }
    return false;
  }

  /**
   * Logs the user in with the selected site ids and keys, showing an error dialog on failure.
   */
  public void onClick$ok() {
    String operatorId = getOperatorId();
    String complexId = getComplexId();
    String facilityId = getFacilityId();
    String yardId = getYardId();
    Long operatorKey = getOperatorKey();
    Long complexKey = getComplexKey();
    Long facilityKey = getFacilityKey();
    Long yardKey = getYardKey();

    // Throwable is caught, so any failure, including errors, ends in a logged warning and a login
    // error dialog rather than propagating.
    try {
      loginSuccessful( _username,
          operatorId, operatorKey,
          complexId, complexKey,
          facilityId, facilityKey,
          yardId, yardKey );
    } catch ( Throwable e ) {
      LOGGER.warn( "Unable to log web user in:", e );
      MessageCollector mc = MessageCollectorFactory.createMessageCollector();
      mc.registerExceptions( e );
      MessageDialog.showMessageDialog( mc, null, FrameworkUiPropertyKeys.ERROR_LOGIN );
    }
  }

  /**
   * Give this api access to Site selection.
   *
   * @param inUserId     - User id
   * @param inOperatorId - Operator id
   * @param inComplexId  - Complex id
   * @param inFacilityId - Facility id
   * @param inYardId     - Yard id
   */
  public void loginSuccessful( String inUserId, String inOperatorId, String inComplexId, String inFacilityId, String inYardId ) {
    _operator = inOperatorId;
    _complex = inComplexId;
    _facility = inFacilityId;
    _yard = inYardId;
    // Each key is looked up by its own id qualified by its parent ids. For example, a yard is
    // matched by yard id within the given facility, complex and operator.
    Long operatorKey = findGkey( "Operator",  ArgoField.OPR_ID, _operator, null, null, null, null, null, null );
    Long complexKey = findGkey( "Complex",  ArgoField.CPX_ID, _complex, ArgoCompoundField.CPX_OPR_ID, _operator, null, null, null, null );
    Long facilityKey = findGkey( "Facility",  ArgoField.FCY_ID, _facility, ArgoCompoundField.FCY_CPX_ID, _complex, ArgoCompoundField.FCY_CPX_OPR_ID, _operator, null, null );
    Long yardKey = findGkey( "Yard",  ArgoField.YRD_ID, _yard,ArgoCompoundField.YRD_FCY_ID, _facility, ArgoCompoundField.YRD_FCY_CPX_ID, _complex, ArgoCompoundField.YRD_FCY_CPX_OPR_ID,  _operator );

    final ArgoManager manager = ( ArgoManager ) Roastery.getBean( "argoManager" );
    ScopeCoordinates coords = manager.getScopeCoordinates( operatorKey, complexKey, facilityKey, yardKey );
    coords.setBusinessCoords( new String[]{inOperatorId, inComplexId, inFacilityId, inYardId} ); // Attach the business ids to the coordinates
    // A guest context is needed because no user context exists yet to look up the user's gkey.
    UserContext guestContext = UserContextUtils.createGuestContext(); // Guest context used to find the user gkey.
    Long userGkey = SecurityAdministratorDelegate.getUserGkey( guestContext, inUserId );
    UserContext userContext = UserContextUtils.createUserContext( userGkey, inUserId, coords ); // Now have the correct UC with a userID.
    ZkRequestContext zkRequestContext = initZkRequestContext( userContext );
    IRequestContextManager requestContextManager = PresentationContextUtils.getRequestContextManager();
    // This overload sets the new context on the request context manager itself; it neither
    // validates the license nor redirects.
    requestContextManager.setContext( zkRequestContext );
    ArgoApplication.recordLoginDetails( inUserId, inOperatorId, inComplexId, inFacilityId, inYardId, zkRequestContext );
  }

  /**
   * Logs the user in using already resolved site keys, then validates the license and redirects.
   *
   * @param inUserId     - User id.
   * @param inOperatorId - Operator id
   * @param inOperatorKey
   * @param inComplexId  - Complex id
   * @param inComplexKey
   * @param inFacilityId - Facility id
   * @param inFacilityKey
   * @param inYardId     - Yard id
   * @param inYardKey
   */
  public void loginSuccessful( String inUserId, String inOperatorId, Long inOperatorKey, String inComplexId, Long inComplexKey, String inFacilityId, Long inFacilityKey, String inYardId, Long inYardKey ) {
    // The keys are taken as given, with no lookup by id, and the ids are only attached as business
    // coordinates.
    final ArgoManager manager = ( ArgoManager ) Roastery.getBean( "argoManager" );
    ScopeCoordinates coords = manager.getScopeCoordinates( inOperatorKey, inComplexKey, inFacilityKey, inYardKey );
    coords.setBusinessCoords( new String[]{inOperatorId, inComplexId, inFacilityId, inYardId} );// Attach the business ids to the coordinates
    UserContext guestContext = UserContextUtils.createGuestContext(); // Guest context used to find the user gkey.
    Long userGkey = SecurityAdministratorDelegate.getUserGkey( guestContext, inUserId );
    UserContext userContext = UserContextUtils.createUserContext( userGkey, inUserId, coords ); // Now have the correct UC with a userID.
    ZkRequestContext zkRequestContext = initZkRequestContext( userContext );
    ArgoApplication.recordLoginDetails( inUserId, inOperatorId, inComplexId, inFacilityId, inYardId, zkRequestContext );
    // License validation comes last because it redirects, after the context and login details are
    // in place.
    validateLicense( userContext );
  }

  /**
   * This method will be used to validate the license and display appropriate message.
   *
   * @param inUserContext
   */
  protected void validateLicense( UserContext inUserContext ) {
    ILicenseManager lm = SecurityBeanUtils.getLicenseManager();
    IActivatedLicense license = lm.getEffectiveLicense( inUserContext.getScopeCoordinate() );
    // A system-default license at a global scope shows no warning.
    if ( license.isSystemDefault() && !inUserContext.getScopeCoordinate().isScopeGlobal() ) { // Shows dialog only for non-global scope.
      OptionDialog.showWarning( SecurityGuiPropertyKeys.LABEL__INVALID_LICENSE, SecurityGuiPropertyKeys.DIALOG__INVALID_LICENSE );
    }
    // The redirect always happens, even after the warning, so an invalid license does not block
    // entry. _redirectZul must be set beforehand.
    Executions.getCurrent().sendRedirect( _redirectZul );
  }

  public void setComplexList( Combobox inComplex ) {
    _complexList = inComplex;
  }

  public void setFacilityList( Combobox inFacility ) {
    _facilityList = inFacility;
  }

  public void setOperatorList( Combobox inOperator ) {
    _operatorList = inOperator;
  }

  public void setYardList( Combobox inYard ) {
    _yardList = inYard;
  }

  public void setRedirectZul( String inRedirectZul ) {
    _redirectZul = inRedirectZul;
  }
}
