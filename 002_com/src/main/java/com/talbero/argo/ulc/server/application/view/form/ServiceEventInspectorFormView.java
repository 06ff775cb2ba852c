/*
 * Builds a read-only inspector for one service event from the ValueHolder passed to the
 * constructor. The constructor only stores the holder. The first call to getComponent,
 * getCloseButton or getHelpButton runs initIfNeeded, which creates the section builders and then
 * arranges them, and later calls return the same instances. The sections for event type, event,
 * site and note are always built. A field-changes section is added only when the event's
 * field-change query result reports at least one row.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.community.ulc.server.application.view.SimpleInspectorPaneBuilder;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;

import java.util.Iterator;

/**
 * Service Event inspector Layout.
 */
public class ServiceEventInspectorFormView extends AbstractPanel {

	public ServiceEventInspectorFormView(ValueHolder inValues) {
		_values = inValues;
	}

	@Override
	public ULCComponent getComponent() {
		initIfNeeded();
		return _component;
	}

	private void initIfNeeded() {
		// A null _component means the view has not been built yet. initComponents assigns it
		// first, so layoutComponents can add into it.
		if (_component == null) {
			initComponents();
			layoutComponents();
		}
	}

	private void initComponents() {
		_component = new ULCBoxPane(true);
		UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
		MessageTranslator translator = context.getMessageTranslator();

		_pbEventType = new SimpleInspectorPaneBuilder(translator.getMessage(ArgoPropertyKeys.EVENT_TYPE), true);
		_pbEventType.addFieldToPane(ArgoBizMetafield.EVENT_TYPE_ID, _values);
		_pbEventType.addFieldToPane(ArgoBizMetafield.EVENT_TYPE_IS_BILLABLE, _values);
		_pbEventType.addTextBlockFieldToPane(ArgoBizMetafield.EVENT_TYPE_DESCRIPTION, _values, true, true, 4);
		// Each section builder ends with a filler row.
		_pbEventType.addFillerRow();

		_pbEvent = new SimpleInspectorPaneBuilder(translator.getMessage(ArgoPropertyKeys.EVENT_INFO), true);
		_pbEvent.addFieldToPane(ArgoBizMetafield.EVENT_APPLIED_TO_NATURAL_KEY, _values);
		_pbEvent.addFieldToPane(ArgoBizMetafield.EVENT_APPLIED_TO_CLASS, _values,false);
		_pbEvent.addFieldToPane(ArgoBizMetafield.EVENT_APPLIED_BY, _values);
		_pbEvent.addFieldToPane(ArgoBizMetafield.EVENT_TIME, _values);
		_pbEvent.addFieldToPane(ArgoBizMetafield.EVENT_QUANTITY, _values);
		_pbEvent.addFieldToPane(ArgoBizMetafield.EVENT_QUANTITY_UNIT, _values);
		_pbEvent.addFieldToPane(ArgoBizMetafield.SRVO_NBR, _values, true, false);
		_pbEvent.addFieldToPane(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY, _values, true, false);
		_pbEvent.addFillerRow();

		_pbSite = new SimpleInspectorPaneBuilder(translator.getMessage(ArgoPropertyKeys.SITE_INFO), true);
		_pbSite.addFieldToPane(ArgoBizMetafield.EVENT_OPERATOR_ID, _values);
		_pbSite.addFieldToPane(ArgoBizMetafield.EVENT_FACILITY_ID, _values);
		_pbSite.addFieldToPane(ArgoBizMetafield.EVENT_COMPLEX_ID, _values);
		_pbSite.addFieldToPane(ArgoBizMetafield.EVENT_YARD_ID, _values);
		_pbSite.addFillerRow();

		_pbNote = new SimpleInspectorPaneBuilder(translator.getMessage(ArgoPropertyKeys.EVENT_NOTE), true);
		_pbNote.addTextBlockFieldToPane(ArgoBizMetafield.EVENT_NOTE, _values, true, true, 7);
		_pbNote.addFillerRow();

		// The field changes are held in the holder as a QueryResult, one row per changed field.
		QueryResult qrFieldChanges = (QueryResult) _values.getFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGES);
		// With zero rows _pbFieldChanges stays null, and layoutComponents checks for that before
		// adding the section.
		if (qrFieldChanges.getTotalResultCount() > 0) {
			_pbFieldChanges = new SimpleInspectorPaneBuilder(translator.getMessage(ArgoPropertyKeys.FIELD_CHANGES), true);
			Iterator itrFieldChanges = qrFieldChanges.getIterator();
			while (itrFieldChanges.hasNext()) {
				ValueHolder vaoFieldChange = (ValueHolder) itrFieldChanges.next();
				// Each row is itself a ValueHolder carrying the changed field's MetafieldId and
				// its previous and new values.
				MetafieldId metafieldId = (MetafieldId) vaoFieldChange.getFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGE_METAFIELD_ID);
				Object prevValue = vaoFieldChange.getFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGE_PREV_VALUE);
				Object newValue = vaoFieldChange.getFieldValue(ArgoBizMetafield.EVENT_FIELD_CHANGE_NEW_VALUE);
				// Both values are rendered as text for that field's metafield, so they look the
				// way that field normally displays.
				String prev = ViewHelper.getFieldValueAsString(metafieldId, prevValue);
				String post = ViewHelper.getFieldValueAsString(metafieldId, newValue);

