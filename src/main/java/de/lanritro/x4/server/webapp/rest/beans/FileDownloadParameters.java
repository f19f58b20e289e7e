/*
 * Is a holder built once with all seven values, which together carry what a download needs when
 * the file is fetched later. Every field is final and set only in the constructor, so an instance
 * never changes what it points to. The objects it points to, such as the DataObject or the
 * request, can still change. No argument is checked, so any of them may be null.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import de.lanritro.x4.server.webapp.rest.BackendCallInformation;
import de.lanritro.x4.server.webapp.rest.FileProcessExecutionParameters;

import javax.servlet.http.HttpServletRequest;

/**
 * What a download link remembers between handing out the link and fetching the file: the process
 * to run, the file, the component with its data, and the request the link was asked for with.
 */
public class FileDownloadParameters {

	private final FileProcessExecutionParameters executionParameters;
	private final BackendCallInformation callInfo;
	private final String fileId;
	private final String fileName;
	private final String componentId;
	private final DataObject data;
	private final HttpServletRequest request;

	public FileDownloadParameters(FileProcessExecutionParameters executionParameters, BackendCallInformation callInfo,
			String fileId, String fileName, String componentId, DataObject data, HttpServletRequest request) {
		this.executionParameters = executionParameters;
		this.callInfo = callInfo;
		this.fileId = fileId;
		this.fileName = fileName;
		this.componentId = componentId;
		this.data = data;
		this.request = request;
	}

	public FileProcessExecutionParameters getExecutionParameters() {
		return executionParameters;
	}

	public BackendCallInformation getCallInfo() {
		return callInfo;
	}

	public String getFileId() {
		return fileId;
	}

	public String getFileName() {
		return fileName;
	}

	public String getComponentId() {
		return componentId;
	}

	public DataObject getData() {
		return data;
	}

	public HttpServletRequest getRequest() {
		return request;
	}
}
