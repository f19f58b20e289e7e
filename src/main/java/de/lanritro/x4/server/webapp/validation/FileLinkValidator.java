/*
 * Applies the download-action rules to FileLink elements in each component: exactly one of process
 * or data, with data resolving as a "#" property binding.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.base.Strings;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.forms.FileLink;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FileLinkValidator extends ComponentValidator{

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> errors = new HashSet<>();
        for (Component component : findAllComponents(webApp)) {
            // FileLinks are collected per component, so their data bindings are resolved against
            // that component's properties.
            List<FileLink> list = getAllUiElements(component, FileLink.class);
            list.stream().forEach(e -> {
                // The first two branches catch none or both being set. The last branch checks only
                // the data binding, so a FileLink with just a process passes.
                if (Strings.isNullOrEmpty(e.getProcess()) && Strings.isNullOrEmpty(e.getData())) {
                    errors.add(new ProblemDescription("FileLink in " + getReadableComponentName(component, webApp) + " has neither process nor data attribute set", ProblemDescription.Type.ERROR));
                } else if (!Strings.isNullOrEmpty(e.getProcess()) && !Strings.isNullOrEmpty(e.getData())) {
                    errors.add(new ProblemDescription("FileLink in " + getReadableComponentName(component, webApp) + " has both process and data attribute set", ProblemDescription.Type.ERROR));
                } else if (!Strings.isNullOrEmpty(e.getData())) {
                    String data = e.getData();
                    if(!getProperty(component, data).isPresent()){
                        errors.add(new ProblemDescription("Data attribute in FileLink in " + getReadableComponentName(component, webApp) + " has to contain a valid property binding", ProblemDescription.Type.ERROR));
                    }
                }
            });
        }
        return errors;
    }
}
