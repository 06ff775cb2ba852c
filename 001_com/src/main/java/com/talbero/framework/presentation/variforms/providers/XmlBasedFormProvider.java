/*
 * Parses one XML definition from a Reader while the object is being constructed and serves lookups
 * by id from the result. Each child of the root element becomes a variform stored in a map under
 * its variform id, except children named "actions", whose action entries go into a separate map.
 * The finders look an id up in that map and return the entry only if it has the requested runtime
 * type; the RequestContext and sub provider arguments are ignored. A tableExtension child wraps a
 * table found earlier in this document or, when extensions are allowed, one found through the sub
 * provider. Load failures are logged rather than thrown, so a bad document leaves the provider
 * partly or wholly empty.
 */
package com.talbero.framework.presentation.variforms.providers;

import com.talbero.framework.metafields.MetafieldDictionary;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.IAngularJS;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.IGenericContent;
import com.talbero.framework.presentation.variforms.IGraphic;
import com.talbero.framework.presentation.variforms.api.IInspectorVariform;
import com.talbero.framework.presentation.variforms.api.IPanelVariform;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.presentation.variforms.xml.DelegatedXmlTableVariform;
import com.talbero.framework.presentation.variforms.xml.IXmlSource;
import com.talbero.framework.presentation.variforms.xml.XmlAngularJS;
import com.talbero.framework.presentation.variforms.xml.XmlForm;
import com.talbero.framework.presentation.variforms.xml.XmlGadget;
import com.talbero.framework.presentation.variforms.xml.XmlGenericContent;
import com.talbero.framework.presentation.variforms.xml.XmlGraphic;
import com.talbero.framework.presentation.variforms.xml.XmlInspector;
import com.talbero.framework.presentation.variforms.xml.XmlPanel;
import com.talbero.framework.presentation.variforms.xml.XmlTableVariform;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.xml.XmlFactory;

import java.io.Reader;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unchecked")
public class XmlBasedFormProvider extends AbstractFormsProvider {

	/**
	 * Creates a provider from the given XML source. If extensions are not allowed, a tableExtension element
	 * can only extend a table defined in this same source.
	 * @param inAllowExtensions whether tableExtension elements may extend tables found through the sub form provider
	 * @param inSourceDefinition the XML source
	 * @param inMfd the metafield dictionary
	 */
	public XmlBasedFormProvider(boolean inAllowExtensions, Reader inSourceDefinition, MetafieldDictionary inMfd, FormProvider inSubFormProvider) {
		_metafieldDictionary = inMfd;
		// A null sub provider makes this provider its own fallback, so tableExtension lookups
		// never go through a null reference.
		_subFormProvider = (inSubFormProvider == null ? this : inSubFormProvider);
		_allowExtensions = inAllowExtensions;
		readPages(inSourceDefinition);
	}

	/**
	 * This constructor never sets _allowExtensions, so it stays false and a tableExtension can
	 * only extend a table defined earlier in this same source.
	 */
	public XmlBasedFormProvider(Reader inSourceDefinition, MetafieldDictionary inMfd, FormProvider inSubFormProvider) {
		_metafieldDictionary = inMfd;
		_subFormProvider = (inSubFormProvider == null ? this : inSubFormProvider);
		readPages(inSourceDefinition);
	}

	private void readPages(Reader inSourceDefinition) {
		// Any Throwable, including a parse error or a failure thrown out of addDefinition, is
		// logged with its message only, and construction still completes with whatever pages were
		// added before the failure.
		try {
			SAXBuilder saxBuilder = XmlFactory.createBuilder();
			Document xmlDoc = saxBuilder.build(inSourceDefinition);

			if (xmlDoc != null) {
				Element xmlRootElm = xmlDoc.getRootElement();
				addDefinition(xmlRootElm);
			}
		} catch (Throwable t) {
			LOGGER.error(t.getMessage());
		}
	}

	/**
	 * Same lookup as findForm; this provider keeps only what it parsed, so there is no separate
	 * reconciliation step to skip.
	 */
	public Form findUnreconciledForm(RequestContext inRequestContext, String inVariformId, FormProvider inSubFormProvider) {
		return findForm(inRequestContext, inVariformId, inSubFormProvider);
	}

	/**
	 *
	 * @param inId The unique name (identified) for this form.
	 * @return the form, or null if there is no form with this id
	 */
	public Form findForm(String inId, FormProvider inSubFormProvider) {
		// The sub provider argument is not consulted; only ids parsed from this document can be
		// found.
		Object o = _pages.get(inId);

		if (o instanceof Form) {
			return (Form) o;
		}

		return null;
	}

