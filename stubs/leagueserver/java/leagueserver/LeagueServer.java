/*
 * Stand-in for the league server that ScoreActivity asks for a league's table, top scorers and
 * fixtures (POST .../api/listdatagrup.php and .../api/listdata.php, form field "liga"), which can't
 * be had. It reads each league from its own data file beside this class (<liga>.txt), computes the
 * table and the scorers' tallies from the played matches, and answers with the JSON fields that
 * ScoreActivity reads. An unknown league answers empty lists.
 */
package leagueserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeagueServer {

    private final HttpServer server;

    public LeagueServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String json = null;
        if ("POST".equals(exchange.getRequestMethod())) {
            String liga = form(exchange.getRequestBody()).get("liga");
            if (path.endsWith("/api/listdatagrup.php")) {
                json = standings(new League(liga));
            } else if (path.endsWith("/api/listdata.php")) {
                json = fixtures(new League(liga));
            }
        }
        byte[] body = (json == null ? "" : json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(json == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        Map<String, String> fields = new HashMap<String, String>();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return fields;
    }

    // table rows ordered by points, then goal difference, then goals for; scorers most goals first
    private static String standings(League league) {
        Map<String, int[]> table = new LinkedHashMap<String, int[]>(); // P, W, D, L, GF, GA, points
        for (String code : league.teams.keySet()) {
            table.put(code, new int[7]);
        }
        for (String[] m : league.matches) {
            if (m.length < 6) {
                continue;
            }
            int home = Integer.parseInt(m[4]);
            int away = Integer.parseInt(m[5]);
            record(table.get(m[2]), home, away);
            record(table.get(m[3]), away, home);
        }
        List<Map.Entry<String, int[]>> rows = new ArrayList<Map.Entry<String, int[]>>(table.entrySet());
        rows.sort(Comparator.comparingInt((Map.Entry<String, int[]> e) -> e.getValue()[6])
                .thenComparingInt(e -> e.getValue()[4] - e.getValue()[5])
                .thenComparingInt(e -> e.getValue()[4]).reversed());
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = 0; i < rows.size(); i++) {
            int[] t = rows.get(i).getValue();
            String code = rows.get(i).getKey();
            object(json, i, "ID", "" + (i + 1), "TEAM_NAME", league.teams.get(code), "CODE", code,
                    "P", "" + t[0], "W", "" + t[1], "D", "" + t[2], "L", "" + t[3],
                    "GF", "" + t[4], "GA", "" + t[5], "POINT", "" + t[6]);
        }
        Map<String, Integer> tally = new LinkedHashMap<String, Integer>();
        for (String[] goal : league.goals) {
            tally.merge(goal[2], 1, Integer::sum);
        }
        List<Map.Entry<String, Integer>> scorers = new ArrayList<Map.Entry<String, Integer>>(tally.entrySet());
        scorers.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        json.append("],\"datatopscore\":[");
        for (int i = 0; i < scorers.size(); i++) {
            object(json, i, "ID", "" + (i + 1), "NAME", scorers.get(i).getKey(), "QTY", "" + scorers.get(i).getValue());
        }
        return json.append("]}").toString();
    }

    private static void record(int[] team, int goalsFor, int goalsAgainst) {
        team[0]++;
        team[goalsFor > goalsAgainst ? 1 : goalsFor == goalsAgainst ? 2 : 3]++;
        team[4] += goalsFor;
        team[5] += goalsAgainst;
        team[6] += goalsFor > goalsAgainst ? 3 : goalsFor == goalsAgainst ? 1 : 0;
    }

    // a match not yet played has "?" as both scores
    private static String fixtures(League league) {
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = 0; i < league.matches.size(); i++) {
            String[] m = league.matches.get(i);
            boolean played = m.length >= 6;
            object(json, i, "ID", m[0], "DDATE", m[1], "HOME_TEAM", m[2], "AWAY_TEAM", m[3],
                    "HT_SCORE", played ? m[4] : "?", "AT_SCORE", played ? m[5] : "?");
        }
        return json.append("]}").toString();
    }

    private static void object(StringBuilder json, int index, String... fields) {
        json.append(index > 0 ? ",{" : "{");
        for (int i = 0; i < fields.length; i += 2) {
            json.append(i > 0 ? "," : "").append(quote(fields[i])).append(':').append(quote(fields[i + 1]));
        }
        json.append('}');
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    // One league's data file: lines "team|code|name", "match|id|kick-off (UTC)|home|away[|home goals|away goals]"
    // and "goal|match id|scorer"; '#' starts a comment.
    private static class League {
        final Map<String, String> teams = new LinkedHashMap<String, String>();
        final List<String[]> matches = new ArrayList<String[]>();
        final List<String[]> goals = new ArrayList<String[]>();

        League(String liga) throws IOException {
            InputStream in = liga == null || !liga.matches("\\w+") ? null : LeagueServer.class.getResourceAsStream(liga + ".txt");
            if (in == null) {
                return;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    String[] f = line.trim().split("\\|");
                    if (f[0].equals("team")) {
                        teams.put(f[1], f[2]);
                    } else if (f[0].equals("match")) {
                        matches.add(Arrays.copyOfRange(f, 1, f.length));
                    } else if (f[0].equals("goal")) {
                        goals.add(f);
                    }
                }
            }
        }
    }
}
