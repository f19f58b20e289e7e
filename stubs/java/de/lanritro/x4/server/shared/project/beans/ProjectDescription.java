/*
 * Stand-in for the host's project description: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.project.beans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The content of a project's "*.project" file (JAXB), e.g.
 *
 * <pre>
 * &lt;projectDescription&gt;
 *   &lt;projectType&gt;WEBAPP&lt;/projectType&gt;
 *   &lt;uuid&gt;6f1c0d3e-0000-4000-8000-000000000001&lt;/uuid&gt;
 *   &lt;library&gt;false&lt;/library&gt;
 *   &lt;properties&gt;&lt;entry&gt;&lt;key&gt;active&lt;/key&gt;&lt;value&gt;true&lt;/value&gt;&lt;/entry&gt;&lt;/properties&gt;
 *   &lt;projectPaths&gt;&lt;path&gt;Main.wad&lt;/path&gt;&lt;/projectPaths&gt;
 * &lt;/projectDescription&gt;
 * </pre>
 *
 * The repository on disk takes a project's files from its folder; the project paths list the files of a
 * project that lies on the class path, where a folder cannot be listed.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProjectDescription {

    private ProjectType projectType = ProjectType.DEFAULT;

    @XmlJavaTypeAdapter(UuidAdapter.class)
    private UUID uuid;

    private boolean library;

    private Map<String, String> properties = new HashMap<>();

    private List<ProjectDescriptionPath> projectPaths = new ArrayList<>();

    public ProjectType getProjectType() {
        return projectType;
    }

    public void setProjectType(ProjectType projectType) {
        this.projectType = projectType;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public boolean isLibrary() {
        return library;
    }

    public void setLibrary(boolean library) {
        this.library = library;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public List<ProjectDescriptionPath> getProjectPaths() {
        return projectPaths;
    }

    /**
     * Writes a UUID as its usual string form.
     */
    public static class UuidAdapter extends XmlAdapter<String, UUID> {

        @Override
        public UUID unmarshal(String value) {
            return value == null ? null : UUID.fromString(value.trim());
        }

        @Override
        public String marshal(UUID value) {
            return value == null ? null : value.toString();
        }
    }
}
