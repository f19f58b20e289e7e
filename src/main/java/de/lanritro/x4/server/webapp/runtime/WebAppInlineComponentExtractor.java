/*
 * Pulls inline components out of web app modules and master-detail compositions, registers each
 * one in the component registry as its own RuntimeComponentContainer, and puts a
 * ComponentReference in its place in the parent's list. The extractedComponents multimap remembers
 * which parent key each extracted child came from, so the unregister methods can remove them
 * later. Master-detail components also get a merged property scope built from the property scopes
 * of every component they reference. That merge runs on a single background thread: there is one
 * job per master-detail key, a newer request cancels the older job, and a job reruns itself every
 * 250 ms until every reference resolves in the registry.
 */
package de.lanritro.x4.server.webapp.runtime;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import de.lanritro.x4.core.refactoring.ModelRepository;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ComponentComposition;
import de.lanritro.x4.server.shared.webapp.beans.ComponentReference;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.Module;
import de.lanritro.x4.server.shared.webapp.beans.Property;
import de.lanritro.x4.server.shared.webapp.beans.PropertyType;
import de.lanritro.x4.server.shared.webapp.beans.TabGroup;
import de.lanritro.x4.server.shared.webapp.beans.WebApp;
import de.lanritro.x4.server.webapp.runtime.internal.WebAppKeyAccess;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeComponentContainer;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;
import de.lanritro.x4.server.webapp.runtime.registry.RegistryEntry;
import de.lanritro.x4.server.webapp.runtime.registry.WebAppModelRegistry;
import de.lanritro.x4.server.webapp.runtime.registrykeys.ComponentKey;
import de.lanritro.x4.server.webapp.runtime.registrykeys.RegistryKey;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

public class WebAppInlineComponentExtractor {
	/**
	 * Shared instance wired to RuntimeProviderFactory; tests use the public constructor to pass in
	 * their own registry.
	 */
	public static final WebAppInlineComponentExtractor INSTANCE = new WebAppInlineComponentExtractor();
	
	/**
	 * Every generated inline name starts with this prefix before it is hashed into a component id
	 * by componentNameToId.
	 */
	private static final String COMPONENT_NAME_INLINE_PREFIX = "Inline::";
	protected final WebAppKeyAccess webAppKeyAccess;
	/**
	 * Parent key (a web app key or a master-detail component key) to the keys of the components
	 * extracted under it; being a HashMultimap, a repeated parent/child pair is stored once.
	 */
	protected final Multimap<RegistryKey,ComponentKey> extractedComponents;
	protected final WebAppModelRegistry<ComponentKey, RuntimeComponentContainer> componentRegistry;
	/**
	 * A single thread, so property-merge jobs never run in parallel with each other.
	 */
	private final ScheduledExecutorService service;
	/**
	 * Holds the pending or scheduled future per master-detail key, so a new merge request can find
	 * and cancel the previous one.
	 */
	private final Map<ComponentKey, Future<?>> jobs;
	
	private WebAppInlineComponentExtractor() {
		this.webAppKeyAccess = RuntimeProviderFactory.INSTANCE.webAppKeyAccess();
		this.extractedComponents = HashMultimap.create();
		this.componentRegistry = RuntimeProviderFactory.INSTANCE.registryProvider().getComponentRegistry();
		this.service = Executors.newSingleThreadScheduledExecutor();
		this.jobs = new ConcurrentHashMap<>();
	}
	
	@VisibleForTesting
	public WebAppInlineComponentExtractor(WebAppModelRegistry<ComponentKey, RuntimeComponentContainer> componentRegistry) {
		this.webAppKeyAccess = RuntimeProviderFactory.INSTANCE.webAppKeyAccess();
		this.extractedComponents = HashMultimap.create();
		this.componentRegistry = componentRegistry;
		this.service = Executors.newSingleThreadScheduledExecutor();
		this.jobs = new ConcurrentHashMap<>();
	}
	
	/**
	 * A master-detail gets its compositions extracted and a merge job scheduled; any other
	 * component triggers a new merge for every master-detail of the same app, because merged
	 * scopes are built from referenced components' property scopes.
	 */
	public void extractAndReplaceWithReferences(ComponentKey key, RuntimeComponentContainer model) {
		//Master-Detail
		if (model.getModel() instanceof MasterDetailComponent) {
			this.extractAndReplaceWithReferences(key, (MasterDetailComponent) model.getModel());
			this.mergeProperties(model);
		}
		else {
			this.mergePropertiesForAllMasterDetails(key.getAppIdentifier());
		}
	}
	
	public void extractAndReplaceWithReferences(WebAppKey key, WebAppRuntimeModel<WebApp> model) {
		model.getModel().getModules().forEach(e -> this.extractComponentsFromModule(e, key));
	}
	
