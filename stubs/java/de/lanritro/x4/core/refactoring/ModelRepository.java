/*
 * Stand-in for the host's class of the same name: the host program is not part of this module.
 * It does the real work on plain objects (no javassist proxies are created).
 */
package de.lanritro.x4.core.refactoring;

import com.rits.cloning.Cloner;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.validation.Schema;

import javassist.util.proxy.Proxy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JAXB reading, default values and deep copies of the definition model.
 */
public class ModelRepository {

    public static final ModelRepository INSTANCE = new ModelRepository();

    private static final Logger LOGGER = LoggerFactory.getLogger(ModelRepository.class);

    /** The value of an annotation String member that was not set. */
    private static final String NO_DEFAULT = "\u0000";

    private static final Cloner CLONER = new ModelCloner();

    private final Map<List<Class<?>>, JAXBContext> contexts = new ConcurrentHashMap<>();

    protected ModelRepository() {
    }

    /**
     * Fills the model in place and returns it: every null field whose {@link XmlElement} declares a
     * default value gets that value (String, boxed numbers and Boolean, enums), and every null field
     * marked {@code @XmlElement(required = true)} of a concrete bean type gets a new instance,
     * filled the same way. Optional children stay null. Nested beans and the elements of
     * collections are filled too.
     */
    public static <T> T withDefaults(T model) {
        if (model != null) {
            fillDefaults(model, Collections.newSetFromMap(new IdentityHashMap<>()), new HashSet<>());
        }
        return model;
    }

    public <T> T unmarshal(InputStream in, Class<T> type, Schema schema) throws JAXBException {
        Object result = unmarshalWith(in, Collections.singletonList(type), schema);
        if (!type.isInstance(result)) {
            throw new JAXBException("the document holds " + (result == null ? "nothing" : result.getClass().getName())
                    + ", not " + type.getName());
        }
        return type.cast(result);
    }

    /**
     * The root element decides which of the candidate classes is created. The stream is closed.
     * A null schema means no validation.
     */
    @SuppressWarnings("unchecked")
    public <T> T unmarshal(InputStream in, List<? extends Class<? extends T>> candidates, Schema schema) throws JAXBException {
        return (T) unmarshalWith(in, new ArrayList<>(candidates), schema);
    }

    /**
     * A deep copy of the model.
     */
    public <T> T clone(T model) {
        return CLONER.deepClone(model);
    }

    public boolean isProxy(Object model) {
        return model instanceof Proxy;
    }

    /**
     * The model class, without a proxy class around it.
     */
    public Class<?> getTypeOfModel(Object model) {
        return isProxy(model) ? model.getClass().getSuperclass() : model.getClass();
    }

    /**
     * The cached context of these classes; also used by {@link FileAnalyzerBase} to write models.
     */
    JAXBContext getContext(List<Class<?>> classes) throws JAXBException {
        JAXBContext context = contexts.get(classes);
        if (context == null) {
            context = JAXBContext.newInstance(classes.toArray(new Class<?>[0]));
            contexts.put(new ArrayList<>(classes), context);
        }
        return context;
    }

    private Object unmarshalWith(InputStream in, List<Class<?>> candidates, Schema schema) throws JAXBException {
        try (InputStream stream = in) {
            Unmarshaller unmarshaller = getContext(candidates).createUnmarshaller();
            unmarshaller.setSchema(schema);
            XMLInputFactory factory = XMLInputFactory.newFactory();
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLStreamReader reader = factory.createXMLStreamReader(stream);
            try {
                if (candidates.size() == 1 && !candidates.get(0).isAnnotationPresent(XmlRootElement.class)) {
                    return unmarshaller.unmarshal(reader, candidates.get(0)).getValue();
                }
                return JAXBIntrospector.getValue(unmarshaller.unmarshal(reader));
            } finally {
                reader.close();
            }
        } catch (IOException | XMLStreamException e) {
            throw new JAXBException(e.getMessage(), e);
        }
    }

