/*
 * The upload counterpart of FileLinkClient, without data: it adds only the hasProcess flag, marked
 * @Computed with HasProcess, to the id inherited from IdProcessUiElementClient. That flag joins
 * equals and hashCode.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import de.lanritro.x4.server.webapp.mapper.Computed;
import de.lanritro.x4.server.webapp.mapper.compute.HasProcess;

import java.util.Objects;

public class FileUploadClient extends IdProcessUiElementClient {

	@Computed(HasProcess.class)
	private Boolean hasProcess;

	public Boolean getHasProcess() {
		return hasProcess;
	}

	public void setHasProcess(Boolean hasProcess) {
		this.hasProcess = hasProcess;
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Objects.hash(hasProcess);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		FileUploadClient other = (FileUploadClient) obj;
		return Objects.equals(hasProcess, other.hasProcess);
	}
}
