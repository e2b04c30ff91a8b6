package stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Finds the handler for a method and path; patterns name their variable segments as {name}. */
class Router {

    interface Handler {
        Object handle(StubServer.Request request, Map<String, String> path);
    }

    /** An answer to send as an HTML page rather than JSON. */
    static class Html {
        final String text;

        Html(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    static class Match {
        final Handler handler;
        final Map<String, String> params;

        Match(Handler handler, Map<String, String> params) {
            this.handler = handler;
            this.params = params;
        }
    }

    private final List<String[]> patterns = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final List<String> methods = new ArrayList<>();

    /** method is GET, POST or * for any. */
    void on(String method, String pattern, Handler handler) {
        methods.add(method);
        patterns.add(split(pattern));
        handlers.add(handler);
    }

    Match find(String method, String path) {
        String[] parts = split(path);
        for (int i = 0; i < patterns.size(); i++) {
            if (!methods.get(i).equals("*") && !methods.get(i).equals(method)) {
                continue;
            }
            String[] p = patterns.get(i);
            if (p.length != parts.length) {
                continue;
            }
            Map<String, String> params = new LinkedHashMap<>();
            boolean ok = true;
            for (int j = 0; j < p.length && ok; j++) {
                if (p[j].startsWith("{")) {
                    params.put(p[j].substring(1, p[j].length() - 1), parts[j]);
                } else {
                    ok = p[j].equals(parts[j]);
                }
            }
            if (ok) {
                return new Match(handlers.get(i), params);
            }
        }
        return null;
    }

    /** Segments of a path; empty segments (a trailing or doubled slash) are dropped. */
    private static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out.toArray(new String[0]);
    }
}
