/*
 * Stand-in for the host's project description entry: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.project.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * One file of a project description, as a path relative to the project folder, e.g. "Components/orders.list".
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ProjectDescriptionPath {

    private String path;

    public ProjectDescriptionPath() {
    }

    public ProjectDescriptionPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
