/*
 * Drives a dialog that applies a flag action to a set of selected entities of one base entity. The
 * view is built on first show or hide: the server resolves the logical entities the selection maps
 * to, and listeners chain the action, flag type, path-to-guardian and guardian widgets, with
 * server lookups refilling each next widget's value list. OK validates the entries locally and
 * then on the server, stores them in the task fields and hands this object to a progress dialog,
 * which flags the target entities in chunks of 25. When the task ends, the collected messages are
 * shown and an update event for the selected entities is published. Subclasses choose the server
 * method that resolves the target entities.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.argo.presentation.ArgoLovFactory;
import com.talbero.argo.presentation.CustomValuesLovKey;
import com.talbero.argo.presentation.ILogicalEntityLov;
import com.talbero.argo.presentation.LogicalEntityFieldsLovKey;
import com.talbero.argo.ulc.server.application.controller.table.CustomQueryResultUiEvent;
import com.talbero.argo.ulc.server.application.view.form.AddFlagView;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.value.ExtraEntryValue;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.view.IDescriptionDefinition;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCProgressBar;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Dimension;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * One instance is both the dialog controller and the divisible task; the task fields filled by
 * addFlag are read later by processOneChunk.
 */
public abstract class AbstractAddFlagViewController implements IDivisibleUserTask {

	/**
	 * Only stores the selection and the action; no server call or view creation happens until
	 * initIfNeeded. The fixed form id also names the help topic and the title property key.
	 */
	public AbstractAddFlagViewController( Serializable[] inGkeys, String inBaseEntity, FlagActionEnum inFlagAction ) {
		_selectedEntitiesGkeys = inGkeys;
		_selectedBaseEntity = inBaseEntity;
		_flagAction = inFlagAction;
		_formId = "ARG057";
	}
	
	/**
	 * Subclasses put the server method on req; setInternalEntities then sends it through
	 * processBizRequest and reads the ENTITIES field of row 0 of the result.
	 */
	protected abstract void setGetPossibleLogicalEntitiesTargetMethod(BizRequest req);

	/**
	 * Both showDialog and hideDialog go through here, so either can be the first call; building
	 * the view also runs the server lookups in createView.
	 */
	protected final void initIfNeeded() {
		if( _view == null ) {
			createView();
		}
	}

	public void showDialog() {
		initIfNeeded();
		ULCComponent component = _view.getComponent();
		component.setVisible( true );
	}

	public void hideDialog() {
		initIfNeeded();
		_view.getComponent().setVisible( false );
	}

	/**
	 * Lookup possible target entities for the current gkeys and base entity. This is the
	 * info required to display available, applicable flag types.
	 */
	private void setInternalEntities() {
		// If no entities come back, an error dialog is shown, but the view is still built
		// afterwards by createView.
		UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
		BizRequest req = new BizRequest( ulcRequestContext.getUserContext() );
		req.setParameter( ArgoBizMetafield.BASE_ENTITY_GKEYS.getFieldId(), _selectedEntitiesGkeys );
		req.setParameter( ArgoBizMetafield.BASE_ENTITY.getFieldId(), _selectedBaseEntity );
		setGetPossibleLogicalEntitiesTargetMethod(req);
		BizResponse response = CrudDelegate.processBizRequest( req );
		ViewHelper.displayMessagesIfNeeded( response, MessageLevel.SEVERE, null, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE );
		QueryResult result = response.getQueryResult();
		if( result != null ) {
			// Only row 0 is read; its ENTITIES field holds the whole array of target entities.
			_possibleTargetEntities = (LogicalEntityIdentifier[])result.getValue( 0, ArgoBizMetafield.ENTITIES );
		}
		if( _possibleTargetEntities == null || _possibleTargetEntities.length == 0 ) {
			BizViolation bv = BizViolation.create( ArgoPropertyKeys.NO_POSSIBLE_ENTITIES, null );
            MessageDialog.showMessageDialog( bv, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR );
		}
	}
	