	@Nullable
	public Form findForm(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
		Object o = _pages.get(inId);
		if (o instanceof Form) {
			return (Form) o;
		}
		return null;
	}

	@Override
	public TableVariform findUnreconciledTable(RequestContext inRequestContext, String inVariformId, FormProvider inSubFormProvider) {
		return findTable(inRequestContext, inVariformId, inSubFormProvider);
	}

	@Nullable
	public TableVariform findTable(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
		Object o = _pages.get(inId);
		if (o instanceof TableVariform) {
			return (TableVariform) o;
		}
		return null;
	}

	@Nullable
	public IPanelVariform findPanel(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
		Object o = _pages.get(inId);
		if (o instanceof IPanelVariform) {
			return (IPanelVariform) o;

		}
		return null;
	}

	@Nullable
	public IGadget findGadget(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
		Object o = _pages.get(inId);
		if (o instanceof IGadget) {
			return (IGadget) o;

		}
		return null;
	}

	@Nullable
	public IGraphic findGraphic(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
		Object o = _pages.get(inId);
		if (o instanceof IGraphic) {
			return (IGraphic) o;
		}
		return null;
	}

	@Nullable
	public IAngularJS findAngularJS(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider){
		Object o = _pages.get(inId);
		if (o instanceof IAngularJS){
			return (IAngularJS)o;
		}
		return null;
	}
	@Nullable
	public IGenericContent findGenericContent(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
		Object o = _pages.get(inId);
		if (o instanceof IGenericContent){
			return (IGenericContent)o;
		}
		return null;

	}

	@Nullable
	public IInspectorVariform findInspector(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
		Object o = _pages.get(inId);
		if (o instanceof IInspectorVariform) {
			return (IInspectorVariform) o;
		}
		return null;
	}

	public FormAction findAction(String inId) {
		// _actions stays null until an actions element has been parsed. An id missing here falls
		// back to FormAction.getFormAction(inId), unlike the three-argument overload below, which
		// returns null instead.
		Object o = _actions == null ? null : _actions.get(inId);
		if (o == null) {
			o = FormAction.getFormAction(inId);
		}
		if (o instanceof FormAction) {
			return (FormAction) o;
		}
		return null;
	}

	@Nullable
	public FormAction findAction(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
		Object o = _actions == null ? null : _actions.get(inId);
		if (o instanceof FormAction) {
			return (FormAction) o;
		}

		return null;
	}

	/**
	 * Adds a Variform spawned from the incoming XML .
	 *
	 * @param inXmlRootElm The definition of the variform
	 *
	 * @return True if the build was good and false if it had some issue.
	 */
	private boolean addDefinition(Element inXmlRootElm) {
		// parseRootElement always returns true, so false here means an exception escaped it.
		boolean result = false;

		try {
			if (inXmlRootElm != null) {
				result = parseRootElement(inXmlRootElm);
			}
		} catch (Exception e) {
			result = false;
			LOGGER.error("Failed single variform load from " + e);
			BizFailure ex = BizFailure.create(("FAILED VARIFORM LOAD"));
			LOGGER.error(ex.getStackTraceString());
		}

		return result;
	}

	private boolean parseRootElement(Element inXmlRootElm) {
		List<Element> children = inXmlRootElm.getChildren();
		// Children are handled in document order, which matters because a tableExtension can only
		// see tables already put into _pages by earlier siblings.
		for (Element aChildren : children) {
			String en = aChildren.getName();
			if (StringUtils.equals("actions", en)) {
				parseActions(aChildren);
			} else {
				Variform p = null;
				// A failure in one child is logged and the loop moves on, so the remaining
				// definitions still load.
				try {
					p = createPage(aChildren, _metafieldDictionary, _subFormProvider);
				} catch (Exception e) {
					LOGGER.error("Failed single variform load for element " + en, e);
				}
				if (p != null) {
					// A later definition with the same variform id replaces the earlier one in the
					// map.
					_pages.put(p.getVariformId(), p);
				}
			}
		}

		return true;
	}

