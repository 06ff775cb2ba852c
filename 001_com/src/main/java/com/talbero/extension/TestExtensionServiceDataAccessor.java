/*
 * Stands in for the extension data accessor in tests by serving a fixed set of code extensions,
 * libraries and extension triggers for scope levels 1 to 4 instead of reading any store. The
 * constructor builds that set once through generateExtensionsTestData, checks it with assertions,
 * and copies the first entry of each list into per-scope fields, except that the global triggers
 * keep their full list. Lookups ignore the requested name or key, apart from a trigger's entity
 * name at global scope. Each lookup picks one of those fields in getScopedExtension, using the
 * caller's scope coordinates and the override flag fixed at construction. Caching reports enabled
 * until disableExtensionCaching turns it off.
 */
package com.talbero.extension;

import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.ExtensionImpl;
import com.talbero.extension.portal.IExtensionBizFacade;
import com.talbero.extension.portal.IExtensionServiceDataAccessor;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <pre>
 * A mock class where we mock {@link IExtensionServiceDataAccessor} for extension service class.
 * Scope levels: 1 global, 2 operator, 3 complex, 4 facility, 5 yard.
 * </pre>
 */
public class TestExtensionServiceDataAccessor implements IExtensionServiceDataAccessor {

    private IExtensionBizFacade _extensionBizFacade;
    /**
     * Per-scope picks filled by initTestData from the first element of each list; a field is null
     * only if its list is empty.
     */
    private IExtension _globalCodeExtension;
    private IExtension _globalLibrary;
    /**
     * All four global triggers, which share unique key 314 and scope gkey 8 and differ only by
     * entity name; global-scope trigger lookups search this list.
     */
    private List<IExtension> _globalExtensionInjections;

    private IExtension _oprCodeExtension;
    private IExtension _oprLibrary;
    private IExtension _oprExtensionInjection;


    private IExtension _cpxCodeExtension;
    private IExtension _cpxLibrary;
    private IExtension _cpxExtensionInjection;

    private IExtension _fcltyCodeExtension;
    private IExtension _fcltyLibrary;
    private IExtension _fcltyExtensionInjection;

    //Code extension
    private static final String CODE_EXTENSION_NAME = "powMonitorFieldCalculator";
    private static final String LIBRARY_NAME = "driveModelConfig";

    //Extension Injection
    private static final String EXTENSION_INJECTION_EXTENSION_NAME = "clusterServicesInterceptor";
    /**
     * Entity names for the triggers; only global scope has one trigger per entity, while the other
     * scopes carry only the ClusterServices one.
     */
    private static final String CLUSTER_SERVICES = "ClusterServices";
    private static final String CONTAINER = "Container";
    private static final String WORK_INSTRUCTION = "WorkInstruction";
    private static final String WORK_QUEUE = "WorkQueue";


    /**
     * Keys of each scope's inner map, grouping that scope's extensions by kind.
     */
    public static final String CODE_EXTENSION = "CODE_EXTENSION";
    public static final String EXTENSION_TRIGGER = "EXTENSION_TRIGGER";
    public static final String LIBRARY = "LIBRARY";
    /**
     * Starts true in the constructor and can only be switched off, never back on.
     */
    private boolean _enableExtensionCaching;

    /**
     * Controls whether non-global lookups resolve to the scope-specific (overridden) extension
     * instead of the global one.
     */
    private boolean _overriddenExtension;

    /**
     * initTestData runs last, so all lookup fields are loaded before any call, and malformed test
     * data fails at construction through the assertions.
     */
    public TestExtensionServiceDataAccessor(@NotNull IExtensionBizFacade inExtensionBizFacade, boolean inOverriddenExtension) {
        _extensionBizFacade = inExtensionBizFacade;
        _enableExtensionCaching = true;
        _overriddenExtension = inOverriddenExtension;
        initTestData();
    }

