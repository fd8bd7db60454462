package Ralnetia;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Estatistiketarako datuak lortzeko kontsultak dauden klasea.
 */
public class Estatistikak_kontsulta {

	private DBKud dbk = DBKud.getInstantzia();
	
	/**
	 * Aukeratzen den mota jakin batetako tweet kopurua datu basetik lortzen du.
	 * datu basean Erabiltzaile_izena, kontsultatu nahi den mota eta data tartea aukeratu behar dira.
	 * @param erabiltzailea Erabiltzaile izena
	 * @param mota Aukeraketan nahi den mota
	 * @param data1 Aukeraketan hasierako data (unix denbora)
	 * @param data2 Aukeraketan bukaerako data (unix denbora)
	 * @return kopurua
	 * @throws SQLException kontsultak huts egiten badu
	 */
	public int kopuruaLortu(String erabiltzailea, String mota, long data1, long data2) throws SQLException {
		String sql ="SELECT count(*) FROM Tweet  WHERE Erabiltzaile_izena='"+erabiltzailea+"' AND "+mota+"='bai' "+
				"AND FROM_UNIXTIME('"+data1+"') <= Data AND Data<= FROM_UNIXTIME('"+data2+"')";

		ResultSet rs=dbk.execSQL(sql);
		rs.next();
		return rs.getInt(1);
	}
	

	/**
	 * Bidalitako edo jasotako mezu kopurua datu basetik lortzen du.
	 * datu basean Erabiltzaile_izena, kontsultatu nahi den mota eta data tartea aukeratu behar dira.
	 * @param erabiltzailea Erabiltzaile izena
	 * @param mota "bidalitakoa" edo jasotakoak
	 * @param data1 hasierako data (unix denbora)
	 * @param data2 bukaerako data (unix denbora)
	 * @return mezu kopurua bueltatzeko
	 * @throws SQLException kontsultak huts egiten badu
	 */
	public int mezuaKopuruaLortu(String erabiltzailea, String mota, long data1, long data2) throws SQLException {
		String sql;
		
		//datu basetik zenbat mezu zuzen bidali diren aukeratzeko querya
		if(mota.equals("bidalitakoa")){
			sql = "SELECT count(*) FROM MezuZuzenak WHERE Erabiltzaile_izena='"+erabiltzailea+"' AND norkIdatzia='"+erabiltzailea+"'" +
					" AND FROM_UNIXTIME('"+data1+"') <= Data AND Data<= FROM_UNIXTIME('"+data2+"') ";
		}
		//datu basetik jasotako mezuen kopurua lortzeko querya
		else{
			sql = "SELECT count(*) FROM MezuZuzenak WHERE Erabiltzaile_izena='"+erabiltzailea+"' AND noriBidalia='"+erabiltzailea+"'" +
					" AND FROM_UNIXTIME('"+data1+"')<= Data AND Data<=FROM_UNIXTIME('"+data2+"') ";
		}

		ResultSet rs=dbk.execSQL(sql);

		rs.next();
		return rs.getInt(1);
	}
}
