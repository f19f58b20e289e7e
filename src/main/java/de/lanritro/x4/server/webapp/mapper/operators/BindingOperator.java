package de.lanritro.x4.server.webapp.mapper.operators;

import de.lanritro.x4.server.shared.webapp.Binding;
import de.lanritro.x4.server.webapp.beans.BindingClient;
import de.lanritro.x4.server.webapp.mapper.MappingOperator;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

/**
 * replaces property starting with # with a {@link BindingClient}. The properties escaped with \# are copied without the first '\'.
 *
 */
public class BindingOperator extends MappingOperator<Object, String, Object> {

	public BindingOperator() {
		super(Binding.class);
	}

	@Override
	public Object process(Object element, String source, WebAppRuntime webAppContext) {
		// Escaped form drops only the backslash, so "\#name" becomes the literal "#name" instead
		// of a binding.
		if (source.startsWith("\\#"))
			return source.substring(1);
		return new BindingClient(source);
	}

	@Override
	public boolean canOperate(Object element, String source) {
		// A lone "#" is not a binding and stays as it is; only "#name" or escaped "\#name" reaches
		// process.
		return source != null && !source.equals("#") && (source.startsWith("\\#") || source.startsWith("#"));
	}

}
