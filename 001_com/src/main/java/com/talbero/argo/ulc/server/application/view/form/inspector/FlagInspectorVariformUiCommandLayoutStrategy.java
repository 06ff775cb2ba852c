/*
 * Builds an inspector header for a flag with one column per included variform. It skips the
 * FORM_FLAG_UPDATE form unless the flag's impediment has a veto-cancel entity class.
 * populateHeader reads the include children of the header element and asks getImpedimentValues for
 * the value object, which is built from the first key in the "source" attribute. It then creates
 * each include's command and component and places each component in the header panel with a
 * translated title border.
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
 * Inspector strategy for flags: the impediment value object is loaded through the biz facade and used
 * to decide which header forms are shown.
 */
public class FlagInspectorVariformUiCommandLayoutStrategy extends UlcInspectorVariformUiCommandLayoutStrategy {

	/**
	 * A String key returns null without calling the facade. A null or empty source list passes a
	 * null key on to the facade.
	 */
	public ValueObject getImpedimentValues() {
		// Get the gkey of the Impediment
		List<Serializable> gkeyList = (List<Serializable>) getAttribute("source");
		// Only the first key of the source list is used; any further keys are ignored.
		Serializable flagGkey = gkeyList != null && !gkeyList.isEmpty() ? gkeyList.get(0) : null;
		boolean isArbitaryKey = flagGkey instanceof String;
		IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
		return (isArbitaryKey) ? null : argoBizFacade.convertToImpedimentVao(FrameworkPresentationUtils.getUserContext(), MessageCollectorFactory.createMessageCollector(), flagGkey);
	}

	@Override
	public void populateHeader()
	{
		Element header = getXmlElement().getChild("header");
		boolean showUpdateInfoPane = false;
		// With no header element or no include children, the header panel is left untouched.
		if (header == null)
		{
			return;
		}
		List<Element> includes = header.getChildren("include");
		if (includes == null || includes.isEmpty())
		{
			return;
		}

		// Get the value object
		ValueObject vao = getImpedimentValues();
		// Get the veto cancel entity class
		LogicalEntityEnum vetoEntity = (vao == null) ? null : (LogicalEntityEnum) vao.getFieldValue(ArgoBizMetafield.VETO_CANCEL_ENTITY_CLASS);
		// True only when a value object was found and its veto cancel entity class is set.
		showUpdateInfoPane = vetoEntity != null;
		// Columns are sized to all includes, even skipped ones. Example: with three includes and
		// the update form skipped, there are three columns and the two components fill columns 0
		// and 1.
		getHeaderPanel().setColumns(includes.size());
		int column = 0;
		for (Element include : includes)
		{
			if ("FORM_FLAG_UPDATE".equals(include.getAttributeValue("variformId")) && !showUpdateInfoPane)
			{
				continue;
			}
			VariformUiCommand command = (VariformUiCommand) createIncludeCommand(include);
			// The inspectorForm flag is only set when the command's attributes do not already
			// define it, so an explicit value is kept.
			command.initAttributes(null);
			if (!command.containsAttribute("inspectorForm"))
			{
				command.setAttribute("inspectorForm", true);
			}
			ULCComponent component = (ULCComponent) command.createComponents(null);
			// An include that yields no component is skipped and does not take up a column.
			if (component != null)
			{
				String currentTitle = include.getAttributeValue("title");
				PropertyKey titlePropertyKey = VariformUtils.getProopertyKeyForHeaderViewTitleBelongingToInspector(getRequestContext(),
						getVariformId(), command.getVariformId(), currentTitle);
				String title = getRequestContext().getMessageTranslator().getMessage(titlePropertyKey);
				// With a translated title, the titled border sits outside a 5-pixel padding.
				// Without one, the padding sits outside a titled border with a null title, and the
				// default name becomes the command's variform id plus ".parent".
				if (title != null)
				{
					component.setBorder(new ULCCompoundBorder(new ULCTitledBorder(title), new ULCEmptyBorder(5,5,5,5)));
					if (component.getName() == null)
					{
						component.setName(title);
					}
				}
				else
				{
					component.setBorder(new ULCCompoundBorder(new ULCEmptyBorder(8,5,2,5), new ULCTitledBorder(title)));
					if (component.getName() == null)
					{
						component.setName(command.getVariformId().concat(".parent"));
					}
				}
					// All components go in row 0, and column only advances for components that
					// were placed.
					getHeaderPanel().set(column, 0, ULCBoxPane.BOX_EXPAND_EXPAND, component);
				++column;
			}
		}
	}
}
