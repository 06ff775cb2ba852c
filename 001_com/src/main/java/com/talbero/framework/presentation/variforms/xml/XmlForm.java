package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.internationalization.HardCodedResourceKey;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

/**
 * This is a variform that is based on XML.
 *
 */
public class XmlForm extends AbstractXmlVariform implements Form {
  private final MetafieldDictionary _metafieldDictionary;
  private final FormProvider _subFormProvider;
  public static final String ACTION_MODE_PAGE_ID_ATTRIBUTE = "pageId";
  public static final String PRIMARY_KEY_ELEMENT = "primaryKey";
  public static final String TITLE_FIELD_ELEMENT = "titleField";
  public static final String ACTIONS_ALLOWED_ELEMENT = "actionsAllowed";
  public static final String ACTION_MODE_ELEMENT = "actionMode";


  /**
   * Ctor
   *
   * @param inElement             required
   * @param inMetafieldDictionary recommended
   * @param inSubFormProvider     recommended
   */
  public XmlForm(Element inElement, MetafieldDictionary inMetafieldDictionary, FormProvider inSubFormProvider) {
    super(inElement);
    _subFormProvider = inSubFormProvider;
    _metafieldDictionary = inMetafieldDictionary;
  }

  // #################################### INTERFACE Form ###################################

  /**
   * Returns a collection of all defined field IDs.
   * This is OPTIONAL depending on the implementation, but SHOULD BE IMPLEMENTED when possible.
   *
   * @param inAction required
   * @return a non-null collection
   */
  public MetafieldIdList getMetafieldIdList(FormAction inAction) {
    FormContentTree fct = getFormContent(inAction);
    // getFormContent returns null for a disallowed action, so an empty list is returned instead.
    if (fct == null) return new MetafieldIdList();
    // Recursive, so fields inside nested groups are listed too, in tree order, with duplicates
    // kept.
    Collection c = fct.getItems(FormFieldItem.class, true);
    MetafieldIdList mfil = new MetafieldIdList(c.size());
    for (Iterator i = c.iterator(); i.hasNext();) {
      FormFieldItem ffi = (FormFieldItem) i.next();
      mfil.add(ffi.getMetafieldId());
    }
    return mfil;
  }

  /**
   * Gets the title field (a.k.a. "name", "description") from you EDF for this form's entity
   *
   * @return null allowed
   */
  @Nullable
  public MetafieldId getTitleField() {
    Element entity = _xmlElement.getChild("entity");
    if (entity != null) {
      String titleField = entity.getChildTextTrim(TITLE_FIELD_ELEMENT);
      // A missing or blank titleField gives null, not a blank id.
      if (StringUtils.isNotBlank(titleField)) {
        MetafieldId metafieldId = MetafieldIdFactory.valueOf(titleField);
        return metafieldId;
      }
    }
    return null;
  }

  /**
   * Gets the primary key field from you EDF for this form's entity
   *
   * @return null allowed.
   */
  @Nullable
  public String getPrimaryKeyFieldId() {
    Element entity = _xmlElement.getChild("entity");
    if (entity != null) {
      // Trimmed text of primaryKey. It is empty when the element is present but blank, and null
      // when absent.
      return entity.getChildTextTrim(PRIMARY_KEY_ELEMENT);
    }
    return null;
  }

  /**
   * Gets the list of form-fields, group tabs and links specific for this form
   * Considers permissions as well.
   *
   * @param inAction required. Can be used for more fine-grained granularity. Should be used when
   *                 default-dm or action-allowed is evaluated
   * @return null if the action is not allowed
   */
  @Nullable
  public FormContentTree getFormContent(FormAction inAction) {
    // This builds a new content tree on every call, reading the XML again each time.
    DisplayMode ddm = findDefaultDisplayMode(inAction);
    FormContentTree contentTree;
    if (ddm != null) {
      IMetafieldDictionary dictionary = null;
      dictionary = PresentationContextUtils.getMetafieldDictionary(_metafieldDictionary);
      contentTree = new XmlFormContent(_xmlElement, dictionary, _subFormProvider, inAction, ddm);
    } else {
      // If the action is allowed, default-dm must be present
      LOGGER.error("Action NOT DEFINED in getFormContent() " + inAction + " for " + getVariformId());
      contentTree = null;
    }

    return contentTree;
  }

  /**
   * Gets the PAGE-ID attribute
   *
   * @param inAction required. Can be used for more fine-grained granularity. Should be used when
   *                 default-dm or action-allowed is evaluated
   * @return null allowed.
   */
  @Nullable
  public String getPageId(FormAction inAction) {
    Element am = findAllowedAction(inAction);
    if (am != null) {
      String pageId = am.getAttributeValue(ACTION_MODE_PAGE_ID_ATTRIBUTE);
      return pageId;
    }
    return null;
  }

  public boolean isActionAllowed(FormAction inAction) {
    // The action counts as allowed only if its mode resolves. An actionMode whose mode yields null
    // from findDisplayMode counts as not allowed.
    DisplayMode am = findDefaultDisplayMode(inAction);
    return am != null;
  }


  /**
   * Returns the default display mode for this resource.
   *
   * @param inAction required as it depends on the action that is allowed. Return null if this action is not allowed
   * @return null if the action is not allowed
   */
  @Nullable
  public DisplayMode findDefaultDisplayMode(FormAction inAction) {
    // The first actionMode whose action matches decides; null when none matches.
    Element am = findAllowedAction(inAction);
    if (am != null) {
      String m = am.getAttributeValue("mode");
      return DisplayMode.findDisplayMode(m);
    }
    return null;
  }

  /**
   * Returns the intended screen title of this variform
   *
   * @return will be a PropertyKey that can be internationalized
   */
  public PropertyKey getTitle() {
    // A title element overrides the base title only on CUSTOMIZED_REPLACEMENT forms; other forms
    // always use the base title.
    if (getCreationType() == VariformCreationTypeEnum.CUSTOMIZED_REPLACEMENT) {
      // Check for title in the override form variform.
      Element titleElement = _xmlElement.getChild("title");
      if (titleElement != null) {
        String titleContent = titleElement.getTextTrim();
        if (titleContent != null) {
          if (titleContent.length() == 0) {
            return HardCodedResourceKey.valueOf(super.getTitle(), titleContent);
          } else {
            PropertyKey title = PropertyKeyFactory.valueOf(titleContent);
            String translatedString = FrameworkPresentationUtils.getTranslation(title);
            // Compare with key, because sometimes translatedString may be same as untranslated string.
            if (translatedString != null && translatedString.equals(titleContent)) {
              return HardCodedResourceKey.valueOf(super.getTitle(), titleContent);
            }
            return title;
          }
        }
      }
    }
    return super.getTitle();
  }

  @Nullable
  private Element findAllowedAction(FormAction inAction) {
    Element actionsAllowed = _xmlElement.getChild(ACTIONS_ALLOWED_ELEMENT);
    if (actionsAllowed == null) return null;
    List<Element> actionList = actionsAllowed.getChildren(ACTION_MODE_ELEMENT);
    // The first matching actionMode wins, so duplicates for one action are shadowed. An entry
    // without an action attribute never matches a non-null id.
    for (Element am : actionList) {
      String a = am.getAttributeValue("action");
      if (StringUtils.equals(a, inAction.getId())) {
        return am;
      }
    }
    LOGGER.debug("findAllowedAction(): action '" + inAction + "' not allowed on form " + getVariformId());
    return null;
  }

  // ######################################### LOCALS #################################################

  private static final Logger LOGGER = Logger.getLogger(XmlForm.class);

}
