/*
 * Keeps one shared instance that caches a JAXB context per model class and reuses it for every
 * read and write of that class. unmarshal and marshal both go through getContext, so only the
 * first call for a class builds its context. getFieldsToRefactor separately caches, per class, the
 * properties whose fields carry RequiresRefactoring.
 */
package de.lanritro.x4.server.shared.webapp;

import de.lanritro.x4.server.shared.reflection.TypeProperty;
import de.lanritro.x4.server.shared.reflection.TypeStructureRepository;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.validation.Schema;

/**
 * Reads and writes web app definition files as they are, without filling defaults, and tells which
 * fields of a model type hold project paths that follow a move of the file they point to.
 */
public class WebAppModelRepository {

	public static final WebAppModelRepository INSTANCE = new WebAppModelRepository();

	/**
	 * Keyed by the class passed to unmarshal, or by the model's runtime class when marshalling.
	 */
	private final Map<Class<?>, JAXBContext> contexts = new ConcurrentHashMap<>();
	private final Map<Class<?>, Set<TypeProperty>> fieldsToRefactor = new ConcurrentHashMap<>();
	private final TypeStructureRepository typeStructureRepository = new TypeStructureRepository();

	/**
	 * Other code uses INSTANCE; a subclass can still create its own instance with its own caches.
	 */
	protected WebAppModelRepository() {
	}

	/**
	 * Unmarshals the document read from the reader. The root element must belong to the given type.
	 * A null schema means no validation.
	 */
	public <T> T unmarshal(XMLStreamReader in, Class<T> type, Schema schema) throws JAXBException {
		Unmarshaller unmarshaller = getContext(type).createUnmarshaller();
		// Per the JAXB API, a null schema switches validation off.
		unmarshaller.setSchema(schema);
		// getValue unwraps a JAXBElement, so a root mapped by element declaration and one mapped
		// by an @XmlRootElement class both yield the bean.
		Object result = JAXBIntrospector.getValue(unmarshaller.unmarshal(in));
		// The context knows every class reachable from type, so a document whose root maps to
		// another of those classes is rejected here.
		if (!type.isInstance(result)) {
			throw new JAXBException("root element of type " + result.getClass().getName() + " found, expected " + type.getName());
		}
		return type.cast(result);
	}

	/**
	 * Writes the model as a document to the writer and flushes it.
	 */
	public void marshal(Object model, XMLStreamWriter out) throws JAXBException {
		Marshaller marshaller = getContext(model.getClass()).createMarshaller();
		marshaller.marshal(model, out);
		try {
			// Flushing pushes the buffered output to the underlying stream before the call
			// returns.
			out.flush();
		} catch (XMLStreamException e) {
			// Wrapped so callers handle a single exception type.
			throw new JAXBException(e);
		}
	}

	/**
	 * The properties of the type (and its superclasses) whose field carries {@link RequiresRefactoring}.
	 */
	public Set<TypeProperty> getFieldsToRefactor(Class<?> type) {
		return fieldsToRefactor.computeIfAbsent(type, t -> typeStructureRepository.getTypePropertiesOf(t).values().stream()
				.filter(e -> e.getField().isAnnotationPresent(RequiresRefactoring.class))
				.collect(Collectors.toSet()));
	}

	private JAXBContext getContext(Class<?> type) throws JAXBException {
		// The cached context is reused by later calls with the same class.
		JAXBContext context = contexts.get(type);
		if (context == null) {
			context = JAXBContext.newInstance(type);
			contexts.put(type, context);
		}
		return context;
	}
}
