/*
 * Builds and caches the list of mobile programs from the Spring bean factory, swapping each
 * default program for a Groovy-defined custom one whose bean name is "customBean" plus the
 * default's capitalized name. getPrograms then narrows that list to programs whose first page
 * holds at least one variform the user may view, and gives them localized names. Form and table
 * variforms are turned into ordered maps of MobileFieldValueObject descriptors carrying labels,
 * widget type, LOV key, width and required or read-only flags, and LOV values are fetched by key
 * for those fields. Mobile logins are authenticated, and the session's user info is primed with
 * the result. _modularPrograms stays null until init runs, either on the first getPrograms call or
 * through reloadCustomPrograms.
 */
package com.talbero.framework.web;

import com.talbero.extension.invocation.dynamiccode.groovy.beans.GroovyFactoryBean;
import com.talbero.extension.model.DynamicExtensionConsts;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.business.atoms.AuthenticationStatusEnum;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.configuration.metafield.providers.IMetafieldDictionaryScopedProvider;
import com.talbero.framework.configuration.metafield.providers.ScopedMetafieldDictionary;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValidationEntry;
import com.talbero.framework.mobile.configuration.N4Mobile;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.security.SecurableActionElement;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.context.WebRequestContext;
import com.talbero.framework.web.context.WebRequestContextMutator;
import com.talbero.framework.web.util.WebUserInfoBase;
import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.authentication.DefaultAuthenticationResponse;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.authentication.details.AuthenticationDetailFactory;
import com.talbero.security.authentication.details.IAuthenticationDetails;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;

public class JSFManager {

    public static final String BEAN = "JSFManager";

    /**
     * Shared program list: null before init, then each default program in bean-name order (or the
     * custom program replacing it), followed by custom programs that have no default counterpart.
     */
    protected List<IMobileProgram> _modularPrograms;

    /**
     * Rebuilds _modularPrograms from scratch on every call, so earlier entries and any names set
     * on them by getPrograms are dropped. Every bean of type IMobileProgram must also be an
     * AbstractMobileProgram, or the cast below throws.
     */
    public void init(WebRequestContext inContext) {
        _modularPrograms = new ArrayList<IMobileProgram>();
        final ListableBeanFactory factory = inContext.getListableBeanFactory();
        Map<String, IMobileProgram> customMobilePrograms = getCustomMobilePrograms(inContext);
        String[] strings = BeanFactoryUtil.beanNamesIncludingAncestors(factory, IMobileProgram.class);
        for (String beanName : strings) {
            AbstractMobileProgram program = (AbstractMobileProgram) factory.getBean(beanName);
            program.setBeanId(beanName);
            // Capitalizes the first letter of the bean name. For example "receiving" gives suffix
            // "Receiving" and custom id "customBeanReceiving".
            String suffix = beanName.substring(0, 1).toUpperCase().concat(beanName.substring(1, beanName.length()));
            String customBeanId = "customBean".concat(suffix);
            // A matching custom program takes the default's place in the list, and a wrapper
            // custom program gets the default program to hold. The entry is removed so that the
            // addAll below does not add it a second time.
            if (customMobilePrograms.containsKey(customBeanId)) {
                // replace
                IMobileProgram customMobileProgram = customMobilePrograms.get(customBeanId);
                if (customMobileProgram instanceof IMobileProgramWrapper) {
                    ((IMobileProgramWrapper) customMobileProgram).setProgram(program);

                }
                _modularPrograms.add(customMobileProgram);
                customMobilePrograms.remove(customBeanId);
            } else {
                _modularPrograms.add(program);
            }
        }
        // Custom programs with no default counterpart are appended at the end, in HashMap order,
        // which is unspecified.
        _modularPrograms.addAll(customMobilePrograms.values());
    }

