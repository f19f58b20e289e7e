/*
 * Swaps a recording process engine into the static iXserv.INSTANCE slot, so the module under test
 * calls it instead of the real one. install must run before the requests under test and close
 * after them. Because INSTANCE is a single static field, tests that install engines must not
 * overlap. Each executeWorkflow call stores the input as UTF-8 text and the context map under the
 * full workflow name, then wraps the answer function's string as the result document.
 */
package de.lanritro.x4.server.webapp;

import de.lanritro.integration.server.api.Result;
import de.lanritro.integration.server.iXserv;
import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

/**
 * A test's own process engine behind the licence gate: put into {@code iXserv.INSTANCE} by
 * {@link #install}, it records each process's last input and context and answers from the
 * process name and the input; {@link #close} puts the previous engine back.
 */
public final class TestEngine extends iXserv implements AutoCloseable {

    private final iXserv previous;
    private final BiFunction<String, String, String> answer;
    /**
     * Keyed by full workflow name, so a later run of the same process overwrites the earlier one
     * and only the last call is kept. The maps are concurrent because executeWorkflow runs on the
     * host's request threads, not on the test thread.
     */
    private final Map<String, String> inputs = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> contexts = new ConcurrentHashMap<>();

    private TestEngine(iXserv previous, BiFunction<String, String, String> answer) {
        this.previous = previous;
        this.answer = answer;
    }

    /**
     * @param answer gives the answer XML from the workflow name (below the project, e.g.
     *               "Demo/Services/Processes/orders/list.wrf") and the input XML
     */
    public static TestEngine install(BiFunction<String, String, String> answer) {
        TestEngine engine = new TestEngine(iXserv.INSTANCE, answer);
        iXserv.INSTANCE = engine;
        return engine;
    }

    @Override
    public Result executeWorkflow(String userId, String workflowName, Map<String, Object> engineContext, X4Document input) {
        String xml = new String(input.getAsByteArray(), StandardCharsets.UTF_8);
        inputs.put(workflowName, xml);
        contexts.put(workflowName, engineContext);
        // The answer function sees the same decoded input that was just recorded, and its string
        // is encoded back to UTF-8 bytes.
        return new Result(X4DocumentFactory.createX4Document(answer.apply(workflowName, xml).getBytes(StandardCharsets.UTF_8), null, null));
    }

    /**
     * @return the last input of the process below Services/Processes, or null if it did not run
     */
    public String input(String process) {
        // Matches by suffix, so "tasks/invoice.wrf" finds
        // "Demo/Services/Processes/tasks/invoice.wrf" in any project. If several projects ran the
        // process, the map's iteration order decides which input comes back.
        return inputs.entrySet().stream().filter(e -> e.getKey().endsWith("/Services/Processes/" + process))
                .map(Map.Entry::getValue).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    public String placeholder(String process, String name) {
        // Reads the string map stored in the engine context under "__PROCESS_PLACEHOLDER"; the
        // cast is unchecked because the context is typed Map<String, Object>.
        return contexts.entrySet().stream().filter(e -> e.getKey().endsWith("/Services/Processes/" + process))
                .map(e -> ((Map<String, String>) e.getValue().get("__PROCESS_PLACEHOLDER")).get(name))
                .findFirst().orElse(null);
    }

    @Override
    public void close() {
        iXserv.INSTANCE = previous;
    }
}
