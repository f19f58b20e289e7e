/*
 * Converts the web app's server-side model beans into client beans by reflection. The model beans
 * include modules, components, login, translations, messages, imprint and data protection
 * statement. Each public entry point creates a client bean and passes it with its source to
 * migrateObject, which pairs properties by name through the structure repository. transferData
 * then either runs the first accepting registered operator or copies the value: plain values and
 * same-typed objects by reference, lists item by item, and other beans recursively into a client
 * type. Afterwards, target fields annotated with Computed get their value from a new
 * FieldComputer, and the runtime context is handed to both operators and computers.
 */
package de.lanritro.x4.server.webapp.mapper;

import com.google.common.annotations.VisibleForTesting;

import de.lanritro.x4.core.refactoring.ModelRepository;
import de.lanritro.x4.server.shared.reflection.TypeProperty;
import de.lanritro.x4.server.shared.webapp.beans.CalendarComponent;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.DetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.ExternalWebComponent;
import de.lanritro.x4.server.shared.webapp.beans.ListComponent;
import de.lanritro.x4.server.shared.webapp.beans.Login;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.Messages;
import de.lanritro.x4.server.shared.webapp.beans.Module;
import de.lanritro.x4.server.shared.webapp.beans.gridcomponent.GridComponent;
import de.lanritro.x4.server.webapp.beans.CalendarComponentClient;
import de.lanritro.x4.server.webapp.beans.ComponentClient;
import de.lanritro.x4.server.webapp.beans.DataProtectionStatementClient;
import de.lanritro.x4.server.webapp.beans.DetailComponentClient;
import de.lanritro.x4.server.webapp.beans.ImprintClient;
import de.lanritro.x4.server.webapp.beans.ListComponentClient;
import de.lanritro.x4.server.webapp.beans.LoginClient;
import de.lanritro.x4.server.webapp.beans.MasterDetailComponentClient;
import de.lanritro.x4.server.webapp.beans.MessagesClient;
import de.lanritro.x4.server.webapp.beans.ModuleClient;
import de.lanritro.x4.server.webapp.beans.TranslationClient;
import de.lanritro.x4.server.webapp.beans.WebAppClient;
import de.lanritro.x4.server.webapp.beans.forms.ExternalWebComponentClient;
import de.lanritro.x4.server.webapp.beans.gridcomponent.GridComponentClient;
import de.lanritro.x4.server.webapp.mapper.exception.ClientModelNotFoundException;
import de.lanritro.x4.server.webapp.mapper.exception.ClientModelPropertyNotFoundException;
import de.lanritro.x4.server.webapp.mapper.exception.MappedTypeMissmatchException;
import de.lanritro.x4.server.webapp.rest.moduleaccess.ModuleAccessCheck;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public class ModelMapper {

    /**
     * Keyed by the annotation instance each operator returns; an operator whose annotation equals
     * an already registered one replaces it.
     */
    private final Map<Annotation, MappingOperator> operators = new HashMap<>();
    /**
     * One repository per mapper; it supplies property maps for source and target and the
     * source-to-client type mappings used in copy and copyGenericListItem.
     */
    private final ModelStructureRepository modelStructureRepository = new ModelStructureRepository();
    private final WebAppRuntime webAppContext;

    /**
     * Registers operators in list order, so a later operator with an equal annotation wins.
     */
    public ModelMapper(List<MappingOperator<?,?,?>> operators, WebAppRuntime webAppContext) {
        this.webAppContext = webAppContext;
        operators.forEach(this::registerOperator);
    }

    public WebAppClient fromWad() {
        WebAppClient app = new WebAppClient();
        migrateObject(webAppContext.getWebApp().getModel(), app);
        return app;
    }

    /**
     * Passes no access rights, so whether each module is kept, disabled or dropped depends on what
     * ModuleAccessCheck decides for an empty rights list.
     */
    public List<ModuleClient> webAppModules() {
        return webAppModulesFiltered(Collections.emptyList());
    }

    /**
     * Converts list of {@link Module} into {@link ModuleClient} list. Modules the user has access to are
     * converted as they are.
     * If tag {@link Module#getHideOnAccessDenied()} is set then an inaccessible module will be omitted, otherwise the
     * module will be returned as disabled (its components will be cleared as they are inaccessible to the user).<br>
     * If no module of the returned list is marked as default, the first module of the returned list becomes the
     * default one.
     * @param userAccessRights access rights of the current user
     * @return list of {@link ModuleClient}
     */
    public List<ModuleClient> webAppModulesFiltered(List<String> userAccessRights) {
        ModuleAccessCheck moduleAccessCheck = new ModuleAccessCheck(userAccessRights);
        List<ModuleClient> result = new ArrayList<>();
        List<de.lanritro.x4.server.shared.webapp.beans.Module> modulesToMap = webAppContext.getWebApp().getModel().getModules();
        for (de.lanritro.x4.server.shared.webapp.beans.Module module : modulesToMap) {
            // Every module is mapped in full before the access check, so a denied module that is
            // kept disabled still carries its other mapped properties; only its components are
            // cleared.
            ModuleClient clientModule = fromWad(module);
            if(moduleAccessCheck.moduleAccessAllowed(module)) {
                result.add(clientModule);
            } else if(! module.getHideOnAccessDenied()){
                clientModule.setDisabled(true);
                // components of an inaccessible module are not provided
                clientModule.setComponents(new ArrayList<>());
                result.add(clientModule);
            }
        }
        
        // enforce first module as default when no module with default flag is mapped
        if(
                !result.isEmpty() && 
                result.stream().noneMatch(e -> e.isDefaultModule())
            ) {
            // Example: modules A (denied, hidden), B and C, none flagged default, give [B, C] with
            // B as default; this also covers a hidden module that held the default flag.
            result.get(0).setDefaultModule(true);
        }
        
        return result;
    }

    public ModuleClient fromWad(de.lanritro.x4.server.shared.webapp.beans.Module module) {
        ModuleClient moduleClient = new ModuleClient();
        migrateObject(module, moduleClient);
        return moduleClient;
    }

    /**
     * The checks run in order, so a component that is an instance of several listed types gets the
     * client bean of the first match.
     */
    public ComponentClient fromWad(Component component) {
        ComponentClient componentClient;

        // each component type has its own client bean
        if (component instanceof DetailComponent) {
            componentClient = new DetailComponentClient();
        } else if (component instanceof ListComponent) {
            componentClient = new ListComponentClient();
        } else if (component instanceof MasterDetailComponent) {
            componentClient = new MasterDetailComponentClient();
        } else if (component instanceof CalendarComponent) {
            componentClient = new CalendarComponentClient();
        } else if (component instanceof ExternalWebComponent) {
            componentClient = new ExternalWebComponentClient();
        } else if (component instanceof GridComponent) {
            componentClient = new GridComponentClient();
        } else {
            // A null component matches no branch and fails here with a NullPointerException from
            // getClass rather than the IllegalArgumentException.
            throw new IllegalArgumentException("component type unknown: " + component.getClass());
        }

        migrateObject(component, componentClient);
        return componentClient;
    }

    public Optional<ImprintClient> imprintFromWebApp() {
        // Empty when the runtime has no imprint; otherwise its model is mapped into a new
        // ImprintClient.
        return migrateModelIfPresent(webAppContext::getImprint, ImprintClient::new);
    }

    public Optional<DataProtectionStatementClient> dprFromWebApp() {
        return migrateModelIfPresent(webAppContext::getDataProtectionStatement, DataProtectionStatementClient::new);
    }

    public LoginClient loginFromWebApp() {
        LoginClient loginClient = new LoginClient();
        Optional<Login> loginOptional = webAppContext.getLogin()
                .map(WebAppRuntimeModel::getModel);
        if (loginOptional.isPresent()) {
            migrateObject(loginOptional.get(), loginClient);
        } else {
            // Without a configured login, a new Login filled by ModelRepository.withDefaults is
            // mapped, so a LoginClient is always returned.
            migrateObject(ModelRepository.withDefaults(new Login()), loginClient);
        }
        return loginClient;
    }

    /** 
     * Creates a TranslationClient instance which provides all translations available in the
     * webapp.
     */
    public TranslationClient languagesFromWebApp() {
        TranslationClient result = new TranslationClient();
        migrateObject(webAppContext.getWebApp().getModel().getTranslation(), result);
        return result;
    }

    public MessagesClient messagesFromWebApp() {
        MessagesClient result = new MessagesClient();
        // Messages come only from defaults, not from the web app model.
        migrateObject(ModelRepository.withDefaults(new Messages()), result);
        return result;
    }

    @VisibleForTesting
    protected void registerOperator(MappingOperator operator) {
        operators.put(operator.getAnnotation(), operator);
    }

    public void migrateObjectFillingDefaults(Object source, Object target) {
        // Defaults are filled in through ModelRepository.withDefaults before the usual
        // property-by-property mapping.
        migrateObject(ModelRepository.withDefaults(source), target);
    }

    public void migrateObject(Object source, Object target) {
        try {
            // Properties are looked up by name in both maps, so the pairing of source and target
            // fields rests entirely on equal property names.
            Map<String, TypeProperty> sourceProperties = modelStructureRepository.getTypePropertiesOf(source);
            Map<String, TypeProperty> targetProperties = modelStructureRepository.getTypePropertiesOf(target);

            for (Map.Entry<String, TypeProperty> sourceProperty : sourceProperties.entrySet()) {
                // Properties flagged onlyModel or proxy handler are skipped; every other source
                // property must exist by name on the target, while extra target properties stay
                // unset unless computed.
                if (!sourceProperty.getValue().onlyModel() && !sourceProperty.getValue().isProxyHandler()) {
                    TypeProperty targetProperty = targetProperties.get(sourceProperty.getKey());
                    if (targetProperty == null) {
                        throw new ClientModelPropertyNotFoundException(source, sourceProperty.getValue());
                    }
                    transferData(sourceProperty.getValue(), targetProperty, source, target);
                }
            }

            // process properties whose values are computed
            for (TypeProperty targetProperty : targetProperties.values()) {
                Optional<Annotation> annotatedComputor = getAnnotatedComputor(targetProperty);
                if (annotatedComputor.isPresent()) {
                    // The cast holds because getAnnotatedComputor only returns annotations whose
                    // type is Computed.
                    setComputedValue(source, target, targetProperty, ((Computed) annotatedComputor.get()).value());
                }
            }
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException | NoSuchMethodException | SecurityException e) {
            // Only checked reflection exceptions are wrapped; the mapping exceptions thrown above
            // are not in the catch list and propagate unchanged.
            throw new RuntimeException(e);
        }
    }

    private <T> T migrateObject(Object source, Supplier<T> targetProvider) {
        T target = targetProvider.get();
        migrateObject(source, target);
        return target;
    }

    /**
     * An empty source Optional stays empty; a present runtime model is unwrapped and mapped into a
     * bean from the target supplier.
     */
    private <S, T> Optional<T> migrateModelIfPresent(
            Supplier<Optional<? extends WebAppRuntimeModel<S>>> sourceModelProvider,
            Supplier<T> targetModelProvider) {
        return sourceModelProvider
                .get()
                .map(WebAppRuntimeModel::getModel)
                .map(e -> migrateObject(e, targetModelProvider));
    }

    private void transferData(TypeProperty sourceProperty, TypeProperty targetProperty, Object source, Object target)
            throws IllegalAccessException,
            InvocationTargetException,
            InstantiationException,
            NoSuchMethodException,
            SecurityException {

        Object targetObject;
        List<Annotation> annotatedOperators = getAnnotatedOperators(sourceProperty);
        if (!annotatedOperators.isEmpty()) {
            // The getter value is read once; operators are tried in the order of the field's
            // annotations, and the first whose canOperate accepts processes it and ends the loop.
            Object intermediate = sourceProperty.getGetter().invoke(source);
            for (Annotation annotatedOperator : annotatedOperators) {
                // Never null here, since getAnnotatedOperators returns keys taken from the
                // operators map.
                MappingOperator operator = operators.get(annotatedOperator);
                if (operator.canOperate(source, intermediate)) {
                    intermediate = operator.process(source, intermediate, webAppContext);
                    break;
                }
            }
            // If no operator accepts, the raw getter value is passed on uncopied.
            targetObject = intermediate;
        } else {
            Object sourceObject = sourceProperty.getGetter().invoke(source);
            targetObject = copy(sourceProperty, targetProperty, sourceObject);
        }
        // Null passes through to the setter; otherwise, for example, an operator returning a
        // String for an Integer field throws MappedTypeMissmatchException before anything is set.
        if (targetObject != null
                && !targetProperty.getField().getType().isAssignableFrom(targetObject.getClass())) {
            throw new MappedTypeMissmatchException(source, target, targetProperty, targetObject.getClass());
        }
        targetProperty.getSetter().invoke(target, targetObject);
    }

    private Object copy(TypeProperty sourceProperty, TypeProperty targetProperty, Object sourceObject)
            throws InstantiationException,
            IllegalAccessException,
            InvocationTargetException,
            NoSuchMethodException,
            SecurityException {

        Object targetObject;
        if (sourceObject == null) {
            targetObject = null;
        } else if (copyPlain(sourceProperty.getGetter().getReturnType())) {
            targetObject = sourceObject;
        } else if (sourceObject instanceof List) {
            // Each list copy gets a new ArrayList; any non-list Collection such as a Set is
            // rejected below.
            targetObject = new ArrayList();
            migrateList((List) sourceObject, (List) targetObject, sourceProperty, targetProperty);
        } else if (sourceObject instanceof Collection) {
            throw new UnsupportedOperationException("only list as collection type is allowed!");
        } else if (sourceProperty.getField().getType() == targetProperty.getField().getType()) {
            targetObject = sourceObject;
        } else {
            // The client type is chosen by the value's runtime class with any proxy stripped, so a
            // subclass registered through Implementation gets its own client class; otherwise the
            // target field's declared type is instantiated through its no-argument constructor.
            Optional<Class<?>> mappedType = modelStructureRepository.getClientType(sourceObject.getClass());
            Class<?> targetType;
            if (mappedType.isPresent()) {
                targetType = mappedType.get();
            } else {
                targetType = targetProperty.getField().getType();
            }
            targetObject = targetType.newInstance();
            migrateObject(sourceObject, targetObject);
        }
        return targetObject;
    }

    private void migrateList(List source, List target, TypeProperty sourceProperty, TypeProperty targetProperty)
            throws InstantiationException,
            IllegalAccessException,
            InvocationTargetException,
            NoSuchMethodException,
            SecurityException {

        // A null item would make item.getClass() throw a NullPointerException.
        for (Object item : source) {
            if (copyPlain(item.getClass())) {
                target.add(item);
            } else {
                // The target's declared element type is required for every non-plain item, even
                // one whose class has a registered client type.
                Optional<Class<?>> genericType = targetProperty.getGenericType();
                if (genericType.isPresent()) {
                    Object newRef = copyGenericListItem(sourceProperty, targetProperty, item, genericType.get());
                    migrateObject(item, newRef);
                    target.add(newRef);
                } else {
                    throw new IllegalStateException("lists can only be copied when the generic type is set. field: "
                            + targetProperty.getField().getName() + " type: " + targetProperty.getField().getDeclaringClass());
                }
            }
        }
    }

    /**
     * Picks the class to instantiate for one list item: a registered client type for the item's
     * real class wins, otherwise the target element type is used only if it is concrete and the
     * item's real class equals the source's declared element type.
     */
    private Object copyGenericListItem(TypeProperty sourceProperty, TypeProperty targetProperty, Object item, Class<?> genericType)
            throws InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException, SecurityException {

        Object newRef;
        Optional<Class<?>> clientType = modelStructureRepository.getClientType(item.getClass());
        if (clientType.isPresent()) {
            // getConstructor only finds a public no-argument constructor.
            newRef = clientType.get().getConstructor().newInstance();
        } else {
            if (Modifier.isAbstract(genericType.getModifiers())) {
                throw new ClientModelNotFoundException(item.getClass(), targetProperty);
            } else {
                // Example: a source List<Base> holding a Sub with no Implementation mapping
                // throws, because Sub differs from Base.
                Class<?> genericTypeSource = sourceProperty.getGenericType().orElse(item.getClass());
                if (genericTypeSource != modelStructureRepository.getRealType(item.getClass())) {
                    throw new ClientModelNotFoundException(item.getClass(), targetProperty);
                } else {
                    newRef = genericType.getConstructor().newInstance();
                }
            }
        }
        return newRef;
    }

    /**
     * Keeps the field annotations whose type matches a registered operator, replaced by the
     * registered key annotation, in the field's annotation order.
     */
    private List<Annotation> getAnnotatedOperators(TypeProperty sourceProperty) {
        return sourceProperty
                .getFieldAnnotations()
                .stream()
                .map(this::isOperator)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toList());
    }

    private Optional<Annotation> isOperator(Annotation annotation) {
        // Matches by annotation type only, so attribute values on the field's annotation play no
        // part in choosing the operator.
        return operators.keySet().stream().filter(o -> annotation.annotationType() == o.annotationType()).findAny();
    }

    private Optional<Annotation> getAnnotatedComputor(TypeProperty property) {
        return property
                .getFieldAnnotations()
                .stream()
                .filter(this::isComputor)
                .findAny();
    }

    private boolean isComputor(Annotation annotation) {
        return annotation.annotationType() == Computed.class;
    }

    /**
     * Boxed types other than Boolean and Integer, such as Long, are not plain and fall through to
     * the later branches of copy.
     */
    private boolean copyPlain(Class type) {
        return type.isPrimitive()
                || type == String.class
                || type == Boolean.class
                || type == Integer.class
                || type.isEnum();
    }

    private void setComputedValue(Object source, Object bean, TypeProperty property, Class<? extends FieldComputer<?>> computor)
            throws InstantiationException, IllegalAccessException, InvocationTargetException {

        // A new FieldComputer is created per call through its no-argument constructor and computes
        // from the source and runtime context; its result is set without the type check
        // transferData applies.
        Object computedObject = computor.newInstance().compute(source, webAppContext);
        property.getSetter().invoke(bean, computedObject);
    }
}
