/*
 * Stand-in for the host's class of the same name: the host program is not part of this module.
 */
package de.lanritro.x4.core.refactoring;

import de.lanritro.x4.server.project.repository.refactoring.FileAnalyzeResult;
import de.lanritro.x4.server.project.repository.refactoring.FileAnalyzer;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.shared.reflection.TypeProperty;
import de.lanritro.x4.server.shared.reflection.TypeStructureRepository;
import de.lanritro.x4.server.shared.webapp.RequiresRefactoring;
import de.lanritro.x4.server.shared.xml.schema.XsdSchemaRegistry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Refactoring of one file type whose content is a JAXB model of type M: finds and rewrites the
 * String fields marked with {@link RequiresRefactoring} anywhere in the model that refer to a moved
 * path of the same project. A field refers to a path when its value, without a leading "/", is the
 * path's project path minus the field's prefix, or lies below it. Subclasses name the model class
 * and the file type only.
 *
 * @param <M> the model class of the file type
 */
public abstract class FileAnalyzerBase<M> implements FileAnalyzer<RepositoryPath> {

    private static final Logger LOGGER = LoggerFactory.getLogger(FileAnalyzerBase.class);

    private final TypeStructureRepository typeStructureRepository = new TypeStructureRepository();

    public FileAnalyzerBase() {
    }

    protected abstract Class<M> getModelType();

    protected abstract FileType getFileType();

    @Override
    public boolean handlesFileType(FileType fileType) {
        return getFileType() == fileType;
    }

    /**
     * A file that cannot be read is logged and matches nothing.
     */
    @Override
    public FileAnalyzeResult<RepositoryPath> hasMatchingLine(InputStream inputStream, RepositoryPath searchIn, List<RepositoryPath> searchFor) {
        try {
            List<Reference> references = findReferences(read(inputStream));
            return new FileAnalyzeResult<>(searchFor.stream()
                    .filter(path -> Objects.equals(path.getProject(), searchIn.getProject()))
                    .filter(path -> references.stream().anyMatch(reference -> reference.refersTo(path)))
                    .collect(Collectors.toSet()));
        } catch (JAXBException | RuntimeException e) {
            LOGGER.error("Invalid file: " + searchIn.toX4dbPathString(), e);
            return new FileAnalyzeResult<>();
        }
    }

    /**
     * Writes the file only if a reference was rewritten. Paths of another project are left alone.
     */
    @Override
    public void updateMatchingPaths(InputStream inputStream, Consumer<InputStream> writeFunction, RepositoryPath searchIn,
            RepositoryPath searchFor, RepositoryPath replaceWith) throws IOException {
        try (InputStream in = inputStream) {
            if (!Objects.equals(searchFor.getProject(), searchIn.getProject())) {
                return;
            }
            M model = read(in);
            boolean changed = false;
            for (Reference reference : findReferences(model)) {
                changed |= reference.replace(searchFor, replaceWith);
            }
            if (changed) {
                writeFunction.accept(new ByteArrayInputStream(write(model)));
            }
        } catch (JAXBException e) {
            throw new IOException(e);
        }
    }

    private M read(InputStream inputStream) throws JAXBException {
        return ModelRepository.INSTANCE.unmarshal(inputStream, getModelType(), XsdSchemaRegistry.INSTANCE.getSchema(getFileType()));
    }

    private byte[] write(M model) throws JAXBException {
        Marshaller marshaller = ModelRepository.INSTANCE.getContext(Collections.singletonList(getModelType())).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_ENCODING, StandardCharsets.UTF_8.name());
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        marshaller.marshal(model, out);
        return out.toByteArray();
    }

    private List<Reference> findReferences(Object model) {
        List<Reference> references = new ArrayList<>();
        collectReferences(model, references, Collections.newSetFromMap(new IdentityHashMap<>()));
        return references;
    }

    private void collectReferences(Object object, List<Reference> references, Set<Object> visited) {
        if (object == null || !isModelObject(object.getClass()) || !visited.add(object)) {
            return;
        }
        for (TypeProperty property : typeStructureRepository.getTypePropertiesOf(object).values()) {
            if (property.isProxyHandler()) {
                continue;
            }
            Field field = property.getField();
            RequiresRefactoring mark = field.getAnnotation(RequiresRefactoring.class);
            if (mark != null && field.getType() == String.class) {
                references.add(new Reference(object, property, mark.prefix()));
                continue;
            }
            Object value = get(property, object);
            if (value instanceof Collection) {
                ((Collection<?>) value).forEach(element -> collectReferences(element, references, visited));
            } else {
                collectReferences(value, references, visited);
            }
        }
    }

    private static Object get(TypeProperty property, Object object) {
        try {
            return property.getGetter().invoke(object);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("cannot read " + property, e);
        }
    }

    private static boolean isModelObject(Class<?> type) {
        String name = type.getName();
        return !type.isEnum() && !type.isArray() && !(type.getSuperclass() != null && type.getSuperclass().isEnum())
                && !name.startsWith("java.") && !name.startsWith("javax.") && !name.startsWith("jdk.")
                && !name.startsWith("sun.") && !name.startsWith("com.sun.") && !name.startsWith("org.w3c.");
    }

    private static String withoutLeadingSlash(String value) {
        return value != null && value.startsWith("/") ? value.substring(1) : value;
    }

    /**
     * The path as a field with this prefix stores it: "Components/orders/list.list" with prefix
     * "Components/" gives "orders/list.list".
     */
    private static String asFieldValue(RepositoryPath path, String prefix) {
        String value = path.toProjectPathString();
        if (prefix != null && !prefix.isEmpty() && value.startsWith(prefix)) {
            value = value.substring(prefix.length());
        }
        return withoutLeadingSlash(value);
    }

    /**
     * One marked String field of one model object.
     */
    private static final class Reference {

        private final Object owner;
        private final TypeProperty property;
        private final String prefix;

        private Reference(Object owner, TypeProperty property, String prefix) {
            this.owner = owner;
            this.property = property;
            this.prefix = prefix;
        }

        private String value() {
            return (String) get(property, owner);
        }

        /**
         * The length of the part of the stored value (without leading "/") that names the path, or
         * -1 if the value does not refer to it.
         */
        private int matchLength(RepositoryPath path) {
            String value = withoutLeadingSlash(value());
            String expected = asFieldValue(path, prefix);
            if (value == null || expected.isEmpty()) {
                return -1;
            }
            return value.equals(expected) || value.startsWith(expected + "/") ? expected.length() : -1;
        }

        boolean refersTo(RepositoryPath path) {
            return matchLength(path) >= 0;
        }

        boolean replace(RepositoryPath searchFor, RepositoryPath replaceWith) {
            int length = matchLength(searchFor);
            if (length < 0) {
                return false;
            }
            String value = value();
            String leadingSlash = value.startsWith("/") ? "/" : "";
            String replacement = leadingSlash + asFieldValue(replaceWith, prefix) + withoutLeadingSlash(value).substring(length);
            set(replacement);
            return true;
        }

        private void set(String replacement) {
            try {
                if (property.getSetter() != null) {
                    property.getSetter().invoke(owner, replacement);
                } else {
                    Field field = property.getField();
                    field.setAccessible(true);
                    field.set(owner, replacement);
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException("cannot write " + property, e);
            }
        }
    }
}