	@Nullable
	protected Variform createPage(Element inElement, MetafieldDictionary inMetafieldDictionary, FormProvider inSubFormProvider) {
		String en = inElement.getName();
		if (StringUtils.equals("form", en)) {
			return new XmlForm(inElement, inMetafieldDictionary, inSubFormProvider);
		} else if (StringUtils.equals("table", en)) {
			return new XmlTableVariform(inElement);
		} else if (StringUtils.equals("panel", en)) {
			return new XmlPanel(inElement);
		} else if (StringUtils.equals("inspector", en)) {
			return new XmlInspector(inElement);
		} else if (StringUtils.equals("tableExtension", en)) {
			String tableId = inElement.getAttributeValue("id");
			// Checks this provider's own map first, which holds only tables from earlier siblings
			// in this document.
			TableVariform table = findTable(null, tableId, null);
			if (table == null) {
				if (!_allowExtensions) {
					LOGGER.error("This bean does not allow extensions." + tableId + " will not be processed.");
					return null;
				}
				// If no sub provider was passed to the constructor, inSubFormProvider is this
				// object and this second lookup repeats the first one.
				table = inSubFormProvider.findTable(null, tableId, null);
				if (table == null) {
					LOGGER.error("Could not find source table: " + tableId);
					return null; // no source table to apply to
				}
			}
			// The extension wraps the base table together with its own element; when the two share
			// an id, storing the extension replaces the base entry in _pages.
			DelegatedXmlTableVariform dft = new DelegatedXmlTableVariform(table, inElement);
			dft.setCreationType(VariformCreationTypeEnum.CUSTOMIZED_EXTENSION);
			return dft;
		} else if (StringUtils.equals("gadget", en)) {
			return new XmlGadget(inElement);
		} else if (StringUtils.equals("graphic", en)) {
			return new XmlGraphic(inElement);
		}
		else if (StringUtils.equals("angularjs", en)){
			return new XmlAngularJS(inElement);
		}
		else if (StringUtils.equals("genericContent", en)) {
			return new XmlGenericContent(inElement);
		}
		else {
			LOGGER.error("Unsupported entity found in Xml document. Found: " + en);
		}

		return null;
	}

	/**
	 * Several actions elements merge into one map; a repeated action id overwrites the earlier
	 * entry.
	 */
	private void parseActions(Element inElement) {
		List children = inElement.getChildren();
		if (_actions == null) {
			// The initial capacity comes from the first actions element only, because later ones
			// reuse the existing map.
			_actions = new HashMap(children.size());
		}
		for (Object aChildren : children) {
			Element e = (Element) aChildren;
			String en = e.getName();
			if (StringUtils.equals("action", en)) {
				String id = e.getAttributeValue("id");
				// An action without an id is logged and skipped, since it could never be looked
				// up.
				if (StringUtils.isNotEmpty(id)) {
					FormAction a = FormAction.getFormAction(id, e.getTextTrim());
					_actions.put(id, a);
				} else {
					LOGGER.error("Missing action id.");
				}
			} else {
				LOGGER.error("Unrecognized element found inside of actions element. Found: " + en);
			}
		}
	}

	@NotNull
	public Set<String> getVariformIds() {
		// The unmodifiable set is a live read-only view of the map's keys, not a copy.
		return Collections.unmodifiableSet(_pages.keySet());
	}

	public Variform findSourceVariform(String inId) {

		return _pages.get(inId);
	}

	/**
	 * Grab ids by type specified
	 */
	@NotNull
	public Set<String> getVariformIds(@NotNull VariformTypeEnum inVariformType) {
		return getVariformIds(inVariformType, null);
	}

	/**
	 * Grab ids by type specified. Filter out based on entityname if specified.
	 */
	@NotNull
	public Set<String> getVariformIds(@NotNull VariformTypeEnum inVariformType, EntityId inEntityId) {
		// With type ANY and an entity name, only variforms whose own entity name matches, ignoring
		// case, are returned. With a specific type, variforms that have no entity name pass the
		// filter too. Example: a table with no EntityId, queried with entity "Order", is returned
		// for TABLE but not for ANY.
		String entityName = inEntityId == null ? null : inEntityId.getEntityName();
		if (VariformTypeEnum.ANY == inVariformType) {
			Set<String> forms;
			// A null EntityId or an empty entity name returns every id.
			if (StringUtils.isEmpty(entityName)) {
				forms = getVariformIds();
			} else {
				forms = new HashSet<String>();
				Collection<Variform> vForms = _pages.values();
				for (Variform vf : vForms) {
					String varName = null;
					EntityId varEntity = vf.getEntityId();
					if (varEntity != null) {
						varName = varEntity.getEntityName();
					}
					if (StringUtils.isNotEmpty(varName)) {
						if (entityName.equalsIgnoreCase(varName)) {
							forms.add(vf.getVariformId());
						}
					}
				}
			}
			return forms;
		}
		// Each variform is kept only if it is an instance of the interface for the requested type.
		// A variform that implements several of these interfaces can match more than one type.
		Set<String> forms = new HashSet<String>();
		for (Variform variform : _pages.values()) {
			switch (inVariformType) {
				// ANY has already returned above, so this branch is not reached.
				case ANY:
					throw new IllegalStateException("Unexpected enum value.");
				case FORM:
					if (!(variform instanceof Form)) {
						continue;
					}
					break;
				case TABLE:
					if (!(variform instanceof TableVariform)) {
						continue;
					}
					break;
				case GADGET:
					if (!(variform instanceof IGadget)) {
						continue;
					}
					break;
				case PANEL:
					if (!(variform instanceof IPanelVariform)) {
						continue;
					}
					break;
				case INSPECTOR:
					if (!(variform instanceof IInspectorVariform)) {
						continue;
					}
					break;
				case GRAPHIC:
					if (!(variform instanceof IGraphic)) {
						continue;
					}
					break;
				case ANGULARJS:
					if (!(variform instanceof IAngularJS)){
						continue;
					}
					break;
				case GENERIC_CONTENT:
					if (!(variform instanceof IGenericContent)) {
						continue;
					}
					break;
				default:
					throw new IllegalStateException("Unhandled enum value.");
			}
			// The entity filter rejects a variform only when both names are non-empty and differ.
			if (StringUtils.isNotEmpty(entityName)) {
				String varName = null;
				EntityId varEntity = variform.getEntityId();
				if (varEntity != null) {
					varName = varEntity.getEntityName();
				}
				if (StringUtils.isNotEmpty(varName)) {
					if (!entityName.equalsIgnoreCase(varName)) {
						continue;
					}
				}
			}
			forms.add(variform.getVariformId());
		}
		return forms;
	}

