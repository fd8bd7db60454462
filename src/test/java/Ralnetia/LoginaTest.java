/*
 * Covers start-up, registration, login and the main menu. The server is started once with three
 * accounts, and jon is registered once for the whole class; other tests delete and re-register ane
 * or miren as they need. Registration takes its PIN from the authorize page the window links to,
 * through Proba.pina. Failures are checked by the dialog texts Proba records and by rows in
 * Erabiltzailea.
 */
package Ralnetia;

import static Ralnetia.Proba.*;
import static org.junit.Assert.*;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

/** Start, registration, login and the main menu, against the Twitter stand-in. */
public class LoginaTest {

	@BeforeClass
	public static void hasi() throws Exception {
		ordezkoaAbiarazi(15, "user 1001 ane", "user 1002 jon", "user 1003 miren", "tweet 1 jon 5 kaixo");
		erregistratu("jon", "jonpass");
	}

	@Test
	public void erregistroa() throws Exception {
		new KonfigurazioKontsulta().borratuDena("ane");
		// berrabiarazi closes every window and drops the Aplikazioa instance, so this begins as a
		// new start of the program.
		berrabiarazi();
		klik(new Logina(), "Erregistratu");
		Erregistratu e = (Erregistratu) Aplikazioa.getInstantzia().getErregistratu();
		// The PIN is read from the window's link before the fields are filled.
		String pina = pina(e, "ane");
		bete(e, "ane", "pasa", "pasa", "");
		klik(e, "Erresgistroa bukatu");
		assertEquals("Ez dituzu datu guztiak sartu", azkenMezua());
		bete(e, "ane", "pasa", "besterik", pina);
		klik(e, "Erresgistroa bukatu");
		assertEquals("Barkatu! Pasahitzak ez dira bardinak! Saiatu berriro!", azkenMezua());
		// Any PIN but the right one: 1111111 if the right one happens to be 0000000.
		bete(e, "ane", "pasa", "pasa", "0000000".equals(pina) ? "1111111" : "0000000");
		klik(e, "Erresgistroa bukatu");
		assertEquals("PIN INCORRECTO", azkenMezua());
		bete(e, "ane", "pasa", "pasa", pina);
		klik(e, "Erresgistroa bukatu");
		assertEquals("Kaixo ane!", ((JLabel) eremua(leihoa(MenuNagusia.class), "lblKaixo")).getText());
		// The password is stored as its SHA1 hash.
		assertEquals(1, zenbat("SELECT count(*) FROM Erabiltzailea WHERE Erabiltzaile_izena='ane' AND pasahitza=SHA1('pasa')"));

		// The same name again: the program's message, and back to the login window.
		berrabiarazi();
		// Registering a name that already exists leaves the login window showing.
		erregistratu(new Logina(), "ane", "x", "Euskera");
		assertTrue(azkenMezua().startsWith("Aplikazio honetan erregistratuta zaude"));
		assertNotNull(leihoa(Logina.class));
		// ...and another account registers from that login window, with a new request token.
		new KonfigurazioKontsulta().borratuDena("miren");
		erregistratu(leihoa(Logina.class), "miren", "m", "Euskera");
		assertEquals("Kaixo miren!", ((JLabel) eremua(leihoa(MenuNagusia.class), "lblKaixo")).getText());
		assertEquals(1, zenbat("SELECT count(*) FROM Erabiltzailea WHERE Erabiltzaile_izena='miren'"));
	}

	@Test(timeout = 30000)
	public void erregistroaEgitekoHutsegiteak() throws Exception {
		// A wrong Twitter name, and the dialog that asks it again closed: nobody is registered, and
		// a new registration from the login window works.
		new KonfigurazioKontsulta().borratuDena("ane");
		berrabiarazi();
		klik(new Logina(), "Erregistratu");
		Erregistratu e = (Erregistratu) Aplikazioa.getInstantzia().getErregistratu();
		// The Twitter name anne differs from ane, whose PIN is typed.
		bete(e, "anne", "pasa", "pasa", pina(e, "ane"));
		klik(e, "Erresgistroa bukatu");
		assertTrue(azkenMezua().startsWith("Barkatu! Zure izena txarto jarri duzu!"));
		assertEquals(0, zenbat("SELECT count(*) FROM Erabiltzailea WHERE Erabiltzaile_izena='ane'"));
		// The login window left showing after the failure registers ane normally.
		erregistratu(leihoa(Logina.class), "ane", "pasa", "Euskera");
		assertEquals(1, zenbat("SELECT count(*) FROM Erabiltzailea WHERE Erabiltzaile_izena='ane'"));
		new KonfigurazioKontsulta().borratuDena("ane");

		// Twitter does not answer: the window opens without a link, and finishing gives up with a message.
		String[] helbideak = { System.getProperty("twitter4j.oauth.requestTokenURL"), System.getProperty("twitter4j.oauth.accessTokenURL") };
		try {
			System.setProperty("twitter4j.oauth.requestTokenURL", "http://127.0.0.1:9/");
			berrabiarazi();
			klik(new Logina(), "Erregistratu");
			// With the request token URL broken, the window gets no link, so setURL is never
			// called and the tooltip stays null.
			assertNull(bilatu(Aplikazioa.getInstantzia().getErregistratu(), URLabel.class, null).getToolTipText());
			System.setProperty("twitter4j.oauth.requestTokenURL", helbideak[0]);
			// Now the request token works and only the access token URL is broken.
			System.setProperty("twitter4j.oauth.accessTokenURL", "http://127.0.0.1:9/");
			berrabiarazi();
			klik(new Logina(), "Erregistratu");
			e = (Erregistratu) Aplikazioa.getInstantzia().getErregistratu();
		} finally {
			System.setProperty("twitter4j.oauth.requestTokenURL", helbideak[0]);
			System.setProperty("twitter4j.oauth.accessTokenURL", helbideak[1]);
		}
		// The PIN typed does not matter, since finishing cannot complete; a message is shown and
		// no user is stored.
		bete(e, "ane", "pasa", "pasa", "1234567");
		klik(e, "Erresgistroa bukatu");
		assertNotNull(azkenMezua());
		assertEquals(0, zenbat("SELECT count(*) FROM Erabiltzailea WHERE Erabiltzaile_izena='ane'"));
	}

