package Ralnetia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

//Datu basetik loginarekin zerikusia duten kontsultaak egiteko klasea
public class Logina_kontsultak {
	private static DBKud dbk = DBKud.getInstantzia();

	//Erabiltzaileak sartzean datu basean dagoen pasahitza sartu duenarekin konparatu eta berdinak diren 
	//esango duen funtzioa.
	public boolean pasahitzaOk(String izen, String pasahitza) throws SQLException {
		String sql = "SELECT Erabiltzaile_izena FROM Erabiltzailea WHERE Erabiltzaile_izena= '" + ihesEgin(izen)
				+ "' AND pasahitza= SHA1('" + ihesEgin(pasahitza) + "')";
		ResultSet rs = dbk.execSQL(sql);
		if (rs.next()) {
			return true;
		} else {
			return false;
		}
	}

	//Erabiltzaileari lotutako tokenak datu basetik atera eta klase bezala bueltatuko duen funtzioa.
	public Tokenak tokenakLortu(String erabiltzailea) {
		String token = "";
		String tokenSecret = "";
		String sql = "SELECT AccessToken,AccessTokenSecret FROM Konfigurazioa WHERE Erabiltzaile_izena= '"
				+ ihesEgin(erabiltzailea) + "'";
		ResultSet rs = dbk.execSQL(sql);
		try {
			rs.next();
			token = rs.getString("AccessToken");
			tokenSecret = rs.getString("AccessTokenSecret");
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return new Tokenak(token, tokenSecret);
	}

	//Datu basean dauden erabiltzaileak kargatu eta bueltatuko diguna.
	public Vector<String> erabiltzaileakLortu(Vector<String> lagunak) throws SQLException {
		String sql = "SELECT Erabiltzaile_izena FROM Erabiltzailea";
		ResultSet rs = dbk.execSQL(sql);
		while (rs.next()) {
			lagunak.addElement(rs.getString("Erabiltzaile_izena"));
		}
		return lagunak;
	}

	//SQL kateko komatxoen barruan sartzeko balioa babesten du (\ eta ' bikoiztuz).
	private static String ihesEgin(String balioa) {
		if (balioa == null) {
			return null;
		}
		return balioa.replace("\\", "\\\\").replace("'", "''");
	}

}
