/*
 * Drives the backup window end to end. Each test gives Proba.ordezkoaAbiarazi data lines and a
 * limit for the local server, registers a user, and chooses kinds and an option through kopiatu.
 * It then checks the dialog texts Proba records and the rows stored in Tweet, MezuZuzenak and
 * Orriak_kontrolatu. Two tests lower the limit to 2 so that a copy stops partway, then check how a
 * later copy or login treats it.
 */
package Ralnetia;

import static Ralnetia.Proba.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import org.junit.Test;

/** Backups with their options, after a change of user, and the resume after the limit. */
public class KopiaTest {

	/** ane: 25 tweets (5 today), 3 retweets, 22 mentions by jon (4 today), 3 favourites, 23 received (3 today) and 4 sent messages (1 today); jon: 5 tweets. */
	static void datuak(int muga) throws Exception {
		List<String> l = new ArrayList<>(List.of("user 1001 ane", "user 1002 jon"));
		// Time field: i 0–19 give 3000 + (20 − i) × 60, so 4200 for i = 0 and 3060 for i = 19; i
		// 20–24 give 0, the five tweets the gaurkoak test counts as today's.
		for (int i = 0; i < 25; i++)
			l.add("tweet " + (100 + i) + " ane " + (i >= 20 ? 0 : 3000 + (20 - i) * 60) + " ane-ren tweeta " + i);
		// Retweet times 4000, 3999 and 3998 are nonzero, so Gaurkoak skips them, while Denak
		// counts them as Tweeta too: 25 + 3 = 28 in denakEtaAzkenKopiatik.
		for (int i = 0; i < 3; i++)
			l.add("retweet " + (130 + i) + " ane " + (4000 - i) + " RT @jon: bat");
		// jon's tweets mention @ane; i 18–21 get time 0, the four mentions of today.
		for (int i = 0; i < 22; i++)
			l.add("tweet " + (200 + i) + " jon " + (i >= 18 ? 0 : 3000 + (18 - i) * 60) + " kaixo @ane " + i);
		// The favourites are ids 200–202, three of jon's mentions above.
		for (int i = 0; i < 3; i++)
			l.add("fav ane " + (200 + i));
		for (int i = 0; i < 23; i++)
			l.add("dm " + (300 + i) + " jon ane " + (i >= 20 ? 0 : 3000 + (20 - i) * 60) + " mezua " + i);
		for (int i = 0; i < 4; i++)
			l.add("dm " + (400 + i) + " ane jon " + (i == 3 ? 0 : 3000 - i) + " erantzuna " + i);
		// jon's own tweets mention nobody; when the copy is made as jon, they add to his 22
		// mentions: 22 + 5 = 27.
		for (int i = 0; i < 5; i++)
			l.add("tweet " + (500 + i) + " jon " + (100 - i) + " jon-en tweeta " + i);
		ordezkoaAbiarazi(muga, l.toArray(new String[0]));
	}

	/**
	 * doClick toggles each box and fires its listeners, so naming a box that is already ticked
	 * clears it; a null aukera leaves the radio buttons as they are.
	 */
	static void kopiatu(String aukera, String... motak) throws Exception {
		BabesKopiaEgin b = Aplikazioa.getInstantzia().getBabesKopiakEgin();
		for (String mota : motak)
			bilatu(b, JCheckBox.class, mota).doClick(0);
		if (aukera != null)
			bilatu(b, JRadioButton.class, aukera).setSelected(true);
		klik(b, "Kopiatu");
	}

	static int tweetak(String izena, String mota) throws Exception {
		// mota is pasted in as a column name; a row counts when that column holds 'bai'.
		return zenbat("SELECT count(*) FROM Tweet WHERE Erabiltzaile_izena=? AND " + mota + "='bai'", izena);
	}

	static int mezuak(String izena, String zutabea) throws Exception {
		// izena is bound twice, as owner and as the column's value, so NoriBidalia counts what
		// izena received and NorkIdatzia what izena wrote.
		return zenbat("SELECT count(*) FROM MezuZuzenak WHERE Erabiltzaile_izena=? AND " + zutabea + "=?", izena, izena);
	}

	@Test
	public void denakEtaAzkenKopiatik() throws Exception {
		datuak(15);
		erregistratu("ane", "p");
		kopiatu("Denak", "Denak");
		assertEquals("Kopia eginda.", azkenMezua());
		assertEquals(28, tweetak("ane", "Tweeta"));
		assertEquals(3, tweetak("ane", "RT"));
		assertEquals(22, tweetak("ane", "Mentzioa"));
		assertEquals(3, tweetak("ane", "Faboritoa"));
		assertEquals(23, mezuak("ane", "NoriBidalia"));
		assertEquals(4, mezuak("ane", "NorkIdatzia"));

		// Each new line has time 0; gehitu moves the file's modification time ahead so the server
		// reads it again.
		gehitu("tweet 600 ane 0 berria", "tweet 601 jon 0 @ane berria", "dm 602 jon ane 0 berria", "dm 603 ane jon 0 berria");
		kopiatu("Azken kopiatik", "Denak");
		// Each count rises by exactly one (28 to 29, 22 to 23, 23 to 24, 4 to 5), so the earlier
		// items are not stored a second time.
		assertEquals(29, tweetak("ane", "Tweeta"));
		assertEquals(23, tweetak("ane", "Mentzioa"));
		assertEquals(24, mezuak("ane", "NoriBidalia"));
		assertEquals(5, mezuak("ane", "NorkIdatzia"));
	}

