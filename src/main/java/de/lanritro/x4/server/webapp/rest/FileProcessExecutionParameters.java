/*
 * Carries the process name for a file link or upload, where that process was defined, and the
 * parameters to pass. The type defaults to UI_ELEMENT and the parameters to an empty list. Because
 * the setter never stores null, getParameters can be iterated without a null check.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.server.shared.webapp.beans.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The process behind a file link or an upload, with where it was found: at a UI element or at a
 * component action. Only an action passes parameters.
 */
public class FileProcessExecutionParameters {

    public enum FileProcessExecutionType {
        ACTION, UI_ELEMENT
    }

    private String process;
    /**
     * This default holds until setType is called.
     */
    private FileProcessExecutionType type = FileProcessExecutionType.UI_ELEMENT;
    private List<Parameter> parameters = new ArrayList<>();

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public FileProcessExecutionType getType() {
        return type;
    }

    public void setType(FileProcessExecutionType type) {
        this.type = type;
    }

    public List<Parameter> getParameters() {
        return parameters;
    }

    /**
     * An action without parameters may give null; that is kept as no parameters.
     */
    public void setParameters(List<Parameter> parameters) {
        // e.g. setParameters(null) stores a new empty ArrayList. A list that is given is kept by
        // reference, so later changes to it show here.
        this.parameters = parameters != null ? parameters : new ArrayList<>();
    }
}
