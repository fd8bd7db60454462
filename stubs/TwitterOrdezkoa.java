// STAND-IN: a small local replacement of Twitter's REST API and sign-in, for running and testing
// Ralnetia without Twitter. Not Twitter: signatures are not checked, and it serves only the calls
// that Ralnetia makes, computed from a data file.
//
// Run: java [-Dmuga=15] [-Dleihoa=900] stubs/TwitterOrdezkoa.java DATA_FILE [PORT]   (PORT 8089)
// muga calls per account and endpoint in leihoa seconds; past it the answer is HTTP 429.
// The data file (re-read when it changes) has one item a line, times in minutes before the start:
//   user ID NAME                    an account that can sign in
//   tweet ID AUTHOR MINUTES TEXT    a tweet (ids grow with time); "@name" in TEXT mentions name
//   retweet ID AUTHOR MINUTES TEXT  a retweet made by AUTHOR
//   fav NAME TWEET_ID               NAME has favourited the tweet
//   dm ID FROM TO MINUTES TEXT      a direct message
//   follow FOLLOWER FOLLOWED
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves each HTTP request by re-reading the data file when it changes and merging query, body and
 * OAuth header parameters. It answers the three OAuth steps itself and passes every other path to
 * api, which checks the access token, counts calls per account and endpoint in a sliding window,
 * and builds JSON by hand from the loaded items.
 */
public class TwitterOrdezkoa {

	record Item(String mota, long id, String nork, String nori, long data, String testua) {}

	static final long HASIERA = System.currentTimeMillis();
	static File fitxategia;
	static long aldatua = -1;
	static Map<String, Long> erabiltzaileak = new LinkedHashMap<>();
	static List<Item> itemak = new ArrayList<>();
	static List<String[]> faboritoak = new ArrayList<>();
	static List<String[]> jarraipenak = new ArrayList<>();
	static Set<String> requestTokenak = new HashSet<>();
	static Map<String, List<Long>> deiak = new HashMap<>();
	static int muga = Integer.getInteger("muga", 15);
	static long leihoa = Long.getLong("leihoa", 900) * 1000;
	static Random random = new Random();

	public static void main(String[] args) throws IOException {
		fitxategia = new File(args[0]);
		kargatu();
		int portua = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", portua), 0);
		server.createContext("/", TwitterOrdezkoa::erantzun);
		server.start();
		System.out.println("Twitter stand-in on http://127.0.0.1:" + portua + "/");
	}

	static synchronized void kargatu() throws IOException {
		if (fitxategia.lastModified() == aldatua)
			return;
		aldatua = fitxategia.lastModified();
		erabiltzaileak.clear();
		itemak.clear();
		faboritoak.clear();
		jarraipenak.clear();
		for (String lerroa : Files.readAllLines(fitxategia.toPath(), StandardCharsets.UTF_8)) {
			String[] z = lerroa.trim().split(" +", 6);
			if (z[0].isEmpty() || z[0].startsWith("#"))
				continue;
			switch (z[0]) {
			case "user" -> erabiltzaileak.put(z[2], Long.parseLong(z[1]));
			case "tweet", "retweet" -> itemak.add(new Item(z[0], Long.parseLong(z[1]), z[2], null, data(z[3]), lerroa.trim().split(" +", 5)[4]));
			case "dm" -> itemak.add(new Item("dm", Long.parseLong(z[1]), z[2], z[3], data(z[4]), z[5]));
			case "fav" -> faboritoak.add(new String[] { z[1], z[2] });
			case "follow" -> jarraipenak.add(new String[] { z[1], z[2] });
			default -> throw new IOException("Unknown line: " + lerroa);
			}
		}
		itemak.sort((a, b) -> Long.compare(b.id(), a.id()));
	}

	static long data(String minutuak) {
		return HASIERA - Long.parseLong(minutuak) * 60000;
	}

	static long idLortu(String izena) {
		return erabiltzaileak.getOrDefault(izena, 9000000L + Math.abs(izena.hashCode() % 1000000));
	}

