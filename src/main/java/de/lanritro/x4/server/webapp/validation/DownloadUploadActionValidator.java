/*
 * Validates download and upload actions declared directly on components. A download must set
 * exactly one of process or data, and data must resolve through getProperty as a "#" binding. An
 * upload must set a process.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.base.Strings;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ComponentAction;
import de.lanritro.x4.server.shared.webapp.beans.DownloadAction;
import de.lanritro.x4.server.shared.webapp.beans.UploadAction;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

public class DownloadUploadActionValidator extends ComponentValidator{


    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> errors = new HashSet<>();
        for (Component component : findAllComponents(webApp)) {
            // The filter guarantees that check only ever receives a DownloadAction or an
            // UploadAction.
            component.getActions().stream().filter(e -> e instanceof DownloadAction || e instanceof UploadAction)
                    .forEach(                e -> check(webApp, errors, component, e));
        }
        return errors;
    }

    /**
     * For downloads, the branch order is neither set, then both set, then data only. A download
     * with only a process passes without further checks. Example: data "#file" on a component with
     * no property named file gets the binding error, and data without "#" also fails because
     * getProperty returns empty.
     */
    private void check(WebAppRuntime webAppRuntime, Set<ProblemDescription> errors, Component component, ComponentAction action) {
                    if (action instanceof DownloadAction) {
                        if (Strings.isNullOrEmpty(action.getProcess()) && Strings.isNullOrEmpty(((DownloadAction) action).getData())) {
                            errors.add(new ProblemDescription("Download action in " + getReadableComponentName(component, webAppRuntime) + " has neither process nor data attribute set", ProblemDescription.Type.ERROR));
                        } else if (!Strings.isNullOrEmpty(action.getProcess()) && !Strings.isNullOrEmpty(((DownloadAction) action).getData())) {
                            errors.add(new ProblemDescription("Download action in " + getReadableComponentName(component, webAppRuntime) + " has both process and data attribute set", ProblemDescription.Type.ERROR));
                        } else if (!Strings.isNullOrEmpty(((DownloadAction) action).getData())) {
                            String data = ((DownloadAction) action).getData();
                            if (!getProperty(component, data).isPresent()) {
                                errors.add(new ProblemDescription("Data attribute in download action in " + getReadableComponentName(component, webAppRuntime) + " has to contain a valid property binding", ProblemDescription.Type.ERROR));
                            }
                        }
                    } else {
                        // Reaching this branch means the action is an UploadAction, because of the
                        // filter in validate.
                        if (Strings.isNullOrEmpty(action.getProcess())) {
                            errors.add(new ProblemDescription("Upload action in " + getReadableComponentName(component, webAppRuntime) + " has no process set", ProblemDescription.Type.ERROR));
                        }
                    }


    }
}
