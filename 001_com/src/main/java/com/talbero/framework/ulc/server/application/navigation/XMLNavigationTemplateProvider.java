package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.xml.XmlFactory;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

/**
 * This class is used to load the navigation configuration based on an xml file.<br>
 * The xml file is loaded as a resource from the class path (see {@link ResourceLoaderAware}).<br>
 * The sample below shows the structure that can be read. The root element has navigation nodes nested. Each navigation node is described by
 * the available attributes.<br>
 * <code>&lt;navigationNodes&gt;<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&lt;navigationNode id="REFERENCE_DATA" text="Reference Data" mnemonic="R" icon="pic1.png" selectedIcon="pic2.png"
 * controllerRefId="referenceDataController"/&gt;<br>
 * &lt;/navigationNodes&gt;</code>
 */
public class XMLNavigationTemplateProvider extends AbstractNavigationTemplateProvider implements ResourceLoaderAware {

    // Constants ........................................................................................................................................
    private static final String ELEMENT_NAVIGATION_NODE = "navigationNode";
    
    ///////////////////////// NavigationTemplate Attributes //////////////////////////////
    private static final String ATTRIBUTE_ID                    = "id";
    private static final String ATTRIBUTE_TEXT                  = "text";
    private static final String ATTRIBUTE_MNEMONIC              = "mnemonic";
    private static final String ATTRIBUTE_ICON                  = "icon";
    private static final String ATTRIBUTE_ICON_CSS_CLASS        = "iconCssClass";
    private static final String ATTRIBUTE_SELECTED_ICON         = "selectedIcon";
    private static final String ATTRIBUTE_CONTROLLER_BEAN_REF   = "controllerRefId";
    private static final String ATTRIBUTE_COMMAND_BEAN_REF      = "commandRefId"; 
    private static final String ATTRIBUTE_HREF                  = "href";
    private static final String ATTRIBUTE_VARIFORM_ID           = "variformId";
    private static final String ATTRIBUTE_DESTINATION           = "destination";
    ////////////////////////////////////////////////////////////////////////////////////

    // Data Members .....................................................................................................................................

    /**
     * The root element to be parsed
     */
    private Element _rootElement;

    /**
     * The spring resource path to parse
     */
    private String _path;

    /**
     * The cached navigation nodes
     */
    private Map _navigationNodes;
    /**
     * The resource loader used to load the path
     */
    private ResourceLoader _resourceLoader;

    // Constructors .....................................................................................................................................

    /**
     * Constructor parsing the navigation nodes based on a given path interpreted by a {@link ResourceLoader}.
     * @param inPath refers to a resource loaded by the {@link ResourceLoader}. Must not be null.
     */
    public XMLNavigationTemplateProvider(String inPath) {
        // Fail fast on a null path, because it is only read later, on the first parse.
        if (inPath == null) {
            throw new IllegalArgumentException("path must not be null");
        }
        _path = inPath;
    }

    // Overrides Methods .................................................................................................................................

    /** {@inheritDoc}
     */
    @Override
    protected Map getMapping() {
        // The nodes are built once, on the first call, and the same map is returned after that.
        if (_navigationNodes == null) {
            _navigationNodes = parseNodes();
        }
        return _navigationNodes;
    }

    // Methods .........................................................................................................................................

    /**
     * Parses all navigation nodes contained in the XML configuration.
     * @return the map containing the parsed navigation nodes, key is the parsed {@link NavigationId}.
     */
    protected Map parseNodes() {
        // LinkedHashMap keeps the nodes in document order. If an id appears twice, the later node
        // replaces the earlier value but keeps the first one's position.
        Map navNodes = new LinkedHashMap();
        Element rootElement = getRootElement();
        // Only direct children named navigationNode are read. Other elements and deeper nesting
        // are ignored.
        List nodes = rootElement.getChildren(ELEMENT_NAVIGATION_NODE);
        for (int i = 0; i < nodes.size(); i++) {
            Element node = (Element) nodes.get(i);
            NavigationId id = extractId(node);
            String text = extractText(node);
            Character mnemonic = extractMnemonic(node);
            IconId icon = extractIcon(node);
            IconId selectedIcon = extractSelectedIcon(node);
            String controllerRef = extractControllerRef(node);
            String commandRef = extractCommandRef(node);
            String href = extractHref(node);
            String variformId = extractVariformId(node);
            DestinationEnum destination = extractDestination(node);
            // The constructor takes variformId before href, the reverse of the order they are
            // extracted in.
            INavigationTemplate navTemplate = new NavigationTemplate(id, text, mnemonic, icon, selectedIcon, controllerRef, commandRef, variformId, href, destination);
            navNodes.put(id, navTemplate);
        }
        return navNodes;
    }

    /**
     * Extracts the id from the xml element.
     * @param inElement to be parsed
     * @return the id based on the {@link NavigationId#getInstance(String)}.
     */
    @Nullable
    protected NavigationId extractId(Element inElement) {
        String id = inElement.getAttributeValue(ATTRIBUTE_ID);
        return NavigationId.getInstance(id);
    }

    /**
     * Extracts the text from the xml element.
     * @param inElement to be parsed
     * @return the text from the element or null if the text is not set.
     */
    protected String extractText(Element inElement) {
        String text = inElement.getAttributeValue(ATTRIBUTE_TEXT);
        return text;
    }