	static void erantzun(HttpExchange h) throws IOException {
		try {
			kargatu();
			Map<String, String> p = parametroak(h);
			String bidea = h.getRequestURI().getPath();
			if (bidea.endsWith("/oauth/request_token")) {
				String token = "rt" + Long.toHexString(random.nextLong());
				requestTokenak.add(token);
				bidali(h, 200, "text/plain", "oauth_token=" + token + "&oauth_token_secret=s" + token + "&oauth_callback_confirmed=true");
			} else if (bidea.endsWith("/oauth/authorize")) {
				StringBuilder orria = new StringBuilder("<html><body><h1>Twitter stand-in: sign in</h1><ul>");
				for (String izena : erabiltzaileak.keySet())
					orria.append("<li>@").append(izena).append(": PIN ").append(pin(p.get("oauth_token"), izena)).append("</li>");
				bidali(h, 200, "text/html", orria.append("</ul></body></html>").toString());
			} else if (bidea.endsWith("/oauth/access_token")) {
				String token = p.get("oauth_token");
				for (String izena : erabiltzaileak.keySet())
					if (requestTokenak.contains(token) && pin(token, izena).equals(p.get("oauth_verifier"))) {
						requestTokenak.remove(token);
						long id = erabiltzaileak.get(izena);
						bidali(h, 200, "text/plain", "oauth_token=" + id + "-" + Long.toHexString(random.nextLong())
								+ "&oauth_token_secret=" + Long.toHexString(random.nextLong()) + "&user_id=" + id + "&screen_name=" + izena);
						return;
					}
				errorea(h, 401, 32, "Could not authenticate you.");
			} else {
				api(h, bidea.substring(bidea.indexOf("/1.1/") + 5), p);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			errorea(h, 500, 131, "Internal error");
		}
	}

	static void api(HttpExchange h, String bidea, Map<String, String> p) throws IOException {
		String kontua = kontua(p.get("oauth_token"));
		if (kontua == null) {
			errorea(h, 401, 89, "Invalid or expired token.");
			return;
		}
		synchronized (deiak) {
			List<Long> denborak = deiak.computeIfAbsent(kontua + " " + bidea, k -> new ArrayList<>());
			long orain = System.currentTimeMillis();
			denborak.removeIf(t -> t < orain - leihoa);
			if (denborak.size() >= muga) {
				errorea(h, 429, 88, "Rate limit exceeded");
				return;
			}
			denborak.add(orain);
		}
		switch (bidea) {
		case "account/verify_credentials.json" -> bidali(h, 200, "application/json", erabiltzailea(kontua));
		case "users/show.json" -> {
			// Only user_id is read here, so a request with just screen_name gets 404, unlike
			// Twitter, which also accepts screen_name.
			String izena = izena(p.get("user_id"));
			if (izena == null)
				errorea(h, 404, 50, "User not found.");
			else
				bidali(h, 200, "application/json", erabiltzailea(izena));
		}
		case "statuses/user_timeline.json" -> zerrenda(h, p, i -> !i.mota().equals("dm") && i.nork().equals(kontua));
		case "statuses/mentions_timeline.json" -> zerrenda(h, p, i -> !i.mota().equals("dm") && !i.nork().equals(kontua)
				&& i.testua().toLowerCase().matches("(?s).*@" + Pattern.quote(kontua.toLowerCase()) + "\\b.*"));
		case "favorites/list.json" -> zerrenda(h, p, i -> !i.mota().equals("dm")
				&& faboritoak.stream().anyMatch(f -> f[0].equals(kontua) && f[1].equals(String.valueOf(i.id()))));
		case "direct_messages.json" -> zerrenda(h, p, i -> i.mota().equals("dm") && i.nori().equals(kontua));
		case "direct_messages/sent.json" -> zerrenda(h, p, i -> i.mota().equals("dm") && i.nork().equals(kontua));
		case "friends/ids.json", "followers/ids.json" -> {
			// A user_id parameter is ignored here, unlike Twitter, and next_cursor is always 0, so
			// every id comes in one page.
			String nor = p.getOrDefault("screen_name", kontua);
			boolean lagunak = bidea.startsWith("friends");
			StringBuilder ids = new StringBuilder();
			for (String[] j : jarraipenak)
				if ((lagunak ? j[0] : j[1]).equals(nor))
					ids.append(ids.length() > 0 ? "," : "").append(idLortu(lagunak ? j[1] : j[0]));
			bidali(h, 200, "application/json", "{\"ids\":[" + ids + "],\"next_cursor\":0,\"next_cursor_str\":\"0\",\"previous_cursor\":0,\"previous_cursor_str\":\"0\"}");
		}
		default -> errorea(h, 404, 34, "Sorry, that page does not exist.");
		}
	}

	/** Newest first, since_id applied, then page and count (20 when not given). */
	static void zerrenda(HttpExchange h, Map<String, String> p, Predicate<Item> iragazkia) throws IOException {
		long sinceId = Long.parseLong(p.getOrDefault("since_id", "0"));
		int orria = Integer.parseInt(p.getOrDefault("page", "1"));
		int kopurua = Integer.parseInt(p.getOrDefault("count", "20"));
		List<Item> aukeratuak;
		synchronized (TwitterOrdezkoa.class) {
			aukeratuak = itemak.stream().filter(iragazkia).filter(i -> i.id() > sinceId).toList();
		}
		StringBuilder json = new StringBuilder("[");
		for (int k = (orria - 1) * kopurua; k < Math.min(aukeratuak.size(), orria * kopurua); k++)
			json.append(json.length() > 1 ? "," : "").append(itema(aukeratuak.get(k)));
		bidali(h, 200, "application/json", json.append("]").toString());
	}

	static String itema(Item i) {
		String data = "\"created_at\":\"" + dataTestua(i.data()) + "\",\"id\":" + i.id() + ",\"id_str\":\"" + i.id() + "\",\"text\":" + katea(i.testua());
		if (i.mota().equals("dm"))
			return "{" + data + ",\"sender_id\":" + idLortu(i.nork()) + ",\"recipient_id\":" + idLortu(i.nori()) + ",\"sender_screen_name\":"
					+ katea(i.nork()) + ",\"recipient_screen_name\":" + katea(i.nori()) + ",\"sender\":" + erabiltzailea(i.nork())
					+ ",\"recipient\":" + erabiltzailea(i.nori()) + "}";
		// "favorited" is always false and "retweeted" is true whenever the item is itself a
		// retweet, while Twitter reports whether the signed-in account has favourited or retweeted
		// the tweet; no retweeted_status is sent.
		return "{" + data + ",\"retweeted\":" + i.mota().equals("retweet") + ",\"favorited\":false,\"user\":" + erabiltzailea(i.nork()) + "}";
	}

	static String erabiltzailea(String izena) {
		long id = idLortu(izena);
		// User objects carry only id, screen_name, name and created_at, far fewer fields than
		// Twitter's; name repeats screen_name and created_at is the start time.
		return "{\"id\":" + id + ",\"id_str\":\"" + id + "\",\"screen_name\":" + katea(izena) + ",\"name\":" + katea(izena)
				+ ",\"created_at\":\"" + dataTestua(HASIERA) + "\"}";
	}

	static String dataTestua(long data) {
		SimpleDateFormat f = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(data);
	}

	static String katea(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray())
			b.append(c == '"' || c == '\\' ? "\\" + c : c < 32 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		return b.append('"').toString();
	}

	/** The PIN that signs request token TOKEN in as account IZENA. */
	static String pin(String token, String izena) {
		return String.format("%07d", Math.abs((token + "/" + izena).hashCode()) % 10000000);
	}

	/** An access token begins with its account's id, as Twitter's do. */
	static String kontua(String token) {
		if (token == null || !token.contains("-"))
			return null;
		return izena(token.substring(0, token.indexOf('-')));
	}

	/** The account with that id, or null. */
	static String izena(String id) {
		return erabiltzaileak.entrySet().stream().filter(e -> e.getValue().toString().equals(id)).map(Map.Entry::getKey)
				.findFirst().orElse(null);
	}

	/** Query, form body and OAuth header parameters together. */
	static Map<String, String> parametroak(HttpExchange h) throws IOException {
		Map<String, String> p = new HashMap<>();
		gehitu(p, h.getRequestURI().getRawQuery());
		gehitu(p, new String(h.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String oauth = h.getRequestHeaders().getFirst("Authorization");
		if (oauth != null && oauth.startsWith("OAuth ")) {
			Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(oauth);
			while (m.find())
				p.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
		}
		return p;
	}

	static void gehitu(Map<String, String> p, String testua) {
		if (testua == null || testua.isEmpty())
			return;
		for (String zatia : testua.split("&")) {
			String[] kv = zatia.split("=", 2);
			p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
	}

	static void errorea(HttpExchange h, int egoera, int kodea, String mezua) throws IOException {
		bidali(h, egoera, "application/json", "{\"errors\":[{\"code\":" + kodea + ",\"message\":" + katea(mezua) + "}]}");
	}

	static void bidali(HttpExchange h, int egoera, String mota, String gorputza) throws IOException {
		byte[] b = gorputza.getBytes(StandardCharsets.UTF_8);
		h.getResponseHeaders().set("Content-Type", mota + ";charset=utf-8");
		h.sendResponseHeaders(egoera, b.length);
		try (OutputStream os = h.getResponseBody()) {
			os.write(b);
		}
	}
}
