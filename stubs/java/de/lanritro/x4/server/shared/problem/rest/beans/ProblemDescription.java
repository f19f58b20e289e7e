/*
 * Stand-in for the host's problem description: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.problem.rest.beans;

import java.util.Objects;

/**
 * A problem found in a file: its text and whether it is an error or a warning. Equal when text and type are
 * equal.
 */
public class ProblemDescription {

    public enum Type {
        ERROR,
        WARNING
    }

    private final String description;
    private final Type type;

    public ProblemDescription(String description, Type type) {
        this.description = description;
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public Type getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProblemDescription)) {
            return false;
        }
        ProblemDescription other = (ProblemDescription) o;
        return Objects.equals(description, other.description) && type == other.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(description, type);
    }

    @Override
    public String toString() {
        return type + ": " + description;
    }
}
