package DradeVo;

import Ralnetia.HizkuntzaAldaketa_kontsulta;

import junit.framework.TestCase;

import org.junit.Before;
import org.junit.Test;

/**
 * Checks that lortuHizkuntzIzena returns the stored language name for probaErabiltzailea, compared
 * as exact text, so a change in spelling or case fails.
 */
public class HizkuntzaAldaketa_kontsultaTest extends TestCase {
	private HizkuntzaAldaketa_kontsulta hizk;
	@Override
	@Before
	public void setUp() throws Exception {
		super.setUp();
		hizk = new HizkuntzaAldaketa_kontsulta();
	}
	@Test
	public void test_hizkuntzaLortuTest(){
		assertTrue(hizk.lortuHizkuntzIzena("probaErabiltzailea").equals("Euskera"));
		assertFalse(hizk.lortuHizkuntzIzena("probaErabiltzailea").equals("Gaztelania"));
		// A user with no settings row gets the default language.
		assertEquals("Euskera", hizk.lortuHizkuntzIzena("itsa"));
		
	}

}
