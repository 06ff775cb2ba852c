/*
 * Compiles rule resources into Drools knowledge bases and executes them against facts. Both
 * execute methods build a cache key from the exact set of resources and look it up in
 * _knowledgeBases. Only on a miss do they compile through toResourceType and newKnowledgeBase.
 * They then hand the base to run, which opens a new stateless session for each call.
 */
package com.talbero.workflow.business;

import com.talbero.framework.util.BizFailure;
import com.talbero.workflow.business.api.IBusinessRuleManager;
import com.talbero.workflow.business.api.IResources;
import com.talbero.workflow.business.model.Resource;
import com.talbero.workflow.business.model.ResourceGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.drools.KnowledgeBase;
import org.drools.KnowledgeBaseFactory;
import org.drools.builder.KnowledgeBuilder;
import org.drools.builder.KnowledgeBuilderFactory;
import org.drools.builder.ResourceType;
import org.drools.definition.KnowledgePackage;
import org.drools.definition.rule.Global;
import org.drools.io.ResourceFactory;
import org.drools.runtime.StatelessKnowledgeSession;

/**
 * Runs business rules on the Drools knowledge API: the resources of a stored resource group or of a
 * class path resource set are compiled into a knowledge base (kept for the next run of the same
 * resources) and executed in a stateless session against the facts, with the globals that the rules
 * declare.
 */
public class BusinessRuleManager implements IBusinessRuleManager {

	@Override
	public void execute(ResourceGroup inResourceGroup, List<Object> inFacts, Map<String, Object> inGlobals) {
		// Resources are sorted by gkey so that neither the key nor the order they are added to the
		// builder depends on the iteration order of the group's set.
		List<Resource> resources = new ArrayList<Resource>(inResourceGroup.getResgrpResources());
		StringBuilder key = new StringBuilder("group:").append(inResourceGroup.getResgrpGkey());
		Map<Long, Resource> byGkey = new TreeMap<Long, Resource>();
		for (Resource resource : resources) {
			byGkey.put(resource.getResGkey(), resource);
		}
		// The key is the group gkey plus its sorted resource gkeys. For example, group 7 with
		// resources 12, 3 and 5 gives "group:7[3, 5, 12]". Resources saved again under new gkeys
		// give a new key and so a new compile.
		key.append(byGkey.keySet());
		KnowledgeBase base = _knowledgeBases.get(key.toString());
		if (base == null) {
			KnowledgeBuilder builder = KnowledgeBuilderFactory.newKnowledgeBuilder();
			for (Resource resource : byGkey.values()) {
				builder.add(ResourceFactory.newByteArrayResource(resource.getResContent()), toResourceType(resource.getResType()));
			}
			base = newKnowledgeBase(builder, inResourceGroup.getResgrpName());
			// Only a base that compiled without errors is cached, because newKnowledgeBase throws
			// before returning one.
			_knowledgeBases.put(key.toString(), base);
		}
		run(base, inFacts, inGlobals);
	}

	@Override
	public void execute(IResources inResources, List<Object> inFacts, Map<String, Object> inGlobals) {
		Map<String, String> resources = new TreeMap<String, String>(inResources.getResources());
		// The key holds each class path and its type in path order, for example
		// "classpath:rules{a.drl=DRL, b.drl=DRL}". Content is read from the class path only on a
		// miss.
		String key = "classpath:" + inResources.getResourceGroupName() + resources;
		KnowledgeBase base = _knowledgeBases.get(key);
		if (base == null) {
			KnowledgeBuilder builder = KnowledgeBuilderFactory.newKnowledgeBuilder();
			for (Map.Entry<String, String> entry : resources.entrySet()) {
				byte[] content = ResourceGroupLoader.readClasspathResource(entry.getKey());
				builder.add(ResourceFactory.newByteArrayResource(content), toResourceType(entry.getValue()));
			}
			base = newKnowledgeBase(builder, inResources.getResourceGroupName());
			_knowledgeBases.put(key, base);
		}
		run(base, inFacts, inGlobals);
	}

	/**
	 * The resource type of its name as the resources store it ("org.drools.builder.ResourceType.DRL")
	 * or of its short name ("DRL").
	 */
	private static ResourceType toResourceType(String inTypeName) {
		// With no dot, lastIndexOf returns -1 and the substring starts at 0, so a short name
		// passes through whole.
		String name = inTypeName.substring(inTypeName.lastIndexOf('.') + 1);
		ResourceType type = ResourceType.getResourceType(name);
		if (type == null) {
			throw BizFailure.createProgrammingFailure("unknown rule resource type " + inTypeName);
		}
		return type;
	}

	private static KnowledgeBase newKnowledgeBase(KnowledgeBuilder inBuilder, String inName) {
		if (inBuilder.hasErrors()) {
			throw BizFailure.createProgrammingFailure("the rules of " + inName + " do not compile: " + inBuilder.getErrors());
		}
		KnowledgeBase base = KnowledgeBaseFactory.newKnowledgeBase();
		base.addKnowledgePackages(inBuilder.getKnowledgePackages());
		LOGGER.info("compiled the rules of " + inName);
		return base;
	}

	private static void run(KnowledgeBase inBase, List<Object> inFacts, Map<String, Object> inGlobals) {
		StatelessKnowledgeSession session = inBase.newStatelessKnowledgeSession();
		for (KnowledgePackage pkg : inBase.getKnowledgePackages()) {
			// Only globals that the compiled packages declare are set. Extra entries in the map
			// are ignored, and declared globals missing from it stay unset.
			for (Global global : pkg.getGlobalVariables()) {
				if (inGlobals.containsKey(global.getName())) {
					session.setGlobal(global.getName(), inGlobals.get(global.getName()));
				}
			}
		}
		// A null fact list runs the rules on no facts.
		session.execute(inFacts == null ? Collections.emptyList() : inFacts);
	}

	/**
	 * Compiled bases by cache key; this class only adds entries, never removes them.
	 */
	private final Map<String, KnowledgeBase> _knowledgeBases = new ConcurrentHashMap<String, KnowledgeBase>();

	private static final Logger LOGGER = Logger.getLogger(BusinessRuleManager.class);
}