    /**
     * Extracts the mnemonic from the xml element.<br>
     * Only the first character will be used if the mnemonic is a string.
     * @param inElement to be parsed
     * @return the mnemonic from the element or null if the mnemonic is not set or empty.
     */
    protected Character extractMnemonic(Element inElement) {
        String mnemonic = inElement.getAttributeValue(ATTRIBUTE_MNEMONIC);
        // Only the first character is used, so mnemonic="Ref" gives 'R'. Both a missing and an
        // empty attribute give null.
        return mnemonic != null && !mnemonic.isEmpty() ? mnemonic.charAt(0) : null;
    }

    /**
     * Extracts the icon from the xml element.<br>
     * If only the icon attribute is set, {@link IconId#getInstance(String)} is used as the icon id. If the iconCssClass attribute
     * is set {@link IconId#getInstance(String, String)} is used, also when the icon attribute is missing. That is useful if icons
     * are used which must be displayed in background of components but are not files (like sprites).
     * @param inElement to be parsed
     * @return the icon from the element or null if neither icon nor iconCssClass is set.
     */
    @Nullable
    protected IconId extractIcon(Element inElement) {
        String icon = inElement.getAttributeValue(ATTRIBUTE_ICON);
        String iconCssClass = inElement.getAttributeValue(ATTRIBUTE_ICON_CSS_CLASS);
        // With icon only, the one-argument IconId is built. With iconCssClass, the two-argument
        // form is used even when icon is null. With neither set, null is returned.
        if (iconCssClass == null && icon != null) {
            return IconId.getInstance(icon);
        }
        if (iconCssClass != null) {
            return IconId.getInstance(icon, iconCssClass);
        }
        return null;
    }

    /**
     * Extracts the selected icon attribute.
     * @param inElement to be parsed
     * @return the selected icon or null if the attribute is not set.
     * @see #extractIcon(Element)
     */
    @Nullable
    protected IconId extractSelectedIcon(Element inElement) {
        String selectedIcon = inElement.getAttributeValue(ATTRIBUTE_SELECTED_ICON);
        // Unlike extractIcon, iconCssClass is not consulted here. Only the plain selectedIcon path
        // is used.
        return selectedIcon != null ? IconId.getInstance(selectedIcon) : null;
    }

    /**
     * Extracts the controller bean reference attribute
     * @param inElement to be parsed
     * @return the controller bean reference or null if the controller reference is not set.
     */
    protected String extractControllerRef(Element inElement) {
        String controllerRef = inElement.getAttributeValue(ATTRIBUTE_CONTROLLER_BEAN_REF);
        return controllerRef;
    }
    
    protected String extractCommandRef(Element inElement) {
        String commandRef = inElement.getAttributeValue(ATTRIBUTE_COMMAND_BEAN_REF);
        return commandRef;
    }
    
    protected String extractHref(Element inElement) {
        String hrefRef = inElement.getAttributeValue(ATTRIBUTE_HREF);
        return hrefRef;
    }
    
    protected String extractVariformId(Element inElement) {
        return inElement.getAttributeValue(ATTRIBUTE_VARIFORM_ID);
    }
    
    /**
     * Extracts the destination attribute.
     * @param inElement to be parsed
     * @return the destination or null if the attribute is not set.
     */
    @Nullable
    protected DestinationEnum extractDestination(Element inElement) {
        String dest = inElement.getAttributeValue(ATTRIBUTE_DESTINATION);
        // A missing attribute returns null without calling DestinationEnum.get.
        if(dest == null){
            return null;
        }
        return DestinationEnum.get(dest);
    }

    /**
     * Gets the root element of this document based on the root element from the {@link #parse()} method.
     * @return the root element of the XML configuration.
     */
    protected Element getRootElement() {
        // If parse throws, the field stays null, so the next call tries the resource again.
        if (_rootElement == null) {
            _rootElement = parse();
        }
        return _rootElement;
    }

    /**
     * Reads the resource to find the root element containing all the navigation nodes
     * @return the root element of the resource.
     */
    protected Element parse() {
        // setResourceLoader must have been called before the first mapping lookup, or this
        // dereferences a null loader.
        Resource resource = _resourceLoader.getResource(BeanFactoryUtil.getClassPathFileName(_path));
        if (resource == null) {
            throw new IllegalArgumentException("Cannot find navigation nodes resource path: " + _path);
        }
        Reader reader = null;
        // Any failure here, including a resource that cannot be opened, is rethrown unchecked with
        // the path in the message.
        try {
            reader = new InputStreamReader(resource.getInputStream());
            Document document = XmlFactory.buildDocument(reader);
            return document.getRootElement();
        }
        catch (Exception e) {
            throw new RuntimeException("Could not parse resource: " + _path, e);
        }
        finally {
            // A close failure is only logged, so it cannot replace the returned root element or
            // the parse exception.
            try {
                if (reader != null) {
                    reader.close();
                }
            }
            catch (IOException e) {
                LOGGER.error("Unable to close navigation tree file reader in finally", e);
            }
        }
    }

    // Implemented Methods ....................................................................................................................

    /** {@inheritDoc}
     * @see ResourceLoaderAware#setResourceLoader(ResourceLoader)
     */
    public void setResourceLoader(ResourceLoader inResourceLoader) {
        // Spring calls this for ResourceLoaderAware beans after construction. The loader is only
        // needed later, when parse runs.
        _resourceLoader = inResourceLoader;
    }

    // Data Members ............................................................................................................................

    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger(XMLNavigationTemplateProvider.class);
}