	@Test
	public void gaurkoak() throws Exception {
		datuak(15);
		erregistratu("ane", "p");
		kopiatu("Gaurkoak", "Tweetak", "Mentzioak", "Jasotako mezu zuzenak", "Idatzitako mezu zuzenak");
		// Only items with time 0 are copied: tweets 120–124, mentions 218–221, received messages
		// 320–322 and sent message 403.
		assertEquals(5, tweetak("ane", "Tweeta"));
		assertEquals(4, tweetak("ane", "Mentzioa"));
		assertEquals(3, mezuak("ane", "NoriBidalia"));
		assertEquals(1, mezuak("ane", "NorkIdatzia"));
	}

	@Test
	public void aukeraOkerrak() throws Exception {
		datuak(15);
		erregistratu("ane", "p");
		kopiatu(null);
		assertEquals("Ez duzu aukeratu zer kopiatu.", azkenMezua());
		kopiatu(null, "Tweetak");
		assertEquals("Aukeratu noizkoak kopiatu.", azkenMezua());
		kopiatu("Azken kopiatik");
		assertTrue(azkenMezua().startsWith("'Tweeta' mota honetako kopiarik ez duzu egin"));
		assertEquals(0, zenbat("SELECT count(*) FROM Tweet WHERE Erabiltzaile_izena='ane'"));
	}

	@Test
	public void erabiltzaileAldaketa() throws Exception {
		datuak(15);
		erregistratu("jon", "j");
		erregistratu("ane", "p");
		klik(leihoa(MenuNagusia.class), "Erabiltzailea aldatu");
		sartu(leihoa(Logina.class), "jon", "j");
		kopiatu("Denak", "Tweetak");
		assertEquals(27, tweetak("jon", "Tweeta"));
		assertEquals(27, zenbat("SELECT count(*) FROM Tweet WHERE Erabiltzaile_izena='jon' AND Norena='jon'"));
		assertEquals(0, zenbat("SELECT count(*) FROM Tweet WHERE Erabiltzaile_izena='ane'"));
	}

	@Test
	public void hutsikDaudenMotak() throws Exception {
		// Kinds with nothing to copy end as finished copies too.
		ordezkoaAbiarazi(15, "user 1001 ane", "tweet 100 ane 5 bat");
		erregistratu("ane", "p");
		kopiatu("Denak", "Faboritoak");
		// The favourites copy ends with one Orriak_kontrolatu row, Aukera azkenKopiatik and
		// Azken_orria 1, though the data hold no favourites.
		assertEquals(List.of("azkenKopiatik|1"), exec("SELECT concat_ws('|', Aukera, Azken_orria) FROM Orriak_kontrolatu WHERE Erabiltzaile_izena='ane'"));
	}

	@Test
	public void mezuakMugarenOndoren() throws Exception {
		// Messages stopped at the limit, copied 23 hours ago and no tweets copied: the next login waits.
		List<String> l = new ArrayList<>(List.of("user 1001 ane", "user 1002 jon"));
		for (int i = 0; i < 45; i++)
			l.add("dm " + (300 + i) + " jon ane " + (5000 - i) + " mezua " + i);
		// With limit 2, the copy of 45 messages stops at 40.
		ordezkoaAbiarazi(2, l.toArray(new String[0]));
		erregistratu("ane", "p");
		kopiatu("Denak", "Jasotako mezu zuzenak");
		assertEquals(40, mezuak("ane", "NoriBidalia"));
		exec("UPDATE MezuZuzenak SET KopiaMomentua = NOW() - INTERVAL 23 HOUR WHERE Erabiltzaile_izena=?", "ane");
		assertNotNull(sartu("ane", "p"));
		// sartu calls berrabiarazi, which clears mezuak, so index 1 is the second dialog of this
		// login.
		assertTrue(mezuak.get(1).startsWith("Azken kopia duela 24 ordu baino gutxiago"));
		assertEquals(40, mezuak("ane", "NoriBidalia"));
	}

	@Test
	public void mugarenOndorenJarraitu() throws Exception {
		List<String> l = new ArrayList<>(List.of("user 1001 ane"));
		for (int i = 0; i < 45; i++)
			l.add("tweet " + (100 + i) + " ane " + (5000 - i) + " tweeta " + i);
		ordezkoaAbiarazi(2, l.toArray(new String[0]));
		erregistratu("ane", "p");
		kopiatu("Denak", "Tweetak");
		assertTrue(mezuak.get(mezuak.size() - 2).startsWith("Tweeta kopiak ez dira egiten jarraituko"));
		assertEquals(40, tweetak("ane", "Tweeta"));
		assertEquals("bai", exec("SELECT Errorea FROM Orriak_kontrolatu WHERE Erabiltzaile_izena='ane'").get(0));
		kopiatu("Denak", "Tweetak");
		assertEquals("Ezin da kopiarik egin: geratutako kopia bat dago.", azkenMezua());

		// Next login, under a day after the copy: wait. Copies of one kind only do not stop the menu.
		assertNotNull(sartu("ane", "p"));
		assertTrue(mezuak.get(1).startsWith("Azken kopia duela 24 ordu baino gutxiago"));
		assertEquals(40, tweetak("ane", "Tweeta"));

		// A day later the login resumes the stopped kind and it ends complete.
		ordezkoaAbiarazi(15);
		// Moving every copy time back a day puts the last copy more than 24 hours before the next
		// login.
		exec("UPDATE Tweet SET KopiaMomentua = KopiaMomentua - INTERVAL 1 DAY WHERE Erabiltzaile_izena=?", "ane");
		assertNotNull(sartu("ane", "p"));
		assertTrue(mezuak.get(1).startsWith("24 ordu pasatu dira"));
		assertEquals(45, tweetak("ane", "Tweeta"));
		assertEquals("ez", exec("SELECT Errorea FROM Orriak_kontrolatu WHERE Erabiltzaile_izena='ane'").get(0));
	}
}