	@Test
	public void bigarrenKontua() throws Exception {
		new KonfigurazioKontsulta().borratuDena("miren");
		erregistratu("ane", "pasa");
		// A settings window is made for ane before the switch, and the later one for miren must
		// show miren's name and token.
		Aplikazioa.getInstantzia().getKonfigurazioa();
		klik(leihoa(MenuNagusia.class), "Erabiltzailea aldatu");
		erregistratu(leihoa(Logina.class), "miren", "m", "Ingelera");
		MenuNagusia menua = leihoa(MenuNagusia.class);
		assertEquals("Hello miren!", ((JLabel) eremua(menua, "lblKaixo")).getText());
		Konfigurazioa k = (Konfigurazioa) Aplikazioa.getInstantzia().getKonfigurazioa();
		assertNotNull(bilatu(k, JLabel.class, "Name:  miren"));
		assertNotNull(bilatu(k, JLabel.class, "Token:  " + exec("SELECT AccessToken FROM Konfigurazioa WHERE Erabiltzaile_izena='miren'").get(0)));
		// The menu is now in English, so its switch-user button reads Change user.
		klik(menua, "Change user");
		JComboBox<?> izenak = (JComboBox<?>) eremua(leihoa(Logina.class), "desplegablea");
		// Both registered accounts are offered in the login list.
		for (String izena : new String[] { "ane", "miren" })
			assertNotEquals(izena, -1, ((DefaultComboBoxModel<?>) izenak.getModel()).getIndexOf(izena));
	}

	@Test
	public void hasieraEtaLogina() throws Exception {
		berrabiarazi();
		JComboBox<?> izenak = (JComboBox<?>) eremua(new Logina(), "desplegablea");
		// The list follows the order of the Erabiltzailea query, shifted by one entry at index 0.
		assertEquals("jon", izenak.getItemAt(1 + exec("SELECT Erabiltzaile_izena FROM Erabiltzailea").indexOf("jon")));

		sartu("jon", "okerra");
		assertEquals("Barkatu! Pasahitza txarto sartu duzu, barriro saiatu!", azkenMezua());
		// A wrong password keeps the menu from opening.
		assertFalse(leihoa(JFrame.class) instanceof MenuNagusia);

		MenuNagusia menua = sartu("jon", "jonpass");
		assertTrue(menua.isShowing());
		assertEquals("Kaixo jon!", ((JLabel) eremua(menua, "lblKaixo")).getText());
	}

	@Test
	public void menuNagusia() throws Exception {
		MenuNagusia menua = sartu("jon", "jonpass");
		// Each pair is a menu button text and the simple class name of the window it opens.
		String[][] botoiak = { { "Babes kopia egin", "BabesKopiaEgin" }, { "Babes kopiak ikusi", "TweetakIkusi" },
				{ "Babes kopiak borratu", "KopiakBorratu" }, { "Babes kopiak exportatu", "BabeskopiakExportatu" },
				{ "Konfigurazioa", "Konfigurazioa" }, { "Babes kopiak inportatu", "BabeskopiakInportatu" } };
		for (String[] b : botoiak) {
			klik(menua, b[0]);
			assertEquals(b[1], leihoa(JFrame.class).getClass().getSimpleName());
			assertFalse(menua.isShowing());
			// The opened window is closed and the menu shown again before the next button.
			leihoa(JFrame.class).dispose();
			menua.setVisible(true);
		}
		klik(menua, "Erabiltzailea aldatu");
		// Switching user opens the login window and hides the menu.
		assertTrue(leihoa(JFrame.class) instanceof Logina);
		assertFalse(menua.isShowing());
	}
}
