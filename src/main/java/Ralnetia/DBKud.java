package Ralnetia;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Datu basearekin konexio bakarra kudeatzen duen klasea (singleton).
 * Helbidea, erabiltzailea eta pasahitza sistemaren propietateak dira: ralnetia.db.url,
 * ralnetia.db.user eta ralnetia.db.password; lehenetsiak makina honetako zerbitzaria.
 */
public class DBKud {

	private static DBKud instantzia = null;
	private Connection konexioa;

	private DBKud() {
		try {
			konexioa = DriverManager.getConnection(
					System.getProperty("ralnetia.db.url", "jdbc:mariadb://localhost:3306/ralnetia"),
					System.getProperty("ralnetia.db.user", "ralnetia"),
					System.getProperty("ralnetia.db.password", "ralnetia"));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static DBKud getInstantzia() {
		if (instantzia == null)
			instantzia = new DBKud();
		return instantzia;
	}

	/**
	 * Kontsulta bat bada bere ResultSet-a bueltatzen du; beste aginduak exekutatu besterik ez.
	 * @param sql exekutatzeko agindua; ? bakoitzaren ordez balioetako bat doa, ordena berean
	 * @param balioak aginduaren parametroak
	 * @return kontsultaren emaitza, edo null beste aginduetan eta errore batean
	 */
	public ResultSet execSQL(String sql, Object... balioak) {
		try {
			PreparedStatement st = konexioa.prepareStatement(sql);
			for (int i = 0; i < balioak.length; i++)
				st.setObject(i + 1, balioak[i]);
			if (st.execute())
				return st.getResultSet();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
