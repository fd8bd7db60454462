package Ralnetia;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helper: runs the Twitter stand-in of stubs/ on 127.0.0.1:8090, answers every modal
 * dialog with its first option (recording its message), and reaches the windows' parts.
 */
public class Proba {

	public static final List<String> mezuak = new CopyOnWriteArrayList<>();
	private static final String T = "http://127.0.0.1:8090";
	private static Process ordezkoa;
	private static Path datuak;
	private static Thread erantzulea;

	/** Starts the stand-in with these data lines and rate limit, and points twitter4j at it. */
	public static void ordezkoaAbiarazi(int muga, String... lerroak) throws Exception {
		if (ordezkoa != null) {
			ordezkoa.destroy();
			ordezkoa.waitFor();
		}
		if (lerroak.length > 0) {
			datuak = Files.createTempFile("twitter", ".txt");
			Files.write(datuak, Arrays.asList(lerroak));
		}
		ordezkoa = new ProcessBuilder("java", "-Dmuga=" + muga, "stubs/TwitterOrdezkoa.java", datuak.toString(), "8090")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		Runtime.getRuntime().addShutdownHook(new Thread(ordezkoa::destroy));
		System.setProperty("twitter4j.restBaseURL", T + "/1.1/");
		System.setProperty("twitter4j.oauth.requestTokenURL", T + "/oauth/request_token");
		System.setProperty("twitter4j.oauth.authorizationURL", T + "/oauth/authorize");
		System.setProperty("twitter4j.oauth.accessTokenURL", T + "/oauth/access_token");
		for (int i = 0; i < 150; i++) {
			try (Socket s = new Socket("127.0.0.1", 8090)) {
				break;
			} catch (IOException e) {
				Thread.sleep(200);
			}
		}
		if (erantzulea == null) {
			erantzulea = new Thread(Proba::erantzun);
			erantzulea.setDaemon(true);
			erantzulea.start();
		}
	}

	/** Posts new items: appends lines to the stand-in's data file, which it then reads again. */
	public static void gehitu(String... lerroak) throws Exception {
		Files.write(datuak, Arrays.asList(lerroak), StandardOpenOption.APPEND);
		datuak.toFile().setLastModified(System.currentTimeMillis() + 5000);
	}