	/**
	 * Removes every key recorded under this parent and unregisters each one; an unknown key yields
	 * an empty collection, so nothing happens.
	 */
	public void unregisterReferencingComponents(ComponentKey key) {
		this.extractedComponents.removeAll(key).forEach(this.componentRegistry::unregister);
	}
	
	public void unregisterReferencingComponents(WebAppKey key) {
		this.extractedComponents.removeAll(key).forEach(this.componentRegistry::unregister);
	}
	
	/**
	 * Existing references are returned as they are, with only their id set. An inline component is
	 * named by componentNameGenerator, registered under a key in the app of projectId with
	 * parentKey recorded, and replaced by a new reference carrying its id and display fields.
	 */
	private Component extractAndReplaceWithReference(UUID projectId, Component component, RegistryKey parentKey, Function<Component,String> componentNameGenerator, UnaryOperator<Component> componentRefiner) {
		//keine Inline-Component
		if (component instanceof ComponentReference) {
			// The id is computed from "Components/" plus the source, the same form
			// createComponentKey uses to look the component up.
			component.setId(ComponentKey.componentNameToId("Components/" + ((ComponentReference) component).getSource()));
			return component;
		}
		
		//eine Inline-Component
		String componentHash = ComponentKey.componentNameToId(componentNameGenerator.apply(component));
		ComponentKey componentKey = webAppKeyAccess.getWebAppKeyForProjectId(projectId).getComponentKey(componentHash);
		// The refiner runs before registration, so a master-detail's children are stored with the
		// inherited properties already appended; the timestamp is the current UTC instant.
		RuntimeComponentContainer runtimeModel = new RuntimeComponentContainer(componentKey, componentRefiner.apply(component), LocalDateTime.now().atOffset(ZoneOffset.UTC).toInstant());
		runtimeModel.setFromInline(true);
		runtimeModel.setParentKey(parentKey);
		// A nested master-detail's entry receives this class's extract and unregister methods, the
		// hooks for handling its own children.
		if (component instanceof MasterDetailComponent) {
			this.componentRegistry.register(new RegistryEntry<>(componentKey, runtimeModel, this::extractAndReplaceWithReferences, this::unregisterReferencingComponents));
		}
		else {
			this.componentRegistry.register(new RegistryEntry<>(componentKey, runtimeModel));
		}
		ComponentReference componentReference = new ComponentReference();
		// The refiners used here return the same object they receive, so setting the id here also
		// updates the model just registered; the reference then copies the same id.
		component.setId(componentKey.getItemIdentifier());
		// The reference keeps the child list by adding the same child objects, not copies.
		componentReference.getComponents().addAll(component.getComponents());
		componentReference.setId(component.getId());
		componentReference.setDisplayName(component.getDisplayName());
		componentReference.setPath(component.getPath());
		componentReference.setName(component.getName());
		componentReference.setShowInMenu(component.getShowInMenu());
		componentReference.setDefaultComponent(component.isDefaultComponent());
		componentReference.setIconUrl(component.getIconUrl());
		componentReference.setIconColor(component.getIconColor());
		componentReference.setVisible(component.getVisible());
		// Recorded so that unregistering the parent also unregisters this extracted child.
		this.extractedComponents.put(parentKey, componentKey);
		return ModelRepository.withDefaults(componentReference);
	}
	
	/**
	 * All children of master, detail and every overlay share the master-detail's key as their
	 * parent and each receives a clone of the master-detail's properties.
	 */
	private void extractAndReplaceWithReferences(ComponentKey key, MasterDetailComponent masterDetailComponent) {
		UnaryOperator<Component> inheritProperties = this.extractAndReplaceComponentCompositionsWithReferences(masterDetailComponent.getProperties());
		this.extractAndReplaceWithReferences(masterDetailComponent.getMaster(), key, inheritProperties);
		this.extractAndReplaceWithReferences(masterDetailComponent.getDetail(), key, inheritProperties);
		if (masterDetailComponent.getOverlay() != null && !masterDetailComponent.getOverlay().isEmpty()) {
			masterDetailComponent.getOverlay().forEach(o -> this.extractAndReplaceWithReferences(o, key, inheritProperties));
		}
	}
	
	/**
	 * Returns a refiner that appends fresh clones of the given properties to a component's own
	 * property list and returns that same component.
	 */
	private UnaryOperator<Component> extractAndReplaceComponentCompositionsWithReferences(List<Property> properties) {
		return (component) -> {
			properties.stream().map(ModelRepository.INSTANCE::clone).forEach(component.getProperties()::add);
			return component;
		};
	}
	