	/**
	 * Sends the current action and target entities to argLookupFlagTypes. A null result gives an
	 * empty array, after which getSelectedFlagVO finds no type.
	 */
	private ValueObject[] lookupAvailableFlagTypes() {
		// Look up flag types.
		LOGGER.info( "lookupAvailableFlagTypes: " );
		BizRequest req = new BizRequest( getUlcRequestContext().getUserContext() );
		req.setParameter( ArgoBizMetafield.FLAG_ACTION.getFieldId(), _flagAction );
		req.setParameter( ArgoBizMetafield.ENTITIES.getFieldId(), _possibleTargetEntities );
		BizResponse response = CrudDelegate.executeBizRequest( req, "argLookupFlagTypes" );
		ViewHelper.displayMessagesIfNeeded( response, MessageLevel.SEVERE, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR );
		QueryResult result = response.getQueryResult();
		if( result == null ) {
			return new ValueObject[0];
		}
		// The array is sized to the total count and filled by row index. With 3 rows, first 0 and
		// last 2, slots 0 to 2 are filled; a row that is not a ValueObject is logged and its slot
		// stays null.
		ValueObject[] valueObject = new ValueObject[ result.getTotalResultCount() ];
		for( int i = result.getFirstResult(); i <= result.getLastResult(); i++ ) {
			try {
				valueObject[ i ] = (ValueObject)result.getValueHolder( i );
			} catch( ClassCastException e ) {
				LOGGER.error( "Wrong result type - expected valueObject, received " + result.getValueHolder( i ).getClass(), e );
			}
		}
		return valueObject;
	}
	
	/**
	 * Asks argGetLovKeyForPathToGuardian for the LOV key name and the guardian to preselect for
	 * the given path and target entity type. With no flag type selected, or no key name returned,
	 * the widget gets EMPTY_LOV; on SEVERE messages its LOV is left as it was.
	 */
	private void setGuardianLov(String inPathToGuardian, AbstractLovFormWidget inTargetWidget,
			LogicalEntityEnum inTargetEntityType) {
		LOGGER.info( "setGuardianLov: " );
		
		if( _selectedFlagTypeTargetEntityType != null ) {
			
			// Look up guardian choices
			BizRequest req = new BizRequest( getUlcRequestContext().getUserContext() );
			req.setParameter( ArgoBizMetafield.ENTITIES.getFieldId(), _possibleTargetEntities ); 
			req.setParameter( ArgoBizMetafield.FLAG_TYPE_APPLIES_TO.getFieldId(), inTargetEntityType );
			req.setParameter( ArgoBizMetafield.FLAG_PATH_TO_GUARDIAN.getFieldId(), inPathToGuardian );
			BizResponse response = CrudDelegate.executeBizRequest( req, "argGetLovKeyForPathToGuardian" );
			// A true return means messages were shown; it is treated as failure here and in
			// checkFlagValidity.
			if( ViewHelper.displayMessagesIfNeeded( response, MessageLevel.SEVERE, null, ArgoPropertyKeys.COULD_NOT_GET_GUARDIAN_LOV ) ) {
				// Do not set an LOV. 
				return;
			}
			// Row 0 holds both the key name and the preselected guardian; the value is set after
			// the LOV key so that it applies to the new list.
			ValueHolder valueHolder = response.getQueryResult().getValueHolder( 0 );
			String lovKeyName = (String)valueHolder.getFieldValue( ArgoBizMetafield.FLAG_GUARDIAN_LOV_KEY );
			Object preselectedValue = valueHolder.getFieldValue( ArgoBizMetafield.FLAG_GUARDIAN_KEY );
			if( lovKeyName != null ) {
				LovKey lovKey = LovKeyFactory.valueOf( lovKeyName );
				inTargetWidget.setLovKey( lovKey );
				inTargetWidget.setValue( preselectedValue );
			} else {
				inTargetWidget.setLovKey( ArgoLovFactory.EMPTY_LOV );
			}
		} else {
			inTargetWidget.setLovKey( ArgoLovFactory.EMPTY_LOV );
		}
	}

