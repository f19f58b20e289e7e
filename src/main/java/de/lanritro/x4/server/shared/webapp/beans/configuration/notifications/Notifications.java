/*
 * Names the process that supplies the info banner.
 */
package de.lanritro.x4.server.shared.webapp.beans.configuration.notifications;

import de.lanritro.x4.server.shared.webapp.RequiresRefactoring;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * The process that delivers the info banner.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Notifications {

	@XmlAttribute
	@RequiresRefactoring(prefix = "Services/Processes/")
	private String infoBannerProcess;

	public String getInfoBannerProcess() {
		return infoBannerProcess;
	}

	public void setInfoBannerProcess(String infoBannerProcess) {
		this.infoBannerProcess = infoBannerProcess;
	}
}
