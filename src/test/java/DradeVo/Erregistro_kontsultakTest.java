package DradeVo;

import Ralnetia.Erregistro_kontsultak;
import Ralnetia.Logina_kontsultak;

import java.sql.SQLException;

import junit.framework.TestCase;

import org.junit.Before;
import org.junit.Test;

/**
 * Checks Erregistro_kontsultak against a database that holds a user probaErabiltzailea and no user
 * itsa. The quote test registers a user, reads its password and token back through
 * Logina_kontsultak and then deletes the user and its settings. After that it expects the user to
 * be gone and tokenakLortu to return an empty access token.
 */
public class Erregistro_kontsultakTest extends TestCase {
	private Erregistro_kontsultak ek;
	@Override
	@Before
	public void setUp() throws Exception {
		super.setUp();
		ek = new Erregistro_kontsultak();
	}
	@Test
	public void test_erabiltzaileaBaiEzTest() throws SQLException {
		assertTrue(ek.konprobatu("probaErabiltzailea"));
		assertFalse(ek.konprobatu("itsa"));
		
	}
	@Test
	public void test_komatxoaDuenIzenaTest() throws SQLException {
		// A name with a quote in it is stored, found and deleted as it is.
		Logina_kontsultak lk = new Logina_kontsultak();
		ek.kargatuErabiltzailea("o'neill", "pasa");
		ek.datuakGorde("o'neill", "tokena", "sekretua");
		assertTrue(ek.konprobatu("o'neill"));
		assertTrue(lk.pasahitzaOk("o'neill", "pasa"));
		assertEquals("tokena", lk.tokenakLortu("o'neill").getAccessToken());
		ek.erabiltzaileaBorratu("o'neill");
		ek.konfigurazioaBorratu("o'neill");
		assertFalse(ek.konprobatu("o'neill"));
		assertEquals("", lk.tokenakLortu("o'neill").getAccessToken());
	}

}
