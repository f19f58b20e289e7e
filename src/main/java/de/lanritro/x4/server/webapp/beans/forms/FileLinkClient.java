/*
 * A process-backed element that carries data as a plain Object and a hasProcess flag. hasProcess
 * is marked @Computed with HasProcess, the same marker FileUploadClient uses. Both fields join
 * equals and hashCode, so a changed flag changes the element's hash.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import de.lanritro.x4.server.webapp.mapper.Computed;
import de.lanritro.x4.server.webapp.mapper.compute.HasProcess;

import java.util.Objects;

public class FileLinkClient extends IdProcessUiElementClient {

	private Object data;

	@Computed(HasProcess.class)
	private Boolean hasProcess;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Boolean getHasProcess() {
		return hasProcess;
	}

	public void setHasProcess(Boolean hasProcess) {
		this.hasProcess = hasProcess;
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Objects.hash(data, hasProcess);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		FileLinkClient other = (FileLinkClient) obj;
		return Objects.equals(data, other.data)
				&& Objects.equals(hasProcess, other.hasProcess);
	}
}
