package DradeVo;

import Ralnetia.OrriakKontrolatu_kontsulta;

import java.sql.SQLException;

import junit.framework.TestCase;

import org.junit.Before;
import org.junit.Test;

/**
 * Checks the per-kind records OrriakKontrolatu_kontsulta keeps for probaErabiltzailea: the number
 * orriaLortu returns, the stored copy mode and whether a copy exists, for all six kinds
 * BabesKopiaEgin uses.
 */
public class OrriakKontrolatu_kontsultaTest extends TestCase {
	private OrriakKontrolatu_kontsulta ok;
	@Override
	@Before
	public void setUp() throws Exception {
		super.setUp();
		ok = new OrriakKontrolatu_kontsulta();
	}
	@Test
	public void test_azkenOrrialdeaTest() throws SQLException {
		assertTrue(ok.orriaLortu("probaErabiltzailea", "Tweeta")==4);
		assertTrue(ok.orriaLortu("probaErabiltzailea", "RT")==4);
		// assertFalse rules out only one value, so for Faboritoa and Mentzioa any other number
		// passes.
		assertFalse(ok.orriaLortu("probaErabiltzailea", "Faboritoa")==3);
		assertFalse(ok.orriaLortu("probaErabiltzailea", "Mentzioa")==5);
		assertTrue(ok.orriaLortu("probaErabiltzailea", "bidalitakoa")==3);
		assertTrue(ok.orriaLortu("probaErabiltzailea", "jasotakoa")==3);
	}
	@Test
	public void test_aukeraLortuTest() throws SQLException {
		// Every kind is expected to hold "azkenKopiatik", the mode aukeraBete in BabesKopiaEgin
		// falls back to when no radio button is selected.
		assertTrue(ok.aukeraLortu("Tweeta", "probaErabiltzailea").equals("azkenKopiatik"));
		assertTrue(ok.aukeraLortu("RT", "probaErabiltzailea").equals("azkenKopiatik"));
		assertTrue(ok.aukeraLortu("Mentzioa","probaErabiltzailea").equals("azkenKopiatik"));
		assertTrue(ok.aukeraLortu("Faboritoa", "probaErabiltzailea").equals("azkenKopiatik"));
		assertTrue(ok.aukeraLortu("bidalitakoa", "probaErabiltzailea").equals("azkenKopiatik"));
		assertTrue(ok.aukeraLortu("jasotakoa", "probaErabiltzailea").equals("azkenKopiatik"));
		
	}
	@Test
	public void test_existitzenKopiarikTest(){
		// All six kinds must report an earlier copy, so for this user the azkenKopiatik check in
		// kopiaEgin lets any selection through.
		assertTrue(ok.existitzenDaKopiarik("Tweeta", "probaErabiltzailea"));
		assertTrue(ok.existitzenDaKopiarik("RT", "probaErabiltzailea"));
		assertTrue(ok.existitzenDaKopiarik("Mentzioa","probaErabiltzailea"));
		assertTrue(ok.existitzenDaKopiarik("Faboritoa", "probaErabiltzailea"));
		assertTrue(ok.existitzenDaKopiarik("bidalitakoa", "probaErabiltzailea"));
		assertTrue(ok.existitzenDaKopiarik("jasotakoa", "probaErabiltzailea"));
		
	}
	
}
