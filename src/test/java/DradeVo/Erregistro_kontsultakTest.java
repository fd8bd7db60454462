package DradeVo;

import Ralnetia.Erregistro_kontsultak;

import java.sql.SQLException;

import junit.framework.TestCase;

import org.junit.Before;
import org.junit.Test;

public class Erregistro_kontsultakTest extends TestCase {
	private Erregistro_kontsultak ek;
	@Override
	@Before
	public void setUp() throws Exception {
		super.setUp();
		ek = new Erregistro_kontsultak();
	}
	@Test
	public void test_erabiltzaileaBaiEzTest(){
		try {
			// Relies on a stored user named "probaErabiltzailea", and "itsa" must be absent for
			// the second check to hold.
			assertTrue(ek.konprobatu("probaErabiltzailea"));
			assertFalse(ek.konprobatu("itsa"));
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
