/*
 * Tests what can be done with a finished backup: viewing and exporting the shown results,
 * exporting, deleting and importing, personal data, language and statistics. The server starts
 * once with a fixed set of data and a limit of 1000. Before each test, Proba.erregistratu
 * re-registers ane and KopiaTest.kopiatu copies everything, so each test begins from a full copy
 * whatever an earlier test deleted.
 */
package Ralnetia;

import static Ralnetia.Proba.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.toedter.calendar.JCalendar;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/** View, export, import, delete, language, statistics and personal data. */
public class KopiakErabiliTest {

	/**
	 * Each row is joined with '|' into one column because Proba.exec returns only the first
	 * column; ordering by id lets lists taken before and after an import be compared directly.
	 */
	static final String TWEETAK = "SELECT concat_ws('|', IdTweet, Norena, Testua, Data) FROM Tweet WHERE Erabiltzaile_izena='ane' ORDER BY 1";
	static final String MEZUAK = "SELECT concat_ws('|', IdMezuZuzenak, NorkIdatzia, NoriBidalia, Testua, Data) FROM MezuZuzenak WHERE Erabiltzaile_izena='ane' ORDER BY 1";
	static File karpeta;

	@BeforeClass
	public static void hasi() throws Exception {
		// ane owns tweets 10–12 and 14, the retweet 13 and today's 15; jon mentions ane in 20 and,
		// today, in 21; ane favourites miren's 22, receives messages 30 and, today, 32, and sends
		// 31; ane follows jon and miren, and jon follows ane.
		ordezkoaAbiarazi(1000, "user 1001 ane", "user 1002 jon", "user 1003 miren",
				"tweet 10 ane 3000 lehena", "tweet 11 ane 2000 bigarrena", "tweet 12 ane 1500 hirugarrena",
				"retweet 13 ane 1700 RT @jon: bat", "tweet 14 ane 1600 laugarrena", "tweet 15 ane 0 gaurkoa",
				"tweet 20 jon 1500 kaixo @ane", "tweet 21 jon 0 kaixo berriro @ane", "tweet 22 miren 1900 miren",
				"fav ane 22", "dm 30 jon ane 2500 mezua", "dm 31 ane jon 2100 erantzuna", "dm 32 jon ane 0 gaurko mezua",
				"follow ane jon", "follow ane miren", "follow jon ane");
		karpeta = Files.createTempDirectory("ralnetia").toFile();
	}

	@Before
	public void kopia() throws Exception {
		erregistratu("ane", "p");
		KopiaTest.kopiatu("Denak", "Denak");
	}

	@Test
	public void ikusiEtaIkusitakoaEsportatu() throws Exception {
		TweetakIkusi ikusi = (TweetakIkusi) Aplikazioa.getInstantzia().getTweetakIkusi();
		bilatu(ikusi, JCheckBox.class, "Data guztiak").setSelected(true);
		bilatu(ikusi, JCheckBox.class, "Jasotako mezu zuzenak").setSelected(true);
		bilatu(ikusi, JCheckBox.class, "Mentzioak").setSelected(true);
		klik(ikusi, "Bilatu");
		Bentana b = leihoa(Bentana.class);
		// Two mentions, 20 and 21, then two received messages, 30 and 32, since all dates are
		// chosen.
		assertEquals(2, bilatu(bilatu(b, Tabla.class, null), JTable.class, null).getRowCount());
		assertEquals(2, bilatu(bilatu(b, Tabla_mezuak.class, null), JTable.class, null).getRowCount());

		((JTextField) eremua(b, "pathaLekua")).setText(karpeta.getPath());
		b.izena.setText("ikusia");
		klik(b, "Exportatu");
		Workbook w = Workbook.getWorkbook(new File(karpeta, "ikusia.xls"));
		// Data rows start at row index 6, so getRows() minus 6 counts them; no sheet is made for
		// sent messages, which were not shown.
		assertEquals(2, w.getSheet("Mentzioak").getRows() - 6);
		assertEquals(2, w.getSheet("Jasotako Mezu Zuzenak").getRows() - 6);
		assertNull(w.getSheet("Bidalitako Mezu Zuzenak"));
	}