    /**
     * Each scope map must hold all three kind keys, because each list is streamed without a null
     * check; the assertions only check that the outer and inner maps exist and are non-empty.
     */
    private void initTestData() {
        Map<Integer, Map<String, List<IExtension>>> scopedExtensions = generateExtensionsTestData();
        Assert.assertNotNull(scopedExtensions);
        TestCase.assertFalse(scopedExtensions.isEmpty());

        Map<String, List<IExtension>> globalExtensions = scopedExtensions.get(1);
        Assert.assertNotNull(globalExtensions);
        TestCase.assertFalse(globalExtensions.isEmpty());
        // findFirst on a singleton list yields its only extension; orElse(null) covers an empty
        // list.
        _globalCodeExtension = globalExtensions.get(CODE_EXTENSION).stream().findFirst().orElse(null);
        _globalLibrary = globalExtensions.get(LIBRARY).stream().findFirst().orElse(null);
        // Kept whole so entity-name lookups at global scope can choose among the four triggers.
        _globalExtensionInjections = globalExtensions.get(EXTENSION_TRIGGER);

        Map<String, List<IExtension>> operatorExtensions = scopedExtensions.get(2);
        Assert.assertNotNull(operatorExtensions);
        TestCase.assertFalse(operatorExtensions.isEmpty());
        _oprCodeExtension = operatorExtensions.get(CODE_EXTENSION).stream().findFirst().orElse(null);
        _oprLibrary = operatorExtensions.get(LIBRARY).stream().findFirst().orElse(null);
        _oprExtensionInjection = operatorExtensions.get(EXTENSION_TRIGGER).stream().findFirst().orElse(null);

        Map<String, List<IExtension>> complexExtensions = scopedExtensions.get(3);
        Assert.assertNotNull(complexExtensions);
        TestCase.assertFalse(complexExtensions.isEmpty());
        _cpxCodeExtension = complexExtensions.get(CODE_EXTENSION).stream().findFirst().orElse(null);
        _cpxLibrary = complexExtensions.get(LIBRARY).stream().findFirst().orElse(null);
        _cpxExtensionInjection = complexExtensions.get(EXTENSION_TRIGGER).stream().findFirst().orElse(null);

        Map<String, List<IExtension>> facilityExtensions = scopedExtensions.get(4);
        Assert.assertNotNull(facilityExtensions);
        TestCase.assertFalse(facilityExtensions.isEmpty());
        _fcltyCodeExtension = facilityExtensions.get(CODE_EXTENSION).stream().findFirst().orElse(null);
        _fcltyLibrary = facilityExtensions.get(LIBRARY).stream().findFirst().orElse(null);
        _fcltyExtensionInjection = facilityExtensions.get(EXTENSION_TRIGGER).stream().findFirst().orElse(null);
    }


    @Override
    public boolean isExtensionCachingEnabled(@NotNull UserContext inUserContext) {
        return _enableExtensionCaching;
    }

    /**
     * Turns caching off for the rest of this instance's life; repeat calls leave it off.
     */
    public void disableExtensionCaching(){
        if(_enableExtensionCaching)
            _enableExtensionCaching = false;
    }

    @NotNull
    @Override
    public Optional<IExtension> getCodeExtensionByGKey(@NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector, @NotNull Serializable inExtensionGKey) {
        // The gkey is not consulted; with override on and facility scope, for example, the result
        // is the extension with unique key 612.
        return getScopedCodeExtension(inUserContext,_overriddenExtension);
    }

    @NotNull
    @Override
    public Optional<IExtension> getExtensionInjectionByGKey(@NotNull Serializable inExtensionGKey, @NotNull UserContext inUserContext) {
        // Passing no entity name makes a global-scope caller get the first global trigger, the
        // ClusterServices one.
        return getScopedExtensionInjection(inUserContext, null);
    }

    @NotNull
    @Override
    public Optional<IExtension> getCodeExtensionByName(@NotNull UserContext inUserContext, String inExtensionName, @NotNull IExtensionResponse inResponse) {
        // Name and response are ignored, so any name resolves exactly like a gkey lookup.
        return getScopedCodeExtension(inUserContext, _overriddenExtension);
    }

    @NotNull
    @Override
    public Optional<IExtension> getEffectiveScopedCodeExtensionByNameAndType(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, @NotNull String inExtensionType, @NotNull String inExtensionName) {
        return getScopedCodeExtension(inUserContext, _overriddenExtension);
    }

    @NotNull
    @Override
    public Optional<IExtension> getLibraryByName(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, String inLibraryName) {
        // The library name is ignored; the library for the caller's scope comes back.
        return getScopedLibrary(inUserContext);
    }

