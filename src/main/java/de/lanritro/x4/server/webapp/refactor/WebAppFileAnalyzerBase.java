/*
 * Finds and rewrites repository paths that are stored inside a web-app XML model file. The XML is
 * unmarshalled into a model of the subclass's type, validated against the schema for its file
 * type, and then kept in a field. Subclasses look through that model for properties that hold
 * paths, either to report which searched paths occur or to rewrite them. For a rewrite, the
 * changed model is marshalled back into a byte buffer, and that buffer is handed to the caller's
 * write function. Only paths in the same project as the file being searched are ever considered.
 */
package de.lanritro.x4.server.webapp.refactor;

import com.google.common.base.Strings;
import com.google.common.io.ByteStreams;

import de.lanritro.x4.server.project.repository.refactoring.FileAnalyzeResult;
import de.lanritro.x4.server.project.repository.refactoring.FileAnalyzer;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.shared.reflection.TypeProperty;
import de.lanritro.x4.server.shared.webapp.RequiresRefactoring;
import de.lanritro.x4.server.shared.webapp.WebAppModelRepository;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.forms.UiElement;
import de.lanritro.x4.server.shared.xml.jaxb.XMLStreamProxy;
import de.lanritro.x4.server.shared.xml.schema.XsdSchemaRegistry;
import de.lanritro.x4.server.webapp.modelprovider.WebAppPartsLookup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBException;
import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class WebAppFileAnalyzerBase<M> implements FileAnalyzer<RepositoryPath>
{
	/**
	 * Supplies the UiElements and component actions of a component, for searches and updates
	 * alike.
	 */
	protected final WebAppPartsLookup webAppPartsLookup = new WebAppPartsLookup();

	private static final Logger LOGGER = LoggerFactory.getLogger(WebAppFileAnalyzerBase.class);

	/**
	 * Replaced by each parse. hasMatch and performUpdateOfModel read it, so a parse must come
	 * first, and an instance holds one file's model at a time.
	 */
	private M model;

	public boolean handlesFileType(FileType fileType)
	{
		return getFileType() == fileType;
	}

	/**
	 * Any failure, such as invalid XML or a schema violation, is logged, and an empty result is
	 * returned in place of an exception.
	 */
	public FileAnalyzeResult<RepositoryPath> hasMatchingLine(InputStream inputStream, RepositoryPath searchIn, List<RepositoryPath> searchFor)
	{
		try
		{
			parseAndSetModel(wrapToXmlStreamReader(inputStream));
			// Paths from other projects are dropped before hasMatch runs, so they never appear in
			// the result.
			return new FileAnalyzeResult<>(searchFor.stream().filter(path -> Objects.equals(path.getProject(), searchIn.getProject())).filter(this::hasMatch)
					.collect(Collectors.toSet()));
		} catch (Exception e)
		{
			LOGGER.error("Inavlid file: " + searchIn.toX4dbPathString(), e);
			return new FileAnalyzeResult<>();
		}
	}

	/**
	 * For a path in another project, nothing is parsed and writeFunction is never called. Unlike
	 * hasMatchingLine, a parse or marshal error is not caught here and surfaces as a
	 * RuntimeException.
	 */
	@Override
	public void updateMatchingPaths(InputStream inputStream, Consumer<InputStream> writeFunction, RepositoryPath searchIn, RepositoryPath searchFor,
			RepositoryPath replaceWith) throws IOException
	{
		if (Objects.equals(searchFor.getProject(), searchIn.getProject()))
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			XMLStreamReader reader = wrapToXmlStreamReader(inputStream);
			// The proxy is built over a writer into baos. The model is read through the proxy's
			// reader and written through its writer.
			XMLStreamProxy streamProxy = new XMLStreamProxy(reader, wrapToXmlStreamWriter(baos));
			parseAndSetModel(streamProxy.createReader());

			performUpdateOfModel(searchFor, replaceWith);

			writeModel(model, streamProxy.createWriter());
			// The whole rewritten document is buffered in memory before it is passed on.
			writeFunction.accept(new ByteArrayInputStream(baos.toByteArray()));
		}
	}

	protected abstract boolean hasMatch(RepositoryPath searchFor);

	protected abstract void performUpdateOfModel(RepositoryPath searchFor, RepositoryPath replaceWith);

	protected abstract Class<M> getModelType();

	protected abstract FileType getFileType();

	protected M getModel()
	{
		return model;
	}

	/**
	 * Returns true at the first component with a hit, and false for an empty list.
	 */
	protected boolean hasMatchInComponents(List<Component> components, RepositoryPath expectedValue)
	{
		for (Component c : components)
		{
			if (hasMatchInComponent(c, expectedValue))
			{
				return true;
			}
		}
		return false;
	}

	protected boolean hasMatchInComponent(Component c, RepositoryPath expectedValue)
	{
		// Stops at the first hit. Searches every UiElement, as the update below walks them all.
		return checkForMatch(c, expectedValue)
				|| checkForMatchInlist(webAppPartsLookup.getAllUiElements(c, UiElement.class), expectedValue)
				|| checkForMatchInlist(webAppPartsLookup.getComponentActions(c), expectedValue);
	}

	/**
	 * Unlike the search, this never stops early, so every component is rewritten.
	 */
	protected void updateMatchingPathsInComponents(List<Component> components, RepositoryPath expectedValue, RepositoryPath toReplace)
	{
		for (Component c : components)
		{
			updateMatchingPathsInComponent(c, expectedValue, toReplace);
		}
	}

	/**
	 * Rewrites the component's own properties, then all of its UiElements, then its actions, so
	 * every place the search looks in is also updated.
	 */
	protected void updateMatchingPathsInComponent(Component c, RepositoryPath expectedValue, RepositoryPath toReplace)
	{
		updateMatchingPaths(c, expectedValue, toReplace);
		updateMatchingPaths(webAppPartsLookup.getAllUiElements(c, UiElement.class), expectedValue, toReplace);
		updateMatchingPaths(webAppPartsLookup.getComponentActions(c), expectedValue, toReplace);
	}

	/**
	 * The reader is closed in the finally block even when unmarshalling fails, and both JAXB and
	 * close errors are rethrown as RuntimeException.
	 */
	protected void parseAndSetModel(XMLStreamReader in)
	{
		try
		{
			try
			{
				model = WebAppModelRepository.INSTANCE.unmarshal(in, getModelType(), XsdSchemaRegistry.INSTANCE.getSchema(getFileType()));
			} catch (JAXBException e)
			{
				throw new RuntimeException(e);
			}
		} finally
		{
			try
			{
				in.close();
			} catch (XMLStreamException e)
			{
				throw new RuntimeException(e);
			}
		}
	}

	protected void writeModel(M model, XMLStreamWriter writer)
	{
		try
		{
			// The cast throws ClassCastException if model is not an instance of getModelType().
			WebAppModelRepository.INSTANCE.marshal(getModelType().cast(model), writer);
		} catch (JAXBException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reads the whole input into memory and closes it before returning, so the reader no longer
	 * depends on the caller's stream.
	 */
	protected XMLStreamReader wrapToXmlStreamReader(InputStream inputStream)
	{
		try (InputStream resource = inputStream)
		{
			XMLInputFactory factory = XMLInputFactory.newInstance();
			// External entities are turned off, so entity references in the file are not resolved
			// from outside sources.
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			return factory.createXMLStreamReader(new ByteArrayInputStream(ByteStreams.toByteArray(inputStream)));
		} catch (XMLStreamException | FactoryConfigurationError | IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	protected XMLStreamWriter wrapToXmlStreamWriter(OutputStream outputStream)
	{
		try
		{
			return XMLOutputFactory.newInstance().createXMLStreamWriter(outputStream);
		} catch (XMLStreamException | FactoryConfigurationError e)
		{
			throw new RuntimeException(e);
		}
	}

	protected boolean checkForMatch(Object obj, RepositoryPath expectedValue)
	{
		Set<TypeProperty> toCheck = WebAppModelRepository.INSTANCE.getFieldsToRefactor(obj.getClass());
		return toCheck.stream().anyMatch(e -> checkForMatch(e, obj, expectedValue));
	}

	/**
	 * For each property to refactor whose value equals the searched value or starts with it, the
	 * matched part is swapped for the replacement. Example: with a field value of a/b/x.xml, a
	 * searched value of a/b and a replacement of c, the field becomes c/x.xml. Because the test is
	 * a plain string prefix, a/b also matches a/bc.
	 */
	protected void updateMatchingPaths(Object obj, RepositoryPath expectedValue, RepositoryPath toReplace)
	{
		Set<TypeProperty> toCheck = WebAppModelRepository.INSTANCE.getFieldsToRefactor(obj.getClass());

		for (TypeProperty property : toCheck)
		{
			String value = prepareValue(getFieldValue(property, obj));
			String expectedValueOrPrefix = extractValueFromRepositoryPath(property, expectedValue);

			if (checkProperty(value, expectedValueOrPrefix))
			{
				try
				{
					// Works on the prepared value, so any leading slash on the field is gone from
					// the value that is written back.
					String replacement = extractValueFromRepositoryPath(property, toReplace) + value.substring(expectedValueOrPrefix.length());
					property.getSetter().invoke(obj, replacement);
				} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
				{
					throw new RuntimeException(e);
				}
			}
		}
	}

	private boolean checkForMatch(TypeProperty property, Object obj, RepositoryPath path)
	{
		return checkProperty(prepareValue(getFieldValue(property, obj)), extractValueFromRepositoryPath(property, path));
	}

	private boolean checkForMatchInlist(List<?> objects, RepositoryPath expectedValue)
	{
		return objects.stream().anyMatch(e -> checkForMatch(e, expectedValue));
	}

	/**
	 * A null value never matches. An empty expected value matches only an equal value, because a
	 * prefix test is made only when the expected value is not empty.
	 */
	private boolean checkProperty(String value, String expectedValueOrPrefix)
	{
		return Optional.ofNullable(value)
				.filter(e -> e.equals(expectedValueOrPrefix) || (!Strings.isNullOrEmpty(expectedValueOrPrefix) && e.startsWith(expectedValueOrPrefix)))
				.isPresent();
	}

	private void updateMatchingPaths(List<?> objects, RepositoryPath expectedValue, RepositoryPath toReplace)
	{
		objects.stream().forEach(e -> updateMatchingPaths(e, expectedValue, toReplace));
	}

	/**
	 * Uses the project path with the field's RequiresRefactoring prefix removed and then one
	 * leading slash removed. Example: with prefix /res/, the path /res/img/a.png becomes
	 * img/a.png.
	 */
	private String extractValueFromRepositoryPath(TypeProperty property, RepositoryPath path)
	{
		String prefixValue = property.getField().getAnnotation(RequiresRefactoring.class).prefix();

		String expectedValue = path.toProjectPathString();

		if (!Strings.isNullOrEmpty(prefixValue) && expectedValue.startsWith(prefixValue))
		{
			expectedValue = expectedValue.substring(prefixValue.length());
		}

		return prepareValue(expectedValue);
	}

	/**
	 * Each property to refactor is expected to return a String, or the cast throws
	 * ClassCastException.
	 */
	private String getFieldValue(TypeProperty property, Object obj)
	{
		try
		{
			return (String) property.getGetter().invoke(obj);
		} catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Removes one leading slash, if there is one, so that field values and paths compare the same
	 * way. A null value stays null.
	 */
	private String prepareValue(String value)
	{
		return StringUtils.removeStart(value, "/");
	}
}
