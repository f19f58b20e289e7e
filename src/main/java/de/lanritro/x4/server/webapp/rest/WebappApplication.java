/*
 * Declares the JAX-RS application served under /rest. Its constructor registers a Jackson JAXB
 * annotation module on both of Swagger's shared YAML and JSON mappers, so JAXB annotations on
 * beans shape what those mappers write.
 */
package de.lanritro.x4.server.webapp.rest;

import com.fasterxml.jackson.module.jaxb.JaxbAnnotationModule;

import de.lanritro.Copyright;

import io.swagger.v3.core.util.Json;
import io.swagger.v3.core.util.Yaml;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

@Copyright("Copyright by Example Vendor. All rights reserved.")
@ApplicationPath("/rest")
public class WebappApplication extends Application {

	public WebappApplication() {
		Yaml.mapper().registerModule(new JaxbAnnotationModule());
		Json.mapper().registerModule(new JaxbAnnotationModule());
	}
}
