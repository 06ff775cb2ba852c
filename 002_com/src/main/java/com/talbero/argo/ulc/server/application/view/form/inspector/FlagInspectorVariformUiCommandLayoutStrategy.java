/*
 * Lays out an inspector's header by building one component for each include element under the XML
 * header and placing them side by side in a single row of the header panel. Before the loop it
 * reads the flag's impediment values through the Argo business facade, unless the first source key
 * is a string. The flag update form is left out when those values carry no veto or cancel entity
 * class. Each included form gets a border, and a name from its translated title or from its
 * variform id.
 */
package com.talbero.argo.ulc.server.application.view.form.inspector;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.ulc.server.application.view.inspector.UlcInspectorVariformUiCommandLayoutStrategy;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.border.ULCCompoundBorder;
import com.solvozo.base.application.border.ULCEmptyBorder;
import com.solvozo.base.application.border.ULCTitledBorder;

import java.io.Serializable;
import java.util.List;

import org.jdom.Element;

/**
 * An extension of UlcInspectorVariformUiCommandLayoutStrategy that lays out the header panels
 * and hides the flag update form when the flag has no veto/cancel entity.
 */
@SuppressWarnings("unchecked")
public class FlagInspectorVariformUiCommandLayoutStrategy extends UlcInspectorVariformUiCommandLayoutStrategy {

	public ValueObject getImpedimentValues() {
		// The source attribute is a list of keys and only its first element is used; a missing or
		// empty list gives a null key.
		List<Serializable> gkeyList = (List<Serializable>) getAttribute("source");
		Serializable flagGkey = gkeyList != null && !gkeyList.isEmpty() ? gkeyList.get(0) : null;
		// A string key is an arbitrary key, not a flag gkey
		boolean isArbitaryKey = flagGkey instanceof String;
		IArgoBizFacade argoFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
		// A string key returns null, which later hides the update form; any other key, null
		// included, is passed to the conversion call.
		return isArbitaryKey == true ? null : argoFacade.convertToImpedimentVao(FrameworkPresentationUtils.getUserContext(), 
									   MessageCollectorFactory.createMessageCollector(), flagGkey);
	}
	
	public void populateHeader() {
    	Element header = getXmlElement().getChild("header");
    	if (header == null) {
    		return;
    	}
		List<Element> includes = header.getChildren("include");
		if (includes != null && !includes.isEmpty()) {
			ValueObject vao = getImpedimentValues();
			LogicalEntityEnum cancelOrvetoEntity = vao == null ? null : (LogicalEntityEnum) vao.getFieldValue(ArgoBizMetafield.VETO_CANCEL_ENTITY_CLASS);
			boolean showUpdateInfoPane = cancelOrvetoEntity != null ? true : false;
			// The column count is the number of includes, but the column index only advances for
			// components actually added. So skipped includes leave the last columns empty: three
			// includes with the update form hidden fill columns 0 and 1 of 3.
			getHeaderPanel().setColumns(includes.size());
			int column = 0;
			for (Element include : includes) {
				if ("FORM_FLAG_UPDATE".equals(include.getAttributeValue("variformId"))) {
					if (!showUpdateInfoPane) {
						continue;
					}
				}
				VariformUiCommand command = (VariformUiCommand) createIncludeCommand(include);
				command.initAttributes(null);
				// Sets inspectorForm to true only when the command has no such attribute after
				// initialisation, so a value already given is kept.
				if (!command.containsAttribute("inspectorForm")) {
					command.setAttribute("inspectorForm", true);
				}
				ULCComponent component = (ULCComponent) command.createComponents(null);
				if (component != null) {
					// here a decision has to be made if we want to add the label or not
					// basically the user can override the default whether to include a label
					// or not
					String currentTitle = include.getAttributeValue("title");
					PropertyKey titlePropertyKey = VariformUtils.getProopertyKeyForHeaderViewTitleBelongingToInspector(getRequestContext(), getVariformId(), command.getVariformId(), currentTitle);
					String title = getRequestContext().getMessageTranslator().getMessage(titlePropertyKey);
					// A translated title gives a titled border with 5-pixel padding and becomes
					// the component's name if it has none yet. Without a title, the name falls
					// back to the included variform id followed by .parent.
					if (title != null) {
						component.setBorder(new ULCCompoundBorder(new ULCTitledBorder(title), new ULCEmptyBorder(5, 5, 5, 5)));
						if (component.getName() == null) {
							component.setName(title);
						}
					} else {
						component.setBorder(new ULCCompoundBorder(new ULCEmptyBorder(8, 5, 2, 5), new ULCTitledBorder(title)));
						if (component.getName() == null) {
							component.setName(command.getVariformId().concat(".parent"));
						}
					}
					// add this to the layout
					getHeaderPanel().set(column, 0, ULCBoxPane.BOX_EXPAND_EXPAND, component);
					column++;
				}
			}
		}
	}

}