	/**
	 * Its bar and label are created only in prepareComponent, so both getters return null until
	 * that has run.
	 */
	private class JobProgressView extends AbstractLazyPanel {

	    @Override
	    protected void prepareComponent() {
	        _progressBar = new ULCProgressBar();
	        _status = new ULCLabel();
			ULCBoxPane pane = new ULCBoxPane( 1, 2 );
	        pane.add( ULCBoxPane.BOX_LEFT_CENTER, _progressBar );
	        pane.add( ULCBoxPane.BOX_LEFT_CENTER, _status );
	        // The same dimension is used as minimum and preferred size, so the panel opens at 280
	        // by 50.
	        Dimension minSize = new Dimension( 280, 50 );
	        pane.setMinimumSize( minSize );
	        pane.setPreferredSize( minSize );
	        _component = ViewHelper.createTitledBorderPane( pane, ArgoPropertyKeys.ARGO_JOB_PROGRESS );
	    }

	    public ULCLabel getMessageLabel() {
	        return _status;
	    }

	    public ULCProgressBar getProgressBar() {
	        return _progressBar;
	    }

	    private ULCProgressBar _progressBar;
	    private ULCLabel _status;
	}

	//**********************************************************************
	// Write the flag records.

	// IDivisibleUserTask methods
	@Override
	public int getTotalOperationCount() {
		// Counts target entities rather than selected gkeys, since each LogicalEntityIdentifier
		// gets one argAddFlagToEntity call.
		return _possibleTargetEntities.length;
	}

	@Override
	public int getCompletedOperationCount() {
		// Advanced by processOneChunk, so it equals the number of target entities already sent.
		return _taskCurrentEntity;
	}
	@Override
	public void startTask() {
		// Resets the counter and the message list so the same controller can run the task again
		// after a later OK.
		_taskCurrentEntity = 0;
		_taskMessages = new ArrayList<>();
	}

	@Override
	public void processOneChunk() {
		// Each call sends at most CHUNK_SIZE requests and stops at the array end. With 60 entities
		// the chunks are 25, 25 and 10, and any further call sends nothing.
		for( int i = 0; i < CHUNK_SIZE && _taskCurrentEntity < _possibleTargetEntities.length; i++ ) {
			addOneFlag( _possibleTargetEntities[_taskCurrentEntity], _taskFlagId,
					_taskNote, _taskRelatedGuardianEntityName, _taskRelatedGuardianGkey,
					_taskReference, _taskMessages );
			// The counter advances even when the response carried messages, so one failing entity
			// does not stop the rest.
			_taskCurrentEntity++;
		}
	}

	@Override
	public void endTask() {
		// The list is null if endTask runs without startTask having run first.
		if (_taskMessages != null) {
			ViewHelper.displayMessagesIfNeeded( _taskMessages.iterator(), MessageLevel.WARNING,
					ArgoPropertyKeys.PROBLEM_WITH_ADDING_FLAG_PRE_MESSAGE, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR );
		}
		// Messages are shown first, then the custom query event and finally the entity update
		// event so that views reload the selected entities.
		CustomQueryResultUiEvent.sendEvent(this);
		updateModel();
	}

	/**
	 * The entries must be stored in the task fields before the progress dialog starts, because the
	 * chunk methods read them instead of taking parameters.
	 */
	protected void addFlag( String inFlagId,
			String inNote, String inRelatedGuardianEntityName, Serializable inRelatedGuardianGkey,
			String inReference 
			) {
		_taskFlagId = inFlagId;
		_taskNote = inNote;
		_taskRelatedGuardianEntityName = inRelatedGuardianEntityName;
		_taskRelatedGuardianGkey = inRelatedGuardianGkey;
		_taskReference = inReference;
		UserTaskProgressViewController.showProgressDialog( this );
	}