	@Test
	public void esportatuBorratuEtaInportatu() throws Exception {
		BabeskopiakExportatu e = Aplikazioa.getInstantzia().getBabeskopiakExportatu();
		((JTextField) eremua(e, "artxiboIzena")).setText("dena");
		((JTextField) eremua(e, "artxiboaGordetzekoPatha")).setText(karpeta.getPath());
		bilatu(e, JCheckBox.class, "Denak").setSelected(true);
		klik(e, "Exportatu");
		File fitxategia = new File(karpeta, "dena.xls");
		Workbook w = Workbook.getWorkbook(fitxategia);
		assertEquals(7, w.getNumberOfSheets());
		// Cell (3, 5) of Informazioa holds the account name, the same cell the handmade files
		// below fill to name their owner.
		assertEquals("ane", w.getSheet("Informazioa").getCell(3, 5).getContents());
		assertEquals(5, w.getSheet("Tweetak").getRows() - 6);
		// Column 4 of the first data row holds 31, the id of ane's only sent message.
		assertEquals("31", w.getSheet("Bidalitako Mezu Zuzenak").getCell(4, 6).getContents());
		// A folder that does not exist: a message naming it.
		((JTextField) eremua(e, "artxiboIzena")).setText("dena");
		((JTextField) eremua(e, "artxiboaGordetzekoPatha")).setText(karpeta.getPath() + "/ez-dago");
		klik(e, "Exportatu");
		assertTrue(azkenMezua().contains("ez-dago"));

		// Snapshot of ane's rows before deleting them, to compare with the rows the import
		// restores.
		List<String> tweetak = exec(TWEETAK), mezuak = exec(MEZUAK);
		new Borratu_kontsulta().denaBorratu("ane");
		MenuNagusia menua = leihoa(MenuNagusia.class);
		klik(menua, "Babes kopiak inportatu");
		BabeskopiakInportatu i = leihoa(BabeskopiakInportatu.class);
		((JTextField) eremua(i, "zabaltzekoPatha")).setText(fitxategia.getPath());
		klik(i, "Inportatu");
		assertEquals(mezuak, exec(MEZUAK));
		assertEquals(tweetak, exec(TWEETAK));

		// The default path is no spreadsheet: a message, nothing stored.
		((JTextField) eremua(i, "zabaltzekoPatha")).setText("/");
		klik(i, "Inportatu");
		assertTrue(azkenMezua().startsWith("Errorea! Ezin da artxibo hau ireki"));

		// A row whose date cannot be read is left out; the rows after it are stored.
		File okerra = new File(karpeta, "okerra.xls");
		WritableWorkbook wo = Workbook.createWorkbook(okerra);
		// The owner cell says ane; the Tweetak sheet gets a title at (0, 0) and two data rows from
		// row index 6, columns 1–4 holding owner, text, date and id.
		wo.createSheet("Informazioa", 0).addCell(new Label(3, 5, "ane"));
		WritableSheet orria = wo.createSheet("Tweetak", 1);
		orria.addCell(new Label(0, 0, "Tweeta"));
		String[][] lerroak = { { "ane", "testua", "gaur", "77" }, { "ane", "testua", "2020-01-02 13:04:05", "78" } };
		for (int r = 0; r < lerroak.length; r++)
			for (int z = 0; z < 4; z++)
				orria.addCell(new Label(z + 1, 6 + r, lerroak[r][z]));
		wo.write();
		wo.close();
		((JTextField) eremua(i, "zabaltzekoPatha")).setText(okerra.getPath());
		klik(i, "Inportatu");
		// Row index 6 is the seventh row, which the message counts from one; only tweet 78, with
		// its date as written, is stored.
		assertEquals("Errorea! Tweetak orriko 7. errenkadako data ez da zuzena.", azkenMezua());
		assertEquals(List.of("78|2020-01-02 13:04:05"), exec("SELECT concat_ws('|', IdTweet, Data) FROM Tweet WHERE IdTweet IN (77, 78) AND Erabiltzaile_izena='ane'"));

		// A file of another account stores nothing.
		File bestea = new File(karpeta, "bestea.xls");
		WritableWorkbook ww = Workbook.createWorkbook(bestea);
		ww.createSheet("Informazioa", 0).addCell(new Label(3, 5, "jon"));
		ww.createSheet("Tweetak", 1).addCell(new Label(1, 6, "jon"));
		ww.write();
		ww.close();
		// ane's rows are deleted first, so the zero count shows that the file added nothing.
		new Borratu_kontsulta().denaBorratu("ane");
		((JTextField) eremua(i, "zabaltzekoPatha")).setText(bestea.getPath());
		klik(i, "Inportatu");
		assertEquals("Errorea! Artxibo hau ez da zure kontukoa!", azkenMezua());
		assertEquals(0, zenbat("SELECT count(*) FROM Tweet WHERE Erabiltzaile_izena='ane'"));
	}