				// For example, previous "10" and new "20" give "10", then ARROW, then "20", shown
				// in one text area captioned by that metafield.
				String changeString = prev +ARROW + post;
				_pbFieldChanges.addTextAreaToPane(metafieldId, changeString, true, true);
			}
		}

		_closeButton = ViewHelper.createCloseButton();
		_helpButton = ViewHelper.createHelpButton();
	}

	private void layoutComponents() {
		ULCBoxPane upperPane = new ULCBoxPane(false);
		upperPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _pbEventType.getComponent());
		upperPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _pbEvent.getComponent());
		// The event type, event and site sections share one pane, each added with
		// BOX_EXPAND_EXPAND.
		upperPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _pbSite.getComponent());

		ULCBoxPane buttonPane = new ULCBoxPane(false);
		// The expanding filler takes up the free space ahead of the buttons, pushing Close and
		// Help to the right.
		buttonPane.add(ULCBoxPane.BOX_EXPAND_TOP, new ULCFiller());
		buttonPane.add(ULCBoxPane.BOX_RIGHT_TOP, _closeButton);
		buttonPane.add(ULCBoxPane.BOX_RIGHT_TOP, _helpButton);

		// The order of adds sets the on-screen order: the three grouped sections, the note, the
		// field changes when present, a filler, then the buttons.
		_component.add(ULCBoxPane.BOX_EXPAND_TOP, upperPane);
		_component.add(ULCBoxPane.BOX_EXPAND_TOP, _pbNote.getComponent());
		if (_pbFieldChanges != null) {
			_component.add(ULCBoxPane.BOX_EXPAND_TOP, _pbFieldChanges.getComponent());
		}
		// This filler is the only expanding entry, so extra height goes to it and the button row
		// stays at the bottom.
		_component.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller(5, 5));
		_component.add(ULCBoxPane.BOX_EXPAND_BOTTOM, buttonPane);
	}

	public ULCButton getCloseButton() {
		initIfNeeded();
		return _closeButton;
	}

	public ULCButton getHelpButton() {
		initIfNeeded();
		return _helpButton;
	}

	private ULCBoxPane _component;
	private SimpleInspectorPaneBuilder _pbEventType;
	private SimpleInspectorPaneBuilder _pbEvent;
	private SimpleInspectorPaneBuilder _pbSite;
	private SimpleInspectorPaneBuilder _pbNote;
	/**
	 * Stays null when the event has no field changes.
	 */
	private SimpleInspectorPaneBuilder _pbFieldChanges;
	private ULCButton _closeButton;
	private ULCButton _helpButton;
	private ValueHolder _values;

	/**
	 * A single character built from its code point, placed between the previous and the new value
	 * in each change line.
	 */
	private static final String ARROW = String.valueOf((char) 0x2192);
	
}