    /**
     * Both branches first run init, so the defaults and customs are always reloaded. The else
     * branch then fetches the custom programs again and puts them in place of the wrapper entries
     * that init produced.
     */
    public void reloadCustomPrograms(WebRequestContext inContext) {
        if (_modularPrograms == null) {
            init(inContext);
        } else {
            // init to load default programs
            init(inContext);
            Map<String, IMobileProgram> customMobilePrograms = getCustomMobilePrograms(inContext);
            ListIterator<IMobileProgram> mobileProgramItr = _modularPrograms.listIterator();
            while (mobileProgramItr.hasNext()) {
                IMobileProgram mobileProgram = mobileProgramItr.next();
                if (mobileProgram instanceof IMobileProgramWrapper) {
                    IMobileProgram program = ((IMobileProgramWrapper) mobileProgram).getProgram();
                    String beanId = program.getBeanId();
                    // Rebuilds the custom id from the wrapped default's bean id, which init set to
                    // the plain bean name. For example "receiving" becomes "customBeanReceiving".
                    beanId = "customBean".concat(beanId.substring(0, 1).toUpperCase().concat(beanId.substring(1, beanId.length())));
                    IMobileProgram customMobileProgram = customMobilePrograms.get(beanId);
                    // Fails for a missing (null) entry or a non-wrapper custom program, so those
                    // list slots keep what init put there.
                    if (customMobileProgram instanceof IMobileProgramWrapper) {
                        ((IMobileProgramWrapper) customMobileProgram).setProgram(program);
                        // The replacement's bean id is set to the "customBean..." id, which
                        // getPrograms does not use for wrappers, since it reads the inner
                        // program's id.
                        customMobileProgram.setBeanId(beanId);
                        mobileProgramItr.set(customMobileProgram);
                    }
                }
            }
        }
    }

    @NotNull
    public Map<String, IMobileProgram> getCustomMobilePrograms(WebRequestContext inContext) {
        Map<String, IMobileProgram> result = new HashMap<String, IMobileProgram>();

        String[] beanIds = inContext.getListableBeanFactory().getBeanNamesForType(GroovyFactoryBean.class);
        if (beanIds == null) {
            return result;
        }
        for (String beanId : beanIds) {
            // Fetching by a name that starts with '&' returns the factory bean itself rather than
            // the object it produces, which is why the cast to GroovyFactoryBean holds.
            GroovyFactoryBean bean = (GroovyFactoryBean) inContext.getListableBeanFactory().getBean(beanId);
            // A bean whose getObject throws is left out of the result and logged as an error.
            try {
                // getObject is called twice. Beans whose product is not an IMobileProgram are
                // skipped without logging.
                if (bean.getObject() instanceof IMobileProgram) {
                    IMobileProgram mobileProgram = (IMobileProgram) bean.getObject();
                    // strip the factory-bean '&' prefix from the bean name
                    if (beanId.startsWith("&")) {
                        beanId = beanId.substring(1, beanId.length());
                    }
                    mobileProgram.setBeanId(beanId);
                    result.put(beanId, mobileProgram);
                }
            } catch (Exception e) {
                LOGGER.error("Could not create custom mobile program from bean " + beanId, e);
            }
        }
        return result;
    }


    @Nullable
    public Object getSharedData(String inKey) {
        LOGGER.error("JSFManager.getSharedData() should be overriden for its own usage.");
        return null;
    }

    /**
     * @param inVariformId
     * @return Title of Variform (also from property)
     */
    @Nullable
    public String getVariformTitle(WebRequestContext inContext, String inVariformId) {
        // The title key stays null when the variform is neither a TABLE nor a FORM. The
        // translation below is then discarded, and the method returns null.
        final FormProvider provider = inContext.getFormProvider();
        PropertyKey titleKey = null;

        VariformTypeEnum type = provider.getVariformType(inContext, inVariformId, provider);
        if (VariformTypeEnum.TABLE.equals(type)) {
            TableVariform table = provider.findTable(inContext, inVariformId, provider);
            if (table == null) {
                return null;
            }
            titleKey = table.getTitle();
        } else if (VariformTypeEnum.FORM.equals(type)) {
            Form form = provider.findForm(inContext, inVariformId, provider);
            if (form == null) {
                return null;
            }
            titleKey = form.getTitle();
        }

        String title = MessageTranslatorUtils.translateParameter(inContext, titleKey);
        // A translation that equals the key itself or the literal "null" is treated as
        // untranslated. For example, if key "form.unit.title" translates back to
        // "form.unit.title", null is returned.
        if (titleKey != null && !"null".equals(title) && !titleKey.getKey().equals(title)) {
            return title;
        } else {
            // Form has no title
            return null;
        }
    }