	/**
	 * Children of each component are replaced first, so each top-level component is registered
	 * already holding references; only then are the module's own components extracted.
	 */
	private void extractComponentsFromModule(Module module, WebAppKey webAppKey) {
		module.getComponents().forEach(e -> this.extractComponentsFromComponents(e, module, webAppKey));
		module.getComponents().replaceAll(e -> this.extractAndReplaceWithReference(webAppKey.getAppIdentifier(), e, webAppKey, this.createComponentNameGenerator(module), UnaryOperator.identity()));
	}
	
	/**
	 * Goes one level deep: the children of c are extracted, but not their own children.
	 */
	private void extractComponentsFromComponents(Component c, Module module, WebAppKey webAppKey) {
		c.getComponents().replaceAll(e -> this.extractAndReplaceWithReference(webAppKey.getAppIdentifier(), e, webAppKey, this.createComplexComponentNameGenerator(c, module), UnaryOperator.identity()));
	}
	
	/**
	 * Random names give every extraction new keys, so each run of extraction on a master-detail
	 * registers its children under new ids.
	 */
	private void extractAndReplaceWithReferences(ComponentComposition composition, RegistryKey parentKey, UnaryOperator<Component> componentRefiner) {
		composition.getComponents().replaceAll(e -> this.extractAndReplaceWithReference(parentKey.getAppIdentifier(), e, parentKey, this::createRandomComponentName, componentRefiner));
		composition.getTabs().forEach(e -> this.extractAndReplaceWithReferences(e, parentKey, componentRefiner));
	}
	
	private void extractAndReplaceWithReferences(TabGroup tabGroup, RegistryKey parentKey, UnaryOperator<Component> componentRefiner) {
		tabGroup.getComponents().replaceAll(e -> this.extractAndReplaceWithReference(parentKey.getAppIdentifier(), e, parentKey, this::createRandomComponentName, componentRefiner));
	}
	
	/**
	 * Example: module path "m", parent path "p", child path "c" at index 2 gives
	 * "Inline::m::p::c::2". indexOf uses equals and returns the first match.
	 */
	private Function<Component, String> createComplexComponentNameGenerator(Component parentComponent, Module module) {
		return component -> COMPONENT_NAME_INLINE_PREFIX + module.getPath() + "::" + parentComponent.getPath() + "::" + component.getPath() + "::" + parentComponent.getComponents().indexOf(component);
	}
	
	private Function<Component, String> createComponentNameGenerator(Module module) {
		// Example: module path "m", component path "c" at index 0 gives "Inline::m::c::0".
		return component -> COMPONENT_NAME_INLINE_PREFIX + module.getPath() + "::" + component.getPath() + "::"  + module.getComponents().indexOf(component);
	}
	
	/**
	 * The component argument is ignored; each call yields a new UUID-based name.
	 */
	private String createRandomComponentName(Component component) {
		return COMPONENT_NAME_INLINE_PREFIX + UUID.randomUUID().toString();
	}
	
	private void mergePropertiesForAllMasterDetails(UUID appIdentifier) {
		this.componentRegistry.getAllOf(appIdentifier).stream()
		.filter(e -> e.getModel() instanceof MasterDetailComponent)
		.forEach(this::mergeProperties);
	}
	
	private void mergeProperties(RuntimeComponentContainer masterDetail) {
		// compute runs atomically per key: a running or scheduled older job is cancelled with
		// interruption, then the new job is submitted and stored in its place.
		jobs.compute(masterDetail.getKey(), (k,v) -> {
			if (v != null) {
				v.cancel(true);
			}
			return this.service.submit(new MasterDetailPropertyMergeJob(masterDetail));
		});
	}
	
	/**
	 * Merges two property lists into a new one without changing either input. Plain properties are
	 * cloned and added. A Complex or List property that matches one already in the result by both
	 * type and name has its nested lists merged recursively on the clone held in the result. A
	 * Complex "addr" and a List "addr" do not match, so both are kept. The HashSet drops
	 * duplicates by Property equality and does not keep the input order.
	 */
	public List<Property> merge(List<Property> properties, List<Property> otherProperties) {
		Set<Property> result = properties.stream().map(this::removeValidations).collect(Collectors.toSet());
		for(Property otherProperty : otherProperties) {
			if (otherProperty.getType() == PropertyType.Complex || otherProperty.getType() == PropertyType.List) {
				Optional<Property> sameProperty = result.stream()
				.filter(e -> e.getType() == otherProperty.getType())
				.filter(e -> e.getName().equals(otherProperty.getName()))
				.findFirst();
		
				if (sameProperty.isPresent()) {
					sameProperty.get().setNested(this.merge(sameProperty.get().getNested(), otherProperty.getNested()));
				}
				else {
					result.add(this.removeValidations(otherProperty));
				}
			}
			else {
				result.add(this.removeValidations(otherProperty));
			}
		}
		return new CopyOnWriteArrayList<>(result);
	}
	