	@Test
	public void borratu() throws Exception {
		KopiakBorratu k = (KopiakBorratu) Aplikazioa.getInstantzia().getKopiakBorratu();
		klik(k, "Borratu");
		// The recorded messages serve as the failure text, to show which dialog appeared instead.
		assertEquals(mezuak.toString(), "Ez duzu ezer markatu.", azkenMezua());
		bilatu(k, JCheckBox.class, "Tweetak").setSelected(true);
		bilatu(k, JCheckBox.class, "Jasotako mezu zuzenak").setSelected(true);
		klik(k, "Borratu");
		// Deleting Tweetak and received messages leaves only ane's sent message 31; tweets 13, 20,
		// 21 and 22 stay, so only ane's own tweets 10–12, 14 and 15 go.
		assertEquals("ane", String.join(",", exec("SELECT NorkIdatzia FROM MezuZuzenak WHERE Erabiltzaile_izena='ane'")));
		assertEquals("13,20,21,22", String.join(",", exec("SELECT IdTweet FROM Tweet WHERE Erabiltzaile_izena='ane' ORDER BY 1")));
		bilatu(k, JCheckBox.class, "Denak").setSelected(true);
		klik(k, "Borratu");
		assertEquals(0, zenbat("SELECT count(*) FROM Tweet WHERE Erabiltzaile_izena='ane'")
				+ zenbat("SELECT count(*) FROM MezuZuzenak WHERE Erabiltzaile_izena='ane'"));
	}

	@Test
	public void datuPertsonalak() throws Exception {
		Konfigurazioa k = (Konfigurazioa) Aplikazioa.getInstantzia().getKonfigurazioa();
		// The labels put two spaces after the colon; the token shown is the one stored at
		// registration.
		assertNotNull(bilatu(k, JLabel.class, "Izena:  ane"));
		assertNotNull(bilatu(k, JLabel.class, "Tokena:  " + exec("SELECT AccessToken FROM Konfigurazioa WHERE Erabiltzaile_izena='ane'").get(0)));
		// Borratu removes ane from all five tables and leaves the login window as the newest
		// showing frame.
		klik(k, "Borratu");
		for (String taula : new String[] { "Erabiltzailea", "Konfigurazioa", "Tweet", "MezuZuzenak", "Orriak_kontrolatu" })
			assertEquals(taula, 0, zenbat("SELECT count(*) FROM " + taula + " WHERE Erabiltzaile_izena='ane'"));
		assertTrue(leihoa(JFrame.class) instanceof Logina);
	}

	@Test
	public void konfiguraziorikGabe() throws Exception {
		// A user without a settings row: the settings window opens in Basque, with no token.
		exec("DELETE FROM Konfigurazioa WHERE Erabiltzaile_izena='ane'");
		Aplikazioa.getInstantzia().leihoakAhaztu();
		Konfigurazioa k = (Konfigurazioa) Aplikazioa.getInstantzia().getKonfigurazioa();
		// The text ends after the two spaces, so no token is shown.
		assertNotNull(bilatu(k, JLabel.class, "Tokena:  "));
	}