	/**
	 * Sends one add request for a single target entity, using the current action and the role of
	 * the selected flag type. Response messages are merged into inMessages; the returned server
	 * value is not used by processOneChunk.
	 */
	protected Serializable addOneFlag(LogicalEntityIdentifier inPossibleTargetEntity,
			String inFlagId, String inNote, String inRelatedGuardianEntityName, Serializable inRelatedGuardianGkey,
			String inReference, List inMessages) {
		LOGGER.info( "addFlag" );
		BizRequest req = new BizRequest( getUlcRequestContext().getUserContext() );
		req.setParameter( ArgoBizMetafield.TARGET_LOGICAL_ENTITY.getFieldId(), inPossibleTargetEntity );
		req.setParameter( ArgoBizMetafield.FLAG_ACTION.getFieldId(), _flagAction );
		req.setParameter( ArgoBizMetafield.FLAG_NOTE.getFieldId(), inNote );
		req.setParameter( ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), inFlagId );
		req.setParameter( ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE.getFieldId(), _flagTypeRole );
		req.setParameter( ArgoBizMetafield.FLAG_GUARDIAN_KEY.getFieldId(), inRelatedGuardianGkey );
		req.setParameter( ArgoBizMetafield.FLAG_GUARDIAN_CLASS.getFieldId(), inRelatedGuardianEntityName );
		req.setParameter( ArgoBizMetafield.FLAG_REFERENCE_ID.getFieldId(), inReference );
		BizResponse response = CrudDelegate.executeBizRequest( req, "argAddFlagToEntity" );
		List currentMessages = response.getMessages();
		// Only non-empty message lists are merged.
		if (currentMessages != null && currentMessages.size() > 0) {
			if (inMessages == null) {
				inMessages = currentMessages;
			} else {
				inMessages.addAll(response.getMessages());
			}
		}
		return response.getReturnValue();
	}

	/** Creates views and adds the listeners. */
	private void createView() {
		// The description definition supplies the id ARG057 and the title key
		// variform.ARG057.title; CREATE selects the form action for the title.
		String title = ViewHelper.createFormViewTitle( new AddFlagDescriptionDefinition(), FormAction.CREATE );
		_view = new AddFlagView( title );
		// Target entities must be resolved before any listener runs, because
		// lookupAvailableFlagTypes and setGuardianLov send them to the server.
		setInternalEntities();

		// Add Type change listener and reset the type widget.
		final IFormWidget typeWidget = _view.getTypeWidget();
		final IFormWidget actionWidget = _view.getActionWidget();
		// Only a real change of action reloads the flag types, clears the guardian fields and
		// disables OK; selecting the same action again does nothing.
		actionWidget.addFormValueListener( new AbstractCarinaFormValueListener() {
			@Override
			public void safeValueChanged( FormValueEvent inEvent ) {
				FlagActionEnum newAction = FlagActionEnum.getEnum( (String)actionWidget.getValue() );
				if( !newAction.equals( _flagAction ) ) {
					_flagAction = newAction;
					resetTypeWidget( typeWidget );
					resetGuardedFields();
					enableOkButton( false );
				}
			}
		});

		// Add Guardian PathToGuardianListener.
		final IFormWidget pathToGuardianWidget = _view.getPathToGuardianWidget();
		// A type change first fills the type's description fields and target entity type, then
		// rebuilds the path LOV from the guardians of that entity type, or sets EMPTY_LOV when no
		// type is selected.
		typeWidget.addFormValueListener( new AbstractCarinaFormValueListener() {
			@Override
			public void safeValueChanged( FormValueEvent inEvent ) {
				// Look for type.
				String flagTypeId = (String)typeWidget.getValue();
				setFlagTypeFields( flagTypeId );

				// Reset PathToGuardian LOV.
				pathToGuardianWidget.accept( new AbstractFormWidgetVisitor() {
					public void visit( AbstractLovFormWidget inTarget ) {
						if( _selectedFlagTypeTargetEntityType != null ) {
							LovKey lovKey = new LogicalEntityFieldsLovKey(
									ArgoLovFactory.LOGICAL_ENTITY_GUARDIANS, _selectedFlagTypeTargetEntityType ); 
							inTarget.setLovKey( lovKey );
						} else {
							inTarget.setLovKey( ArgoLovFactory.EMPTY_LOV );
						}
					}});
			}
		});

		// Add Guardian pathToGuardian change listener.
		final IFormWidget possibleGuardians = _view.getGuardianWidget();
		// A path change refills the guardian LOV through the server; OK is enabled only if a
		// guardian value is set afterwards, for example one preselected by the server.
		pathToGuardianWidget.addFormValueListener( new AbstractCarinaFormValueListener() {
			@Override
			public void safeValueChanged( FormValueEvent inEvent ) {
				// Reset guardians.
				possibleGuardians.accept( new AbstractFormWidgetVisitor() {
					public void visit( AbstractLovFormWidget inTarget ) {
						String pathToGuardian = (String)pathToGuardianWidget.getValue();
						setGuardianLov( pathToGuardian, inTarget, _selectedFlagTypeTargetEntityType );
						if( inTarget.getValue() == null ) {
							enableOkButton( false );
						} else {
							enableOkButton( true );
						}
					}});
			}
		});

		// Guardian listener.
		IFormWidget guardianWidget = _view.getGuardianWidget();
		// Any guardian change enables OK, even clearing it; the guardian check in isValidEntry
		// catches a missing guardian.
		guardianWidget.addFormValueListener( new AbstractCarinaFormValueListener() {
			@Override
			public void safeValueChanged( FormValueEvent inEvent ) {
				enableOkButton( true );
			}
		});

		// ReferenceId listener.
		IFormWidget refIdWidget = _view.getReferenceIdWidget();
		refIdWidget.addFormValueListener( new AbstractCarinaFormValueListener() {
			@Override
			public void safeValueChanged( FormValueEvent inEvent ) {
				enableOkButton( true );
			}
		});

		// Gathers all entries from the widgets. A valid entry starts the add task and hides the
		// dialog; an invalid one disables OK until another field change enables it again.
		_view.getOkButton().addActionListener( new AbstractCarinaActionListener() {
			protected void safeActionPerformed( ActionEvent inEvent ) {
				String flagId = (String)typeWidget.getValue();
				
				IFormWidget noteWidget = _view.getNoteWidget();
				String note = (String)noteWidget.getValue();
				
				IFormWidget guardian = _view.getGuardianWidget();
				Serializable guardianKey = (Serializable)guardian.getValue();
				String guardianEntityName = null;	// may remain null
				if( guardianKey != null ) {
					// The guardian widget is cast to an LOV widget and its LOV to
					// ILogicalEntityLov; the entity name stays null if the LOV has no entity id.
					AbstractLovFormWidget abstractLovFormWidget = (AbstractLovFormWidget)guardian;
					ILogicalEntityLov lov = (ILogicalEntityLov)abstractLovFormWidget.getLov();
					EntityId guardianEntityId = lov.getEntityId();
					if( guardianEntityId != null ) {
						guardianEntityName = guardianEntityId.getEntityName();
					}
				}
				
				// Path to guardian, passed on to the validity check.
				IFormWidget pathToGuardianWidget = _view.getPathToGuardianWidget();
				String pathToGuardian = (String)pathToGuardianWidget.getValue();

				IFormWidget referenceIdWidget = _view.getReferenceIdWidget();
				String reference = (String)referenceIdWidget.getValue();

				if( isValidEntry( flagId, guardianKey, pathToGuardian, reference ) ) {
					addFlag( flagId, note, guardianEntityName, guardianKey, reference 
							);
					hideDialog();
				} else {
					_view.getOkButton().setEnabled( false );
				}
			}});

		_view.getCancelButton().addActionListener( new AbstractCarinaActionListener() {
			protected void safeActionPerformed( ActionEvent inEvent ) {
				hideDialog();
			}
		});

		// The help button opens the topic for the form id.
		ULCHelp ulcHelp = HelpManager.getHelp();
		ulcHelp.enableHelpOnButton( _view.getHelpButton(), _formId );
		// With an initial action, the action widget shows it and the flag types are loaded at
		// once; with none, the type list is filled only when an action is picked.
		if( _flagAction != null ) {
			actionWidget.setValue( _flagAction.getName());
			resetTypeWidget( typeWidget );
		}
		// The dialog starts with OK and the guardian fields disabled; selecting a flag type
		// enables them as its role requires.
		enableOkButton( false );
		enableGuardedFields( false );
	}

	/**
	 * Publishes an UPDATE event for the base entity and the originally selected gkeys, not for the
	 * resolved target entities.
	 */
	private void updateModel() {
		UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
		EntityUiEvent baseEntityEvent = new EntityUiEvent( this, FrameworkUserActions.UPDATE, _selectedBaseEntity, _selectedEntitiesGkeys );
		ulcRequestContext.getUiEventManager().publishEvent( baseEntityEvent );
	}

	/**
	 * Validates the entered values and then checks the flag validity on the server.
	 * @param inFlagId  null if not entered.
	 * @param inGuardianKey  gkey for the guardian, null if not guarded.
	 * @param inPathToGuardian  path to guardian, from base entity to guardian.
	 * @param inRefIdValue  the entered reference id
	 * @return  flag validity
	 */
	private boolean isValidEntry(String inFlagId, Serializable inGuardianKey, String inPathToGuardian, String inRefIdValue) {
		// flag type
		ValueObject selectedFlagVO = getSelectedFlagVO( inFlagId );
		// Checks run in order: type, guardian, reference id, then server. The first failure shows
		// a dialog and returns, so the server is asked only when all local checks pass.
		if( selectedFlagVO == null ) {
			BizViolation bv = BizViolation.create( ArgoPropertyKeys.NO_FLAG_TYPE_SELECTED, null );
            MessageDialog.showMessageDialog( bv, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR );
			return false;
		}
		// guardian if applicable
		ServiceRuleTypeRoleEnum role = (ServiceRuleTypeRoleEnum)selectedFlagVO.getFieldValue( ArgoBizMetafield.FLAG_TYPE_RULE_USAGE_SRVTYPE_ROLE );
		// A guardian is required only for the GUARDED role; for any other role the key is not
		// checked.
		if( ServiceRuleTypeRoleEnum.GUARDED.equals( role ) ) {
			if( (inGuardianKey == null) ) {
				BizViolation bv = BizViolation.create( ArgoPropertyKeys.GUARDIAN_REQUIRED, null );
	            MessageDialog.showMessageDialog( bv, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR );
	            return false;
			}
		}
		
		// ref id if applicable
		boolean isRefIdRequired = (Boolean)selectedFlagVO.getFieldValue( ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED );
		// An empty string counts as missing: a reference of "" has length 0 and fails when the
		// type requires one.
		if( isRefIdRequired && (inRefIdValue == null || inRefIdValue.length() == 0) ) {
			BizViolation bv = BizViolation.create( ArgoPropertyKeys.REFERENCE_ID_REQUIRED, null );
            MessageDialog.showMessageDialog( bv, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR );
            return false;
		}
		
		return checkFlagValidity( inFlagId, inPathToGuardian );
	}
	
	/**
	 * Sends the path, flag id and target entity type of the selected flag type to
	 * argCheckFlagValidity; the entry is valid only when no SEVERE messages were shown.
	 */
	private boolean checkFlagValidity( String inFlagId, String inPathToGuardian ) {
		LOGGER.info( "checkFlagValidity" );
		BizRequest req = new BizRequest( getUlcRequestContext().getUserContext() );
		req.setParameter( ArgoBizMetafield.FLAG_PATH_TO_GUARDIAN.getFieldId(), inPathToGuardian );
		req.setParameter( ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), inFlagId );
		req.setParameter( ArgoBizMetafield.FLAG_TYPE_APPLIES_TO.getFieldId(), _selectedFlagTypeTargetEntityType );
		BizResponse response = CrudDelegate.executeBizRequest( req, "argCheckFlagValidity" );
		return (!ViewHelper.displayMessagesIfNeeded( response, MessageLevel.SEVERE, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR ));
	}

	/**
	 * Every call repeats the server lookup for the current action. The result is kept in
	 * _flagTypesValueHolders so that getSelectedFlagVO can match later selections against it.
	 */
	private void resetTypeWidget( final IFormWidget inTypeWidget ) {
		inTypeWidget.accept( new AbstractFormWidgetVisitor() {
			public void visit( AbstractLovFormWidget inTarget ) {
				_flagTypesValueHolders = lookupAvailableFlagTypes();
				CustomValuesLovKey lovKey = new CustomValuesLovKey( "argoLov.customLovValuesLabelAndLabel", _flagTypesValueHolders );
				inTarget.setLovKey( lovKey );
			}});
	}

	/** Returns value holder from the lookup if it exists, or null. */
	private ValueObject getSelectedFlagVO( String inFlagTypeId ) {
		if( _flagTypesValueHolders == null || _flagTypesValueHolders.length == 0 || inFlagTypeId == null) {
			return null;
		}
		// The empty entry arrives as its label string for the current context, so it is compared
		// by label rather than by null.
		if( ExtraEntryValue.NONE.getLabel( getUlcRequestContext()).equals(inFlagTypeId)) {
			// The empty entry selects no flag type.
			return null;
		}
		// Linear search by FLAG_TYPE_ID; the first match wins.
		for( int i = 0; i < _flagTypesValueHolders.length; i++ ) {
			ValueObject valueObject = _flagTypesValueHolders[i];
			String currentFlagId = (String)valueObject.getFieldValue( ArgoBizMetafield.FLAG_TYPE_ID );
			if( inFlagTypeId.equals( currentFlagId ) ) {
				return valueObject;
			}
		}
		return null;
	}

	/** Fills the flag type fields for the selected type, or clears them if none is selected. */
	private void setFlagTypeFields(String inFlagTypeId) {
		ValueObject selectedFlagVO = getSelectedFlagVO( inFlagTypeId );
		
		final IFormWidget flagDescription = _view.getDescriptonWidget();
		final IFormWidget flagIsRefUnique = _view.getReferenceIdUniqueWidget();
		final IFormWidget flagIsRefRequired = _view.getReferenceIdRequiredWidget();
		final IFormWidget appliesToEntity = _view.getAppliesToEntity();
		
		// Clearing also nulls the target entity type, so the next path LOV reset falls back to
		// EMPTY_LOV and setGuardianLov sets EMPTY_LOV too.
		if( selectedFlagVO == null ) {
			flagDescription.setValue( null );
			flagIsRefUnique.setValue( Boolean.FALSE );
			flagIsRefRequired.setValue( Boolean.FALSE );
			enableGuardedFields( false );
			enableOkButton( false );
			_selectedFlagTypeTargetEntityType = null;
		} else {
			flagDescription.setValue( selectedFlagVO.getFieldAsString( ArgoBizMetafield.FLAG_TYPE_DESCRIPTION ) );
			flagIsRefUnique.setValue( selectedFlagVO.getFieldValue( ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE ) );
			flagIsRefRequired.setValue( selectedFlagVO.getFieldValue( ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED ) );
			// The target entity type is kept for the guardian LOVs and for checkFlagValidity.
			_selectedFlagTypeTargetEntityType = (LogicalEntityEnum)selectedFlagVO.getFieldValue( ArgoBizMetafield.FLAG_TYPE_APPLIES_TO );
			appliesToEntity.setValue( _selectedFlagTypeTargetEntityType );
			_flagTypeRole = (ServiceRuleTypeRoleEnum)selectedFlagVO.getFieldValue( ArgoBizMetafield.FLAG_TYPE_RULE_USAGE_SRVTYPE_ROLE );
			// A guarded type keeps OK disabled until a guardian is chosen; any other type clears
			// and disables the guardian fields.
			if( ServiceRuleTypeRoleEnum.GUARDED.equals( _flagTypeRole ) ) {
				enableGuardedFields( true );
				enableOkButton( false );
			} else {
				resetGuardedFields();
				enableGuardedFields( false );
				enableOkButton( true );	// Non-guarded flags need no guardian.
			}
		}
	}
	
	/**
	 * Clears only the values; enabling and disabling is done by enableGuardedFields.
	 */
	private void resetGuardedFields() {
		IFormWidget pathToGuardian = _view.getPathToGuardianWidget();
		pathToGuardian.setValue( null );
		IFormWidget guardian = _view.getGuardianWidget();
		guardian.setValue( null );
	}
	
	/**
	 * Path and guardian are always enabled or disabled together.
	 */
	private void enableGuardedFields( boolean inIsEnabled ) {
		// Guardian items enabled as a group.
		IFormWidget pathToGuardian = _view.getPathToGuardianWidget();
		pathToGuardian.setEnabled( inIsEnabled );
		IFormWidget guardian = _view.getGuardianWidget();
		guardian.setEnabled( inIsEnabled );
	}
	
	private void enableOkButton( boolean inIsEnabled ) {
		ULCButton okButton = _view.getOkButton();
		okButton.setEnabled( inIsEnabled );
	}
	
	/**
	 * Reads the current request context on each call instead of keeping one.
	 */
	protected final UlcRequestContext getUlcRequestContext() {
		return (UlcRequestContextFactory.currentUlcRequestContext());
	}

	/**
	 * Changes the action used by later lookups and adds; it does not update the action widget or
	 * reload the flag types.
	 */
	public void setFlagAction(FlagActionEnum inFlagAction) {
		_flagAction = inFlagAction;
	}

	/**
	 * Gives createFormViewTitle the form id and a title key derived from it.
	 */
	private class AddFlagDescriptionDefinition implements IDescriptionDefinition {

		@Override
		public String getId() {
			return _formId;
		}

		@Override
		public PropertyKey getTitle() {
			// For form id ARG057 this builds the key variform.ARG057.title.
			String titleKey = "variform." + _formId + ".title";
			return PropertyKeyFactory.valueOf( titleKey );
		}
	}
	
	private static final Logger LOGGER = Logger.getLogger( AbstractAddFlagViewController.class.getName() );
	// Number of target entities flagged per chunk.
	private static final int CHUNK_SIZE = 25;
	/**
	 * Null until createView runs; initIfNeeded uses this to build the view only once.
	 */
	private AddFlagView _view;
	/**
	 * Result of the last flag type lookup, searched by getSelectedFlagVO.
	 */
	private ValueObject[] _flagTypesValueHolders;
	private String  _formId;
	/**
	 * Null while no flag type is selected, which makes the guardian LOVs empty.
	 */
	private LogicalEntityEnum _selectedFlagTypeTargetEntityType;
	private Serializable[] _selectedEntitiesGkeys;
	private String _selectedBaseEntity;
	/**
	 * Role of the last selected flag type, sent with each add request.
	 */
	private ServiceRuleTypeRoleEnum _flagTypeRole;
	
	/**
	 * Messages collected across all chunks of one task run; shown in endTask.
	 */
	private List         _taskMessages;
	/**
	 * Index of the next target entity to flag during the task.
	 */
	private int          _taskCurrentEntity;
	private String _taskFlagId;
	private String _taskNote;
	private String _taskRelatedGuardianEntityName;
	private Serializable _taskRelatedGuardianGkey;
	private String _taskReference;
	/**
	 * Filled by setInternalEntities; its length is the total operation count of the task.
	 */
	protected LogicalEntityIdentifier[]  _possibleTargetEntities;
	/**
	 * Current action, set by the constructor, setFlagAction or the action widget listener.
	 */
	protected FlagActionEnum _flagAction;
}
