package DradeVo;

import Ralnetia.MezuZuzenak_kontsultak;

import java.sql.SQLException;

import junit.framework.TestCase;

import org.junit.Before;
import org.junit.Test;

/**
 * Checks mezuaDagoenIkusi with a message id stored for probaErabiltzailea and an id differing from
 * it in one digit, which must not be found.
 */
public class MezuZuzenak_kontsultakTest extends TestCase {
	private MezuZuzenak_kontsultak mk;
	@Override
	@Before
	public void setUp() throws Exception {
		super.setUp();
		mk=new MezuZuzenak_kontsultak();
	}
	@Test 
	public void test_mezuaDagoTest() throws SQLException {
		assertTrue(mk.mezuaDagoenIkusi(251476841683103744L, "probaErabiltzailea"));
		assertFalse(mk.mezuaDagoenIkusi(251476841683103044L, "probaErabiltzailea"));
	}
}
