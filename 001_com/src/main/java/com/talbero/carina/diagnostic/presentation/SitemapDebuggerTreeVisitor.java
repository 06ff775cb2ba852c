package com.talbero.carina.diagnostic.presentation;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTemplate;
import com.talbero.framework.ulc.server.application.navigation.INavigationTemplateProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.navigation.NavigationLevel;
import com.talbero.framework.ulc.server.security.SecurableNode;
import com.talbero.security.authorization.securable.ISecuredObjectManager;
import com.talbero.security.portal.SecurityBeanUtils;
import com.talbero.security.util.SecurityUtils;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

import org.apache.commons.lang.StringUtils;
import org.springframework.security.ConfigAttributeDefinition;

/**
 * This is the standard tree visitor used by the Sitemap Debugger. If this is something
 * close to what you wish to do in your code. You are better off subclassing this class.
 */
public class SitemapDebuggerTreeVisitor
		implements ITreeVisitor
{
	/**
	 * The page under construction. It is only appended to, never reset, so reusing an instance
	 * keeps the earlier output.
	 */
	private StringBuffer _html = new StringBuffer();

	/**
	 * True until the first business module is seen; lets visitNode skip the separating <br> before
	 * the first module only.
	 */
	private boolean _initalVisit = true;

	public SitemapDebuggerTreeVisitor()
	{
		super();
	}

	public void init()
	{
		_html.append("<html>");
		_html.append("<head>");
		_html.append("<style type=\"text/css\">");
		_html.append(addGlobalStyleInformation());
		_html.append("</style>");
		_html.append("</head>");
		_html.append("<body style=\"").append(addBodyStyleInformation()).append("\">");
	}

	public void cleanup()
	{
		_html.append("</body></html>");
	}

	private String addGlobalStyleInformation()
	{
		// Link colour is fixed to Color.blue, which comes out as "a {color:rgb(0,0,255);}".
		return "a {color:" + convertToRGB(Color.blue) + ";}";
	}

	private String addBodyStyleInformation()
	{
		Font font = getDefaultLabelFont();
		Color backgroundColor = getDefaultLabelBackground();

		// Takes the font and background from the current Swing look-and-feel label defaults, so
		// the page matches label styling, e.g.
		// "margin:5;background-color:rgb(238,238,238);font-size:12;...".
		return "margin:5;background-color:" + convertToRGB(backgroundColor) + ";font-size:" + font.getSize() + ";font-style:" + "normal" + ";font-family:" + font.getName() + ";";
	}

	private Color getDefaultLabelBackground()
	{
		return UIManager.getColor("Label.background");
	}

	private Font getDefaultLabelFont()
	{
		return UIManager.getFont("Label.font");
	}

	private String convertToRGB(Color inColor)
	{
		// Builds a CSS rgb() value from the colour's red, green and blue components, each 0 to
		// 255.
		return "rgb(" + inColor.getRed() + "," + inColor.getGreen() + "," + inColor.getBlue() + ")";
	}

	public void visitNode(INavigation inNode, int inLevel)
	{
		NavigationLevel level = inNode.getLevel();

		// Ignore applications
		if(level == NavigationLevel.APPLICATION || level == NavigationLevel.APPLICATION_UNIT)
			return;

		//Ignore separators
		if(level == NavigationLevel.SEPARATOR)
			return;

		// New function module begin here
		if(level == NavigationLevel.BUSINESS_MODULE )
		{
			// Every business module after the first one gets an extra <br>, which leaves a blank
			// line between modules.
			if(_initalVisit)
				_initalVisit = false;
			else
				_html.append("<br>");
		}

		// Indents by four non-breaking spaces per level below the first, e.g. inLevel 3 gives 8
		// &nbsp;. For levels 1 or lower, repeat yields an empty string.
		String space = StringUtils.repeat("&nbsp;", (inLevel - 1) * 4);
		String label = inNode.getText();

		if(level == NavigationLevel.FUNCTIONAL_SUB_MODULE)
		{
			_html.append(space).append("<a href=\"node://").append(inNode.getId().getName()).append("\">").append(label).append("</a>");
		}
		else
		{
			_html.append(space).append(label);
		}

		// Runs after the label and before the closing <br>, so whatever a subclass appends ends up
		// on the same line as the node.
		addAfterLink(inNode);

		_html.append("<br>");
	}

	/**
	 * Appends "(id=name)" and, when the navigation template provider has a template for this id
	 * and the security manager returns privileges for it, " - " plus their readable form. It
	 * writes through getHtml(), so an overriding getHtml changes where this text goes.
	 */
	protected void addAfterLink(INavigation inNode)
	{
		// The template provider is fetched by bean name from the current request context on each
		// call, so a request context must be active while visiting.
		INavigationTemplateProvider provider = (INavigationTemplateProvider)PresentationContextUtils.getRequestContext().getBean("navigationTemplateProvider");

		NavigationId id = inNode.getId();
		INavigationTemplate template = provider.getTemplate(id);

		getHtml().append("(id=" + id.getName() + ")");

		ISecuredObjectManager manager = SecurityBeanUtils.getSecuredObjectManager();

		if(template != null)
		{
			ConfigAttributeDefinition def = manager.getPrivileges(SecurableNode.valueOf(template));
			if(def != null)
			{
				getHtml().append(" - ").append(SecurityUtils.getReadableStringForPrivileges(def, true));
			}
		}
	}

	public StringBuffer getHtml()
	{
		return _html;
	}
}
