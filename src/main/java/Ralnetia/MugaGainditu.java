/*
 * Checked exception that MezuZuzenak throws when a Twitter API request fails, ending the copy
 * loop; each constructor only hands its arguments to Exception.
 */
package Ralnetia;

//Exception bat sortu muga gainditu ez dadin kontrolatzeko
public class MugaGainditu extends Exception {

	   public MugaGainditu() {
	      super();
	   }
	   public MugaGainditu(String message) {
	      super(message);
	   }
	   public MugaGainditu(Throwable cause) {
	      super(cause);
	   }
	   public MugaGainditu(String message, Throwable cause) {
	      super(message, cause);
	   }
	   public MugaGainditu(String message, Throwable cause,
	                              boolean enableSuppression,
	                              boolean writableStackTrace) {
	      super(message, cause, enableSuppression, writableStackTrace);
	}

	}