    private static void fillDefaults(Object model, Set<Object> visited, Set<Class<?>> creating) {
        if (!isBean(model.getClass()) || !visited.add(model)) {
            return;
        }
        Class<?> modelType = INSTANCE.getTypeOfModel(model);
        for (Class<?> type = modelType; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(XmlTransient.class)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(model);
                    if (value == null) {
                        // a created value is already filled
                        Object created = createDefault(field, creating);
                        if (created != null) {
                            field.set(model, created);
                        }
                    } else if (value instanceof Collection) {
                        for (Object element : (Collection<?>) value) {
                            if (element != null) {
                                fillDefaults(element, visited, creating);
                            }
                        }
                    } else {
                        fillDefaults(value, visited, creating);
                    }
                } catch (IllegalAccessException | RuntimeException e) {
                    LOGGER.warn("no defaults for field {} of {}", field.getName(), type.getName(), e);
                }
            }
        }
    }

    private static Object createDefault(Field field, Set<Class<?>> creating) {
        XmlElement element = field.getAnnotation(XmlElement.class);
        if (element == null) {
            return null;
        }
        Class<?> type = element.type() != XmlElement.DEFAULT.class ? element.type() : field.getType();
        if (!NO_DEFAULT.equals(element.defaultValue())) {
            return convert(element.defaultValue(), type);
        }
        if (element.required() && isBean(type) && !Collection.class.isAssignableFrom(type) && !Map.class.isAssignableFrom(type)
                && !type.isInterface() && !Modifier.isAbstract(type.getModifiers()) && !creating.contains(type)) {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object child = constructor.newInstance();
                // the new child gets its own defaults before it is set; a type that requires
                // itself is not created again below itself
                creating.add(type);
                try {
                    fillDefaults(child, Collections.newSetFromMap(new IdentityHashMap<>()), creating);
                } finally {
                    creating.remove(type);
                }
                return child;
            } catch (ReflectiveOperationException e) {
                LOGGER.warn("cannot create required {} of field {}", type.getName(), field.getName(), e);
            }
        }
        return null;
    }

    private static Object convert(String value, Class<?> type) {
        String trimmed = value.trim();
        if (type == String.class || type == Object.class) {
            return value;
        } else if (type == Boolean.class) {
            return "true".equals(trimmed) || "1".equals(trimmed);
        } else if (type == Integer.class) {
            return Integer.valueOf(trimmed);
        } else if (type == Long.class) {
            return Long.valueOf(trimmed);
        } else if (type == Short.class) {
            return Short.valueOf(trimmed);
        } else if (type == Byte.class) {
            return Byte.valueOf(trimmed);
        } else if (type == Double.class) {
            return Double.valueOf(trimmed);
        } else if (type == Float.class) {
            return Float.valueOf(trimmed);
        } else if (type == BigInteger.class) {
            return new BigInteger(trimmed);
        } else if (type == BigDecimal.class) {
            return new BigDecimal(trimmed);
        } else if (type.isEnum()) {
            for (Object constant : type.getEnumConstants()) {
                Enum<?> enumConstant = (Enum<?>) constant;
                try {
                    XmlEnumValue xmlValue = type.getField(enumConstant.name()).getAnnotation(XmlEnumValue.class);
                    if (xmlValue != null ? xmlValue.value().equals(trimmed) : enumConstant.name().equals(trimmed)) {
                        return constant;
                    }
                } catch (NoSuchFieldException e) {
                    // enum constants are public fields
                }
            }
            LOGGER.warn("default value {} is no constant of {}", value, type.getName());
            return null;
        }
        LOGGER.warn("default value {} not supported for type {}", value, type.getName());
        return null;
    }

    /**
     * The cloning library registers the static fields of some JDK collection classes as constants
     * by reflection, which Java 17 refuses for java.util. Model trees hold JDK collections that the
     * library copies without reflection (its fast cloners), so those constants are not needed.
     */
    private static final class ModelCloner extends Cloner {

        @Override
        protected void registerKnownConstants() {
            // see above
        }
    }

    /**
     * Objects of the model: no JDK class, no enum, no array.
     */
    private static boolean isBean(Class<?> type) {
        String name = type.getName();
        return !type.isPrimitive() && !type.isEnum() && !type.isArray()
                && !(type.getSuperclass() != null && type.getSuperclass().isEnum())
                && !name.startsWith("java.") && !name.startsWith("javax.") && !name.startsWith("jdk.")
                && !name.startsWith("sun.") && !name.startsWith("com.sun.") && !name.startsWith("org.w3c.")
                && !name.startsWith("org.xml.");
    }
}
