/*
 * Is a JAXB bean that identifies one entry by repository name, project name and a UUID id, written
 * as the child elements RepositoryName, ProjectName and Id. It has no root element annotation, so
 * it is bound only inside an enclosing element, such as a list.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * One configuration or theme in a list: the project it belongs to, found by its id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class EntryById {

	@XmlElement(name = "RepositoryName")
	private String repositoryName;

	@XmlElement(name = "ProjectName")
	private String projectName;

	@XmlElement(name = "Id")
	private UUID id;

	public EntryById() {
	}

	public String getRepositoryName() {
		return repositoryName;
	}

	public void setRepositoryName(String repositoryName) {
		this.repositoryName = repositoryName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public UUID getId() {
		return id;
	}

	public void setId(UUID id) {
		this.id = id;
	}
}