	private static void erantzun() {
		while (true) {
			try {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog d && d.isShowing() && d.getContentPane().getComponentCount() > 0
							&& d.getContentPane().getComponent(0) instanceof JOptionPane p)
						SwingUtilities.invokeAndWait(() -> {
							if (d.isShowing()) {
								mezuak.add(String.valueOf(p.getMessage()));
								p.setValue(p.getOptions() != null ? p.getOptions()[0] : Integer.valueOf(JOptionPane.OK_OPTION));
							}
						});
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** As at a new start of the program: no window, and a new Aplikazioa. */
	public static void berrabiarazi() throws Exception {
		for (Window w : Window.getWindows())
			w.dispose();
		Field f = Aplikazioa.class.getDeclaredField("instantzia");
		f.setAccessible(true);
		f.set(null, null);
		mezuak.clear();
	}

	/** Registers a new user through the login and registration windows, with its right PIN. */
	public static void erregistratu(String izena, String pasahitza) throws Exception {
		new KonfigurazioKontsulta().borratuDena(izena);
		berrabiarazi();
		erregistratu(new Logina(), izena, pasahitza, "Euskera");
	}

	/** Registers from that login window, with the account's right PIN and that language. */
	public static void erregistratu(Logina l, String izena, String pasahitza, String hizkuntza) throws Exception {
		klik(l, "Erregistratu");
		Erregistratu e = (Erregistratu) Aplikazioa.getInstantzia().getErregistratu();
		bete(e, izena, pasahitza, pasahitza, pina(e, izena));
		bilatu(e, JRadioButton.class, hizkuntza).setSelected(true);
		klik(e, "Erresgistroa bukatu");
	}

	public static void bete(Erregistratu e, String izena, String p1, String p2, String pina) throws Exception {
		((JTextField) eremua(e, "testua")).setText(izena);
		((JPasswordField) eremua(e, "pasahitza1")).setText(p1);
		((JPasswordField) eremua(e, "pasahitza2")).setText(p2);
		((JTextField) eremua(e, "txtPina")).setText(pina);
	}

	/** The PIN of account izena, read from the authorize page that the window's link opens. */
	public static String pina(Erregistratu e, String izena) throws Exception {
		String url = bilatu(e, URLabel.class, null).getToolTipText();
		try (InputStream in = new URL(url).openStream()) {
			Matcher m = Pattern.compile("@" + izena + ": PIN (\\d+)").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			m.find();
			return m.group(1);
		}
	}

	/** Logs in through a new start's login window and returns the main menu. */
	public static MenuNagusia sartu(String izena, String pasahitza) throws Exception {
		berrabiarazi();
		return sartu(new Logina(), izena, pasahitza);
	}

	/** Logs in through that login window and returns the main menu. */
	public static MenuNagusia sartu(Logina l, String izena, String pasahitza) throws Exception {
		((JComboBox<?>) eremua(l, "desplegablea")).setSelectedItem(izena);
		((JPasswordField) eremua(l, "pwdPasahitza")).setText(pasahitza);
		edt(l::kargatuDatuak);
		return leihoa(MenuNagusia.class);
	}

	public static Object eremua(Object o, String izena) throws Exception {
		Field f = o.getClass().getDeclaredField(izena);
		f.setAccessible(true);
		return f.get(o);
	}

	/** The first part of that class (and text, unless null) inside c. */
	public static <K extends Component> K bilatu(Container c, Class<K> mota, String testua) {
		for (Component k : c.getComponents()) {
			String t = k instanceof AbstractButton b ? b.getText() : k instanceof JLabel l ? l.getText() : null;
			if (mota.isInstance(k) && (testua == null || testua.equals(t)))
				return mota.cast(k);
			if (k instanceof Container barne) {
				K aurkitua = bilatu(barne, mota, testua);
				if (aurkitua != null)
					return aurkitua;
			}
		}
		return null;
	}

	/** Clicks the button on the event thread, where the program's dialogs then wait for their answer. */
	public static void klik(Container c, String testua) throws Exception {
		AbstractButton b = bilatu(c, AbstractButton.class, testua);
		edt(() -> b.doClick(0));
	}

	public interface Ekintza {
		void egin() throws Exception;
	}

	public static void edt(Ekintza e) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				e.egin();
			} catch (Exception x) {
				throw new RuntimeException(x);
			}
		});
	}

	/** The newest showing window of that class. */
	public static <W extends Window> W leihoa(Class<W> mota) {
		W azkena = null;
		for (Window w : Window.getWindows())
			if (mota.isInstance(w) && w.isShowing())
				azkena = mota.cast(w);
		return azkena;
	}

	public static String azkenMezua() {
		return mezuak.isEmpty() ? null : mezuak.get(mezuak.size() - 1);
	}

	/** Runs a statement on the tests' database; a query gives its first column's values. */
	public static List<String> exec(String sql, Object... balioak) throws Exception {
		List<String> emaitza = new ArrayList<>();
		try (Connection c = DriverManager.getConnection(System.getProperty("ralnetia.db.url"), "ralnetia", "ralnetia");
				PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < balioak.length; i++)
				ps.setObject(i + 1, balioak[i]);
			if (ps.execute())
				try (ResultSet rs = ps.getResultSet()) {
					while (rs.next())
						emaitza.add(rs.getString(1));
				}
		}
		return emaitza;
	}

	public static int zenbat(String sql, Object... balioak) throws Exception {
		return Integer.parseInt(exec(sql, balioak).get(0));
	}
}