	/**
	 * Merged properties carry no validations, are never read-only and have no display name; the
	 * clone leaves the source property unchanged.
	 */
	private Property removeValidations(Property property) {
		Property clone = ModelRepository.INSTANCE.clone(property);
		clone.setValidations(null);
		clone.setReadOnly(false);
		clone.setDisplayName(null);
		return clone;
	}
	
	/**
	 * Takes a snapshot of a master-detail's references when it is built; each run resolves what it
	 * can, and the same instance is rescheduled for the rest.
	 */
	private class MasterDetailPropertyMergeJob implements Runnable {
		private final RuntimeComponentContainer masterDetail;
		private final List<ComponentReference> componentReferences;
		/**
		 * Kept across reruns, so scopes merged in earlier runs are not lost.
		 */
		private List<Property> properties;
		
		public MasterDetailPropertyMergeJob(RuntimeComponentContainer masterDetail) {
			this.componentReferences = new ArrayList<>();
			this.properties = new ArrayList<>();
			this.masterDetail = masterDetail;
			MasterDetailComponent model = (MasterDetailComponent) masterDetail.getModel();
			// Only ComponentReference children are collected; after extraction, the inline
			// children have already been replaced by references.
			this.componentReferences.addAll(this.getAllComponents(model.getMaster()));
			this.componentReferences.addAll(this.getAllComponents(model.getDetail()));
			if (model.getOverlay() != null && !model.getOverlay().isEmpty()) {
				model.getOverlay().forEach(o -> componentReferences.addAll(this.getAllComponents(o)));
			}
		}
	
		@Override
		public void run() {
			// iterate over a copy, resolved references are removed from the list
			for(ComponentReference componentReference : new ArrayList<>(this.componentReferences)) {
				ComponentKey key = this.createComponentKey(this.masterDetail.getKey().getAppIdentifier(), componentReference);
				
				WebAppInlineComponentExtractor.this.componentRegistry.get(key)
				.ifPresent(component -> {
					// A resolved reference is removed so later reruns only look up the ones that
					// are still missing.
					this.properties = WebAppInlineComponentExtractor.this.merge(this.properties, component.getPropertyScope());
					this.componentReferences.remove(componentReference);
				});
			}
			
			// The flag is set when mergeProperties cancels this job; the job then stops without
			// rescheduling or publishing. It is checked again inside compute, atomic with the
			// cancel-and-replace there, so a newer job's entry is never overwritten or removed.
			if (!Thread.currentThread().isInterrupted()) {
				// Some references are still missing from the registry, so this same job runs again
				// 250 ms later.
				if (!this.componentReferences.isEmpty()) { 
					WebAppInlineComponentExtractor.this.jobs.compute(this.masterDetail.getKey(), (k, v) -> Thread.currentThread().isInterrupted() ? v
							: WebAppInlineComponentExtractor.this.service.schedule(this, 250, TimeUnit.MILLISECONDS));
				}
				else {
					// Every reference resolved: the merged scope is published and the job's entry
					// is removed by returning null from computeIfPresent.
					this.masterDetail.setPropertyScope(this.properties);
					WebAppInlineComponentExtractor.this.jobs.computeIfPresent(this.masterDetail.getKey(), (k, v) -> Thread.currentThread().isInterrupted() ? v : null);
				}
			}
		}
		
		/**
		 * Covers direct children and the children of tab groups, but not deeper levels.
		 */
		private List<ComponentReference> getAllComponents(ComponentComposition cc) {
			List<ComponentReference> components = new ArrayList<>();
			components.addAll(cc.getComponents().stream().filter(ComponentReference.class::isInstance).map(ComponentReference.class::cast).collect(Collectors.toList()));
			components.addAll(cc.getTabs().stream().map(TabGroup::getComponents).flatMap(Collection::stream).filter(ComponentReference.class::isInstance).map(ComponentReference.class::cast).collect(Collectors.toList()));
			return components;
		}
		
		private ComponentKey createComponentKey(UUID appUuid, ComponentReference reference) {
			// A reference without a source falls back to its id, which for extracted inline
			// components is the key's item identifier; backslashes in a source are turned into
			// slashes.
			String componentName = Strings.isNullOrEmpty(reference.getSource()) ? reference.getId() : ComponentKey.componentNameToId("Components/" + reference.getSource().replace('\\', '/'));
			return WebAppInlineComponentExtractor.this.webAppKeyAccess.getWebAppKeyForProjectId(appUuid).getComponentKey(componentName);
		}
	}
}
