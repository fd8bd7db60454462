package Ralnetia;

/**
 * Klase honek datu baseko tweet eta mezu zuzenak borratzen ditu.
 *
 */
public  class Borratu_kontsulta {

	private DBKud dbk = DBKud.getInstantzia();
	
	/**
	 * SQL testu barruan sartzeko komatxo bakunak bikoizten ditu.
	 */
	private String ihesEgin(String testua) {
		// Doubles single quotes so the value stays inside its SQL literal: it's becomes it''s.
		return testua == null ? null : testua.replace("'", "''");
	}
	
	/**
	 * Zutabe izen bat SQL identifikatzaile arrunta dela egiaztatzen du.
	 */
	private String zutabeIzena(String izena) {
		// The value is concatenated as a column name, not quoted. It must begin with a letter or
		// underscore and continue with letters, digits or underscores, or an exception is thrown
		// before any SQL runs.
		if (izena == null || !izena.matches("[\\p{L}_][\\p{L}\\p{N}_]*")) {
			throw new IllegalArgumentException("Zutabe izen okerra: " + izena);
		}
		return izena;
	}
	
	/**
	 * Funtzio honek erabiltzailearen izena jaso eta era guztietako tweet eta mezuak ezabatzen ditu.
	 */
	public void denaBorratu(String erabiltzailea) {
		String sqlTweet = new StringBuilder("DELETE FROM Tweet WHERE Erabiltzaile_izena='").append(ihesEgin(erabiltzailea)).append("'")
				.toString();
		dbk.execSQL(sqlTweet);
		String sqlMezu = new StringBuilder("DELETE FROM MezuZuzenak WHERE Erabiltzaile_izena='").append(ihesEgin(erabiltzailea)).append("'")
				.toString();
		dbk.execSQL(sqlMezu);
	}
	/**
	 * Erabiltzailearen tweet arruntak bakarrik ezabatzen ditu (ez birtxioak).
	 * @param erabiltzailea
	 */
	public void borratuTweetakBakarrik(String erabiltzailea) {
		String sql=new StringBuilder("DELETE FROM Tweet WHERE Erabiltzaile_izena= '").append(ihesEgin(erabiltzailea))
				.append("' AND Tweeta='bai' AND RT='ez' ").toString();
		dbk.execSQL(sql);
	}
	/**
	 * Tweet mota jakin bat borratzen duen funtzioa.
	 * @param erabiltzailea
	 * @param mota
	 */
	public  void tweetakBorratu(String erabiltzailea,String mota) {
		String sql=new StringBuilder("DELETE FROM Tweet WHERE Erabiltzaile_izena= '").append(ihesEgin(erabiltzailea))
				.append("' AND ").append(zutabeIzena(mota)).append("='bai' ").toString();
		dbk.execSQL(sql);
	}
	/**
	 * Mezu motatik bakar bat ezabatzen duen metodoa.
	 * @param erabiltzailea
	 * @param mota
	 */
	public  void mezuakBorratu(String erabiltzailea, String mota) {
		String sql;
		// Any mota other than "jasotakoa" is treated as sent. Received messages match the owner as
		// recipient, sent ones as writer.
		if (mota.equals("jasotakoa")) {
			sql=new StringBuilder("DELETE FROM MezuZuzenak WHERE Erabiltzaile_izena ='").append(ihesEgin(erabiltzailea))
					.append("' AND NoriBidalia = '").append(ihesEgin(erabiltzailea)).append("' ").toString();
		} else {
			sql=new StringBuilder("DELETE FROM MezuZuzenak WHERE Erabiltzaile_izena = '").append(ihesEgin(erabiltzailea))
					.append("' AND NorKIdatzia = '").append(ihesEgin(erabiltzailea)).append("'  ").toString();
		}
		dbk.execSQL(sql);
	}
}