    @NotNull
    @Override
    public Optional<IExtension> getExtensionInjectionByName(@NotNull UserContext inUserContext, @NotNull String inExtensionInjectionEntityName, @NotNull IExtensionResponse inResponse) {
        // The entity name matters only at global scope; elsewhere the scope's single trigger is
        // returned when override is on, and an empty result otherwise.
        return getScopedExtensionInjection(inUserContext, inExtensionInjectionEntityName);
    }

    //---------------------helper methods to generate test extensions------------------------------
    public Map<Integer, Map<String, List<IExtension>>> generateExtensionsTestData(){
        // Builds a fresh map on each call; the outer key is scope level 1 to 4 and the inner key
        // is one of the three kind constants. Unique keys run 3xx global, 4xx operator, 5xx
        // complex and 6xx facility, so a test can tell which scope answered.
        Map<Integer, Map<String, List<IExtension>>> scopedExtensions = new HashMap<>();

        Map<String, List<IExtension>> globalScopeExtensions = new HashMap<>();
        //If we have overridden extension we should set the same extension name for different scopes
        globalScopeExtensions.put(CODE_EXTENSION, Collections.singletonList(createExtension(312L, CODE_EXTENSION_NAME, 1 , 6L, "Extension")));
        globalScopeExtensions.put(LIBRARY, Collections.singletonList(createExtension(313L, LIBRARY_NAME, 1 , 7L, "Extension")));
        // One global trigger per entity name constant, in the order ClusterServices, Container,
        // WorkInstruction, WorkQueue.
        globalScopeExtensions.put(EXTENSION_TRIGGER,
                Arrays.asList(createExtension(314L, EXTENSION_INJECTION_EXTENSION_NAME, 1 , 8L, CLUSTER_SERVICES),
                        createExtension(314L, EXTENSION_INJECTION_EXTENSION_NAME, 1 , 8L, CONTAINER),
                        createExtension(314L, EXTENSION_INJECTION_EXTENSION_NAME, 1 , 8L, WORK_INSTRUCTION),
                        createExtension(314L, EXTENSION_INJECTION_EXTENSION_NAME, 1 , 8L, WORK_QUEUE)));
        scopedExtensions.put(1 ,globalScopeExtensions);


        Map<String, List<IExtension>> operatorScopeExtensions = new HashMap<>();
        operatorScopeExtensions.put(CODE_EXTENSION, Collections.singletonList(createExtension(412L, CODE_EXTENSION_NAME, 2 , 66L, "Extension")));
        operatorScopeExtensions.put(LIBRARY, Collections.singletonList(createExtension(413L, LIBRARY_NAME, 2 , 67L, "Extension")));
        operatorScopeExtensions.put(EXTENSION_TRIGGER, Collections.singletonList(createExtension(414L, EXTENSION_INJECTION_EXTENSION_NAME, 2 , 68L, CLUSTER_SERVICES)));
        scopedExtensions.put(2 ,operatorScopeExtensions);

        Map<String, List<IExtension>> complexScopeExtensions = new HashMap<>();
        complexScopeExtensions.put(CODE_EXTENSION, Collections.singletonList(createExtension(512L, CODE_EXTENSION_NAME, 3 , 76L, "Extension")));
        complexScopeExtensions.put(LIBRARY, Collections.singletonList(createExtension(513L, LIBRARY_NAME, 3 , 77L, "Extension")));
        complexScopeExtensions.put(EXTENSION_TRIGGER, Collections.singletonList(createExtension(514L, EXTENSION_INJECTION_EXTENSION_NAME, 3 , 78L, CLUSTER_SERVICES)));
        scopedExtensions.put(3 ,complexScopeExtensions);

        Map<String, List<IExtension>> facilityScopeExtensions = new HashMap<>();
        facilityScopeExtensions.put(CODE_EXTENSION, Collections.singletonList(createExtension(612L, CODE_EXTENSION_NAME, 4 , 86L, "Extension")));
        facilityScopeExtensions.put(LIBRARY, Collections.singletonList(createExtension(613L, LIBRARY_NAME, 4 , 87L, "Extension")));
        facilityScopeExtensions.put(EXTENSION_TRIGGER, Collections.singletonList(createExtension(614L, EXTENSION_INJECTION_EXTENSION_NAME, 4 , 88L, CLUSTER_SERVICES)));
        scopedExtensions.put(4 ,facilityScopeExtensions);
        return scopedExtensions;
    }