    /**
     * Finds FieldUsage in Carina Form
     *
     * @param inFormContentTree
     * @param inMetafieldId
     * @return FieldUsage if it exists in form
     */
    @Nullable
    private FieldUsage getFieldInForm(FormContentTree inFormContentTree, String inMetafieldId) {
        // Null safe operations
        if (inFormContentTree == null || inMetafieldId == null) {
            return null;
        } else {
            for (Object item : inFormContentTree.getItems()) {
                if (item instanceof FieldUsage) {
                    FieldUsage field = (FieldUsage) item;
                    if (field.getFieldId().equals(inMetafieldId)) {
                        return field;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Method to get metafieldId - value map
     *
     * @param inContext
     * @param inVariformId
     * @return map of MetafieldId -> Value object
     */
    public Map<MetafieldId, MobileFieldValueObject> getMetafieldMap(WebRequestContext inContext, String inVariformId) {
        MetafieldIdList metafieldIdList = null;
        FormContentTree formContentTree = null;

        final FormProvider provider = inContext.getFormProvider();
        VariformTypeEnum type = provider.getVariformType(inContext, inVariformId, provider);
        if (VariformTypeEnum.FORM.equals(type)) {
            Form form = provider.findForm(inContext, inVariformId, provider);
            if (form != null) {
                metafieldIdList = form.getMetafieldIdList(FormAction.CREATE);
                formContentTree = form.getFormContent(FormAction.CREATE);
            }
        } else if (VariformTypeEnum.TABLE.equals(type)) {
            TableVariform table = provider.findTable(inContext, inVariformId, provider);
            if (table != null) {
                metafieldIdList = table.getMetafieldIdList(FormAction.VIEW);
            }
        }
        return computeMetafieldMap(inContext, metafieldIdList, formContentTree);
    }

    /**
     * Method to get metafieldId - value map
     *
     * @param inContext
     * @param inVariformId
     * @return map of MetafieldId -> Value object
     */
    @Nullable
    public Map<MetafieldId, MobileFieldValueObject> getMetafieldMap(WebRequestContext inContext, String inVariformId, boolean inIsForm) {
        MetafieldIdList metafieldIdList = null;
        FormContentTree formContentTree = null;

        final FormProvider provider = inContext.getFormProvider();
        VariformTypeEnum type = provider.getVariformType(inContext, inVariformId, provider);
        // Rejects a kind mismatch. With inIsForm true, only a FORM passes; with false, a FORM is
        // rejected but a TABLE or any other type continues.
        if (inIsForm && !VariformTypeEnum.FORM.equals(type) || (!inIsForm && VariformTypeEnum.FORM.equals(type))) {
            return null;
        }
        if (VariformTypeEnum.FORM.equals(type)) {
            Form form = provider.findForm(inContext, inVariformId, provider);
            if (form != null) {
                metafieldIdList = form.getMetafieldIdList(FormAction.CREATE);
                formContentTree = form.getFormContent(FormAction.CREATE);
            }
        } else if (VariformTypeEnum.TABLE.equals(type)) {
            TableVariform table = provider.findTable(inContext, inVariformId, provider);
            if (table != null) {
                metafieldIdList = table.getMetafieldIdList(FormAction.VIEW);
            }
        }
        return computeMetafieldMap(inContext, metafieldIdList, formContentTree);
    }

    /**
     * @param inContext
     * @param inMetafieldIdList
     * @param inFormContentTree
     * @return Map of metafieldId -> fieldValueObject
     */
    @Nullable
    public Map<MetafieldId, MobileFieldValueObject> computeMetafieldMap(WebRequestContext inContext, MetafieldIdList inMetafieldIdList, FormContentTree inFormContentTree) {
        Map<MetafieldId, MobileFieldValueObject> map = null;
        if (inMetafieldIdList != null) {
            final MetafieldId[] mlist = inMetafieldIdList.asMetafieldIdArray();
            map = new LinkedHashMap<MetafieldId, MobileFieldValueObject>();
            IMetafieldDictionaryScopedProvider mfdp = (IMetafieldDictionaryScopedProvider) inContext.getBean("MetafieldDictionaryProvider");
            IMetafieldDictionary mfd;
            if (inContext.getUserContext() != null) {
                ScopeCoordinates scopeCoordinates = inContext.getUserContext().getScopeCoordinate();
                mfd = mfdp.getMetafieldDictionary(scopeCoordinates);
            } else {
                mfd = mfdp.getMetafieldDictionary();
            }

            for (MetafieldId fieldId : mlist) {
                String longLabel = MetafieldPresentationUtils.getFieldLongName(inContext, fieldId);
                String shortLabel = MetafieldPresentationUtils.getFieldShortName(inContext, fieldId);
                GuiWidgetEntry guiWidget = mfd.findGuiWidgetEntry(fieldId);
                String lovKey = null;

                // custom flex fields are looked up in the form by their qualified id
                String customFieldId = fieldId.getQualifiedId().startsWith(DynamicExtensionConsts.CUSTOM_FLEX_FIELDS.getFieldId()) ? fieldId.getQualifiedId() : fieldId.getFieldId();
                FieldUsage formu = getFieldInForm(inFormContentTree, customFieldId);
                // A field absent from the form tree, as in every table, is neither required nor
                // read-only.
                boolean isRequired = formu != null && formu.isRequired();
                boolean isReadOnly = formu != null && DisplayMode.VIEW_ONLY.equals(formu.getDisplayMode());

                if (guiWidget != null) {
                    int width = guiWidget.getWidthInChars();
                    FieldUsage fu = new FieldUsageImp(fieldId, mfd);
                    // The form usage's own LOV key takes precedence over the dictionary's. If
                    // resolving the key throws, the error is logged, lovKey stays null and the
                    // field is still added.
                    try {
                        if (formu != null && formu.getLovKey() != null && formu.getLovKey().getKey() != null) {
                            lovKey = formu.getLovKey().getKey();
                        } else {
                            LovKey key = fu.getLovKey();
                            if (key != null) {
                                lovKey = key.getKey();
                            }
                        }
                    } catch (Exception e) {
                        LOGGER.error("Metafield " + fieldId.getFieldId() + " does not have LOV key defined", e);
                    }
                    // A width of -1 means no width was set. It defaults to 10 characters for LOV
                    // widgets and 5 for all others, so -1 on a LOV becomes 10.
                    if (GuiWidgetType.LOV.equals(guiWidget.getType())) {
                        width = (width == -1) ? 10 : width;
                    } else {
                        width = (width == -1) ? 5 : width;
                    }
                    GuiWidgetType guiType = guiWidget.getType();

                    longLabel = fixUpLabel(longLabel, guiType);
                    shortLabel = fixUpLabel(shortLabel, guiType);

                    // Compound metafields keep their qualified id in the value object; other
                    // fields use the plain field id.
                    String variFieldId = MetafieldIdFactory.isCompoundMetafield(fieldId) ? fieldId.getQualifiedId() : fieldId.getFieldId();
                    map.put(fieldId, new MobileFieldValueObject(variFieldId, longLabel, shortLabel, guiType, lovKey, width, isRequired, isReadOnly));
                } else {
                    // Without a widget entry, the width comes from the validation entry's maximum
                    // length, or 5 when there is none. lovKey is still null on this path, and the
                    // null widget type becomes TEXT in the value object.
                    int width = 5;
                    Metafield mf = mfd.findMetafield(fieldId);
                    if (mf != null) {
                        ValidationEntry ve = mf.getValidationEntry();
                        if (ve != null) {
                            width = ve.getMaxLength();
                        }
                    }

                    longLabel = fixUpLabel(longLabel, null);
                    shortLabel = fixUpLabel(shortLabel, null);

                    map.put(fieldId, new MobileFieldValueObject(fieldId.getFieldId(), longLabel, shortLabel, null, lovKey, width, isRequired, isReadOnly));
                }
            }
        }
        return map;
    }

    /**
     * @param inContext
     * @param inLovKey
     * @param inMetafieldId
     * @return LOV values
     */
    public Collection<LovValue> getLovValues(WebRequestContext inContext, String inLovKey, String inMetafieldId) {
        // Builds the LOV key from the key string together with its metafield, fetches the LOV
        // through the request's factory, and returns all of its values.
        LovKey lovKey = LovKeyFactory.valueOf(inLovKey, MetafieldIdFactory.valueOf(inMetafieldId));
        LovFactory lovFactory = inContext.getLovFactory();
        Lov lov = lovFactory.fetchLov(lovKey, inContext);

        Collection<LovValue> col = lov.getCollection(inContext, null);
        return col;
    }

    /**
     * @param inContext
     * @return list of mobile programs whose first page variforms the user may view
     */
    public List<IMobileProgram> getPrograms(WebRequestContext inContext) {
        // Lazily fills the program list on first use. Later calls reuse it until init or
        // reloadCustomPrograms runs again.
        if (_modularPrograms == null) {
            init(inContext);
        }

        List<IMobileProgram> programs = new ArrayList<IMobileProgram>();
        for (IMobileProgram program : _modularPrograms) {

            // Programs with no static variform map, or with no entry for their default first page,
            // are never listed.
            Map<String, String> variformMap = program.getStaticVariforms();
            if (variformMap == null) {
                continue;
            }
            String pageId = program.getDefaultFirstPageId();
            String variforms = variformMap.get(pageId);
            if (variforms == null) {
                continue;
            }

            // The page entry is a comma-separated list of variform ids, e.g. "unitForm,
            // unitTable", which yields the trimmed ids "unitForm" and "unitTable". A program is
            // listed if any one of them passes; the non-short-circuit |= still checks every id.
            StringTokenizer st = new StringTokenizer(variforms, ",");
            boolean allowed = false;
            while (st.hasMoreTokens()) {
                String variform = st.nextToken().trim();
                allowed |= isAllowedAccess(inContext, variform);
            }

            if (allowed) {
                // For a wrapper, the title property uses the wrapped default program's bean id, so
                // a custom program takes the default's title, e.g.
                // "mobile.program.receiving.title".
                String beanId = (program instanceof IMobileProgramWrapper) ? ((IMobileProgramWrapper) program).getProgram().getBeanId() : program.getBeanId();
                // from property
                String key = "mobile.program." + beanId + ".title";
                PropertyKey propertyKey = PropertyKeyFactory.valueOf(key);
                String localizedTitle = MessageTranslatorUtils.translateParameter(inContext, propertyKey);
                // The translator returns the key unchanged when no message exists, and in that
                // case the program keeps its current name. setName changes the cached program
                // instance itself, so the name persists across calls.
                if (!key.equals(localizedTitle)) {
                    program.setName(localizedTitle);
                }
                programs.add(program);
            }
        }
        return programs;
    }

    /**
     * @param inContext
     * @param inVariform
     * @return is access allowed for variform
     */
    public boolean isAllowedAccess(WebRequestContext inContext, String inVariform) {
        // Asks the "roleDecisionManager" bean whether the request's user context may perform the
        // VIEW action on the given variform id.
        IDecisionManager accessDecisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
        ISecurableObject securable = SecurableActionElement.valueOf(FrameworkUserActions.VIEW, inVariform);
        UserContext uc = inContext.getUserContext();
        return accessDecisionManager.isAllowed(uc, securable, null);

    }


    /**
     * @param inUserName
     * @param inPassword
     * @return login
     */
    public IAuthenticationResponse authenticate(WebRequestContext inContext, String inUserName, String inPassword) {
        // The authentication details carry the client's remote address and the MOBILE session
        // type.
        WebUserInfoBase userInfo = getSessionUserInfo(inContext.getRequest());
        IAuthenticationDetails authenticationDetails = AuthenticationDetailFactory.createAuthenticationDetails(inContext.getRequest().getRemoteAddr(),
                SessionTypeEnum.MOBILE);
        AuthPasswordManager authPasswordManager = (AuthPasswordManager) PortalApplicationContext.getBean("authPasswordManager");
        IAuthenticationResponse response = authPasswordManager.authenticate(inUserName, inPassword, authenticationDetails);
        // The session is set up only when the password check succeeds and session user info
        // exists. An authenticated response without session info is returned without that setup.
        if ((userInfo != null) && response.isAuthenticated()) {
            userInfo.initializeCache(inUserName, response);
            postAuthentication();
            // The message translator is reset and the locale switched to the user's locale after
            // the security context is stashed, so later messages in this request use the user's
            // language. The user details and broadest allowed scope are read only after that.
            SecurityRequestContextUtils.stashSecureContext(inContext, response.getSecurityContext());
            ((WebRequestContextMutator) inContext).resetMessageTranslator();
            ((WebRequestContextMutator) inContext).setLocale(userInfo.getLocale());
            ICarinaUserDetails userDetails = SecurityRequestContextUtils.getUserDetails(inContext);
            inContext.getUserContext().setBroadestAllowedScope(userDetails.getBroadestAllowedScope());
        } else if (AuthenticationStatusEnum.EXPIRED_PASSWORD.equals(response.getStatus())) {
            response = new DefaultAuthenticationResponse(MessageCollectorFactory.createMessageCollector());
            response.getMessageCollector().appendMessage(BizFailure.create(SecurityPropertyKeys.SECURITY__ACCOUNT_EXPIRED_AND_SUGGEST_UPDATE, null));
        }
        return response;
    }

    /**
     * Stashes the mobile security context. If the request's metafield dictionary is scoped to
     * coordinates other than the user's, the dictionary is marked stale.
     */
    protected void postInitializer(WebRequestContext inContext, Locale inLocale) {
        N4Mobile.getInstance().stashSecurity();
        IMetafieldDictionary dictionary = N4Mobile.getInstance().getRequestContext().getIMetafieldDictionary();
        if (dictionary instanceof ScopedMetafieldDictionary && !inContext.getUserContext().getScopeCoordinate().equals(((ScopedMetafieldDictionary) dictionary).getScope())) {
            ((ScopedMetafieldDictionary) dictionary).setStale();
        }
    }

    /**
     * Post successful authentication
     */
    public void postAuthentication() {
        N4Mobile.getInstance().stashSecurity();
    }

    /**
     * False when no user info is found in the session, as well as when the user info reports that
     * the user is not logged in.
     */
    public boolean isUserLoggedin(WebRequestContext inContext) {
        WebUserInfoBase userInfo = getSessionUserInfo(inContext.getRequest());
        return ((userInfo != null) && userInfo.isLoggedIn());
    }

    /**
     * to be overriden for site selection logic
     */
    public boolean prepareSiteSelection(WebRequestContext inContext) {
        // Returns false.
        return false;
    }

    /**
     * @return session user info
     */
    @Nullable
    public WebUserInfoBase getSessionUserInfo(HttpServletRequest inRequest) {
        // getSession() with no argument creates a session if none exists. Any lookup failure is
        // logged at debug level only, and null is returned.
        HttpSession session = inRequest.getSession();
        WebUserInfoBase u = null;
        try {
            u = WebUserInfoBase.lookupSessionUserInfo(session);
            if (u == null) {
                LOGGER.debug("ActionBase.getSessionUserInfo() can't find user. ");
            }
        } catch (Exception e) {
            LOGGER.debug("ActionBase.getSessionUserInfo() can't find user. ", e);
        }
        return u;
    }

    /**
     * Fix up the returned label (short or long): a missing label (wrapped in '?') becomes null,
     * and, except for mobile buttons, spaces are replaced with the non-breaking space entity for better rendering
     *
     * @param inStr
     * @return String
     */
    private String fixUpLabel(String inStr, GuiWidgetType inGuiType) {
        // A label wrapped in '?' marks a missing translation, e.g. "?unit.id?" becomes null.
        if (inStr.startsWith("?") && inStr.endsWith("?")) {
            return null;
        } else if (inGuiType != null && inGuiType.equals(GuiWidgetType.MOBILE_BUTTON)) {
            // Mobile button labels keep their plain spaces.
            return inStr;
        } else {
            // e.g. "Unit Id" becomes "Unit&nbsp;Id".
            StringBuilder output = new StringBuilder();
            for (int i = 0; i < inStr.length(); i++) {
                if (inStr.charAt(i) == ' ') {
                    output.append("&nbsp;");
                } else {
                    output.append(inStr.charAt(i));
                }
            }
            return output.toString();
        }
    }

    private static final Logger LOGGER = Logger.getLogger(JSFManager.class);
}
