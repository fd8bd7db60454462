package DradeVo;

import Ralnetia.TweetenKontsulta;

import junit.framework.TestCase;

import org.junit.Before;
import org.junit.Test;

/**
 * Checks that konprobatuErrorea reports false for probaErabiltzailea, the case in which kopiaEgin
 * lets a run from the check boxes go ahead.
 */
public class TweetenKontsultaTest extends TestCase {
	private TweetenKontsulta tk;
	@Override
	@Before
	public void setUp() throws Exception {
		super.setUp();
		tk = new TweetenKontsulta();
	}
	@Test
	public void test_erroreaBaiAlaEzTest(){
		assertFalse(tk.konprobatuErrorea("probaErabiltzailea"));
	}

}
