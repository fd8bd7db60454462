/*
 * Reads the user's Konfigurazioa row and returns the first language flagged "bai", checked in a
 * fixed order.
 */
package Ralnetia;

import java.sql.ResultSet;
import java.sql.SQLException;

public class HizkuntzaAldaketa_kontsulta {
    private DBKud dbk;

    public HizkuntzaAldaketa_kontsulta() {
        dbk = DBKud.getInstantzia();
    }
    
    public String lortuHizkuntzIzena(String erabiltzailea) {
    	String query = "SELECT Euskera, Gaztelera, Ingelera, Alemaniera " +
                "FROM Konfigurazioa WHERE Erabiltzaile_izena ='"+erabiltzailea +"'";
    	ResultSet resultSet =dbk.execSQL(query);
    	String hizkuntza = "Euskera"; //konfiguraziorik ez badago, lehenetsitako hizkuntza
    	try {
			// Only the first matching row is read, and "Euskera" is returned when there is none.
			if(!resultSet.next()) return hizkuntza;
			if(resultSet.getString("Euskera").equals("bai")) hizkuntza ="Euskera";
			else if(resultSet.getString("Gaztelera").equals("bai")) hizkuntza ="Gaztelera";
			else if(resultSet.getString("Ingelera").equals("bai")) hizkuntza ="Ingelera";
			else hizkuntza ="Alemaniera";
		} catch (SQLException e) {
			// On an SQLException the name chosen so far is returned, which is "Euskera" unless a
			// branch had already run.
			e.printStackTrace();
		}
    	return hizkuntza;
    }
    
}
