package DradeVo;

import Ralnetia.Estatistikak_kontsulta;

import java.sql.SQLException;

import junit.framework.TestCase;

import org.junit.Before;
import org.junit.Test;

/**
 * Checks stored counts for probaErabiltzailea between the same two bounds: the four tweet kinds
 * through kopuruaLortu and the two message kinds through mezuaKopuruaLortu, each compared with an
 * exact number.
 */
public class Estatistikak_kontsultaTest extends TestCase {
	private Estatistikak_kontsulta estk;
	@Override
	@Before
	public void setUp() throws Exception {
		super.setUp();
		estk= new Estatistikak_kontsulta();
		
	}
	@Test
	public void test_kopuruaLortuTest() throws SQLException {
		assertTrue(estk.kopuruaLortu("probaErabiltzailea", "Tweeta", 1322434800L,1398808800L)==55);
		assertTrue(estk.kopuruaLortu("probaErabiltzailea", "RT", 1322434800L,1398808800L)==32);
		assertTrue(estk.kopuruaLortu("probaErabiltzailea", "Faboritoa", 1322434800L,1398808800L)==39);
		assertTrue(estk.kopuruaLortu("probaErabiltzailea", "Mentzioa", 1322434800L,1398808800L)==66);
	}
	@Test 
	public void test_mezuKopuruLortuTest() throws SQLException {
		// The kind names passed here are the ones mezuaKopuruaLortu is queried with; the expected
		// counts depend on those exact strings.
		assertTrue(estk.mezuaKopuruaLortu("probaErabiltzailea", "bidalitakoa", 1322434800L, 1398808800L)==33);
		assertTrue(estk.mezuaKopuruaLortu("probaErabiltzailea", "jasotakoak", 1322434800L, 1398808800L)==6);
	}
}