    private static IExtension createExtension(@NotNull Long inExtGkey, @NotNull String inExtensionName, int inScopeLevel, @NotNull Long inScopeGkey, @NotNull String inExtensionEntity) {
        // Every generated extension is enabled; the unique key and scope gkey come straight from
        // the arguments.
        ExtensionImpl extension = new ExtensionImpl();
        extension.setScopeGKey(inScopeGkey);
        extension.setEnabled(true);
        extension.setExtensionEntityName(inExtensionEntity);
        extension.setScopeLevel(inScopeLevel);
        extension.setUniqueKey(inExtGkey);
        extension.setExtensionName(inExtensionName);
        return extension;
    }

    private Optional<IExtension> getScopedCodeExtension(@NotNull UserContext inUserContext, boolean inOverrideExtension) {
        // Passes all four code extension fields, so the global one is returned at global scope or
        // with override off.
        return getScopedExtension(inUserContext, _overriddenExtension, _globalCodeExtension, _oprCodeExtension, _cpxCodeExtension, _fcltyCodeExtension);
    }

    private Optional<IExtension> getScopedExtensionInjection(@NotNull UserContext inUserContext, @Nullable String inExtensionInjectionEntityName) {
        // Global callers bypass getScopedExtension because they must choose among several global
        // triggers.
        if(inUserContext.getScopeCoordinate().isScopeGlobal()){
            if (StringUtils.isBlank(inExtensionInjectionEntityName)) {
                // Blank covers null, empty and whitespace; get(0) needs a non-empty list, which
                // the generated data provides with four entries.
                return Optional.ofNullable(_globalExtensionInjections.get(0));
            } else {
                // Case-insensitive match, so "container" finds the Container trigger; an unknown
                // entity yields an empty result.
                return _globalExtensionInjections.stream()
                        .filter(extension -> extension.getExtensionEntityName().equalsIgnoreCase(inExtensionInjectionEntityName))
                        .findFirst();
            }
        }

        // The null global argument is never reached at global scope, which returned above; it only
        // makes the result empty when override is off.
        return getScopedExtension(inUserContext, _overriddenExtension, null, _oprExtensionInjection, _cpxExtensionInjection, _fcltyExtensionInjection);
    }

    private Optional<IExtension> getScopedLibrary(@NotNull UserContext inUserContext) {
        return getScopedExtension(inUserContext, _overriddenExtension, _globalLibrary, _oprLibrary, _cpxLibrary, _fcltyLibrary);
    }


    private static Optional<IExtension> getScopedExtension(@NotNull  UserContext inUserContext, boolean inOverriddenExtension,
                                                           IExtension inGlobalExtension, @NotNull  IExtension inOprExtension,
                                                           @NotNull  IExtension inCpxExtension, @NotNull  IExtension inFctyExtension) {
        ScopeCoordinates scopeCoordinate = inUserContext.getScopeCoordinate();
        // Example: with override on and most specific level 3, the complex extension (key 512) is
        // returned; level 5 maps to the facility extension because no level-5 data exists, and any
        // other non-global level gives empty.
        if (!scopeCoordinate.isScopeGlobal() && inOverriddenExtension) {
            //here we check this because in some test cases we will have extensions with different scope and same NK for other scopes invocation such as get extension by GKey.
            if (scopeCoordinate.getMostSpecificScopeLevel() == 2)
                return Optional.of(inOprExtension);
            if (scopeCoordinate.getMostSpecificScopeLevel() == 3)
                return Optional.of(inCpxExtension);
            if (scopeCoordinate.getMostSpecificScopeLevel() == 4 || scopeCoordinate.getMostSpecificScopeLevel() == 5)
                return Optional.of(inFctyExtension);
            return Optional.empty();
        } else {
            // Global scope or override off: the global extension, or empty when it is null, as for
            // triggers.
            return Optional.ofNullable(inGlobalExtension);
        }
    }
}
