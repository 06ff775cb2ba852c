/*
 * Collects config, value and scope triples in insertion order for ConfigFixture to write. The
 * builder methods return this for chaining, and the list is handed out read-only.
 */
package com.talbero.argo.testharness.config;

import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.models.N4SetupModel;
import com.talbero.framework.configuration.BooleanConfig;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.IScopeEnum;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * This model collects config values to be written, each at a given scope.
 */
public class ConfigModel implements N4SetupModel {

    /**
     * Insertion order decides which of two pairs for the same config and scope is written last.
     */
    private final List<ConfigValuePair> _configList = new LinkedList<>();

    public ConfigModel withConfig(final Config inConfig, Object inValue) {
        return withConfig(inConfig, inValue, ScopeEnum.GLOBAL);
    }

    public ConfigModel withRandom(final BooleanConfig inConfig) {
        // A new unseeded Random is used on each call, so the chosen value can differ between runs.
        // It is written at global scope.
        final boolean value = new Random().nextBoolean();
        return withConfig(inConfig, value);
    }

    public ConfigModel withConfig(final Config inConfig, Object inValue, final IScopeEnum inEnum) {
        _configList.add(new ConfigValuePair(inConfig, inValue, inEnum));
        return this;
    }

    public List<ConfigValuePair> getConfigList() {
        // Callers get a read-only view that still reflects later additions.
        return Collections.unmodifiableList(_configList);
    }
}