	public MetafieldDictionary getMetafieldDictionary() {
		return _metafieldDictionary;
	}

	/**
	 * Passes the source description on to every page that implements IXmlSource; all pages exist
	 * by now because they are added only during construction.
	 */
	@Override
	public void setDefinitionSource(String inSource) {
		super.setDefinitionSource(inSource);
		for (Variform variform : _pages.values()) {
			if (variform instanceof IXmlSource) {
				((IXmlSource)variform).setDefinitionSource(inSource);
			}
		}
	}

	@Override
	@Nullable
	public VariformTypeEnum getVariformType(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider) {
		// The checks run in a fixed order and the first match wins, so an object that is both a
		// table and a form is reported as TABLE.
		if (findTable(inRequestContext, inId, inSubFormProvider) != null) {
			return VariformTypeEnum.TABLE;
		}
		if (findForm(inRequestContext, inId, inSubFormProvider) != null) {
			return VariformTypeEnum.FORM;
		}
		if (findPanel(inRequestContext, inId, inSubFormProvider) != null) {
			return VariformTypeEnum.PANEL;
		}
		if (findGadget(inRequestContext, inId, inSubFormProvider) != null) {
			return VariformTypeEnum.GADGET;
		}
		if (findInspector(inRequestContext, inId, inSubFormProvider) != null) {
			return VariformTypeEnum.INSPECTOR;
		}
		if (findGraphic(inRequestContext, inId, inSubFormProvider) != null) {
			return VariformTypeEnum.GRAPHIC;
		}
		if (findAngularJS(inRequestContext, inId, inSubFormProvider) != null){
			return VariformTypeEnum.ANGULARJS;
		}
		if (findGenericContent(inRequestContext, inId, inSubFormProvider) != null){
			return VariformTypeEnum.GENERIC_CONTENT;
		}
		return null;
	}

	public String toString() {
		StringBuilder buf = new StringBuilder("XmlBasedFormProvider (loaded from ");
		buf.append(getDefinitionSource() + ")");
		// Each id goes on its own line, indented under the header.
		Set<String> variformIds = getVariformIds();
		if (!variformIds.isEmpty()) {
			buf.append(" contains " + _pages.size() + " page(s):\n       ");
			buf.append(org.springframework.util.StringUtils.collectionToDelimitedString(variformIds, "\n       "));
		}
		return buf.toString();
	}

	/**
	 * Holds every parsed variform keyed by its variform id; it is filled only during construction.
	 */
	private final Map<String, Variform> _pages = new HashMap<String, Variform>(30);
	/**
	 * Null until an actions element is parsed, which is why both findAction methods guard against
	 * null.
	 */
	private Map<String, Object> _actions;

	/**
	 * Lets tableExtension elements resolve their base table through the sub provider when it is
	 * not found in this document.
	 */
	private boolean _allowExtensions;

	private final MetafieldDictionary _metafieldDictionary;
	/**
	 * Handed to XmlForm instances and consulted for tableExtension bases; it holds this object
	 * when no sub provider was given.
	 */
	private final FormProvider _subFormProvider;

	private static final Logger LOGGER = Logger.getLogger(XmlBasedFormProvider.class);

}
