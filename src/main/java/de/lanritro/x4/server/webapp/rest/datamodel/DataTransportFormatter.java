/*
 * Converts data XML between two shapes using a list of Property definitions. In the internal shape
 * an element is named after its property's type, with Object standing for List and Complex, and
 * puts the property name in a property attribute and the value in a value attribute. In the simple
 * shape an element is named after the property and holds the value as text. toSimpleDataFormat
 * turns a request from internal to simple form, and toInternalDataFormat turns an Ok or OkList
 * result back; both edit the parsed DOM in place, serialize it again, and recurse into nested
 * property definitions.
 */
package de.lanritro.x4.server.webapp.rest.datamodel;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;
import com.google.common.collect.Sets;
import com.google.common.collect.Streams;

import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;
import de.lanritro.x4.server.shared.webapp.beans.Property;
import de.lanritro.x4.server.shared.webapp.beans.PropertyType;
import de.lanritro.x4.server.shared.xml.XmlTools;
import de.lanritro.x4.server.webapp.exception.WebAppDataTransformationException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.transform.TransformerFactoryConfigurationError;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class DataTransportFormatter {

    private static final String OUTPUT_ATTRIBUTE_EXTERNAL_LINK_TARGET = "externalLinkTarget";
    private static final String OUTPUT_ATTRIBUTE_DISPLAY_NAME = "displayName";
    /**
     * Matches text made only of whitespace, at least one character long; removeEmptyTextNode
     * strips such text nodes together with comments.
     */
    private static final String EMPTY_NODE_PATTERN = "^[\\s\r\n]+$";

    private static final String NODE_NAME_COMPLEX = "Complex";
    private static final String NODE_NAME_LIST = "List";
    private static final String NODE_NAME_OBJECT = "Object";
    private static final String NODE_NAME_OBJECT_LIST = "ObjectList";

    private static final String NODE_ATTRIBUTE_EMPTY_LIST = "empty";
    private static final String NODE_ATTRIBUTE_PROPERTY = "property";
    private static final String NODE_ATTRIBUTE_KEY = "key";
    private static final String NODE_ATTRIBUTE_VALUE = "value";
    private static final String NODE_ATTRIBUTE_SELECTED = "selected";
    private static final String NODE_ATTRIBUTE_INDEX = "index";

	private static final String INPUT_ELEMENT_COMPONENT = "Component";
	private static final String INPUT_ELEMENT_ORDERBY = "OrderBy";
	private static final String INPUT_ELEMENT_WHERE = "Where";
	private static final String INPUT_ELEMENT_FILEID = "FileId";

	private static final String INPUT_ELEMENT_FILENAME = "FileName";
	private static final String INPUT_ELEMENT_FILETYPE = "FileType";

	private static final String INPUT_ELEMENT_FILEDATA = "FileData";

	private static final String INPUT_ELEMENT_TO = "To";
	private static final String INPUT_ELEMENT_FROM = "From";

    private static final String OUTPUT_ATTRIBUTE_MEDIA_TYPE = "mediaType";
    private static final String OUTPUT_ATTRIBUTE_TYPE = "type";

	private static final String NODE_ACTION = "Action";
	private static final String NODE_ATTRIBUTE_PARAMETERS = "Parameters";
	private static final String NODE_ATTRIBUTE_PARAMETER = "Parameter";
	
	private static final String NODE_FILE = "File";


    /**
     * Top-level request elements with these names are dropped from the list to convert, so they
     * stay in the document unchanged and are never checked against a property.
     */
    private static Set<String> ignoredInputElements = Sets.newHashSet(INPUT_ELEMENT_COMPONENT, INPUT_ELEMENT_FILEDATA,
			INPUT_ELEMENT_FILENAME, INPUT_ELEMENT_FILEID, INPUT_ELEMENT_FILETYPE, INPUT_ELEMENT_FROM, INPUT_ELEMENT_ORDERBY,
			INPUT_ELEMENT_TO, INPUT_ELEMENT_WHERE);
	private static final XmlTools xmlTools = new XmlTools();

    /**
     * The try-with-resources closes the stream on every path. Only I/O and transformer
     * configuration errors are wrapped here; a WebAppDataTransformationException from a missing
     * property or a type mismatch propagates as thrown.
     */
    public X4Document toSimpleDataFormat(List<Property> properties, InputStream requestAsInputStream) {
        try {
            try (InputStream closeInputStream = requestAsInputStream) {
				Document dataDocument = xmlTools.readFrom(closeInputStream);

				// Only direct children of the root are selected; deeper elements are reached by
				// recursion in buildSimpleApiNodes.
				List<Node> inputNodesToTransform = xmlTools.convertToListNodes(xmlTools.selectNodes("/*/*", dataDocument));
				inputNodesToTransform.removeIf(node -> ignoredInputElements.contains(node.getNodeName()));
				removeEmptyTextNodes(inputNodesToTransform);

				buildSimpleApiFormat(inputNodesToTransform, properties, dataDocument);
                return X4DocumentFactory.createX4Document(new ByteArrayInputStream(xmlTools.asBytes(dataDocument)), StandardCharsets.UTF_8.name(), "text/xml");
            }
        } catch (IOException | TransformerFactoryConfigurationError e) {
            throw new WebAppDataTransformationException("Some of the data did not match with the specified properties " +
                    "in the .wad file. Data transformation failed.", e);
        }
    }

    /**
     * Converts the root's children only when the root is Ok or OkList; any other root is
     * serialized back unchanged. Every exception, including the IllegalStateException for a
     * misused Message property, is wrapped in WebAppDataTransformationException.
     */
    public InputStream toInternalDataFormat(List<Property> properties, X4Document resultAsX4Document) {

        try {
            Document dataDocument = xmlTools.readFrom(resultAsX4Document.getAsInputStream());
			String rootElementName = dataDocument.getDocumentElement().getNodeName();
			if (rootElementName.equals("Ok") || rootElementName.equals("OkList")) {
				List<Node> nodesToTransform = xmlTools.convertToListNodes(xmlTools.selectNodes("/*/*", dataDocument));
				removeEmptyTextNodes(nodesToTransform);
				
				buildInternalApiFormat(nodesToTransform, properties, dataDocument);
			}
            return new ByteArrayInputStream(xmlTools.asBytes(dataDocument));
        } catch (Exception e) {
			throw new WebAppDataTransformationException("Some of the data did not match with the specified properties in the .wad file. Data transformation failed.", e);
        }
    }

	/**
	 * Filters the list, not the document: entries that are not elements leave the list but stay in
	 * the DOM, and each remaining element loses its comment and whitespace-only text children.
	 */
	private void removeEmptyTextNodes(List<Node> nodes) {
		nodes.removeIf(node -> !(node instanceof Element));
		for (Node node : nodes) {
			removeEmptyTextNode(node);
		}
	}

	/**
	 * The returned list holds the other nodes first, in their order, followed by the items of
	 * every ObjectList, each tagged with its list's property name. Objects with children then get
	 * their own ObjectLists flattened recursively through setContentForChildNodes. Top-level items
	 * are not moved in the DOM here; buildSimpleApiFormat detaches them.
	 */
	private List<Node> unwrapObjectLists(List<Node> input) {

		List<Node> otherNodes = input.stream().filter(e -> !e.getNodeName().equals(NODE_NAME_OBJECT_LIST)).collect(Collectors.toList());

		List<Node> objectsOutOfObjectLists = input.stream().filter(node -> node.getNodeName().equals(NODE_NAME_OBJECT_LIST))
				.map(this::unwrapElements).flatMap(Collection::stream).collect(Collectors.toList());

		// Example: for children A, ObjectList of X and Y, then B, the result is A, B, X, Y.
		List<Node> nodes = Streams.concat(otherNodes.stream(), objectsOutOfObjectLists.stream()).collect(Collectors.toList());

		nodes.stream().filter(node -> node.getNodeName().equals(NODE_NAME_OBJECT) && node.hasChildNodes())
				.forEach(this::setContentForChildNodes);

		return nodes;
	}

    private List<Element> unwrapElements(Node list) {
        removeEmptyTextNode(list);
        NodeList contents = list.getChildNodes();
        List<Element> elementList = new ArrayList<>();
        for (int i = 0; i < contents.getLength(); i++) {
            Element item = (Element) contents.item(i);
            // This copies the list's property name onto each item, so every unwrapped Object is
            // later built under the list's property. Each child is cast to Element, which holds
            // once whitespace and comments are gone from the list.
            copyAttribute(item, (Element) list, NODE_ATTRIBUTE_PROPERTY);
            elementList.add(i, item);
        }

        return elementList;

    }

    /**
     * appendChild moves a node that already has a parent, so list items leave their wrapper and
     * every child ends up at the end of node in the flattened order; each emptied ObjectList stays
     * behind and yields no items when unwrapped again.
     */
    private void setContentForChildNodes(Node node) {
        List<Node> unwrappedChildren = unwrapObjectLists(xmlTools.convertToListNodes(node.getChildNodes()));
        for (Node singleNode : unwrappedChildren) {
            node.appendChild(singleNode);
        }
    }

    /**
     * Works one level deep only; grandchildren keep their comments and whitespace.
     */
    private void removeEmptyTextNode(Node node) {
        List<Node> children = xmlTools.convertToListNodes(node.getChildNodes());
        for (Node childNode : children) {
            if (childNode instanceof Comment || (childNode instanceof Text && childNode.getTextContent().matches(EMPTY_NODE_PATTERN))) {
                node.removeChild(childNode);
            }
        }
    }


	/**
	 * Processes nodes in list order and appends each converted element to the end of its parent,
	 * so converted elements follow the ignored ones, which keep their place.
	 */
	private void buildSimpleApiFormat(List<Node> nodesToTransform, List<Property> properties, Document dataDocument) {

		final List<Node> nodesList = unwrapObjectLists(nodesToTransform);
		// Counting every Parameters node up front lets the single Parameters wrapper be attached
		// only after the last one is consumed.
		long numParametersToTransform = nodesList.stream().filter(node -> NODE_ATTRIBUTE_PARAMETERS.equals(node.getNodeName())).count();
		Element parametersElementParent = createParametersElementParent(dataDocument, numParametersToTransform);

		for (Node node : nodesList) {
			Node parentNode = node.getParentNode();

			// Items taken from an ObjectList are written to the list's parent, and the wrapper is
			// detached once its last item has been taken.
			if (NODE_NAME_OBJECT_LIST.equals(parentNode.getNodeName()) && parentNode.getParentNode() != null) {
				Node listParent = parentNode.getParentNode();
				listParent.appendChild(buildSimpleApiNodes(node, properties, dataDocument));
				parentNode.removeChild(node);
				if (!parentNode.hasChildNodes()) {
					listParent.removeChild(parentNode);
				}
			} else if ((NODE_ACTION.equals(parentNode.getNodeName()) || NODE_FILE.equals(parentNode.getNodeName())) && NODE_ATTRIBUTE_PARAMETERS.equals(node.getNodeName())
					&& parametersElementParent != null) {

				parametersElementParent.appendChild(buildSimpleApiParametersNodes(node, dataDocument));
				numParametersToTransform--;
				// Example: an Action with Parameters children (key a, value 1) and (key b, value
				// 2) ends with one Parameters element holding two Parameter elements, appended
				// when the count reaches zero.
				if (numParametersToTransform == 0) {
					parentNode.appendChild(parametersElementParent);
				}
				parentNode.removeChild(node);

			} else {
				// Any other node, including Parameters outside Action or File, is converted by
				// property lookup.
				parentNode.appendChild(buildSimpleApiNodes(node, properties, dataDocument));
				parentNode.removeChild(node);

			}
		}
	}

	/**
	 * Null when there are no Parameters nodes, which makes buildSimpleApiFormat skip its
	 * Parameters branch.
	 */
	private Element createParametersElementParent(Document dataDocument, long numParametersToTransform) {
		return numParametersToTransform > 0 ? dataDocument.createElement(NODE_ATTRIBUTE_PARAMETERS) : null;
	}

	/**
	 * The property named in the property attribute must be in properties, and the element name
	 * must equal its mapped type. Example: a URL element with property link and value x becomes a
	 * link element with text x; an Object element becomes an element named after its property, its
	 * children converted against the nested definitions.
	 */
	private Node buildSimpleApiNodes(Node node, List<Property> properties, Document dataDocument) {

        Property property = findType(((Element) node).getAttribute(NODE_ATTRIBUTE_PROPERTY), properties);
        String type = mapNodeNameToType(property);
        if (!node.getNodeName().equals(type)) {
            throw new WebAppDataTransformationException("Property type does not match for node " + node.getNodeName() + ".");
        }

        Element result = dataDocument.createElement(((Element) node).getAttribute(NODE_ATTRIBUTE_PROPERTY));

        // selected is written only when it parses as true; index is copied only when not empty.
        if (Boolean.parseBoolean(((Element) node).getAttribute(NODE_ATTRIBUTE_SELECTED))) {
            result.setAttribute(NODE_ATTRIBUTE_SELECTED,"true");
        }

		if (!Strings.isNullOrEmpty(((Element) node).getAttribute(NODE_ATTRIBUTE_INDEX))) {
			result.setAttribute(NODE_ATTRIBUTE_INDEX,((Element) node).getAttribute(NODE_ATTRIBUTE_INDEX));
		}

        if (((Element) node).getAttribute(NODE_ATTRIBUTE_VALUE) != null) {
            result.setTextContent(((Element) node).getAttribute(NODE_ATTRIBUTE_VALUE));
        }

        if (((Element) node).hasChildNodes()) {
            // The top-level pass cleaned only one level, so children are stripped and ObjectLists
            // flattened again here; recursion then looks names up only among this property's
            // nested definitions.
            removeEmptyTextNodes(xmlTools.convertToListNodes(((Element) node).getChildNodes()));
            for (Node innerNode : unwrapObjectLists(xmlTools.convertToListNodes(((Element) node).getChildNodes()))) {
                result.appendChild(buildSimpleApiNodes(innerNode, property.getNested(), dataDocument));
            }
        }

        return result;
    }

	/**
	 * Only the key and value attributes are carried into the new Parameter element; other
	 * attributes and children are not copied.
	 */
	private Node buildSimpleApiParametersNodes(Node node, Document dataDocument) {
		Element parameterElement = dataDocument.createElement(NODE_ATTRIBUTE_PARAMETER);
		if (((Element) node).getAttribute(NODE_ATTRIBUTE_KEY) != null) {
			parameterElement.setAttribute(NODE_ATTRIBUTE_KEY, ((Element) node).getAttribute(NODE_ATTRIBUTE_KEY));
		}
		if (((Element) node).getAttribute(NODE_ATTRIBUTE_VALUE) != null) {
			parameterElement.setAttribute(NODE_ATTRIBUTE_VALUE, ((Element) node).getAttribute(NODE_ATTRIBUTE_VALUE));
		}
		return parameterElement;
	}

    /**
     * Returns the first property with a matching name. A null list, an empty list or no match
     * throws WebAppDataTransformationException, which ends the conversion unless caught, as
     * buildInternalApiFormat does for Message.
     */
    @VisibleForTesting
    protected Property findType(String name, List<Property> properties) {
        if (properties != null) {
			for (Property property : properties) {
                if (property.getName().equals(name)) {
                    return property;
                }
            }
        }
        throw new WebAppDataTransformationException("Property for node " + name + " not found.");
    }

    /**
     * List and Complex both become Object, so the element name cannot tell them apart; any other
     * type maps to its enum constant's name.
     */
    @VisibleForTesting
    protected String mapNodeNameToType(Property property) {
        if (property.getType().name().equals(NODE_NAME_LIST) || property.getType().name().equals(NODE_NAME_COMPLEX)) {
            return NODE_NAME_OBJECT;
        }
        return property.getType().name();
    }


    /**
     * Each converted top-level element is appended to the end of the same parent and the original
     * removed. A Message with no children or only text is left as it is.
     */
    private void buildInternalApiFormat(List<Node> nodesToTransform, List<Property> properties, Document dataDocument) {
		for (Node node : nodesToTransform) {

			if (node.getNodeName().equals("Message")) {
				try {
					Property messageProperty = findType(node.getNodeName(), properties);
					// A defined Message property must be List or Complex; a missing one is
					// tolerated by swallowing findType's exception, so a text Message needs no
					// property.
					if (messageProperty.getType() != PropertyType.List && messageProperty.getType() != PropertyType.Complex) {
						throw new IllegalStateException(
								"The property \"Message\" with the type \"" + messageProperty.getType() + "\" is not allowed is not allowed as root property!");
					}
				} catch (WebAppDataTransformationException e) {
					// OK, no property named Message found
				}

				// a Message without children or with text content only is left unchanged
				if (!node.hasChildNodes() || allChildNodesAreText(node)) {
					continue;
				}
			}

			Node result = buildInternalApiNodes(node, properties, dataDocument);
			// The parent is read again before removeChild, because after removal node has no
			// parent.
			node.getParentNode().appendChild(result);
			node.getParentNode().removeChild(node);
		}
	}

	/**
	 * Also true when there are no children at all.
	 */
	private boolean allChildNodesAreText(Node node) {
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (!(children.item(i) instanceof Text) && !(children.item(i) instanceof CDATASection)) {
				return false;
			}
		}
		return true;
	}

    /**
     * Looks the property up by element name, names the new element after the mapped type and keeps
     * the old name in the property attribute. Example: a link element with text x for a URL
     * property becomes a URL element with property link and value x, plus its URL attributes.
     */
    private Node buildInternalApiNodes(Node node, List<Property> properties, Document dataDocument) {

        Property property = findType(node.getNodeName(), properties);
        String type = mapNodeNameToType(property);

        Element result = dataDocument.createElement(type);

        result.setAttribute(NODE_ATTRIBUTE_PROPERTY, node.getNodeName());
        copySpecialAttributes(result, (Element) node, property);

        if (!type.equals(NODE_NAME_OBJECT)) {
            // The whole text content, including that of any descendants, becomes the value
            // attribute and no children are kept.
            result.setAttribute(NODE_ATTRIBUTE_VALUE, ((Element) node).getTextContent());
        } else {
            // Each child is converted against the nested definitions; a child with no nested
            // property fails the whole conversion.
            List<Node> children = xmlTools.convertToListNodes(((Element) node).getChildNodes());
            removeEmptyTextNodes(children);
            for (Node innerNode : children) {
                Node nestedResult = buildInternalApiNodes(innerNode, property.getNested(), dataDocument);
                if (nestedResult != null) {
                    result.appendChild(nestedResult);
                }
            }
        }

        return result;
    }

    /**
     * Image and Video copy type and mediaType, Base64 only mediaType, List its empty flag and URL
     * displayName, type and externalLinkTarget; other types copy nothing.
     */
    private void copySpecialAttributes(Element to, Element from, Property property)
	{
		switch (property.getType()) {
			case Image:
			case Video:
				copyAttribute(to, from, OUTPUT_ATTRIBUTE_TYPE);
				// falls through: images and videos also carry the media type
			case Base64:
				copyAttribute(to, from, OUTPUT_ATTRIBUTE_MEDIA_TYPE);
				break;
			case List:
				copyAttribute(to, from, NODE_ATTRIBUTE_EMPTY_LIST);
				break;
			case URL:
				copyAttribute(to, from, OUTPUT_ATTRIBUTE_DISPLAY_NAME);
                copyAttribute(to, from, OUTPUT_ATTRIBUTE_TYPE);
                copyAttribute(to, from, OUTPUT_ATTRIBUTE_EXTERNAL_LINK_TARGET);
                break;
			default:
				break;
		}
	}

	/**
	 * Always sets the attribute; the DOM getAttribute returns an empty string when it is absent,
	 * so the target then gets an empty value.
	 */
	private void copyAttribute(Element to, Element from, String name) {
		to.setAttribute(name, from.getAttribute(name));
	}

}