	@Test
	public void hizkuntza() throws Exception {
		// The Basque key set is the reference: after each switch, every key must resolve to a
		// non-empty text.
		Properties gakoak = new Properties();
		gakoak.load(HizkuntzaAldaketa.class.getResourceAsStream("euskera.properties"));
		Konfigurazioa k = (Konfigurazioa) Aplikazioa.getInstantzia().getKonfigurazioa();
		// No language chosen: the stored one stays.
		klik(k, "Aplikatu");
		assertEquals("bai", exec("SELECT Euskera FROM Konfigurazioa WHERE Erabiltzaile_izena='ane'").get(0));
		// Each row pairs a radio button text, which is also the Konfigurazioa column set to 'bai',
		// with the main menu title expected in that language.
		String[][] hizkuntzak = { { "Gaztelera", "Menú principal" }, { "Ingelera", "Main menu" }, { "Alemaniera", "Hauptmenü" }, { "Euskera", "Menu nagusia" } };
		for (String[] h : hizkuntzak) {
			bilatu(k, JRadioButton.class, h[0]).setSelected(true);
			klik(k, "Aplikatu");
			assertEquals("bai", exec("SELECT " + h[0] + " FROM Konfigurazioa WHERE Erabiltzaile_izena='ane'").get(0));
			assertEquals(h[1], Aplikazioa.getInstantzia().getMenuNagusia().getTitle());
			HizkuntzaAldaketa hA = new HizkuntzaAldaketa();
			for (String gakoa : gakoak.stringPropertyNames())
				assertFalse(h[0] + " " + gakoa, hA.getValue(gakoa) == null || hA.getValue(gakoa).isEmpty());
		}
		bilatu(k, JRadioButton.class, "Gaztelera").setSelected(true);
		// Ados applies the choice as Aplikatu does, and the main menu then shows with the Spanish
		// title.
		klik(k, "Ados");
		assertEquals("Menú principal", leihoa(MenuNagusia.class).getTitle());
	}

	@Test
	public void estatistikak() throws Exception {
		Konfigurazioa k = (Konfigurazioa) Aplikazioa.getInstantzia().getKonfigurazioa();
		bilatu(k, JCheckBox.class, "Denak").setSelected(true);
		klik(k, "Estatistikak ikusi");
		GrafikoOrokorra g = leihoa(GrafikoOrokorra.class);
		PiePlot tarta = (PiePlot) bilatu(g, ChartPanel.class, null).getChart().getPlot();
		// Six tweets, ane's five own ones plus the retweet 13, and two mentions, 20 and 21.
		assertEquals(6, tarta.getDataset().getValue("Tweetak").intValue());
		assertEquals(2, tarta.getDataset().getValue("Mentzioak").intValue());
		g.dispose();
		assertEquals(JFrame.DISPOSE_ON_CLOSE, g.getDefaultCloseOperation());

		// Today only, by the two calendars.
		bilatu(k, JCheckBox.class, "Denak").setSelected(false);
		((JCalendar) eremua(k, "egutegiaNondik")).setDate(new Date());
		klik(k, "Estatistikak ikusi");
		g = leihoa(GrafikoOrokorra.class);
		// Component 1 is the bar chart, added after the pie chart in GrafikoOrokorra.
		CategoryPlot barra = (CategoryPlot) ((ChartPanel) g.getContentPane().getComponent(1)).getChart().getPlot();
		// Today's items are tweet 15 and message 32; friends and followers, 2 and 1, come from the
		// follow lines: ane follows jon and miren, and jon follows ane.
		assertEquals(1, barra.getDataset().getValue("Nire tweetak", "Tweetak").intValue());
		assertEquals(1, barra.getDataset().getValue("Jasotako mezu zuzenak", "Jasotako mezuak").intValue());
		assertEquals(2, barra.getDataset().getValue("Nire lagunak", "Lagunak").intValue());
		assertEquals(1, barra.getDataset().getValue("Nire jarraitzaileak", "Jarraitzaileak").intValue());
		// The friends' list is given back, and the program goes on.
		assertEquals(2, new Lagunak().lagunakLortu(new String[0]).getIDs().length);
	}
}
