/*
 * Stand-in for the host's validator registry: the host program is not part of this module.
 */
package de.lanritro.x4.server.problem;

import de.lanritro.x4.server.problem.registry.ProblemsRegistry;
import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.problem.validators.interfaces.ModelProvider;
import de.lanritro.x4.server.shared.problem.validators.interfaces.ModelValidator;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.shared.classscanner.ClassPathScan;
import de.lanritro.x4.shared.classscanner.ClassPathScanRequest;

import io.github.classgraph.ClassInfo;

import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Validates repository files. It finds the {@link ModelValidator} and {@link ModelProvider} classes on the
 * class path (at the first analysis), makes the model of a file with the provider of the validators' model
 * type, runs every validator that handles the file's type and stores the problem descriptions found in the
 * {@link ProblemsRegistry}, in place of the file's earlier ones. If the provider cannot make the model (e.g.
 * the project or web app is unknown), nothing is found for the file.
 */
public final class RepositoryValidatorRegistry {

    public static final RepositoryValidatorRegistry INSTANCE = new RepositoryValidatorRegistry();

    private static final Logger LOGGER = LoggerFactory.getLogger(RepositoryValidatorRegistry.class);

    private List<ModelValidator<Object>> validators;
    private List<ModelProvider<?>> providers;

    private RepositoryValidatorRegistry() {
    }

    public void analyze(RepositoryPath path) {
        Set<ProblemDescription> found = new LinkedHashSet<>();
        for (ModelProvider<?> provider : getProviders()) {
            Class<?> providedType = modelType(provider.getClass(), ModelProvider.class);
            List<ModelValidator<Object>> matching = new ArrayList<>();
            for (ModelValidator<Object> validator : getValidators()) {
                if (validator.handlesFileType(path.getFileType())
                        && modelType(validator.getClass(), ModelValidator.class).isAssignableFrom(providedType)) {
                    matching.add(validator);
                }
            }
            if (!matching.isEmpty()) {
                validate(path, provider, matching, found);
            }
        }
        ProblemsRegistry.INSTANCE.setProblems(path, found);
    }

    /**
     * Analyzes every file of the project.
     */
    public void analyzeWebappFiles(Project project) {
        project.getAllFilesAndEmptyDirectories().forEach(this::analyze);
    }

    private void validate(RepositoryPath path, ModelProvider<?> provider, List<ModelValidator<Object>> matching,
            Set<ProblemDescription> found) {
        Object model;
        try {
            model = provider.create(path, RepositoryValidatorRegistry::read);
        } catch (RuntimeException e) {
            LOGGER.debug("No model for {}: {}", path, e.toString());
            return;
        }
        for (ModelValidator<Object> validator : matching) {
            try {
                found.addAll(validator.validate(model));
            } catch (RuntimeException e) {
                LOGGER.error(validator.getClass().getName() + " failed on " + path, e);
            }
        }
    }

    private static InputStream read(RepositoryPath path) {
        return RepositoryRegistry.getInstance().getRepository(path.getRepository()).read(path);
    }

    private synchronized List<ModelValidator<Object>> getValidators() {
        if (validators == null) {
            validators = new ArrayList<>();
            for (Object validator : findInstances(ModelValidator.class)) {
                @SuppressWarnings("unchecked")
                ModelValidator<Object> typed = (ModelValidator<Object>) validator;
                validators.add(typed);
            }
        }
        return validators;
    }

    private synchronized List<ModelProvider<?>> getProviders() {
        if (providers == null) {
            providers = new ArrayList<>();
            for (Object provider : findInstances(ModelProvider.class)) {
                providers.add((ModelProvider<?>) provider);
            }
        }
        return providers;
    }

    private static List<Object> findInstances(Class<?> type) {
        List<Object> instances = new ArrayList<>();
        try (ClassPathScanRequest request = ClassPathScan.INSTANCE.doClassPathScan()) {
            for (ClassInfo info : request.getScanResult().getClassesImplementing(type.getName())) {
                if (info.isAbstract() || info.isInterface()) {
                    continue;
                }
                try {
                    instances.add(info.loadClass().getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                    LOGGER.warn("Cannot create {}: {}", info.getName(), e.toString());
                }
            }
        }
        return instances;
    }

    /**
     * @return the type argument the class gives the interface, Object if it gives none
     */
    private static Class<?> modelType(Class<?> type, Class<?> genericInterface) {
        return typeArgument(type, genericInterface).orElse(Object.class);
    }

    private static Optional<Class<?>> typeArgument(Type type, Class<?> genericInterface) {
        Class<?> raw;
        if (type instanceof ParameterizedType) {
            raw = (Class<?>) ((ParameterizedType) type).getRawType();
        } else if (type instanceof Class) {
            raw = (Class<?>) type;
        } else {
            return Optional.empty();
        }
        if (raw == genericInterface) {
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof ParameterizedType) {
                    argument = ((ParameterizedType) argument).getRawType();
                }
                if (argument instanceof Class) {
                    return Optional.of((Class<?>) argument);
                }
            }
            return Optional.empty();
        }
        for (Type parent : raw.getGenericInterfaces()) {
            Optional<Class<?>> argument = typeArgument(parent, genericInterface);
            if (argument.isPresent()) {
                return argument;
            }
        }
        return raw.getGenericSuperclass() == null ? Optional.empty() : typeArgument(raw.getGenericSuperclass(), genericInterface);
    }
}
