/*
 * Loads the translated texts for the current user's language into a Properties object once, when
 * the object is built. getValue then answers lookups from that object.
 */
package Ralnetia;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import twitter4j.TwitterException;

public class HizkuntzaAldaketa {
	
	private Properties pro = new Properties();
	
	/**
	 * The language name comes from the database for the current screen name and selects which
	 * properties file is read.
	 */
	public HizkuntzaAldaketa() {
		HizkuntzaAldaketa_kontsulta kontsulta = new HizkuntzaAldaketa_kontsulta();
        String hizkuntza="";
		try {
			hizkuntza = kontsulta.lortuHizkuntzIzena(Aplikazioa.getInstantzia().getTwitter().getScreenName());
			InputStream inputStream = lortuHizkuntza(hizkuntza);
	        try {
				pro.load(inputStream);
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (IllegalStateException | TwitterException e1) {
			
			e1.printStackTrace();
		}
		
    }
	public String getValue(String izena) {
        // Returns null for a key that the loaded file lacks.
        return pro.getProperty(izena); 
    }
	
	public InputStream lortuHizkuntza(String pHizk) {
		InputStream inputStream = null;
		// Only four exact names map to a file; for any other name the method returns null.
		if(pHizk.equals("Euskera")) {
	    	// A relative resource name resolves against this class's package, so the file is
	    	// looked up beside the class.
	    	inputStream = HizkuntzaAldaketa.class.getResourceAsStream("euskera.properties");
    	}else if (pHizk.equals("Gaztelera")) {
    		inputStream = HizkuntzaAldaketa.class.getResourceAsStream("gaztelera.properties");
    	}else if (pHizk.equals("Ingelera")) {
    		inputStream = HizkuntzaAldaketa.class.getResourceAsStream("ingelera.properties");	
    	}else if (pHizk.equals("Alemaniera")) {
    		inputStream = HizkuntzaAldaketa.class.getResourceAsStream("alemaniera.properties");
    	}
		
		return inputStream;
	}
}
