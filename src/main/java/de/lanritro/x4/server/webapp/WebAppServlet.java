/*
 * Serves web application resources below the servlet context: the request URI minus the context
 * path picks a file, and ResourceResponse streams it through a ResourceConverter. A path whose
 * last segment contains a dot and is not index.html is delivered as that file. CSS goes through a
 * CssThemeConverter when the app's runtime is found. Every other path receives index.html,
 * rewritten by IndexConverter. IndexConverter moves the main stylesheet and the external scripts
 * out of the markup into meta tags and a loader script that picks ES5 or modern bundles by
 * browser. doGet relies on the context that init stores.
 */
package de.lanritro.x4.server.webapp;

import de.lanritro.x4.server.webapp.rest.response.ResourceResponse;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntimeProvider;
import de.lanritro.x4.server.webapp.theme.CssThemeConverter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.Response;

import org.apache.commons.lang.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This servlet serves the resources of web applications. The 'index.html'
 * file is rewritten before delivery and CSS theming is applied to all CSS
 * files the web application requests.
 */
public class WebAppServlet extends HttpServlet {

	private static final long serialVersionUID = 8177252011529540484L;
	private static final Logger logger = LoggerFactory
			.getLogger(WebAppServlet.class);
	private static final String INDEX_HTML = "index.html";
	/**
	 * Pass-through converter that returns the input stream unchanged; used for non-CSS files and
	 * for CSS when no runtime is found.
	 */
	private static final ResourceConverter NOOP_CONVERTER = (InputStream input) -> input;
	private transient ServletContext context;
	private final WebAppRuntimeProvider runtime = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider();

	@Override
	public void init(ServletConfig config) throws ServletException {
		// Keeps the context for doGet, which reads its context path on every request.
		context = config.getServletContext();
		super.init(config);
	}

	@Override
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		// difference returns the URI from the first character where it departs from the context
		// path, e.g. context "/x4" and URI "/x4/app/main.css" give "/app/main.css".
		String resourcePath = StringUtils.difference(context.getContextPath(),
				request.getRequestURI());
		String[] urlPaths = resourcePath.split("/");
		// Splitting "/app/main.css" gives ["", "app", "main.css"], so lastPart is "main.css"; a
		// path of only slashes splits to an empty array and falls back to index.html.
		String lastPart = urlPaths.length == 0 ? INDEX_HTML : urlPaths[urlPaths.length - 1];
		ResourceResponse resourceResponse = new ResourceResponse(context,
				request, response);
		try {
			// A last segment without a dot, such as "/app/settings", is treated as a client route
			// and answered with index.html.
			if (lastPart.contains(".") && !lastPart.equals(INDEX_HTML)) {
				ResourceConverter converter = NOOP_CONVERTER;
				if (lastPart.endsWith(".css")) {
					String appName = extractAppName(request);
					// The app comes from the "app" query parameter and the language from the
					// Content-Language header; if no runtime matches, the CSS is served unthemed.
					converter = runtime
						.getWebAppRuntime(appName, request.getHeader("Content-Language"))
						.<ResourceConverter>map(webAppRuntime -> new CssThemeConverter(webAppRuntime, lastPart))
						.orElseGet(() -> NOOP_CONVERTER);
				// Only CSS is sent through send; other files and the index go through sendCached.
				resourceResponse.send(converter, resourcePath);
				} else {
					resourceResponse.sendCached(converter, resourcePath);
				}
			} else {
				resourceResponse.sendCached(getIndexConverter(request), "/" + INDEX_HTML);
			}
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
			response.setStatus(Response.Status.INTERNAL_SERVER_ERROR.getStatusCode());
		}
	}

	private String extractAppName(HttpServletRequest request) {
		return request.getParameter("app");
	}

	private IndexConverter getIndexConverter(HttpServletRequest request) {
		String applicationPath = StringUtils.difference(request.getContextPath(),
				request.getRequestURI());
		// The unmatched part of the URI is exposed to the page as the application-path meta tag.
		return new IndexConverter(applicationPath);
	}

	private static final class IndexConverter implements ResourceConverter {

		private final String applicationPath;

		private IndexConverter(String applicationPath) {
			this.applicationPath = applicationPath;
		}

		@Override
		public InputStream convert(InputStream input) throws IOException {
			// The try-with-resources closes the caller's stream once parsing is done, and the
			// method returns a new in-memory stream.
			try (InputStream closeInputStream = input) {
				Document document = Jsoup.parse(closeInputStream, StandardCharsets.UTF_8.name(), "/");
				// The first stylesheet link in the head is taken out of the markup, and its href
				// is written back at the end as the main-css meta tag.
				Element mainCss = document.head().selectFirst("link[rel='stylesheet']");
				mainCss.remove();
				// The element with id "append" receives the generated loader code.
				Element baseScript = document.getElementById("append");
				Elements scripts = document.getElementsByTag("script");
				StringBuilder oldBrowserScripts = new StringBuilder();
				// Scripts whose src ends in ".js" and contains "-es5" (e.g. "main-es5.js") go into
				// the legacy branch. All other .js sources (e.g. "main.js") go into the modern
				// branch below.
				scripts.stream()
					.filter(e -> e.attr("src").endsWith(".js"))
					.map(s -> s.attr("src"))
					.filter(s -> s.contains("-es5"))
					.forEach(s -> oldBrowserScripts
						.append("\n var script = document.createElement('script');script.src = '" + s + "';document.body.appendChild(script);"));
				StringBuilder newBrowserScripts = new StringBuilder();
				scripts.stream()
					.filter(e -> e.attr("src").endsWith(".js"))
					.map(s -> s.attr("src"))
					.filter(s -> !s.contains("-es5"))
					.forEach(s -> newBrowserScripts
						.append("\n var script = document.createElement('script');script.src = '" + s + "';document.body.appendChild(script);"));
				// All script tags with a .js src are then removed, so each bundle is loaded only
				// by the generated code; inline scripts stay.
				scripts.stream()
					.filter(e -> e.attr("src").endsWith(".js"))
					.forEach(Node::remove);
				// The regex matches Internet Explorer user agents (MSIE n or Trident with rv:),
				// which load the ES5 bundles; every other browser loads the modern ones.
				baseScript.appendText(
						"if(/MSIE \\d|Trident.*rv:/.test(navigator.userAgent)){"
								+ oldBrowserScripts.toString() + "} else {"
								+ newBrowserScripts.toString() + "}");
				document.head().appendElement("meta").attr("name", "application-path").attr("content",applicationPath);
				document.head().appendElement("meta").attr("name", "main-css").attr("content", mainCss.attr("href"));
				return new ByteArrayInputStream(document.html().getBytes(StandardCharsets.UTF_8));
			}
		}

	}

}
