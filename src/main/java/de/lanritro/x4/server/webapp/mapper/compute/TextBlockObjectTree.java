/*
 * Converts a text block into client elements in two passes. First, getTextElement turns every
 * top-level source element into a TextElement tree, recursing into span and paragraph children.
 * Then a single ModelMapper, set up with a binding and a translation operator, copies each
 * top-level tree into a new TextElementClient. The result has one entry per top-level source
 * element, in the same order.
 */
package de.lanritro.x4.server.webapp.mapper.compute;

import com.google.common.collect.Lists;

import de.lanritro.x4.server.shared.webapp.beans.forms.textblock.BindingElement;
import de.lanritro.x4.server.shared.webapp.beans.forms.textblock.LineBreak;
import de.lanritro.x4.server.shared.webapp.beans.forms.textblock.Paragraph;
import de.lanritro.x4.server.shared.webapp.beans.forms.textblock.Span;
import de.lanritro.x4.server.shared.webapp.beans.forms.textblock.TextBlock;
import de.lanritro.x4.server.shared.webapp.beans.forms.textblock.TextElement;
import de.lanritro.x4.server.shared.webapp.beans.forms.textblock.TextElementType;
import de.lanritro.x4.server.shared.webapp.beans.forms.textblock.TranslationElement;
import de.lanritro.x4.server.webapp.beans.forms.textblock.TextElementClient;
import de.lanritro.x4.server.webapp.mapper.FieldComputer;
import de.lanritro.x4.server.webapp.mapper.MappingOperator;
import de.lanritro.x4.server.webapp.mapper.ModelMapper;
import de.lanritro.x4.server.webapp.mapper.operators.BindingOperator;
import de.lanritro.x4.server.webapp.mapper.operators.TranslationOperator;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Maps the internal model of a text block to the client model.
 */
public class TextBlockObjectTree implements FieldComputer<List<TextElementClient>> {

    @Override
    public List<TextElementClient> compute(Object source, WebAppRuntime appContext) {
        List<TextElementClient> result = new ArrayList<>();
        // Both operators are handed to the mapper in this order; the translation operator uses the
        // runtime's translation model.
        List<MappingOperator<?, ?, ?>> mappingOperators = Lists.newArrayList(
                new BindingOperator(),
                new TranslationOperator(appContext.getTranslation().getModel()));
        ModelMapper modelMapper = new ModelMapper(mappingOperators, appContext);
        // The source must be a TextBlock; any other type fails here with a ClassCastException.
        TextBlock sourceTextBlock = (TextBlock) source;
        // Example: a paragraph holding "Hi", a line break and a span with "x" becomes one
        // PARAGRAPH node whose children are PLAIN Hi, BREAK, and a SPAN holding PLAIN x.
        List<TextElement> sourceList = sourceTextBlock.getElements().stream().map(o -> getTextElement(o)).collect(Collectors.toList());
        for (TextElement textElement : sourceList) {
            // A fresh client object is created per element, and the mapper fills it from the
            // matching TextElement.
            TextElementClient textElementClient = new TextElementClient();
            modelMapper.migrateObject(textElement, textElementClient);
            result.add(textElementClient);
        }
        return result;
    }

    private TextElement getTextElement(Object sourceObject) {
        TextElement result;
        // Raw strings become PLAIN leaves carrying the text itself.
        if (sourceObject instanceof String) {
            result = new TextElement(TextElementType.PLAIN, (String) sourceObject);
        } else if (sourceObject instanceof Span) {
            Span span = (Span) sourceObject;
            result = new TextElement(TextElementType.SPAN);
            result.setFontFamily(span.getFontFamily());
            result.setFontSize(span.getFontSize());
            result.setFontStretch(span.getFontStretch());
            result.setFontStyle(span.getFontStyle());
            result.setFontWeight(span.getFontWeight());
            result.setBackgroundColor(span.getBackgroundColor());
            result.setForegroundColor(span.getForegroundColor());
            for (Object child : span.getElements()) {
                result.getElements().add(getTextElement(child));
            }
        } else if (sourceObject instanceof Paragraph) {
            result = new TextElement(TextElementType.PARAGRAPH);
            Paragraph paragraph = (Paragraph) sourceObject;
            result.setJustifyText(paragraph.getJustifyText());
            result.setTextOverflow(paragraph.getTextOverflow());
            result.setFontFamily(paragraph.getFontFamily());
            result.setFontSize(paragraph.getFontSize());
            result.setFontStretch(paragraph.getFontStretch());
            result.setFontStyle(paragraph.getFontStyle());
            result.setFontWeight(paragraph.getFontWeight());
            result.setBackgroundColor(paragraph.getBackgroundColor());
            result.setForegroundColor(paragraph.getForegroundColor());
            for (Object child : paragraph.getElements()) {
                result.getElements().add(getTextElement(child));
            }
        } else if (sourceObject instanceof LineBreak) {
            // Line breaks carry no value.
            result = new TextElement(TextElementType.BREAK);
        } else if (sourceObject instanceof BindingElement) {
            // Binding and translation elements keep only their stored value, tagged with the
            // matching type for the mapping pass.
            result = new TextElement(TextElementType.BINDING, ((BindingElement) sourceObject).getValue());
        } else if (sourceObject instanceof TranslationElement) {
            result = new TextElement(TextElementType.TRANSLATION, ((TranslationElement) sourceObject).getValue());
        } else {
            // Unrecognised objects, including null, become an empty default TextElement instead of
            // failing.
            result = new TextElement();
        }
        return result;
    }
}
